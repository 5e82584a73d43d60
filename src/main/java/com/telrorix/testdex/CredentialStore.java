package com.telrorix.testdex;

/**
 * The account a session logs in with, and what the server tells about it.
 */
public interface CredentialStore {
    String getUsername();

    void setUsername(String username);

    String getPassword();

    void setPassword(String password);

    String getNickname();

    void setNickname(String nickname);

    String getUserId();

    void setUserId(String userId);

    String getToken();

    int getBalance();

    void setBalance(int balance);

    void addMoney(int amount);

    void copyFrom(CredentialStore other);
}
