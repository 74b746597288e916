/*
 * Marks a rule that RulesList keeps last, permits once and can skip.
 */
package com.mitavik.mobile.lingvolive.widget.rules;

public abstract class ExtraRule extends Rule {

    public ExtraRule(String errorMessage) {
        super(errorMessage);
    }
}
