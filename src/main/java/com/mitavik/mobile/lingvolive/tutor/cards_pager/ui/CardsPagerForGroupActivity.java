/*
 * Pages through the cards of one group and changes two things the direction pager provides. The
 * delete prompt gets a third button: OK removes the cards outright, the extra action only removes
 * their reference to the group, and cancel does nothing. Each page's lesson arguments keep the
 * parent's languages and direction and add the group id taken from the arguments the screen was
 * started with.
 */
package com.mitavik.mobile.lingvolive.tutor.cards_pager.ui;

import android.app.Activity;
import android.app.DialogFragment;
import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.tutor.group.DeleteCardsFromGroupDialogData;
import com.mitavik.mobile.lingvolive.tutor.lesson.LessonArguments;
import com.mitavik.mobile.lingvolive.ui.dialog.delegate.BaseDialogFragmentDelegate;
import com.mitavik.mobile.lingvolive.ui.dialog.delegate.ThreeActionsVerticalButtonsDialogDelegate;

/**
 * Pages through the cards of one group with one learning status. A card can be deleted outright
 * or only taken out of the group, and its page leaves the group out of the card's group list.
 */
public class CardsPagerForGroupActivity extends CardsPagerForDirectionActivity {

    /**
     * Routes through the inherited start, so these GroupCardsPagerArguments become the args that
     * providePageArguments later casts back.
     */
    public static void start(@NonNull Activity activity, @NonNull GroupCardsPagerArguments args) {
        start(activity, CardsPagerForGroupActivity.class, args);
    }

    /**
     * The tag "delete_cards_from_group" is how the shown dialog is found again after the activity
     * is recreated. The two last resources label the whole-delete and the remove-from-group
     * buttons.
     */
    @Override
    protected BaseDialogFragmentDelegate<DeleteCardsFromGroupDialogData> provideDeleteCardsDialogDelegate() {
        // OK deletes the card, the extra action only unlinks it from the group.
        return new ThreeActionsVerticalButtonsDialogDelegate<>("delete_cards_from_group",
                new ThreeActionsVerticalButtonsDialogDelegate.OnThreeActionsWithDataDialogListener<DeleteCardsFromGroupDialogData>() {
                    // Cancel leaves both the cards and their group links untouched.
                    @Override
                    public void onCancelDialog(DialogFragment dialog, DeleteCardsFromGroupDialogData data) {
                    }

                    @Override
                    public void onOkDialog(DialogFragment dialog, DeleteCardsFromGroupDialogData data) {
                        // Deletes the cards themselves, so they leave every group, not just this
                        // one.
                        getPresenter().removeCards(data.getCardIds());
                    }

                    @Override
                    public void onExtraActionDialog(DialogFragment dialog, DeleteCardsFromGroupDialogData data) {
                        // Only the links between these cards and this group are removed; the cards
                        // stay in the dictionary.
                        getPresenter().removeCardsGroupRefs(data.getCardIds(), data.getGroupId());
                    }
                },
                R.string.dialog_title_delete_card_from_group,
                0, R.string.dialog_text_delete_card, R.string.dialog_btn_btn_delete_cards,
                R.string.dialog_btn_delete_cards_from);
    }

    @Override
    protected LessonArguments providePageArguments() {
        LessonArguments arguments = super.providePageArguments();
        // The cast assumes the activity was launched through start with GroupCardsPagerArguments;
        // any other args type throws ClassCastException here. Only these four values go into the
        // new arguments, so any other field the parent set is dropped.
        return new LessonArguments.Builder()
                .setSourceLangId(arguments.getSourceLangId())
                .setTargetLangId(arguments.getTargetLangId())
                .setWordToTranslation(arguments.isWordToTranslation())
                .setGroupId(((GroupCardsPagerArguments) args).getGroupId())
                .build();
    }
}
