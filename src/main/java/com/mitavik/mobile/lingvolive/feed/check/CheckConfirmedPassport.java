/*
 * Action handler: suit picks the models it accepts, confirmed runs on them.
 */
package com.mitavik.mobile.lingvolive.feed.check;

public abstract class CheckConfirmedPassport {

    public abstract boolean suit(CheckConfirmedModel model);

    public abstract void confirmed(CheckConfirmedModel model);
}
