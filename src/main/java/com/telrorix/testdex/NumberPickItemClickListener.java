/*
 * Handles taps on BetDialog's option list, keeping selectedOptions (positions) and selectedAmounts
 * (counts) as parallel lists whose entries share an index, and rebuilds the bet text after each
 * tap. A first tap adds the position with count 1. A later tap removes it, unless the kind maps to
 * 4, 5, 10, 11 or 12 through getOrdinalMap; then the count rises until its cap and the next tap
 * removes it.
 */
package com.telrorix.testdex;

import android.view.View;
import android.widget.AdapterView;

final class NumberPickItemClickListener implements AdapterView.OnItemClickListener {
	final BetDialog owner;
	NumberPickItemClickListener(BetDialog owner) {
		this.owner = owner;
	}
	

	@Override
	public final void onItemClick(AdapterView av, View view, int pos, long id)
    {
        // contains compares boxed Integers by value, so the same position is found on every tap.
        if (!owner.selectedOptions.contains(Integer.valueOf(pos)))
        {
            owner.selectedOptions.add(Integer.valueOf(pos));
            owner.selectedAmounts.add(Integer.valueOf(1));
        } else
        {
            // pos is taken as a TileKind ordinal, so list positions must follow TileKind.values()
            // order; a position past the enum throws ArrayIndexOutOfBoundsException.
            switch (getOrdinalMap()[TileKind.values()[pos].ordinal()])
            {
            default:
                // indexOf boxes pos and searches by value, while remove(int) deletes by index;
                // removing the same index from both lists keeps them paired.
                int idx = owner.selectedOptions.indexOf(pos);
                owner.selectedOptions.remove(idx);
                owner.selectedAmounts.remove(idx);
                break;

            // Tom, Leo, Chiu, ThienKhai and Bon map to these numbers, so only those five can be
            // picked more than once.
            case 4:
            case 5:
            case 10:
            case 11:
            case 12:
                int index = owner.selectedOptions.indexOf(pos);
                int amount = ((Integer)owner.selectedAmounts.get(index)).intValue();
                // ThienKhai may be picked up to 5 times, the others up to 4
                int indexCua = TileKind.values()[pos] == TileKind.ThienKhai?5:4;
                // Example for Tom: taps give counts 1, 2, 3, 4, and the fifth tap finds 4 and
                // removes it; ThienKhai reaches 5 before removal.
                if (amount == indexCua){
                    owner.selectedOptions.remove(index);
                    owner.selectedAmounts.remove(index);
                } else
                {
                    owner.selectedAmounts.set(index, Integer.valueOf(amount + 1));
                }
                break;
            }
        }
        // Runs after every path, including when the last selection was just removed.
        owner.builder = BetDialog.buildBetText(owner.selectedOptions, owner.selectedAmounts);
        owner.selectionText.setText(owner.builder.toString());
    }

    /**
     * Built on first use and cached in ordinalMap; each entry has its own try, so a constant
     * absent at run time leaves only its slot at 0, which like unlisted kinds falls to the default
     * branch.
     */
    private static int[] getOrdinalMap()
    {
        if(ordinalMap != null)
            return ordinalMap;
        int ai[] = new int[TileKind.values().length];
        try
        {
            ai[TileKind.BachDinh.ordinal()] = 7;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            ai[TileKind.BachThu.ordinal()] = 6;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            ai[TileKind.BachThuChi.ordinal()] = 9;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            ai[TileKind.Bon.ordinal()] = 12;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            ai[TileKind.CaLoiSanDinh.ordinal()] = 20;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            ai[TileKind.Chi.ordinal()] = 2;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            ai[TileKind.Chiu.ordinal()] = 10;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            ai[TileKind.ChiuU.ordinal()] = 15;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            ai[TileKind.DiaU.ordinal()] = 14;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            ai[TileKind.HoaRoiCuaPhat.ordinal()] = 19;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            ai[TileKind.KinhTuChi.ordinal()] = 18;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            ai[TileKind.Leo.ordinal()] = 5;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            ai[TileKind.TamDo.ordinal()] = 8;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            ai[TileKind.ThapThanh.ordinal()] = 17;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            ai[TileKind.ThienKhai.ordinal()] = 11;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            ai[TileKind.ThienU.ordinal()] = 13;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            ai[TileKind.Thong.ordinal()] = 3;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            ai[TileKind.Tom.ordinal()] = 4;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            ai[TileKind.UBon.ordinal()] = 16;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            ai[TileKind.Xuong.ordinal()] = 1;
        }
        catch(NoSuchFieldError ignored) { }
        ordinalMap = ai;
        return ai;
    }


    /**
     * Stays null until the first tap on an already selected option.
     */
    private static int ordinalMap[];

}
