/*
 * Holds one user's login fields and balance in memory behind CredentialStore. The user id has no
 * field of its own: getUserId and setUserId read and write username, so a change through either
 * pair shows in both. Only the balance methods are synchronized, so balance reads and updates from
 * different threads take this object's lock, while the string fields have no locking.
 */
package com.telrorix.testdex;

/** The user id the shop and the account link send is the account name. */
public class SharedCredentialStore implements CredentialStore {
    private String username;
    private String password;
    private String nickname;
    private String token;
    private int balance;

    public SharedCredentialStore() {
    }

    /**
     * Password, nickname and token stay null.
     */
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
        return this.username;
    }

    @Override
    public final void setUserId(final String userId) {
        this.username = userId;
    }

    /**
     * This class has no setter for token, so copyFrom is the only way it changes.
     */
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

    /**
     * A negative amount subtracts: a balance of 1000 with addMoney(-300) becomes 700.
     */
    @Override
    public final synchronized void addMoney(final int amount) {
        this.balance += amount;
    }

    /**
     * username also stands for the user id, so the id is copied with it. The balance write goes
     * through setBalance, so it holds this store's lock.
     */
    @Override
    public final void copyFrom(final CredentialStore other) {
        this.username = other.getUsername();
        this.password = other.getPassword();
        this.nickname = other.getNickname();
        this.token = other.getToken();
        setBalance(other.getBalance());
    }
}
