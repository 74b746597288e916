/*
 * A priority rule that passes non-null values whose length is at least mMin. For example, with
 * mMin 3, "abc" passes and "ab" fails.
 */
package com.mitavik.mobile.lingvolive.widget.rules;

public class MinValueRule extends PriorityRule {
    private final int mMin;

    public MinValueRule(int mMin, String errorMessage) {
        super(errorMessage);
        this.mMin = mMin;
    }

    @Override
    public boolean apply(String value) {
        return value != null && (value.length() >= mMin);
    }
}
