package com.telrorix.testdex;

/**
 * Quick-pick button of the đếm lá table (CardGameActivity): toggles the own cards of the set that
 * answers the cards on the table.
 */
final class QuickPickListener implements ActionCallback2 {
    final CardGameActivity activity;

    QuickPickListener(CardGameActivity origin) {
        activity = origin;
    }

    @Override
    public void onAction() {
        BattleState state = (BattleState) activity.game.tableModel;
        CardGroup suggested = state.getPendingList();
        for (ToggleSprite card : state.getCurrentCard().moves) {
            card.setToggled(suggested != null && suggested.findItem(card.row, card.column) != null);
        }
    }
}
