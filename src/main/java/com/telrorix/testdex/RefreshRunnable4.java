package com.telrorix.testdex;

final class RefreshRunnable4 implements Runnable {
    final MenuPanel owner;

    RefreshRunnable4(MenuPanel menuPanel) {
        this.owner = menuPanel;
    }

    @Override
    public final void run() {
        // Adds the background, title, sub icon and value parts in that order; any part that is
        // null or has no sprite yet is skipped.
        if (!(this.owner.background == null || this.owner.background.sprite == null)) {
            this.owner.stage.addActor((SceneActor) this.owner.background);
        }
        if (!(this.owner.titleLabel2 == null || this.owner.titleLabel2.sprite == null)) {
            this.owner.stage.addActor((SceneActor) this.owner.titleLabel2);
        }
        if (!(this.owner.subIcon == null || this.owner.subIcon.sprite == null)) {
            this.owner.stage.addActor((SceneActor) this.owner.subIcon);
        }
        if (this.owner.valueLabel != null && this.owner.valueLabel.sprite != null) {
            this.owner.stage.addActor((SceneActor) this.owner.valueLabel);
        }
    }
}
