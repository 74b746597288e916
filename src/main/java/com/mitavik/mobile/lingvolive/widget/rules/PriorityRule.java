package com.mitavik.mobile.lingvolive.widget.rules;

/**
 * The implementation of this class should have a higher priority then the rest of rules in rules list.
 */
public abstract class PriorityRule extends Rule {

    /**
     * RulesList inserts each one at index 0, so the one added last runs first.
     */
    public PriorityRule(String errorMessage) {
        super(errorMessage);
    }
}
