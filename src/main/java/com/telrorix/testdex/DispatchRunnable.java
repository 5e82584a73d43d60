package com.telrorix.testdex;

/* Runs the account-link login (Facebook id and token with the typed name and password) on the
 * shared executor */
final class DispatchRunnable implements Runnable {
    final LoginCallback owner;
    private final String id;
    private final String token;
    private final String userName;
    private final String password;
    private final String deviceInfo;

    DispatchRunnable(LoginCallback owner, String id, String token, String userName, String password, String deviceInfo) {
        this.owner = owner;
        this.id = id;
        this.token = token;
        this.userName = userName;
        this.password = password;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public final void run() {
        ExecutorHolder2.getExecutor().execute(new LinkTask(this));
    }

    private static final class LinkTask implements Runnable {
        private final DispatchRunnable task;

        LinkTask(DispatchRunnable task) {
            this.task = task;
        }

        @Override
        public final void run() {
            GameSocketClient.getInstance().loginWithExtras(task.id, task.token, task.userName, task.password, task.deviceInfo);
            // As for the other logins, the handler is installed once the call returns.
            GameSocketClient.getInstance().setCallback(new LoginPacketHandler(task.owner.activity));
        }
    }
}
