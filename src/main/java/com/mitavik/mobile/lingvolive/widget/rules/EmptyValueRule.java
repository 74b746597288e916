/*
 * A PriorityRule whose apply is true only for non-null text that keeps at least one character
 * after trim; the error message goes to the superclass.
 */
package com.mitavik.mobile.lingvolive.widget.rules;

/**
 * Fails for null and for text that is empty or only blanks: " " fails, " a " passes.
 */
public class EmptyValueRule extends PriorityRule {

    public EmptyValueRule(String errorMessage) {
        super(errorMessage);
    }

    @Override
    public boolean apply(String value) {
        return value != null && value.trim().length() > 0;
    }
}
