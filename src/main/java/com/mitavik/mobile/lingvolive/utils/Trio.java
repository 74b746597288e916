/*
 * A value type holding three possibly-null members, with equals, hashCode and toString over all
 * three.
 */
package com.mitavik.mobile.lingvolive.utils;

/** An immutable triple; equal when all three members are equal. */
public class Trio<A, B, C> {

    public final A first;
    public final B second;
    public final C third;

    public Trio(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public static <A, B, C> Trio<A, B, C> create(A first, B second, C third) {
        return new Trio<>(first, second, third);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets subclasses compare equal to a Trio, and type parameters are erased, so
        // only the member values decide equality.
        if (!(o instanceof Trio)) return false;
        Trio<?, ?, ?> other = (Trio<?, ?, ?>) o;
        return EqualsUtil.areEqual((Object) first, other.first)
                && EqualsUtil.areEqual((Object) second, other.second)
                && EqualsUtil.areEqual((Object) third, other.third);
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier scheme with null counted as 0, so trios that are equal also
        // hash alike, as long as the members' own equals and hashCode agree.
        int result = first != null ? first.hashCode() : 0;
        result = 31 * result + (second != null ? second.hashCode() : 0);
        return 31 * result + (third != null ? third.hashCode() : 0);
    }

    @Override
    public String toString() {
        // For example, Trio.create(1, null, "x") prints (1, null, x).
        return "(" + first + ", " + second + ", " + third + ")";
    }
}
