/*
 * Bet dialog pairing a text field with a 3 by 3 radio grid of stake amounts. initViews fills the
 * field with the starting amount when it is nonzero, loads the grid from betTable or the default
 * table, and checks any remembered cell. setBetTable may run before or after the views exist. It
 * stores the table, refreshes the grid when present, and finds the cell equal to the starting
 * amount.
 */
package com.telrorix.testdex;

import archer.client.widget.MyRadioGroupLayout;

import com.brinelor.gamefun.choibaionline.R;

public final class StakePickerDialog extends InputDialog2 {
  
    private int betAmount;
    int[][] betTable;
    /**
     * Used whenever betTable is null; a starting amount of 2000, for example, matches row 1,
     * column 1.
     */
    int[][] defaultBetTable = new int[][]{new int[]{50, 200, 500}, new int[]{1000, 2000, 3000}, new int[]{4000, 5000, 10000}};
    /**
     * A row and column of -1 mean no cell matches the starting amount yet.
     */
    private int selectedCol = -1;
    private int selectedRow = -1;

    private MyRadioGroupLayout radioGroup;

    public StakePickerDialog(BaseGameActivity activity, ButtonType btnCount, String label1, int betAmount) {
        super(activity, R.layout.dlg_bet_money2, btnCount, 2, label1);
        this.betAmount = betAmount;
    }

    protected final void initViews() {
        super.initViews();
        if (this.betAmount != 0) {
            this.inputField.setText(String.valueOf(this.betAmount));
        }
        this.radioGroup = (MyRadioGroupLayout) findViewById(R.id.myRG);
        // A table set before the views exist is shown now, with its matching cell, else the
        // default table.
        this.radioGroup.setValues(this.betTable != null ? this.betTable : this.defaultBetTable);
        this.radioGroup.setRbcheckedListener(new RadioSelectionListener(this));
        if (this.selectedCol != -1 && this.selectedRow != -1) {
            this.radioGroup.setSelectedItem(this.selectedRow, this.selectedCol);
        }
    }

    public final void setBetTable(int[][] betTable) {
        this.betTable = betTable;
        if (this.radioGroup != null) {
            // A null table reverts the grid to the default table.
            if (betTable != null) {
                this.radioGroup.setValues(betTable);
            } else {
                this.radioGroup.setValues(this.defaultBetTable);
            }
        }
        // The loops read exactly 3 by 3 cells, so a smaller table throws. When nothing matches,
        // the previous selection, initially -1, stays.
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                if (this.betTable != null) {
                    if (this.betTable[i][j] == this.betAmount) {
                        this.selectedRow = i;
                        this.selectedCol = j;
                        // This break leaves only the inner loop, so if the amount occurs in
                        // several rows, the last such row wins.
                        break;
                    }
                } else if (this.defaultBetTable[i][j] == this.betAmount) {
                    this.selectedRow = i;
                    this.selectedCol = j;
                    break;
                }
            }
        }
        // Before initViews has run, the grid is null and the match is applied later in initViews.
        if (this.radioGroup != null && this.selectedCol != -1 && this.selectedRow != -1) {
            this.radioGroup.setSelectedItem(this.selectedRow, this.selectedCol);
        }
    }
}
