/*
 * Enumerates the kinds of game the client knows, one constant per game.
 */
package com.telrorix.testdex;

public enum GameType
{
    DAI_GIA, 
    NHIET_TINH, 
    PHOM, 
    BA_CAY, 
    XITO, 
    POKER, 
    TLMN, 
    XAM, 
    LIENG, 
    XI_DZACH, 
    MAU_BINH, 
    CHAN, 
    COTUONG, 
    COUP, 
    TLMN_DEMLA, 
    BAU_CUA;
}
