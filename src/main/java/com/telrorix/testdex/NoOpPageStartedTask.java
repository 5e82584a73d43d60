/*
 * Runnable posted whenever a guide page starts loading; its run method does nothing.
 */
package com.telrorix.testdex;

final class NoOpPageStartedTask implements Runnable
{
    final GuideWebViewClient client;
    
    NoOpPageStartedTask(final GuideWebViewClient client) {
        super();
        this.client = client;
    }
    
    @Override
    public void run() {
    }
}
