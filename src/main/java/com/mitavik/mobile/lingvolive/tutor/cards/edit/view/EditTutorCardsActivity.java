/*
 * Hosts the edit-card fragment, optionally seeded with an existing card passed through the intent,
 * and owns the toolbar Save button. The fragment turns the button on and off through
 * onSaveButtonEnable as its fields change, and a Save click is forwarded to the fragment's onSave.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.edit.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.debug.ui.DebugSelectFragment;
import com.mitavik.mobile.lingvolive.tutor.cards.edit.OnEditTutorCardCallback;
import com.mitavik.mobile.lingvolive.tutor.cards.edit.model.EditTutorCardsModel;
import com.mitavik.mobile.lingvolive.tutor.sync.service.ForbiddenSyncable;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;
import com.mitavik.mobile.lingvolive.utils.VersionUtils;

public class EditTutorCardsActivity extends BaseActivity implements ForbiddenSyncable {

    /**
     * Opens the screen for a new card; with no extra the fragment builds a fresh model.
     */
    public static void start(@NonNull Activity activity) {
        start(activity, null);
    }

    public static void start(@NonNull Activity activity, @Nullable EditTutorCardsModel data) {
        Intent intent = new Intent(activity, EditTutorCardsActivity.class);
        // The extra is left out for null, so getParcelableExtra later yields null and the fragment
        // starts a new card.
        if (data != null) {
            intent.putExtra(EditTutorCardsFragment.KEY_EDIT_TUTOR_CARD_MODEL, data);
        }
        startAnimated(activity, intent);
    }

    @BindView(R.id.save)
    Button mSaveButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_tutor_cards;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!VersionUtils.hasLollipop()) {
            getWindow().setBackgroundDrawable(null);
        }
        // On restore the fragment manager brings back the existing fragment, so it is added only
        // on first creation.
        if (savedInstanceState == null) {
            EditTutorCardsModel model = getIntent().getParcelableExtra(EditTutorCardsFragment.KEY_EDIT_TUTOR_CARD_MODEL);
            setSingleFragment(EditTutorCardsFragment.newInstance(model), DebugSelectFragment.TAG);
        }
        // Disabled on every creation; it turns on only once heading and translation both have
        // text.
        mSaveButton.setEnabled(false);
    }

    @Override
    protected void setupToolbar(@NonNull Toolbar toolbar) {
        super.setupToolbar(toolbar);
        setToolbarBackButton();
    }

    /**
     * Relies on the single container fragment implementing OnEditTutorCardCallback; otherwise the
     * cast throws ClassCastException.
     */
    @OnClick(R.id.save)
    void onSaveClick() {
        ((OnEditTutorCardCallback) getSingleContainerFragment()).onSave();
    }

    public void onSaveButtonEnable(boolean isEnable) {
        mSaveButton.setEnabled(isEnable);
    }
}
