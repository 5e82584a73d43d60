package com.telrorix.testdex;

/**
 * Mậu binh table callbacks that ShopPacketHandler dispatches: the deal (26), one seat's arranged
 * hands (36), the result (77), a seat done arranging (85) and a leave penalty (-2).
 */
public interface GameListener extends GameView2 {
    void startDealing(ThreeGroupComparer cards);

    void readCardUpdates(PacketReader reader);

    void processResult(PacketReader reader);

    void onSeatLeft(int seat);

    void onRedistribute(int seat, int amount);
}
