package com.telrorix.testdex;

/**
 * Card-typed view of BaseCardList. createItem only makes CardItems, which is what keeps the casts
 * below valid.
 */
public final class PlayerCardList extends BaseCardList {
    public int count;

    @Override
    public final Item getCurrent() {
        CardItem cardItem = (CardItem) super.getCurrent();
        if (cardItem == null) {
            CardItem cardItem2 = null;
            return cardItem2;
        }
        CardItem cardItem3 = cardItem;
        return cardItem3;
    }

    @Override
    public final void reload() {
        super.reload();
    }

    @Override
    public final void clearAll() {
        super.clearAll();
    }

    @Override
    protected final Item createItem(ItemInfo itemInfo) {
        CardItem cardItem = new CardItem(itemInfo);
        return cardItem;
    }

    /**
     * Returns the same result as getCurrent, typed as CardItem.
     */
    public final CardItem getCurrentAsRow() {
        CardItem cardItem = (CardItem) super.getCurrent();
        if (cardItem == null) {
            CardItem cardItem2 = null;
            return cardItem2;
        }
        CardItem cardItem3 = cardItem;
        return cardItem3;
    }

    /**
     * A null item passes through the cast unchanged.
     */
    public final CardItem getItemAt(int n) {
        Item item = super.getItem(n);
        CardItem cardItem = (CardItem) item;
        return cardItem;
    }
}
