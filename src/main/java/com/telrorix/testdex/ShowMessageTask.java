package com.telrorix.testdex;

final class ShowMessageTask implements Runnable {

    final SubmitClickListener owner;
    private final String information;

    ShowMessageTask(SubmitClickListener h, String info) {
        this.owner = h;
        this.information = info;
    }

    /**
     * Sends the phone number as step 2 of command 97. owner is not read.
     */
    @Override
    public final void run() {
        PacketFactory2.sendCardInfo(new Card((byte) 2,
                this.information));
    }
}
