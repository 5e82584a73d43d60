/*
 * Three shop item kinds: Avatar, Asset and Wand.
 */
package com.telrorix.testdex;

public enum ShopItemType {
	
	Avatar, Asset, Wand;
}
