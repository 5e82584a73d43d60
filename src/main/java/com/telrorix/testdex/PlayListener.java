package com.telrorix.testdex;

/**
 * Play button of the đếm lá table (CardGameActivity): sends the own toggled cards when they beat
 * the cards on the table.
 */
final class PlayListener implements ActionCallback2 {
    final CardGameActivity activity;

    PlayListener(CardGameActivity origin) {
        activity = origin;
    }

    @Override
    public void onAction() {
        BattleState state = (BattleState) activity.game.tableModel;
        CardGroup selected = new CardGroup();
        for (ToggleSprite card : state.getCurrentCard().moves) {
            if (card.toggled) {
                selected.addItem(new Card(card.row, card.column));
            }
        }
        if (selected.size() == 0) {
            GameEngine.activity.getResources();
            Toaster.showToast(GameEngine.activity, "Bạn chưa chọn lá bài nào");
        } else if (state.isMoveValid(selected)) {
            PacketFactory2.sendTicketList(selected);
        } else {
            GameEngine.activity.getResources();
            Toaster.showToast(GameEngine.activity, "Bài đánh không hợp lệ");
        }
    }
}
