/*
 * Click handler that flips the owning ChessConfigDialog's soundOn flag, then calls
 * updateSoundState, so each click reverses the flag exactly once.
 */
package com.telrorix.testdex;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener
{
    final ChessConfigDialog owner;

    ToggleClickListener(ChessConfigDialog paramChessConfigDialog)
    {
        owner = paramChessConfigDialog;
    }

    @Override
    public final void onClick(View v)
    {
        owner.soundOn = (!owner.soundOn);
        owner.updateSoundState();
    }
}
