/*
 * Two status values, Unread and Read, with no extra data.
 */
package com.telrorix.testdex;

public enum ReadStatus {
  Unread,
  Read;
}
