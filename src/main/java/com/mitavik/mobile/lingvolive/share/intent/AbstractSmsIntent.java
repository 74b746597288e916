/*
 * Gives SMS share intents for getMessage; CompatUtils builds the intent and
 * ShareUtils.flattenIntent expands it.
 */
package com.mitavik.mobile.lingvolive.share.intent;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.mitavik.mobile.lingvolive.share.ShareUtils;
import com.mitavik.mobile.lingvolive.utils.CompatUtils;

import java.util.Collections;
import java.util.List;

public abstract class AbstractSmsIntent implements ShareIntent {

    @Override
    public List<Intent> tryGet(Context context) {
        // Devices without the telephony feature get an empty list, and so does a null result from
        // flattenIntent.
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            final List<Intent> intentList =
                    ShareUtils.flattenIntent(context, CompatUtils.getSmsIntent(context, getMessage()));
            if (intentList != null) return intentList;
        }
        // Callers therefore never receive null.
        return Collections.emptyList();
    }

    protected abstract String getMessage();

}
