package com.telrorix.testdex;

final class MenuPanelRestackRunnable implements Runnable {
    final MenuPanel owner;

    MenuPanelRestackRunnable(MenuPanel menuPanel) {
        this.owner = menuPanel;
    }

    @Override
    public final void run() {
        // Adds the background, animator, sub icon and value parts again in that order, so they draw
        // above the cards; any part that is null or not yet on the stage is skipped.
        if (!(this.owner.background == null || this.owner.background.parent == null)) {
            this.owner.scene.addActor(this.owner.background);
        }
        if (!(this.owner.animator == null || this.owner.animator.parent == null)) {
            this.owner.scene.addActor(this.owner.animator);
        }
        if (!(this.owner.subIcon == null || this.owner.subIcon.parent == null)) {
            this.owner.scene.addActor(this.owner.subIcon);
        }
        if (this.owner.valueLabel != null && this.owner.valueLabel.parent != null) {
            this.owner.scene.addActor(this.owner.valueLabel);
        }
    }
}
