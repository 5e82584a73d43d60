package com.telrorix.testdex;

final class ShowMessageTask implements Runnable {

    final SubmitClickListener owner;
    private final String information;

    ShowMessageTask(SubmitClickListener h, String info) {
        this.owner = h;
        this.information = info;
    }

    /**
     * Shows only the text given to the constructor. owner is not read.
     */
    @Override
    public final void run() {
        GameDialogs.show(new Card((byte) 2,
                this.information));
    }
}
