/*
 * Holds a bet choice as a title, key and Counter. Equality compares only the counter's count,
 * limit and weight, so two selections with different titles or keys still count as equal.
 */
package com.telrorix.testdex;

public final class BetSelection {
    public String label = null;
    private String key;
    private String title;
    public Counter counter;

    public BetSelection(String title, String key, Counter counter) {
        this.title = title;
        this.key = key;
        this.counter = counter;
    }

    /**
     * Sets label rather than title, and leaves title and key null.
     */
    public BetSelection(int limit, float weight, String title) {
        this.counter = new Counter(weight, limit);
        this.label = title;
    }

    @Override
    public final boolean equals(Object o) {
        BetSelection another = (BetSelection) o;
        return counter.getCount() == another.counter.getCount() && 
                counter.getLimit() == another.counter.getLimit() && 
                counter.weight == another.counter.weight;
    }
}
