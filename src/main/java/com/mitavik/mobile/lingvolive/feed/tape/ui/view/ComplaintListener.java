/*
 * Carries a post id into the complaint dialog so that OK makes the feed presenter file a complaint
 * on that post, while cancel does nothing.
 */
package com.mitavik.mobile.lingvolive.feed.tape.ui.view;

import com.mitavik.mobile.lingvolive.ui.dialog.ComplaintDialog;

class ComplaintListener implements ComplaintDialog.OnComplaintDialogListener {

    final FeedFragment fragment;
    final long postId;

    ComplaintListener(FeedFragment fragment, long postId) {
        this.fragment = fragment;
        this.postId = postId;
    }

    @Override
    public void onOkDialog(String comment, String customReason) {
        // The reason is passed before the comment, the reverse of this method's own parameter
        // order.
        fragment.getComponent().getPresenter().complain(postId, customReason, comment);
    }

    @Override
    public void onCancelDialog() {

    }
}
