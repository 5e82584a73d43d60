/*
 * Selection handler for the stake grid. When a cell (row, col) becomes selected, it writes that
 * cell's stake into the input field, taken from betTable or from defaultBetTable when betTable is
 * null.
 */
package com.telrorix.testdex;

import archer.client.widget.MyRadioGroupLayout;

final class RadioSelectionListener implements MyRadioGroupLayout.OnSelectionChangedListener
{
    final StakePickerDialog host;

    RadioSelectionListener(StakePickerDialog owner)
    {
        this.host = owner;
    }

    @Override
    public final void onSelectionChanged(int row, int col, boolean selected)
    {
        // Deselection events leave the input field unchanged.
        if (!selected)
        {
            return;
        }
        if (this.host.betTable == null)
        {
            this.host.inputField.setText(String.valueOf(this.host.defaultBetTable[row][col]));
        }
        else
        {
            this.host.inputField.setText(String.valueOf(this.host.betTable[row][col]));
        }
    }
}
