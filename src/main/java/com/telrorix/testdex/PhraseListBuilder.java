package com.telrorix.testdex;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds phrase lists for in-game chat.
 * Uses base phrases plus additional category-specific phrases.
 */
public final class PhraseListBuilder {

    private int category;

    /** Result list of all phrases for the current category */
    private List<String> phrases;

    public PhraseListBuilder(int category) {
        this.category = category;
    }

    /**
     * Build and return the complete phrase list for this category.
     *
     * @param basePhrases The 12 base phrases available for all categories
     * @return Complete list of phrases including category-specific ones
     */
    public final List<String> buildPhrases(String[] basePhrases) {
        // A new list is built on each call, so repeated builds never pile up phrases. The field
        // always holds the latest result.
        phrases = new ArrayList<>();

        // Add all 12 base phrases
        for (int i = 0; i < 12; i++) {
            // Exactly the first 12 entries are copied. A shorter array throws
            // ArrayIndexOutOfBoundsException, and entries past 12 are ignored.
            String basePhrase = basePhrases[i];
            phrases.add(basePhrase);
        }

        // Add category-specific phrases
        switch (category) {
            case 0:
                phrases.add("Móm mất rồi");
                phrases.add("Ăn chốt nào");
                phrases.add("Ù nhanh nào");
                break;

            case 1:
                phrases.add("Đen thế, toàn 1 với 2");
                break;

            // Categories 2 and 3 share the same three phrases.
            case 2:
            case 3:
                phrases.add("Dám Tố Tất không?");
                phrases.add("Mậu thầu mà khè nhau ah?");
                phrases.add("Có giỏi thì theo đi");
                break;

            case 6:
                phrases.add("Dám Tố Tất không?");
                phrases.add("Có giỏi thì theo đi");
                phrases.add("Dọa nhau ah bồ tèo");
                break;

            case 17:
                phrases.add("Chơi Ù 4-11 đi");
                phrases.add("Đổi sang Luật nâng cao đi");
                phrases.add("Cái món này nó nghiệt lắm!");
                break;
        }

        // Categories without a case, for example 4, get only the 12 base phrases.
        return phrases;
    }
}
