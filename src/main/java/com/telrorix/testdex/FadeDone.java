package com.telrorix.testdex;

// Takes the task's faded label off the stage
final class FadeDone implements Runnable {
    final CardActor.ScaleFadeTask wrapper;

    FadeDone(CardActor.ScaleFadeTask task) {
        this.wrapper = task;
    }

    @Override
    public final void run() {

        if (wrapper.v.parent != null) wrapper.v.parent.removeActor(wrapper.v);
    }
}
