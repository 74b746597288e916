package com.mitavik.mobile.lingvolive.share.intent;

import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * One implementation per share variant turns its content into launchable intents.
 */
public interface ShareIntent {
    /**
     * @param context context
     * @return list of intents to be used. Empty list if can't create at the moment
     */
    List<Intent> tryGet(Context context);
}
