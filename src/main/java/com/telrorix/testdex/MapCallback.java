/*
 * A GameHost that receives an integer-to-string map once it is loaded.
 */
package com.telrorix.testdex;

import java.util.HashMap;

public interface MapCallback
        extends GameHost {
    void onMapLoaded(HashMap<Integer, String> hashMap);

}
