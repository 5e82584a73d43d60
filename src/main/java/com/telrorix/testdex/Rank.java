/*
 * Ordered rank tiers, each with a numeric threshold and a display label that toString returns;
 * Unreachable takes Integer.MAX_VALUE as its threshold.
 */
package com.telrorix.testdex;

public enum Rank {
    None(0, "Chưa đạt được"),
    Beginner(5, "Lính mới"),
    Amateur(20, "Nghiệp dư"),
    Professional(100, "Chuyên nghiệp"),
    Expert(500, "Cao thủ"),
    Super(10000, "Đại cao thủ"),
    Unreachable(Integer.MAX_VALUE, "Unreachable");
    
    private String label;
    public int threshold;

    private Rank(int threshold, String label) {
        this.threshold = threshold;
        this.label = label;
    }

    public final String toString() {
        return this.label;
    }
}
