package com.telrorix.testdex;

public final class FeatureFlag {

  /**
   * Private and never assigned, so getEnabled always returns false.
   */
  private static boolean enabled = false;

  public static boolean getEnabled() {
    return enabled;
  }

}
