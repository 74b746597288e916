/*
 * The constant names are the exact text written out, so renaming a constant changes the value sent
 * and stored.
 */
package com.mitavik.mobile.lingvolive.model.profile;

import java.util.List;

/**
 * What a user does with a language. The names are the server's values: a profile language keeps
 * one or more of them joined by ", ".
 */
public enum LangUsage {
    NotSpecified,
    Studying,
    Teaching,
    Translating,
    WorkAndLife;

    /** The usages' names joined by ", ", the form a profile language keeps them in. */
    public static String toString(List<LangUsage> usages) {
        // Example: [Studying, Teaching] gives "Studying, Teaching", since a separator goes before
        // every name but the first. An empty list gives "".
        StringBuilder result = new StringBuilder();
        for (LangUsage usage : usages) {
            if (result.length() > 0) {
                result.append(", ");
            }
            result.append(usage.name());
        }
        return result.toString();
    }
}
