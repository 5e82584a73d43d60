/*
 * Builds the betting screen: ten bet rows with drop zones, chip and amount sprites, and four
 * buttons in one line, then opens betting by setting GameAssets.defaultScale to 1. Presses on a
 * drop zone arrive at onResult, which adds one unit to that row when the balance covers it;
 * increaseAll and the clear-all handler reuse onResult and resetBets. Each change pushes the
 * slot-ordered bets from getBets through sender. startGame checks the balance and sends packet 97,
 * then sets defaultScale to 2, so onResult and the clear-all handler stop acting.
 */
package com.telrorix.testdex;

import android.app.Activity;
import android.content.Context;

/**
 * - Màn hình đặt cược
 */
public final class BettingScreen implements ResultCallback {
    /**
     * Horizontal step between columns; rows, zones and sprites each start at a fixed x plus index
     * times this value.
     */
    public static int cardSpacing = 44;
    /**
     * Maps row index to bet slot: getBets writes row j into slot rowSlots[j], and createSprites
     * uses it to pick each chip frame and amount label. It holds each of 0 to 9 once, so every
     * slot gets exactly one row.
     */
    public static int[] rowSlots = {1, 4, 6, 7, 8, 9, 5, 3, 2, 0};
    /**
     * Frame index for each amount sprite, in column order.
     */
    public static int[] chipFrames = {0, 1, 1, 1, 2, 2, 3, 3, 3, 0};

    /**
     * Các mũi cược.
     */
    ItemRow[] itemRows = new ItemRow[10];
    /**
     * One pressable area per row; this screen is their listener, and onResult finds the row by
     * matching the pressed zone against this array.
     */
    PressableCamera[] dropZones = new PressableCamera[10];
    public LabelButton startButton;
    public LabelButton clearAllButton;
    public LabelButton increaseAllButton;
    public LabelButton exitButton;
    float posX;
    float posY;
    Camera[] chipSprites = new Camera[10];
    Camera[] amountSprites = new Camera[10];
    /**
     * Not assigned in this class; it must be set before resetBets, onResult or startGame run,
     * since each sends through it.
     */
    ByteSender sender;

    /**
     * Builds sprites, rows and zones, then four buttons that share the same 234 by 35 texture
     * grid, a 50 px height and 20 px label padding.
     */
    public BettingScreen() {
        this.createSprites();
        this.createRowsAndZones();
        (this.clearAllButton = new LabelButton(0.0f, new Grid(GameAssets.smallTexture, 0, 0, 234, 35, 2, 1), GameAssets.atlasRegistry)).clickEnabled = false;
        this.clearAllButton.labelPadding = 20;
        final LabelButton clearAllButton2 = this.clearAllButton;
        clearAllButton2.height = 50.0f;
        clearAllButton2.updateBounds();
        final LabelButton clearAllButton3 = this.clearAllButton;
        ((Activity) GameAssets.appContext).getResources();
        clearAllButton3.setLabelText("Xóa hết");
        this.clearAllButton.setListener(new BettingClickHandler(this));
        LabelButton llabelButton;
        (llabelButton = new LabelButton(0.0f, new Grid(GameAssets.smallTexture, 0, 0, 234, 35, 2, 1), GameAssets.atlasRegistry)).clickEnabled = false;
        llabelButton.labelPadding = 20;
        llabelButton = (this).increaseAllButton = llabelButton;
        llabelButton.height = 50.0f;
        llabelButton.updateBounds();
        llabelButton = (this).increaseAllButton;
        ((Activity) GameAssets.appContext).getResources();
        llabelButton.setLabelText("Tăng hết");
        this.increaseAllButton.setListener(new IncreaseAllHandler(this));
        (this).startButton = new LabelButton(0.0f, new Grid(GameAssets.smallTexture, 0, 0, 234, 35, 2, 1), GameAssets.atlasRegistry);
        (this).startButton.labelPadding = 20;
        LabelButton llabelButton2 = (this).startButton;
        llabelButton2.height = 50.0f;
        llabelButton2.updateBounds();
        llabelButton2 = (this).startButton;
        ((Activity) GameAssets.appContext).getResources();
        llabelButton2.setLabelText("Bắt đầu");
        (this).startButton.setListener(new StateListener(this));
        exitButton = new LabelButton(0.0f, new Grid(GameAssets.smallTexture, 0, 0, 234, 35, 2, 1), GameAssets.atlasRegistry);
        exitButton.labelPadding = 20;
        exitButton.height = 50.0f;
        exitButton.updateBounds();
        ((Activity) GameAssets.appContext).getResources();
        exitButton.setLabelText("Thoát");
        // Buttons sit in one line at y 145: exit at x 15, then each next button 10 px right of the
        // previous one's right edge, using the width set by updateBounds.
        exitButton.x = 15;
        exitButton.y = 145;
        exitButton.visible = true;
        float x = 15 + exitButton.width;
        this.clearAllButton.x = x + 10;
        this.clearAllButton.y = 145;
        this.clearAllButton.visible = true;
        LabelButton increaseAllButton = this.increaseAllButton;
        x = (float)( (this.clearAllButton.x) +this.clearAllButton.width);
        increaseAllButton.x = x + 10;
        this.increaseAllButton.y = 145;
        this.increaseAllButton.visible = true;
        LabelButton startButton = this.startButton;
        x = (float)( (this.increaseAllButton.x) +this.increaseAllButton.width);
        startButton.x = x + 10;
        this.startButton.y = 145;
        this.startButton.visible = true;
        // Opens betting: onResult and the clear-all handler act only while defaultScale is 1.
        GameAssets.defaultScale = 1;
    }

