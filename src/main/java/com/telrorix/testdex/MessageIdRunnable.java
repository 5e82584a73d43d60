/*
 * Holds an id fixed at construction, so that a later call to owner.handleMessageId can be posted
 * as a Runnable.
 */
package com.telrorix.testdex;

final class MessageIdRunnable implements Runnable
{
    final TableListActivity owner;
    private final int id;

    MessageIdRunnable(final TableListActivity owner, final int id) {
        super();
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void run() {
        this.owner.handleMessageId(this.id);
    }
}
