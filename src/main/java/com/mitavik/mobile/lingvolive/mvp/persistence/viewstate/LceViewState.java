/*
 * Records whether a view last showed loading, content or an error, along with the error and the
 * data model, so they can be replayed on a new view and written to a Parcel. The presenter calls
 * the setters as it changes the view. applyImpl first restores the model, then shows loading or
 * the error on top of it. Error constants annotated as one-shot are not recorded when they come
 * from a pull-to-refresh.
 */
package com.mitavik.mobile.lingvolive.mvp.persistence.viewstate;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.mitavik.mobile.lingvolive.mvp.view.LceView;
import com.mitavik.mobile.lingvolive.mvp.view.ViewState;

import java.lang.reflect.Field;

public abstract class LceViewState<D extends Parcelable, E extends Enum<E>, V extends LceView<D, E>> extends ViewState<V> {

    private static final int STATE_SHOW_CONTENT = 0;
    private static final int STATE_SHOW_LOADING = 1;
    private static final int STATE_SHOW_ERROR = 3;

    private int mCurrentState = STATE_SHOW_CONTENT;

    @Nullable
    private E mError;

    @Nullable
    protected D mModel;

    /**
     * -1 matches no case in applyImpl, so a state that was never set only restores the model, if
     * there is one.
     */
    public LceViewState() {
        // no state saved yet
        mCurrentState = -1;
    }

    /**
     * Reads in the order writeToParcel writes: the state, then the error flag with the enum class
     * and name, then the model flag with the class and the model.
     */
    protected LceViewState(Parcel in) {
        this.mCurrentState = in.readInt();
        if(in.readInt()==1)
        {
            // The constant is rebuilt from its class and name, so renaming a constant breaks the
            // restoring of saved states.
            mError = (E) Enum.valueOf((Class) in.readSerializable(), in.readString());
        }

        if (in.readInt()==1)
        {
            ClassLoader classLoader = ((Class)in.readSerializable()).getClassLoader();


            this.mModel = in.readParcelable(classLoader);

        }
    }


    @Override
    public void applyImpl(V view) {
        restoreModel(view);
        // STATE_SHOW_CONTENT needs nothing more, because restoreModel has already shown the
        // content.
        switch (mCurrentState) {
            case STATE_SHOW_LOADING:
                view.showLoading();
                break;
            case STATE_SHOW_CONTENT:
                break;
            case STATE_SHOW_ERROR:
                view.showError(mError);
                break;
        }
    }

    private void restoreModel(V view) {
        if (mModel == null) {
            return;
        }
        view.setData(mModel);
        view.hideLoading();
        view.showContent();
    }

    /**
     * Sets data loading state flag for saved view
     */
    public void setStateShowLoading() {
        mCurrentState = STATE_SHOW_LOADING;
    }

    /**
     * Sets data hide state flag for saved view
     */
    public void setStateHideLoading() {
        // An error state survives hiding the loading indicator; only setStateShowContent or a new
        // error replaces it.
        if (mCurrentState != STATE_SHOW_ERROR) {
            mCurrentState = STATE_SHOW_CONTENT;
            mError = null;
        }
    }

    /**
     * Sets data successfully loaded state flag for saved view
     */
    public void setStateShowContent() {
        mCurrentState = STATE_SHOW_CONTENT;
    }

    /**
     * Sets error state flag for saved view
     * @param error - occurred error source object
     * @param pullToRefresh - view refresh flag (swipe)
     */
    public void setStateShowError(E error, boolean pullToRefresh) {
        // Example: with a constant annotated @ErrorType(type = ErrorTypes.ONE_SHOT) and
        // pullToRefresh true, the state is left unchanged; with pullToRefresh false, or with an
        // unannotated constant, the error is stored.
        if (!(isOneShot(error)&&pullToRefresh))
        {
        this.mError = error;
        mCurrentState = STATE_SHOW_ERROR;
        }
    }

    public void setStateShowError(E error)
    {
        this.mError = error;
        mCurrentState = STATE_SHOW_ERROR;
    }

    /**
     * Provide data for storage
     * @return data object
     */
    public D getData() {
        return mModel;
    }

    /**
     * Sets data object for storage
     * @param data data object
     */
    public void setData(D data) {
        mModel = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mCurrentState);

        if(mError!=null)
        {
            dest.writeInt(1);
            dest.writeSerializable(mError.getClass());
            dest.writeString(mError.name());
        }
        else
        {
            dest.writeInt(0);
        }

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

    private boolean isOneShot(E error)
    {
        // getDeclaringClass gives the enum type even for constants with their own bodies. Each
        // constant is a public field, so its annotations can be read.
        Class eclass = error.getDeclaringClass();
        boolean ret = false;
        try {
            Field field = eclass.getField(error.name());
            ErrorType annotation = field.getAnnotation(ErrorType.class);
            ret = annotation!=null&&annotation.type().equals(ErrorTypes.ONE_SHOT);
        } catch (NoSuchFieldException ignored) {
        }
        return ret;
    }

}
