/*
 * Reads the API level from Build.VERSION.SDK; if that string is not a number, it logs an error and
 * returns 0.
 */
package com.telrorix.testdex;

import android.os.Build;

final class SdkVersionHelper {
  public static int getSdkVersion() {
    try {
      return Integer.parseInt(Build.VERSION.SDK);
    } catch (NumberFormatException e) {
      if (LogManager.current == null) {
        LogManager.current = LogManagerFactory.create();
      }
      Logger logger;
      if (LogManager.current != null) {
        logger = LogManager.current.logger;
      } else {
        logger = null;
      }
      if (logger != null) {
        logger.error();
      }
      return 0;
    }
  }
}
