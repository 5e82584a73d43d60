/*
 * On each action, calls moveBy on the round controller with its position minus the shared balance
 * step. It then places the marker actor on a 210-unit track that starts at x 200, centred
 * horizontally on that point.
 */
package com.telrorix.testdex;

final class LeftwardTickListener implements ActionCallback2
{
    final RoundController owner;
    
    LeftwardTickListener(RoundController slideTrack) {
        owner = slideTrack;
    }

    @Override
    public final void onAction() {
        owner.moveBy((owner.position - RoundController.balance));
        
        int maxmin = owner.maxPosition - owner.startPosition;
        // The guard skips placement when the range is zero or inverted, which also avoids dividing
        // by zero. For example, with start 0, max 100 and position 50, tPos is 200 + 50 * 210 /
        // 100 = 305.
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
