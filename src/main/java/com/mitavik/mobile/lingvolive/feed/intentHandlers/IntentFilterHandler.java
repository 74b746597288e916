/*
 * Pairs a condition with an action on an Intent: handle runs the action and returns true only when
 * the condition holds, letting the caller stop at the first match. The constructor throws
 * IllegalStateException if either part is null.
 */
package com.mitavik.mobile.lingvolive.feed.intentHandlers;

import android.content.Intent;

import com.mitavik.mobile.lingvolive.utils.Func;

class IntentFilterHandler {

    private Func<Intent, Void> mFilterAction;
    private Predicate<Intent> mCondition;

    IntentFilterHandler(Func<Intent, Void> partitionFunc, Predicate<Intent> condition){
        mFilterAction = partitionFunc;
        mCondition = condition;
        checkState();
    }

    public boolean handle(Intent intent){
        if(mCondition.apply(intent)){
            // The action's Void result is ignored; only the condition decides the return value.
            mFilterAction.invoke(intent);
            return true;
        }
        else
            return false;
    }

    private void checkState() throws IllegalStateException {
        if(mFilterAction == null || mCondition == null){
            throw new IllegalStateException("state is invalid");
        }
    }
}
