/*
 * Holds emoticon data: 26 drawable resource ids, 14 emoticon text codes, and a private map from
 * each constructor-supplied name to the drawable at the same position. The constructor fills the
 * id table first and then builds the map.
 */
package com.telrorix.testdex;

import com.brinelor.gamefun.choibaionline.R;

import java.util.HashMap;
import java.util.Map;

public final class EmoticonTable {
    public String[] emoticons;
    /**
     * Keyed by names[i] with value iconIds[i]. If a name appears twice, put keeps the later
     * pairing.
     */
    private Map<String, Integer> indexMap = new HashMap<String, Integer>();
    public String[] names;
    int[] iconIds;

    public EmoticonTable(String[] names) {
        this.names = names;
        iconIds = new int[] { R.drawable.expression1, R.drawable.expression2,
                R.drawable.expression3, R.drawable.expression4,
                R.drawable.expression5, R.drawable.expression6,
                R.drawable.expression7, R.drawable.expression8,
                R.drawable.expression9, R.drawable.expression10,
                R.drawable.expression11, R.drawable.expression12,
                R.drawable.expression13, R.drawable.expression14,
                R.drawable.expression15, R.drawable.expression16,
                R.drawable.expression17, R.drawable.expression18,
                R.drawable.expression19, R.drawable.expression20,
                R.drawable.expression21, R.drawable.expression22,
                R.drawable.expression23, R.drawable.expression24,
                R.drawable.expression25, R.drawable.expression26 };
        // This table has 14 entries, while the icon table has 26; the two arrays are indexed
        // separately.
        emoticons = new String[14];
        // buildIndex reads iconIds[i], so it has to run after iconIds is assigned; calling it
        // earlier would throw a NullPointerException.
        buildIndex();
        this.emoticons[0] = ":-u";
        this.emoticons[1] = ":-i";
        this.emoticons[2] = ":-p";
        this.emoticons[3] = ":-g";
        this.emoticons[4] = ":-f";
        this.emoticons[5] = ":-s";
        this.emoticons[6] = ":-w";
        this.emoticons[7] = ":-q";
        this.emoticons[8] = ":-r";
        this.emoticons[9] = ":-c";
        this.emoticons[10] = ":-x";
        this.emoticons[11] = ":-m";
        this.emoticons[12] = ":-n";
        this.emoticons[13] = ":-z";
    }

    /**
     * Pairs names and icons purely by position, so names[0] maps to the expression1 drawable and
     * names[1] to expression2. A null or empty names array leaves the map empty.
     */
    private void buildIndex() {
        if (names == null || names.length <= 0)
            return;
        for (int i = 0;; i++) {
            if (i >= names.length)
                return;
            indexMap.put(names[i], iconIds[i]);
        }
    }
}
