/*
 * Connects RateActivity's annotated view fields to the views of its layout. The constructor finds
 * each view in source by id, checks its type and stores it directly into the activity's
 * package-private fields, building the stars and starDescriptions lists from five ids each. unbind
 * releases those references. It may run only once: it nulls the stored target and then every bound
 * field, and a second call throws IllegalStateException.
 */
package com.mitavik.mobile.lingvolive.rate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;

public class RateActivity_ViewBinding implements Unbinder {
    private RateActivity target;

    @UiThread
    public RateActivity_ViewBinding(RateActivity target, View source) {
        this.target = target;

        // Each lookup searches source by id and casts to the stated class. The quoted field
        // description names the field in the error raised when a required view is absent or of
        // another type.
        target.containerRoot = Utils.findRequiredViewAsType(source, R.id.container_root, "field 'containerRoot'", ViewGroup.class);
        target.containerStars = Utils.findRequiredViewAsType(source, R.id.container_stars, "field 'containerStars'", ViewGroup.class);
        target.starTitle = Utils.findRequiredViewAsType(source, R.id.title_rate, "field 'starTitle'", TextView.class);
        target.containerWhatsWrong = Utils.findRequiredViewAsType(source, R.id.container_whats_wrong, "field 'containerWhatsWrong'", ViewGroup.class);
        target.whatsWrongTitle = Utils.findRequiredViewAsType(source, R.id.title_whats_wrong, "field 'whatsWrongTitle'", TextView.class);
        target.redirectTitle = Utils.findRequiredViewAsType(source, R.id.title_redirect, "field 'redirectTitle'", TextView.class);
        target.btnNotNow = Utils.findRequiredViewAsType(source, R.id.btn_not_now, "field 'btnNotNow'", Button.class);
        target.btnWrite = Utils.findRequiredViewAsType(source, R.id.btn_write, "field 'btnWrite'", Button.class);
        // The list order, star1 to star5, is what gives RateActivity its zero-based star
        // positions.
        target.stars = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.star1, "field 'stars'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.star2, "field 'stars'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.star3, "field 'stars'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.star4, "field 'stars'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.star5, "field 'stars'", ImageView.class));
        target.starDescriptions = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.description_star1, "field 'starDescriptions'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.description_star2, "field 'starDescriptions'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.description_star3, "field 'starDescriptions'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.description_star4, "field 'starDescriptions'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.description_star5, "field 'starDescriptions'", TextView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        RateActivity target = this.target;
        // A second unbind call fails here instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as released before the fields are nulled.
        this.target = null;

        // Nulling every bound field drops the view references, so RateActivity code that touches
        // them after this gets null.
        target.containerRoot = null;
        target.containerStars = null;
        target.starTitle = null;
        target.containerWhatsWrong = null;
        target.whatsWrongTitle = null;
        target.redirectTitle = null;
        target.btnNotNow = null;
        target.btnWrite = null;
        target.stars = null;
        target.starDescriptions = null;
    }
}