    /**
     * Zeroes every row and sends the now all-zero bets.
     */
    final void resetBets() {
        for (int i = 0; i < 10; ++i) {
            this.itemRows[i].setValue(0);
        }
        this.sender.sendBytes(this.getBets());
    }

    /**
     * Adds one unit to each row in turn through onResult with b true, so a row at 99 wraps to 0.
     * The balance is checked again before each row: with 25 left and no bets, rows 0 and 1 get a
     * unit (25, then 15, both at least 10) and the rest stop at 5.
     */
    static void increaseAll(final BettingScreen screen) {
        for (int i = 0; i < 10; ++i) {
            screen.onResult(screen.dropZones[i], true);
        }
    }

    /**
     * Reorders row values into slot order: slot i copies the row j with rowSlots[j] == i, so slot
     * 0 takes row 9 and slot 1 takes row 0. Values stay within 0 to 99, so the byte cast keeps
     * them.
     */
    final byte[] getBets() {
        final byte[] array = new byte[10];
        for (int i = 0; i < 10; ++i) {
            for (int j = 0; j < 10; ++j) {
                if (BettingScreen.rowSlots[j] == i) {
                    array[i] = (byte) this.itemRows[j].value;
                }
            }
        }
        return array;
    }

    /**
     * Checks the bets, then submits them. With balance 500 and 30 units the rest is 500 - 300 =
     * 200 and play goes on; a negative rest clears all bets and shows a toast instead.
     */
    static void startGame(final BettingScreen screen) {
        final byte[] bets = screen.getBets();
        int balance = GameSocketClient.getInstance().getCurrentSessionInfo().getBalance();
        // every bet unit costs 10
        for (int i = 0; i < 10; ++i) {
            balance -= bets[i] * 10;
        }
        if (balance < 0) {
            screen.resetBets();
            final Context context = GameAssets.appContext;
            context.getResources();
            Toaster.showToast(context, "Bạn không đủ tiền");
            return;
        }
        // The check above left the bets unchanged, so this re-reads the same values; at least one
        // slot must be above zero.
        final byte[] placed = screen.getBets();
        boolean anyBet = false;
        for (int i = 0; i < 10; ++i) {
            if (placed[i] > 0) {
                anyBet = true;
                break;
            }
        }
        if (!anyBet) {
            final Context context = GameAssets.appContext;
            context.getResources();
            Toaster.showToast(context, "Bạn chưa đặt cửa thắng");
            return;
        }
        // Sends the bets through sender, then again as packet 97 with one byte per slot in slot
        // order.
        screen.sender.sendBytes(screen.getBets());
        final byte[] finalBets = screen.getBets();
        final PacketReader writer = new PacketReader();
        final Packet packet = PacketFactory.create(writer, 97);
        for (int i = 0; i < 10; ++i) {
            writer.writeByte(finalBets[i]);
        }
        GameSocketClient.getInstance().sendRequest(packet);
        // Leaves the betting state, so further presses and clear-all are ignored.
        GameAssets.defaultScale = 2;
    }

