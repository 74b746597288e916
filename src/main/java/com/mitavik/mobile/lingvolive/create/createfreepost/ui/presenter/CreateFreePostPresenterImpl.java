/*
 * Drives the free-post screen with one view model that holds the photo path, the language-hint
 * flag and the created post id, changes it in response to view events, and pushes it back with
 * setData after each change. Photo choices arrive through the attach dialog callback and
 * setPhotoPath, where the image is optimized and rotated before its path is stored. send uploads
 * the picture, then the note with that picture's id, and on success records the post id before
 * telling the view to navigate. attachView must run before send, since it builds the error handler
 * that failures go to.
 */
package com.mitavik.mobile.lingvolive.create.createfreepost.ui.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.mitavik.mobile.lingvolive.create.createfreepost.logic.CreateFreePostStorageManager;
import com.mitavik.mobile.lingvolive.create.createfreepost.ui.view.CreateFreePostView;
import com.mitavik.mobile.lingvolive.create.createfreepost.ui.viewmodel.CreateFreePostViewModel;
import com.mitavik.mobile.lingvolive.create.error.CreateErrorMapper;
import com.mitavik.mobile.lingvolive.create.repository.LingvoLiveCreateApiWrapper;
import com.mitavik.mobile.lingvolive.create.view.CreatePostPresenter;
import com.mitavik.mobile.lingvolive.utils.AttachPhotoUtils;
import com.solrelia.rxmvpandroid.core.utils.RxTransformers;
import com.solrelia.rxmvpandroid.core.utils.error.HandleError;
import com.solrelia.rxmvpandroid.core.view.presenter.RestorablePresenter;

import java.io.IOException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CreateFreePostPresenterImpl
        extends CreatePostPresenter<CreateFreePostView>
        implements CreateFreePostPresenter, RestorablePresenter<CreateFreePostViewModel> {

    private final CreateFreePostStorageManager mStorageManager;
    private final LingvoLiveCreateApiWrapper mApi;
    private final CompositeSubscription mSubscriptions;
    private final CreateErrorMapper mCreateErrorMapper;
    /**
     * Rebuilt on every attachView so mapped errors reach the view that is currently attached.
     */
    private HandleError mHandleError;
    private CreateFreePostViewModel mData;

    public CreateFreePostPresenterImpl(@NonNull CreateFreePostStorageManager postStorageManager, @NonNull LingvoLiveCreateApiWrapper api, @NonNull CreateErrorMapper createErrorMapper) {
        mCreateErrorMapper = createErrorMapper;
        mApi = api;
        mSubscriptions = new CompositeSubscription();
        mStorageManager = postStorageManager;
        mData = new CreateFreePostViewModel();
        // The hint is shown only while the storage manager reports a first creation.
        mData.setShowLanguageHint(mStorageManager.isFirstCreation());
    }

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        // On a fresh start the model is rebuilt and shown; with saved state, mData is kept as it
        // stands, either the constructor's or one handed to restoreViewModel.
        if (savedInstanceState == null) {
            Log.d("TAG", "onCreate: sis");
            mData = new CreateFreePostViewModel();
            mData.setShowLanguageHint(mStorageManager.isFirstCreation());
            mView.setData(mData);
            mView.showContent();
        } else {
            Log.d("TAG", "onCreate: saved " + mData.getPhotoPath());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onDestroy() {
        // Unsubscribes any running upload so its callbacks no longer reach the view; the composite
        // stays usable for later adds.
        mSubscriptions.clear();
    }

    @Override
    public void attachView(CreateFreePostView createFreePostView) {
        super.attachView(createFreePostView);
        mHandleError = HandleError.builder(mView, CreateFreePostView.CreateFreePostError.class)
                .addMapper(mCreateErrorMapper)
                .build();
    }

    @Override
    public void restoreViewModel(CreateFreePostViewModel createFreePostViewModel) {
        // A null model keeps the current one.
        mData = createFreePostViewModel == null ? mData : createFreePostViewModel;
        Log.d("TAG", "restoreViewModel: restored " + mData.getPhotoPath());
    }

    public void setNotShowLanguageHintAnymore() {
        // Records the creation through the storage manager and turns the hint off in this model;
        // send calls this on success.
        mStorageManager.postCreated();
        mData.setShowLanguageHint(false);
        mView.setData(mData);
    }

    @Override
    public void onPicturePressed() {
        mView.navigateSelectPhotoDialog();
    }

    @Override
    public void setPhotoPath(String photopath) {
        // A null path, as when the picked file can't be read, clears the photo to "".
        // optimizeImage shows PHOTO_BAD itself when it fails.
        mData.setPhotoPath(photopath == null ? "" : optimizeImage(photopath));
        mView.setData(mData);
        mView.showContent();
    }

    @Override
    public void send(String message, int aboutLangId, int textLangId) {
        // The picture upload runs first and its id feeds uploadNote, both on the io scheduler,
        // with results handled on the main thread while showLoading and hideLoading wrap the call.
        mSubscriptions.add(mApi.uploadPicture(mData.getPhotoPath())
                .flatMap(picId -> mApi.uploadNote(message, picId, aboutLangId, textLangId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformers.applyOpBeforeAndAfter(
                        () -> mView.showLoading(),
                        () -> mView.hideLoading()))
                .subscribe(
                        postId -> {
                            setNotShowLanguageHintAnymore();
                            // The post id is stored and pushed with setData before
                            // navigateSuccess, which reads it back from the view's model.
                            mData.setPostId(postId);
                            mView.setData(mData);
                            mView.navigateSuccess();
                        },
                        mHandleError::handle));
    }

    @Override
    public void onFinishAttachDialog(int which) {
        // 1 - take photo, 2 - open gallery, 3 - delete photo
        switch (which) {
            case 1:
                mView.navigateTakePhoto();
                break;
            case 2:
                mView.navigateGallery();
                break;
            case 3:
                // Deleting stores an empty path, the same cleared state that setPhotoPath uses for
                // a null path; any other value of which does nothing.
                mData.setPhotoPath("");
                mView.setData(mData);
                mView.showContent();
                break;
        }
    }

    /**
     * Returns the path of the optimized, EXIF-rotated image, or null after showing PHOTO_BAD when
     * the path is empty, the transform throws IOException, or it yields an empty path.
     */
    private String optimizeImage(String photoPath) {
        if (!TextUtils.isEmpty(photoPath)) {
            AttachPhotoUtils.ImageTransformer imageTransformer = new AttachPhotoUtils.ImageTransformer(photoPath, AttachPhotoUtils.PictureType.Post);
            try {
                // The EXIF angle is read from the original file before transforming; an angle of
                // 90, for example, is passed unchanged to rotate.
                int rotation = AttachPhotoUtils.extractAngleFromExif(photoPath);
                photoPath = imageTransformer.optimize().rotate(rotation).getPath();
                if (!TextUtils.isEmpty(photoPath)) {
                    return photoPath;
                } else {
                    mView.showError(CreateFreePostView.CreateFreePostError.PHOTO_BAD);
                }
            } catch (IOException e) {
                mView.showError(CreateFreePostView.CreateFreePostError.PHOTO_BAD);
            }
        } else {
            mView.showError(CreateFreePostView.CreateFreePostError.PHOTO_BAD);
        }
        return null;
    }
}
