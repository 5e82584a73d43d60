/*
 * Runs on the executor chosen by LoginLauncher. It asks the GameSocketClient singleton to create
 * an account with the address, token, session key, port, user name, password, device id and app
 * version. Only after that call returns does it set a LoginPacketHandler as the client's callback.
 * The handler is built for the activity of the launcher's owner, which is read at run time rather
 * than at construction.
 */
package com.telrorix.testdex;

/* Passes the details to GameSocketClient and installs the response handler */
final class LoginRequestTask implements Runnable {
    final LoginLauncher task;
    private final String address;
    private final String token;
    private final String sessionKey;
    private final int port;
    private final String userName;
    private final String password;
    private final String deviceId;
    private final String appVersion;

    LoginRequestTask(LoginLauncher task, String address, String token, String sessionKey, int port, String userName, String password, String deviceId, String appVersion) {
        this.task = task;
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
        GameSocketClient.getInstance().createAccountWithDetails(address, token, sessionKey, port, userName, password, deviceId, appVersion);
        GameSocketClient.getInstance().setCallback(new LoginPacketHandler(task.owner.activity));
    }
}
