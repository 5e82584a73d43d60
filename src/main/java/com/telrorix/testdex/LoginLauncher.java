/*
 * Holds the login details and, when run, submits a new LoginRequestTask with them to the executor
 * from ExecutorHolder2, so the account setup runs on that executor rather than the calling thread.
 * It passes itself along so the task can reach owner, the LoginCallback whose activity receives
 * the response handler.
 */
package com.telrorix.testdex;

/* Runs LoginRequestTask on the shared executor */
final class LoginLauncher implements Runnable {
    final LoginCallback owner;
    private final String address;
    private final String token;
    private final String sessionKey;
    private final int port;
    private final String userName;
    private final String password;
    private final String deviceId;
    private final String appVersion;

    /**
     * Port comes fourth here and in LoginRequestTask's constructor. The strings share the same
     * positions in both, so swapping two String arguments would still compile but send wrong
     * values.
     */
    LoginLauncher(LoginCallback callback, String address, String token, String sessionKey, int port, String userName, String password, String deviceId, String appVersion) {
        this.owner = callback;
        this.address = address;
        this.token = token;
        this.sessionKey = sessionKey;
        this.port = port;
        this.userName = userName;
        this.password = password;
        this.deviceId = deviceId;
        this.appVersion = appVersion;
    }

    @Override
    public final void run() {
        ExecutorHolder2.getExecutor().execute(new LoginRequestTask(this, address, token, sessionKey, port, userName, password, deviceId, appVersion));
    }
}
