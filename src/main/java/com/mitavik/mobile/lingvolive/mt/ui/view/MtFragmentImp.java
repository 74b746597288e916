/*
 * Builds the machine-translation fragment: the factory packs its arguments into a Bundle and
 * attaches the tooltip-shadow listener, and the HTTP-provider hook declared by the parent class
 * gets a default provider.
 */
package com.mitavik.mobile.lingvolive.mt.ui.view;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.mt.MtArguments;
import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.DefaultOkHttpProvider;
import com.mitavik.mobile.lingvolive.widget.tooltips.OnTooltipsShadowListener;

public class MtFragmentImp extends MtFragment {

    public static MtFragmentImp newInstance(@NonNull MtArguments args, @NonNull OnTooltipsShadowListener onTooltipsShadowListener) {

        final Bundle bundle = new Bundle();
        // Arguments go in the Bundle under the parent's KEY_ARGS key, so the framework can hand
        // them back when it re-creates the fragment.
        bundle.putParcelable(KEY_ARGS, args);
        MtFragmentImp fragment = new MtFragmentImp();
        fragment.setArguments(bundle);
        fragment.setOnShadowTooltips(onTooltipsShadowListener);
        return fragment;
    }


    @Override
    protected DefaultOkHttpProvider provideHttpProvider() {
        return new DefaultOkHttpProvider();
    }
}
