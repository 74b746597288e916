/*
 * Screen content for naming a new tutor card group and creating it with the color and language
 * pair from the passed data. Each text change is classified by getInputState, which drives the add
 * button and, through the host's callbacks, the toolbar add item. Adding calls the AddTutorGroup
 * interactor; a returned id closes the screen with RESULT_OK, while the cancel button closes it
 * with RESULT_CANCELED. In both cases the data's selected card ids go back in the result intent.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.mvp.view.ViewErrorHandlingUtils;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.CreateGroupForSelectedCardsData;
import com.mitavik.mobile.lingvolive.tutor.groups.model.interactor.AddTutorGroup;
import com.mitavik.mobile.lingvolive.ui.SnackBarHelper;
import com.mitavik.mobile.lingvolive.ui.fragment.BaseFragment;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.jakewharton.rxbinding.widget.RxTextView;

public class AddTutorGroupFragment extends BaseFragment implements AddTutorGroupFragmentCallbacks {

    public static final String TAG = "AddTutorGroupFragment";

    @BindView(R.id.add_tutor_group_edit)
    EditText groupNameEdit;

    @BindView(R.id.add_tutor_group_edit_wrapper)
    TextInputLayout groupEditWrapper;

    @BindView(R.id.add_tutor_group_add_button)
    Button addGroup;

    @BindView(R.id.add_tutor_group_cancel_button)
    Button cancelGroupAddition;

    @BindView(R.id.add_tutor_group_root)
    FrameLayout root;

    private CreateGroupForSelectedCardsData data;

    private AddTutorGroup mAddTutorGroup;

    private AddTutorGroupCallbacks activityCallbacks;

    public static AddTutorGroupFragment newInstance(CreateGroupForSelectedCardsData data) {
        Bundle args = new Bundle();
        // The data goes into the arguments so it survives the fragment being recreated; onCreate
        // reads it back.
        args.putParcelable(KEY_DATA, data);

        AddTutorGroupFragment fragment = new AddTutorGroupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static final String KEY_DATA = "KEY_DATA";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        data = extras.getParcelable(KEY_DATA);

        mAddTutorGroup = new AddTutorGroup();
    }

    @Override
    protected void onAttachToContextImpl(Activity context) {
        super.onAttachToContextImpl(context);
        // The host activity must implement AddTutorGroupCallbacks, or this cast throws
        // ClassCastException.
        activityCallbacks = (AddTutorGroupCallbacks) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activityCallbacks = null;
    }

    @Override
    protected int getViewResId() {
        return R.layout.fragment_add_tutor_group;
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        setupFonts();

        RxTextView.textChanges(groupNameEdit).map(charSequence -> getInputState(charSequence.toString()))
                .subscribe(inputState -> {

                    // Codes come from getInputState: 0 enables adding, 1 (empty) disables it with
                    // no error shown, and any other code means too long and shows an error.
                    boolean enableAdding = inputState == 0;

                    activityCallbacks.setAddMenuItemEnabled(enableAdding);

                    if (enableAdding) {

                        groupEditWrapper.setError(null);
                        addGroup.setEnabled(true);

                    } else if (inputState == 1) {
                        groupEditWrapper.setError(null);
                        addGroup.setEnabled(false);

                    } else {
                        groupEditWrapper.setError(getString(R.string.error_group_name_too_long));
                        addGroup.setEnabled(false);
                    }
                }, e -> {
                    Logger.w(TAG, e);
                });
    }

    private void setupFonts() {
        FontUtils.setFont(FontUtils.FontType.BUTTON, addGroup, cancelGroupAddition);
    }

    @OnClick(R.id.add_tutor_group_add_button)
    void onAddGroupClick() {
        dispatchAddGroup();
    }

    @OnClick(R.id.add_tutor_group_cancel_button)
    void onCancelGroupAdditionClick() {
        finishAddingGroup(null);
    }

    @Override
    public boolean isValidInput() {
        // Same rule as the text watcher, evaluated on demand for the activity's menu.
        return getInputState(groupNameEdit.getText().toString()) == 0;
    }

    @Override
    public void dispatchAddGroup() {
        // The raw text is sent, not the trimmed text getInputState checked, so surrounding spaces
        // stay in the name.
        mAddTutorGroup.add(groupNameEdit.getText().toString(), data.getColor(), data.getLangFrom(), data.getLangTo()).subscribe(groupId -> {
            // A null id that comes without an error still counts as a failure and keeps the screen
            // open with a general message.
            if (groupId != null) {
                finishAddingGroup(groupId);
            } else {
                SnackBarHelper.show(root, getString(R.string.tutor_add_group_general_error));
            }
        }, error -> {
            // root is null once the views are unbound, so a late error is dropped; only
            // missing-auth errors get a message.
            if (root != null) {
                if (ViewErrorHandlingUtils.isNoAuthError(error)) {
                    SnackBarHelper.show(root, getString(R.string.general_error_no_auth));
                }
            }
        });
    }

    private void finishAddingGroup(String groupId) {
        Intent intent = new Intent();

        // A null id, as the cancel button passes, yields RESULT_CANCELED; any id yields RESULT_OK
        // and logs an analytics action.
        int resultCode = groupId != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED;

        if (resultCode == Activity.RESULT_OK) {
            LingvoLiveApplication.app().getGraph().gAnalytics().action("User", "Added Tutor Card Group");
        }

        // Selected cards are added whatever the result code; a null list adds no extra.
        if (data.getSelectedCards() != null) {
            intent.putStringArrayListExtra("KEY_ADD_TUTOR_CARDS_TO_GROUP_SELECTED_GROUPS", data.getSelectedCards());
        }

        if (groupId != null) {
            intent.putExtra("KEY_ADD_TUTOR_CARDS_TO_GROUP_GROUP_ID", groupId);
        }

        activity.setResult(resultCode, intent);
        finishAnimated();
    }

    /**
     * @param currentString string entered currently
     * @return input state
     * 0: INPUT VALID,
     * 1: INPUT INVALID, INPUT EMPTY
     * 2: INPUT INVALID, INPUT TOO LONG
     */
    private int getInputState(@NonNull String currentString) {
        // Trimming first means spaces alone count as empty; for example, "  Verbs  " trims to
        // length 5 and gives 0, 51 letters give 2, and "   " gives 1.
        currentString = currentString.trim();

        if (currentString.length() > 50) {
            return 2;
        }

        if (currentString.length() == 0) {
            return 1;
        }

        return 0;
    }
}
