/*
 * A priority rule that passes non-null values whose length is at most mMax. For example, with mMax
 * 5, "abcde" passes and "abcdef" fails.
 */
package com.mitavik.mobile.lingvolive.widget.rules;

public class MaxValueRule extends PriorityRule {
    private final int mMax;

    public MaxValueRule(int mMax, String errorMessage) {
        super(errorMessage);
        this.mMax = mMax;
    }

    @Override
    public boolean apply(String value) {
        return value != null && (value.length() <= mMax);
    }
}
