/*
 * Holds overlay settings taken from a parameter map, with defaults: closeable, top-right, zero
 * offsets and -1 limits. It offers static checks for sizes against a maximum.
 */
package com.telrorix.testdex;

import android.content.Context;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@AdComponent
public final class OverlayConfig {

    /**
     * Lists the accepted position names; the default top-right is among them.
     */
    static final Set<String> VALID_POSITIONS =
           new HashSet<String>(
                            Arrays.asList(
                                new String[]
                                        {
                                        "top-left",
                                        "top-right",
                                        "top-center",
                                        "center",
                                        "bottom-left",
                                        "bottom-right",
                                        "bottom-center"
                                }
                            )
            );
    final Context context;
    final AdEnvironment host;
    boolean closeable = true;
    /**
     * A value of -1 means no maximum has been set.
     */
    int maxHeight = -1;
    int maxWidth = -1;
    int offsetX = 0;
    int offsetY = 0;
    final Map<String, String> params;
    String position = "top-right";

    public OverlayConfig(AdEnvironment host, HashMap<String, String> params) {
        this.host = host;
        this.params = params;
        this.context = host.adContext.context;
    }

    /**
     * True only when size is at least 50 and strictly below maxSize, for example 50 with max 100
     * passes, while 100 with max 100 and 49 both fail.
     */
    static boolean isValidSize(int size, int maxSize) {
        return size >= 50 && size < maxSize;
    }

    /**
     * Holds the same rule as isValidSize: inclusive 50 floor and exclusive maximum.
     */
    static boolean isValidDimension(int dimension, int maxDimension) {
        return dimension >= 50 && dimension < maxDimension;
    }
}
