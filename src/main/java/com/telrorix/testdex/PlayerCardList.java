/*
 * Narrows the base card list to RoundTableScene slots. createSlot builds a RoundTableScene for
 * each ItemInfo, and the getters cast the base selection or slot to that type. reset and updateAll
 * only defer to the base class.
 */
package com.telrorix.testdex;

public final class PlayerCardList extends BaseCardList {

    @Override
    public final CardActor getSelected() {
        // The cast holds because createSlot makes every slot a RoundTableScene. A null selection
        // is returned as null.
        RoundTableScene cardItem = (RoundTableScene) super.getSelected();
        if (cardItem == null) {
            RoundTableScene cardItem2 = null;
            return cardItem2;
        }
        RoundTableScene cardItem3 = cardItem;
        return cardItem3;
    }

    @Override
    public final void reset() {
        super.reset();
    }

    @Override
    public final void updateAll() {
        super.updateAll();
    }

    @Override
    protected final CardActor createSlot(ItemInfo itemInfo) {
        RoundTableScene cardItem = new RoundTableScene(itemInfo);
        return cardItem;
    }

    /**
     * Gives the same result as getSelected, but typed as RoundTableScene so callers need no cast.
     */
    public final RoundTableScene getCurrentAsRow() {
        RoundTableScene cardItem = (RoundTableScene) super.getSelected();
        if (cardItem == null) {
            RoundTableScene cardItem2 = null;
            return cardItem2;
        }
        RoundTableScene cardItem3 = cardItem;
        return cardItem3;
    }

    public final RoundTableScene getItemAt(int n) {
        CardActor item = super.getSlot(n);
        RoundTableScene cardItem = (RoundTableScene) item;
        return cardItem;
    }
}
