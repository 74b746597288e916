/*
 * Launches a share intent and falls back to a subclass-defined path when nothing is started.
 * start() calls tryNativeStart first. Only when that returns false does it call
 * onNoApplicationToHandleIntent, whose result becomes start()'s result.
 */
package com.mitavik.mobile.lingvolive.actionpromo.share.start;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.share.intent.ShareIntent;

import java.util.List;

public abstract class ShareIntentStarter {
    protected final ShareIntent mIntent;
    protected final Context mContext;

    protected ShareIntentStarter(@NonNull ShareIntent intent, @NonNull Context context) {
        mIntent = intent;
        mContext = context;
    }

    public boolean start() {
        return tryNativeStart() || onNoApplicationToHandleIntent();
    }

    protected boolean tryNativeStart() {
        List<Intent> intents = mIntent.tryGet(mContext);
        // A null or empty list makes start() use the fallback.
        if (intents == null || intents.isEmpty()) {
            return false;
        }

        Intent intent;

        // With several candidates, the first becomes the chooser's target and the rest are offered
        // as extra initial intents. For example, 3 intents give a chooser for the first plus 2
        // extras. This removes an item from the list that tryGet returned.
        if (intents.size() > 1) {
            intent = Intent.createChooser(intents.remove(0), mContext.getString(R.string.share));
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new Parcelable[intents
                    .size()]));
        } else {
            intent = intents.get(0);
        }

        mContext.startActivity(intent);
        return true;
    }

    protected abstract boolean onNoApplicationToHandleIntent();
}
