package com.telrorix.testdex;

public class SharedCredentialStore implements CredentialStore {
    private String username;
    private String password;
    private String nickname;
    private String userId;
    private String token;
    private int balance;

    public SharedCredentialStore() {
    }

    public SharedCredentialStore(final String username, final int balance) {
        this.username = username;
        this.balance = balance;
    }

    @Override
    public final String getUsername() {
        return this.username;
    }

    @Override
    public final void setUsername(final String username) {
        this.username = username;
    }

    @Override
    public final String getPassword() {
        return this.password;
    }

    @Override
    public final void setPassword(final String password) {
        this.password = password;
    }

    @Override
    public final String getNickname() {
        return this.nickname;
    }

    @Override
    public final void setNickname(final String nickname) {
        this.nickname = nickname;
    }

    @Override
    public final String getUserId() {
        return this.userId;
    }

    @Override
    public final void setUserId(final String userId) {
        this.userId = userId;
    }

    @Override
    public final String getToken() {
        return this.token;
    }

    @Override
    public final synchronized int getBalance() {
        return this.balance;
    }

    @Override
    public final synchronized void setBalance(final int balance) {
        this.balance = balance;
    }

    @Override
    public final synchronized void addMoney(final int amount) {
        this.balance += amount;
    }

    @Override
    public final void copyFrom(final CredentialStore other) {
        this.username = other.getUsername();
        this.password = other.getPassword();
        this.nickname = other.getNickname();
        this.userId = other.getUserId();
        this.token = other.getToken();
        setBalance(other.getBalance());
    }
}
