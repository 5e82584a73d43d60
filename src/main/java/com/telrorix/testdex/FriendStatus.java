/*
 * Lists the three status values Friend, InWaiting and Bot.
 */
package com.telrorix.testdex;

public enum FriendStatus {
  Friend,
  InWaiting,
  Bot;
}
