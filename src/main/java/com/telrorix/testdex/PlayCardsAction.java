/*
 * Handles the play button. It gathers the leader's toggled sprites into a new CardHand, one Card
 * per sprite's row and column. An empty selection and a hand that canBeat rejects each show a
 * toast. Only a hand that canBeat accepts is sent with PacketFactory2.sendTicketList.
 */
package com.telrorix.testdex;

final class PlayCardsAction implements ActionCallback2 {
    final CardGameActivity2 activity;

    PlayCardsAction(CardGameActivity2 origin) {
        activity = origin;
    }

    @Override
    public void onAction() {
        TableScene2 scene = (TableScene2) activity.game;
        SamScene leader =
                ((CardRound) scene.tableModel).getLeader();
        CardHand selected = new CardHand();
        for (ToggleSprite z : leader.moves) {
            if (z.toggled) {
                selected.addItem(
                        new Card(z.row, z.column));
            }
        }
        // Nothing is sent for an empty selection, so the server never receives an empty play from
        // here.
        if (selected.size() == 0) {
            GameEngine.activity.getResources();
            Toaster.showToast(GameEngine.activity,
                    "Bạn chưa chọn lá bài nào");
        } else if (((CardRound) scene.tableModel)
                .canBeat(selected)) {
            PacketFactory2.sendTicketList(selected);
        } else {
            GameEngine.activity.getResources();
            Toaster.showToast(GameEngine.activity,
                    "Bài đánh không hợp lệ");
        }
    }
}
