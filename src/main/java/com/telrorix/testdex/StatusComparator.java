/*
 * Orders BonusInfo entries by state. Each entry is GOTBONUS if bonusReached is set, else
 * REACHTARGET if bonus has met target, else DOING. Two entries compare by the ordinal of their
 * states, and entries in the same state compare as equal.
 */
package com.telrorix.testdex;

import java.util.Comparator;

final class StatusComparator implements Comparator 
{
    final DailyTaskActivity owner;
    
    StatusComparator(DailyTaskActivity dailyTaskActivity) {
        owner = dailyTaskActivity;
    }

    @Override
    public final int compare(Object first, Object second) 
    {
        // Each argument must be a BonusInfo, or the cast throws ClassCastException.
        BonusInfo bonusInfo1 = (BonusInfo) first;
        BonusInfo bonusInfo2 = (BonusInfo) second;
        
        BonusInfo.BonusState type1 = BonusInfo.BonusState.DOING;
        // bonusReached is checked first. An entry whose bonus is still below target therefore
        // counts as GOTBONUS if that flag is set.
        if (bonusInfo1.bonusReached)
            type1 = BonusInfo.BonusState.GOTBONUS;
        else if (bonusInfo1.bonus >= bonusInfo1.target)
            type1 = BonusInfo.BonusState.REACHTARGET;

        BonusInfo.BonusState type2 = BonusInfo.BonusState.DOING;
        if (bonusInfo2.bonusReached)
            type2 = BonusInfo.BonusState.GOTBONUS;
        else if (bonusInfo2.bonus >= bonusInfo2.target)
            type2 = BonusInfo.BonusState.REACHTARGET;
        
        // The lower ordinal sorts first, and equal states return 0.
        int result;
        // Which state sorts first follows the declaration order of BonusState, because ordinal
        // reflects that order.
        if (type1.ordinal() < type2.ordinal())
            result = -1;
        else if (type1.ordinal() == type2.ordinal())
            result = 0;
        else
            result = 1;
        
        return result;
    }
}
