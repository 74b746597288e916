/*
 * Binds the detailed-card fragment's layout views, three click handlers, four colors and three
 * pixel margins onto the fragment's fields. The constructor does all the binding from one root
 * view. unbind undoes the view and listener part. Each required lookup throws if the id is missing
 * or the view has the wrong type, and the field-name string is used in that message. The three
 * clickable views are kept in fields so unbind can detach their listeners. The color and margin
 * ints stay set on the fragment after unbind.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.detailed.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.roughike.bottombar.R;

public class TutorCardDetailedFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind uses null here to detect a second
     * call.
     */
    private TutorCardDetailedFragment target;

    /**
     * These fields hold the sound view, the dictionary-entry view and the learning-status layout,
     * in that order, because they carry click listeners that unbind must remove.
     */
    private View view2131296979;
    private View view2131297202;
    private View view2131296682;

    @UiThread
    public TutorCardDetailedFragment_ViewBinding(final TutorCardDetailedFragment target, View source) {
        this.target = target;

        target.heading = Utils.findRequiredViewAsType(source, R.id.heading, "field 'heading'", TextView.class);
        target.transcription = Utils.findRequiredViewAsType(source, R.id.transcription, "field 'transcription'", TextView.class);
        target.translation = Utils.findRequiredViewAsType(source, R.id.translation, "field 'translation'", TextView.class);
        target.partOfSpeech = Utils.findRequiredViewAsType(source, R.id.part_of_speech, "field 'partOfSpeech'", TextView.class);
        target.exampleTitle = Utils.findRequiredViewAsType(source, R.id.example_title, "field 'exampleTitle'", TextView.class);
        // One lookup serves both the sound field and its click handler, so the view is fetched
        // untyped first and cast separately for the field.
        view2131296979 = Utils.findRequiredView(source, R.id.sound, "field 'sound' and method 'OnClickSound'");
        target.sound = Utils.castView(view2131296979, R.id.sound, "field 'sound'", ImageView.class);
        // DebouncingOnClickListener ignores repeat clicks that arrive before the previous click
        // has been handled, so rapid taps reach OnClickSound once.
        view2131296979.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickSound();
            }
        });
        // root is bound as a plain View, so no type check is made for it.
        target.root = Utils.findRequiredView(source, R.id.fragment_card_detailed_root, "field 'root'");
        target.learningStatusIcon = Utils.findRequiredViewAsType(source, R.id.learning_status_icon, "field 'learningStatusIcon'", ImageView.class);
        target.learningStatusButton = Utils.findRequiredViewAsType(source, R.id.learning_status_button, "field 'learningStatusButton'", TextView.class);
        target.cardGroups = Utils.findRequiredViewAsType(source, R.id.card_groups, "field 'cardGroups'", TextView.class);
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", LinearLayout.class);

        // This view is bound only for its click and has no field on the fragment.
        view2131297202 = Utils.findRequiredView(source, R.id.View_an_entry, "method 'OnClickViewInDictionary'");
        view2131297202.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickViewInDictionary();
            }
        });

        view2131296682 = Utils.findRequiredView(source, R.id.learning_status_layout, "method 'OnClickLearningStatus'");
        view2131296682.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickLearningStatus();
            }
        });


        // Colors go through ContextCompat so they resolve on every API level, and dimensions
        // become whole pixels (for example 8dp at density 2.0 gives 16).
        Context context = source.getContext();
        Resources res = context.getResources();
        target.whiteColor = ContextCompat.getColor(context, R.color.white_color);
        target.grayColor = ContextCompat.getColor(context, R.color.gray_color);
        target.grayMiddleColor = ContextCompat.getColor(context, R.color.gray_middle_color);
        target.blueColor = ContextCompat.getColor(context, R.color.main_dark_blue_color);

        target.margin8 = res.getDimensionPixelSize(R.dimen.common_margin_8dp);
        target.margin16 = res.getDimensionPixelSize(R.dimen.common_margin_16dp);
        target.margin24 = res.getDimensionPixelSize(R.dimen.common_margin_24dp);
    }

    @Override
    @CallSuper
    public void unbind() {
        TutorCardDetailedFragment target = this.target;
        // A second unbind throws instead of silently doing nothing, and target is cleared before
        // the fields so this check still trips.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields lets the fragment drop its references to the destroyed layout.
        target.heading = null;
        target.transcription = null;
        target.translation = null;
        target.partOfSpeech = null;
        target.exampleTitle = null;
        target.sound = null;
        target.root = null;
        target.learningStatusIcon = null;
        target.learningStatusButton = null;
        target.cardGroups = null;
        target.scroll = null;

        // Removing each listener stops the view from holding the anonymous listener, which
        // captures the fragment.
        view2131296979.setOnClickListener(null);
        view2131296979 = null;
        view2131297202.setOnClickListener(null);
        view2131297202 = null;
        view2131296682.setOnClickListener(null);
        view2131296682 = null;
    }
}
