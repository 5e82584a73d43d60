package com.telrorix.testdex;

/**
 * Quick-pick button of the Tiến lên table (ClientContext): toggles the lowest own set that beats
 * the cards on the table.
 */
final class SuggestComboAction implements ActionCallback2 {
    final ClientContext activity;

    SuggestComboAction(ClientContext origin) {
        activity = origin;
    }

    @Override
    public void onAction() {
        RoundState state = (RoundState) activity.game.tableModel;
        CardGroup suggested = state.getLastCombo();
        for (ToggleSprite card : state.getFirstPlayer().moves) {
            card.setToggled(suggested.findItem(card.row, card.column) != null);
        }
    }
}
