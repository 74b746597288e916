/*
 * Passes only non-null values that EmailValidator.validate accepts. A null value fails before the
 * validator is called.
 */
package com.mitavik.mobile.lingvolive.widget.rules;

import com.mitavik.mobile.lingvolive.utils.EmailValidator;

public class MailRule extends Rule {

    public MailRule(String errorMessage) {
        super(errorMessage);
    }

    @Override
    public boolean apply(String value) {
        return value != null && EmailValidator.validate(value);
    }
}
