package com.telrorix.testdex;

/**
 * Play button of the Tiến lên table (ClientContext): sends the own toggled cards when they beat
 * the cards on the table.
 */
final class PlayComboAction implements ActionCallback2 {
    final ClientContext activity;

    PlayComboAction(ClientContext origin) {
        activity = origin;
    }

    @Override
    public void onAction() {
        RoundState state = (RoundState) activity.game.tableModel;
        CardGroup selected = new CardGroup();
        for (ToggleSprite card : state.getFirstPlayer().moves) {
            if (card.toggled) {
                selected.addItem(new Card(card.row, card.column));
            }
        }
        if (selected.size() == 0) {
            GameEngine.activity.getResources();
            Toaster.showToast(GameEngine.activity, "Bạn chưa chọn lá bài nào");
        } else if (state.canBeat(selected)) {
            PacketFactory2.sendTicketList(selected);
        } else {
            GameEngine.activity.getResources();
            Toaster.showToast(GameEngine.activity, "Bài đánh không hợp lệ");
        }
    }
}
