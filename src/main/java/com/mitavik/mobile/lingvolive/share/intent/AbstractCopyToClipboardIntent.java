/*
 * Builds a share option that copies text. The result is always a one-element list holding an
 * explicit intent to ShareToClipboardActivity, with getUrl's value as EXTRA_TEXT, so it is never
 * empty.
 */
package com.mitavik.mobile.lingvolive.share.intent;

import android.content.Context;
import android.content.Intent;

import com.mitavik.mobile.lingvolive.share.ShareToClipboardActivity;

import java.util.Collections;
import java.util.List;

public abstract class AbstractCopyToClipboardIntent implements ShareIntent {

    @Override
    public List<Intent> tryGet(Context context) {
        Intent intent = new Intent(context, ShareToClipboardActivity.class);
        intent.putExtra(Intent.EXTRA_TEXT, getUrl());
        return Collections.singletonList(intent);
    }

    protected abstract String getUrl();
}
