/*
 * Sets the fragment's CheckConfirmedPassportHelper field from a provider. create wraps the
 * provider, and injectMembers rejects a null fragment, then assigns whatever the provider returns
 * on each call.
 */
package com.mitavik.mobile.lingvolive.create.pluspost.ui.view;

import com.mitavik.mobile.lingvolive.feed.check.CheckConfirmedPassportHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlusPostFragment_MembersInjector
        implements MembersInjector<PlusPostFragment> {
    private final Provider<CheckConfirmedPassportHelper> mHelperProvider;

    public PlusPostFragment_MembersInjector(
            Provider<CheckConfirmedPassportHelper> mHelperProvider) {

        this.mHelperProvider = mHelperProvider;
    }

    public static MembersInjector<PlusPostFragment> create(
            Provider<CheckConfirmedPassportHelper> mHelperProvider) {
        return new PlusPostFragment_MembersInjector(mHelperProvider);
    }

    @Override
    public void injectMembers(PlusPostFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        // Direct field access works because mHelper is package-private and both classes are in the
        // same package.
        instance.mHelper = mHelperProvider.get();
    }
}
