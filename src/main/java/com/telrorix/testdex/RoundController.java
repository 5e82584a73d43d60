package com.telrorix.testdex;

/**
 * Bet chooser and turn clock of the six-seat tables. The chooser is a scroll panel with minus and
 * plus buttons that step the amount along a track (LeftwardTickListener, RightwardTickListener),
 * a knob that shows where the amount stands between one step and the most the seat may put in
 * (a press or drag on it, handed on by TouchForwarder, sets the amount at that point of the track),
 * and an OK button that hands the amount to the listener (the table, which sends it).
 * It also passes the turn on after each bet (stopTimer, startTimer).
 */
public final class RoundController {
    /** The table's bet unit, copied from the table balance: one step of the track. */
    public static int balance;

    final TableScreen table;
    final IntListener listener;
    public Camera panel;
    /** The knob on the track; hidden until the amount is stepped. */
    public Camera actor;
    public TouchButton minusButton;
    public TouchButton plusButton;
    public TouchButton okButton;
    public TextButton valueLabel;
    public int startPosition;
    public int maxPosition;
    public int position;
    /** Set by stopTimer; startTimer then passes the turn on. */
    boolean roundOpen;

    public RoundController(TableScreen table, IntListener listener) {
        this.table = table;
        this.listener = listener;
        // the scroll at its own size; the tick listeners move the knob's centre along x 200..410 at y 200
        panel = new Camera(0, 0, GameEngine.scrollRegion());
        panel.x = (GameEngine.screenWidth - panel.width) / 2;
        panel.y = (480 - panel.height) / 2;
        actor = new TouchForwarder(this, GameEngine.sliderRegion());
        actor.y = 200;
        valueLabel = new TextButton(250, 50, GameEngine.font26Bold, "0", 15);
        minusButton = new TouchButton(20, 195, GameEngine.minusRegion());
        minusButton.setListener(new LeftwardTickListener(this));
        plusButton = new TouchButton(500, 195, GameEngine.plusRegion());
        plusButton.setListener(new RightwardTickListener(this));
        okButton = new TouchButton(250, 100, GameEngine.okRegion());
        okButton.height = 50;
        okButton.updateBounds();
        okButton.setListener(new ConfirmAction());
        panel.addActor(actor);
        panel.addActor(valueLabel);
        panel.addActor(minusButton);
        panel.addActor(plusButton);
        panel.addActor(okButton);
        panel.setZOrder(200);
        panel.setVisible(false);
    }

    public void attachScene(Stage stage) {
        stage.addActor(panel);
        stage.addListener(actor);
        stage.addListener(minusButton);
        stage.addListener(plusButton);
        stage.addListener(okButton);
    }

    /** Sets the range, from one step up to max, and starts at one step with the knob hidden. */
    public void requestBet(int step, int max) {
        startPosition = Math.max(step, 1);
        maxPosition = Math.max(max, startPosition);
        actor.visible = false;
        moveBy(startPosition);
    }

    /** Shows the chooser. */
    public void commit() {
        panel.setVisible(true);
    }

    /**
     * The table calls this after a seat acted, and only while the betting round goes on: the
     * chooser closes and the turn is to pass on.
     */
    public void stopTimer() {
        panel.setVisible(false);
        roundOpen = true;
    }

    /**
     * After a seat acted: while the round goes on the turn passes to the next seat, whose turn bar
     * starts under the overlay; once the round is settled the table waits in phase 4 for the next
     * cards.
     */
    public void startTimer() {
        PlayerSlots seats = table.tableModel;
        if (roundOpen) {
            seats.advanceTurn();
        } else {
            seats.phase = 4;
        }
        roundOpen = false;
        table.refreshSeats();
        if (seats.phase == 3) {
            table.showOverlay();
        }
        table.tableView.showDialog();
    }

    /** Moves the amount to the given one, kept within the range, and shows it. */
    public void moveBy(int amount) {
        position = Math.max(startPosition, Math.min(amount, maxPosition));
        valueLabel.setText(String.format("%,d", position) + "$");
    }

    /**
     * The knob's centre follows a press or move along the track, x 200..410, and the amount is that
     * point's share of the range: the tick listeners' placement the other way round.
     */
    void slideTo(float x, float y) {
        float at = Math.max(200, Math.min(410, actor.x + x));
        moveBy(startPosition + Math.round((at - 200) * (maxPosition - startPosition) / 210));
        actor.x = at - actor.width / 2.0F;
        actor.visible = true;
        actor.dirty = true;
    }

    final class ConfirmAction implements ActionCallback2 {
        @Override
        public void onAction() {
            panel.setVisible(false);
            listener.onValueSelected(position);
        }
    }
}