    /**
     * Row i sits at x 10 + 44i, y 66; its zone sits at x 5 + 44i, y 81, five pixels left of the
     * row.
     */
    private void createRowsAndZones() {
        for (int i = 0; i < 10; ++i) {
            this.itemRows[i] = new ItemRow(2);
            this.itemRows[i].setPosition(10 + i * BettingScreen.cardSpacing, 66.0f);
        }
        for (int j = 0; j < 10; ++j) {
            (this.dropZones[j] = new PressableCamera()).x = 5 + j * BettingScreen.cardSpacing;
            this.dropZones[j].y = 81;
            this.dropZones[j].visible = true;
            this.dropZones[j].listener = this;
        }
    }

    /**
     * Makes two sprite lines at x 5 + 44i: amount sprites at y 0, each labelled with the chip
     * value of its column's slot, and chip sprites at y 22, resized to 44 by 44.
     */
    private void createSprites() {
        for (int i = 0; i < 10; ++i) {
            this.amountSprites[i] = new Camera(0.0f, 0.0f, new Grid(GameAssets.texture, 409, 352, 88, 44, 2, 2));
            final int frame = BettingScreen.chipFrames[i];
            final Grid grid = this.amountSprites[i].getGrid();
            // Frame index n becomes column n % columns and row n / columns; an index at or past
            // frameCount leaves the grid's frame as it was.
            if (frame < grid.frameCount) {
                final int columns = grid.columns;
                grid.setFrame(frame % columns, frame / columns);
            }
            this.amountSprites[i].x = 5 + i * BettingScreen.cardSpacing;
            this.amountSprites[i].y = 0;
            this.amountSprites[i].visible = true;
            final TextButton labelActor = new TextButton(GameAssets.atlasRegistry, String.valueOf(LotteryTables.chipValues[BettingScreen.rowSlots[i]]));
            // Centres the label in the 44 px column: 44 / 2 is 22 in integer maths, minus half the
            // label width, then shifted 2 px left.
            labelActor.x = (float) (BettingScreen.cardSpacing / 2 - labelActor.width / 2.0f - 2.0f);
            labelActor.y = 0;
            labelActor.visible = true;
            this.amountSprites[i].addActor(labelActor);
        }
        for (int j = 0; j < 10; ++j) {
            this.chipSprites[j] = new Camera(0.0f, 0.0f, new Grid(GameAssets.texture, 500, 289, 300, 120, 5, 2));
            // The chip frame is the column's slot number; with 5 columns, slot 7 shows column 2,
            // row 1.
            final int frame = BettingScreen.rowSlots[j];
            final Grid grid = this.chipSprites[j].getGrid();
            if (frame < grid.frameCount) {
                final int columns = grid.columns;
                grid.setFrame(frame % columns, frame / columns);
            }
            this.chipSprites[j].width = BettingScreen.cardSpacing;
            this.chipSprites[j].height = BettingScreen.cardSpacing;
            this.chipSprites[j].updateBounds();
            this.chipSprites[j].x = 5 + j * BettingScreen.cardSpacing;
            this.chipSprites[j].y = 22;
            this.chipSprites[j].visible = true;
        }
    }

    /**
     * Handles a drop-zone press by adding one unit to the pressed row, but only while betting is
     * open and the balance covers it.
     */
    @Override
    public final void onResult(final PressableCamera zone, final boolean b) {
        if (GameAssets.defaultScale != 1) {
            return;
        }
        final byte[] bets = this.getBets();
        // Remaining balance after all placed units at 10 each; 100 with 8 units leaves 20, enough
        // for one more.
        int i = GameSocketClient.getInstance().getCurrentSessionInfo().getBalance();
        for (int n = 0; n < 10; ++n) {
            i -= bets[n] * 10;
        }
        // the remaining balance must cover one more bet unit
        if (i < 10) {
            return;
        }
        for (int j = 0; j < 10; ++j) {
            // A zone not found in dropZones changes nothing.
            if (zone == this.dropZones[j]) {
                // without b the count stops at 99, with b it wraps to 0
                if (!b && this.itemRows[j].value >= 99) {
                    return;
                }
                // setValue receives value + 1, so a wrapping row passes 100 here; the modulo below
                // is applied to the field afterwards.
                this.itemRows[j].setValue(this.itemRows[j].value + 1);
                final ItemRow dragItem = this.itemRows[j];
                dragItem.value %= 100;
                // Every accepted press sends the full slot-ordered bets.
                this.sender.sendBytes(this.getBets());
                return;
            }
        }
    }
}
