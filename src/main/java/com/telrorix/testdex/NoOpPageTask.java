/*
 * Runnable posted from WebPageActivity.onCreate; its run method does nothing.
 */
package com.telrorix.testdex;

final class NoOpPageTask implements Runnable
{
    final WebPageActivity owner;
    
    NoOpPageTask(final WebPageActivity owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void run() {
    }
}
