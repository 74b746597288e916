/*
 * User actions that Rate2PolicyContainer counts toward showing the rate dialog.
 */
package com.mitavik.mobile.lingvolive.rate;

public enum Triggers {

    SEARCH_DONE,
    CARD_CREATED,
    LESSON_LEARNT,
    POST_LIKED,
    POST_SHARED,
    APP_RECOMMENDED,
    ANSWER_RECEIVED

}
