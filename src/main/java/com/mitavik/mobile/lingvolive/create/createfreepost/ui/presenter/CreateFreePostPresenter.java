/*
 * Declares the create-note presenter contract: besides its view lifecycle, profile-update and
 * attach-photo dialog callbacks, it takes picture taps, a picked photo path and the final send
 * with a message and two language ids.
 */
package com.mitavik.mobile.lingvolive.create.createfreepost.ui.presenter;

import com.mitavik.mobile.lingvolive.create.createfreepost.ui.view.CreateFreePostView;
import com.mitavik.mobile.lingvolive.create.view.UpdateProfilePresenter;
import com.mitavik.mobile.lingvolive.ui.dialog.AttachPhotoDialog;
import com.solrelia.rxmvpandroid.core.presenter.Presenter;
import com.rxmvp.mobile.RxMvpPresenter;

@RxMvpPresenter
public interface CreateFreePostPresenter extends Presenter<CreateFreePostView>, UpdateProfilePresenter, AttachPhotoDialog.AttachPhotoDialogListener {

    void onPicturePressed();

    void setPhotoPath(String photopath);

    void send(String message, int aboutLangId, int textLangId);
}
