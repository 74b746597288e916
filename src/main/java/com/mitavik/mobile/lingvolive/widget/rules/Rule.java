package com.mitavik.mobile.lingvolive.widget.rules;

/**
 * Holds the message RulesList reports when apply returns false.
 */
public abstract class Rule {

    private final String mErrorMessage;

    public Rule(String errorMessage) {
        this.mErrorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    /**
     * Checks if the value of the field meets the rule.
     * @param value the value of the field
     * @return false if it the value doesn't meet the rule or true - otherwise
     */
    public abstract boolean apply(String value);
}
