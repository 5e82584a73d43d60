package com.telrorix.testdex;

/**
 * Bet chooser and turn clock of the six-seat tables. The chooser is a scroll panel with minus and
 * plus buttons, a slider bar whose width shows the amount between one step and the most the seat
 * may put in, and an OK button that hands the amount to the listener (the table, which sends it).
 * It also passes the turn on after each bet (stopTimer, startTimer).
 */
public final class RoundController {
    /** The table's bet unit, copied from the table balance. */
    public static int balance;

    final TableScreen table;
    final IntListener listener;
    public Camera panel;
    public Camera slider;
    public TouchButton minusButton;
    public TouchButton plusButton;
    public TouchButton okButton;
    public TextButton valueLabel;
    public int step;
    public int max;
    public int value;
    /** Set by stopTimer; startTimer then passes the turn on. */
    boolean roundOpen;

    public RoundController(TableScreen table, IntListener listener) {
        this.table = table;
        this.listener = listener;
        panel = new Camera(0, 0, GameEngine.scrollRegion());
        panel.width = 360;
        panel.height = 160;
        panel.updateBounds();
        panel.x = (GameEngine.screenWidth - panel.width) / 2;
        panel.y = 150;
        slider = new Camera(100, 30, GameEngine.sliderRegion());
        valueLabel = new TextButton(140, 80, GameEngine.font26Bold, "0", 15);
        minusButton = new TouchButton(10, 25, GameEngine.minusRegion());
        minusButton.setListener(new StepAction(-1));
        plusButton = new TouchButton(265, 25, GameEngine.plusRegion());
        plusButton.setListener(new StepAction(1));
        okButton = new TouchButton(127, 105, GameEngine.okRegion());
        okButton.height = 50;
        okButton.updateBounds();
        okButton.setListener(new ConfirmAction());
        panel.addActor(slider);
        panel.addActor(valueLabel);
        panel.addActor(minusButton);
        panel.addActor(plusButton);
        panel.addActor(okButton);
        panel.setZOrder(200);
        panel.setVisible(false);
    }

    public void attachScene(Stage stage) {
        stage.addActor(panel);
        stage.addListener(minusButton);
        stage.addListener(plusButton);
        stage.addListener(okButton);
    }

    /** Sets the range: the amount moves by step, from step up to max. */
    public void requestBet(int step, int max) {
        this.step = Math.max(step, 1);
        this.max = Math.max(max, this.step);
        setValue(this.step);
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

    /** Clamps to the range; the slider grows from one step (a quarter) to max (full width). */
    public void setValue(int amount) {
        value = Math.max(step, Math.min(amount, max));
        valueLabel.setText(String.format("%,d", value) + "$");
        float share = max > step ? (float) (value - step) / (max - step) : 1f;
        slider.width = 161 * (0.25f + 0.75f * share);
        slider.updateBounds();
    }

    final class StepAction implements ActionCallback2 {
        final int direction;

        StepAction(int direction) {
            this.direction = direction;
        }

        @Override
        public void onAction() {
            setValue(value + direction * step);
        }
    }

    final class ConfirmAction implements ActionCallback2 {
        @Override
        public void onAction() {
            panel.setVisible(false);
            listener.onValueSelected(value);
        }
    }
}
