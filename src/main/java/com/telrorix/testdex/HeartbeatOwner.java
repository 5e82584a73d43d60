package com.telrorix.testdex;

import java.util.concurrent.ScheduledFuture;

/** The heartbeat of the client: its task and the pending run of it. */
final class HeartbeatOwner {
    ScheduledFuture<?> future;
    Runnable task;
}
