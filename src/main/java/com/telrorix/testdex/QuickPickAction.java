/*
 * Handles the quick-pick button by replacing the leader's toggles with the model's suggested hand.
 */
package com.telrorix.testdex;

final class QuickPickAction implements ActionCallback2 {
    final CardGameActivity2 activity;

    QuickPickAction(CardGameActivity2 origin) {
        activity = origin;
    }

    @Override
    public void onAction() {
        TableScene2 scene = (TableScene2) activity.game;
        CardHand suggested =
                ((CardRound) scene.tableModel).suggestCards();
        SamScene leader =
                ((CardRound) scene.tableModel).getLeader();
        // Every sprite is untoggled first, so only suggested cards stay selected.
        for (int i = 0; i < leader.moves.size(); i++) {
            leader.moves.get(i).setToggled(false);
        }
        for (Card c : suggested) {
            // Each suggested card toggles every sprite with the same row and column, so a
            // duplicate match toggles them all.
            for (int i = 0; i < leader.moves.size(); i++) {
                if (leader.moves.get(i).row == c.row &&
                        leader.moves.get(i).column == c.column) {
                    leader.moves.get(i).setToggled(true);
                }
            }
        }
    }
}
