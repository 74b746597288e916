/*
 * A value pair of two possibly-null members, compared and hashed by both.
 */
package com.mitavik.mobile.lingvolive.utils;

/** An immutable pair; equal when both members are equal. */
public class Tuple<A, B> {

    public final A first;
    public final B second;

    public Tuple(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Tuple)) return false;
        Tuple<?, ?> other = (Tuple<?, ?>) o;
        return EqualsUtil.areEqual((Object) first, other.first) && EqualsUtil.areEqual((Object) second, other.second);
    }

    @Override
    public int hashCode() {
        // For example, a null first and a second hashing to 7 give 31 * 0 + 7 = 7.
        int result = first != null ? first.hashCode() : 0;
        return 31 * result + (second != null ? second.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Null members print as "null".
        return "(" + first + ", " + second + ")";
    }
}
