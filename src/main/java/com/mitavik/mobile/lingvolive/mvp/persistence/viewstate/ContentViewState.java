/*
 * Holds an optional content model for a view and replays it on apply by setting the data and
 * showing the content. It does nothing when no model is stored.
 */
package com.mitavik.mobile.lingvolive.mvp.persistence.viewstate;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.mitavik.mobile.lingvolive.mvp.view.ContentView;
import com.mitavik.mobile.lingvolive.mvp.view.ViewState;

public abstract class ContentViewState<D extends Parcelable, V extends ContentView<D>> extends ViewState<V> {

    @Nullable
    protected D mModel;

    public ContentViewState() {

    }

    protected ContentViewState(Parcel in) {
        if (in.readInt()==1)
        {
            // The model's class was written ahead of it, and its class loader is needed to rebuild
            // the Parcelable.
            ClassLoader classLoader = ((Class)in.readSerializable()).getClassLoader();


            this.mModel = in.readParcelable(classLoader);

        }
    }

    @Override
    public void applyImpl(V view) {
        restoreModel(view);
    }

    private void restoreModel(V view) {
        if (mModel == null) {
            return;
        }
        view.setData(mModel);
        view.showContent();
    }

    public void setData(D data) {
        mModel = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout is flag 1, then the class, then the model; or flag 0 alone, which the reading
        // constructor turns into a null model.
        if(mModel!=null)
        {
            dest.writeInt(1);
            dest.writeSerializable(mModel.getClass());
            dest.writeParcelable(mModel, 0);
        }
        else
        {
            dest.writeInt(0);
        }
    }
}
