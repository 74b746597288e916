package com.mitavik.mobile.lingvolive.widget.rules;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * List of rules checks inner field value.
 */
public class RulesList extends AbstractList<Rule> {

    private List<Rule> mRules;
    private boolean mHasExtraRule = false;
    private boolean mSkipExtraFlag = false;

    public RulesList() {
        mRules = new ArrayList<>();
    }

    @Override
    public Rule get(int position) {
        return mRules.get(position);
    }

    @Override
    public int size() {
        return mRules.size();
    }

    /**
     * Adds rules in sequence. There is special implementation of {@link #add} method for some children
     * of abstract {@link Rule}.
     *
     * @param rule rule to add to the list
     * @return true if rule adds successfully with no exceptions.
     */
    @Override
    public boolean add(Rule rule) {
        // Null rules are dropped silently instead of being stored.
        if (rule == null) {
            return false;
        }
        if (rule instanceof PriorityRule) {
            // Priority rules run in reverse order of adding.
            mRules.add(0, rule);
        } else if (rule instanceof ExtraRule) {
            if (mHasExtraRule) {
                throw new IllegalStateException("There is an instance of ExtraRule already");
            }
            mRules.add(rule);
            mHasExtraRule = true;
        } else if (mHasExtraRule) {
            // Plain rules go before the extra rule, so it stays last.
            mRules.add(mRules.size() - 1, rule);
        } else {
            mRules.add(rule);
        }
        return true;
    }

    /**
     * Clears the flag even when the last rule is not an ExtraRule. An empty list is left as is.
     */
    public void removeExtraRule() {
        int size = mRules.size();
        if (size == 0) {
            return;
        }

        if (mRules.get(size - 1) instanceof ExtraRule) {
            mRules.remove(size - 1);
        }

        mHasExtraRule = false;
    }

    /**
     * The loop stops on the first violated rule. Priority rules are checked first.
     * Extra rules can be skipped with {@link #doSkipExtraRule} method.
     *
     * @param value input value of field that will be checked by rules of the list
     * @return the error message if the value is violated rules of the list or null - otherwise.
     */
    public String getErrorOrNull(String value) {
        // An empty list, or one where every rule passes, yields null.
        String errorMessage = null;

        for (Rule rule : mRules) {
            // Break rather than continue is enough, since the extra rule is always last.
            if (rule instanceof ExtraRule && mSkipExtraFlag) {
                break;
            }

            // Set before apply, so a failing rule's message survives the break.
            errorMessage = rule.getErrorMessage();
            if (rule.apply(value)) {
                errorMessage = null;
            } else {
                break;
            }
        }

        return errorMessage;
    }

    /**
     * Set extra flag that will help us skip extra rules in loop.
     *
     * @param skipExtraRule if true - skip an extra rule, false - otherwise
     */
    public void doSkipExtraRule(boolean skipExtraRule) {
        mSkipExtraFlag = skipExtraRule;
    }
}
