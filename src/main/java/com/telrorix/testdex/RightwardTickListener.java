/*
 * On each action, calls moveBy on the round controller with its position plus the shared balance
 * step. It then places the marker actor on the same 210-unit track that starts at x 200.
 */
package com.telrorix.testdex;

final class RightwardTickListener implements ActionCallback2
{
    final RoundController owner;
    
    RightwardTickListener(RoundController slideTrack) {
        owner = slideTrack;
    }

    @Override
    public final void onAction() {
        owner.moveBy(owner.position + RoundController.balance);
        
        int maxmin = owner.maxPosition - owner.startPosition;
        // Placement is skipped when the range is zero or inverted. With start 0 and max 100,
        // position 100 gives 200 + 100 * 210 / 100 = 410, the far end of the track.
        if (maxmin > 0) {
            
            int deviation = 200;
            float tPos = deviation + (owner.position - owner.startPosition) * (210) / maxmin;
            owner.actor.x = tPos - owner.actor.width / 2.0F;
            owner.actor.y = 200;
            
            owner.actor.visible = true;
            owner.actor.dirty = true;
        }
    }
}
