/*
 * An ExtraRule, so RulesList places it last and allows only one.
 */
package com.mitavik.mobile.lingvolive.widget.rules;

public class AlwaysTrueRule extends ExtraRule {

    public AlwaysTrueRule(String errorMessage) {
        super(errorMessage);
    }

    @Override
    public boolean apply(String value) {
        return false;
    }
}
