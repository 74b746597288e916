/*
 * Turns the locale's slide images and the intro titles into per-slide view models and serves one
 * ViewPagerFragment per slide. As an Observer of InAppDescriptionObservable, it rebuilds all
 * models when notified and tells the pager to recreate every page. The last slide is flagged for
 * login buttons, and slide index 1 is flagged for the overlay.
 */
package com.mitavik.mobile.lingvolive.introduction;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v13.app.FragmentStatePagerAdapter;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.utils.InAppDescriptionObservable;

import java.util.Observable;
import java.util.Observer;

@SuppressWarnings("deprecation")
class IntroductionSlideAdapter extends FragmentStatePagerAdapter implements Observer {
    private static final String TAG = "IntroductionSlideAdapter";

    /**
     * Parcelable so it can travel inside fragment arguments. The booleans are written as 1 or 0
     * and read back as "== 1", so field order in writeToParcel and createFromParcel must stay
     * identical.
     */
    static class SlideAdapterViewModel implements Parcelable {
        int imageId;
        String text;
        boolean hasLoginButtons;
        boolean hasOver;

        private SlideAdapterViewModel() {}

        SlideAdapterViewModel(int imageId, String text, boolean hasLoginButtons, boolean hasOver) {
            this.imageId = imageId;
            this.text = text;
            this.hasLoginButtons = hasLoginButtons;
            this.hasOver = hasOver;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(imageId);
            dest.writeString(text);
            dest.writeInt(hasLoginButtons ? 1 : 0);
            dest.writeInt(hasOver ? 1 : 0);
        }

        public static final Creator<SlideAdapterViewModel> CREATOR = new Creator<SlideAdapterViewModel>() {
            @Override
            public SlideAdapterViewModel createFromParcel(Parcel source) {
                SlideAdapterViewModel result = new SlideAdapterViewModel();
                result.imageId = source.readInt();
                result.text = source.readString();
                result.hasLoginButtons = source.readInt() == 1;
                result.hasOver = source.readInt() == 1;
                return result;
            }

            @Override
            public SlideAdapterViewModel[] newArray(int size) {
                return new SlideAdapterViewModel[size];
            }
        };
    }

    private String[] mIntroTitles;
    private SlideAdapterViewModel[] mSlides;

    IntroductionSlideAdapter(Resources res, FragmentManager fragmentManager) {
        super(fragmentManager);

        // Titles are loaded once, but slides are rebuilt on every update. The title array must
        // have at least as many entries as the image array, because it is indexed by image
        // position.
        mIntroTitles = res.getStringArray(R.array.intro_titles);
        updateSlidesData();
    }

    private void updateSlidesData(){
        int[] images = IntroductionResources.getImages();
        int count = images.length;
        mSlides = new SlideAdapterViewModel[count];

        // For seven images, hasLoginButtons is true only at i = 6 and hasOver only at i = 1. Each
        // title passes through getStringWithInAppDescription on every rebuild.
        for(int i=0;i<count;i++)
            mSlides[i] = new SlideAdapterViewModel(images[i], InAppDescriptionObservable.getStringWithInAppDescription(mIntroTitles[i]), i == count - 1, i == 1);
    }

    @Override
    public Fragment getItem(int i) {
        // Each call builds a fresh fragment from the current model, so rebuilt text reaches pages
        // created after an update.
        return ViewPagerFragment.createFrom(mSlides[i], i);
    }

    @Override
    public int getCount() {
        return mSlides.length;
    }

    /**
     * POSITION_NONE makes the pager drop and recreate every existing page on notifyDataSetChanged.
     * This is how slides already on screen pick up rebuilt text.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void update(Observable observable, Object o) {
        // Notifications from other observables are ignored. The images are re-read from the
        // current locale along with the text.
        if(observable instanceof InAppDescriptionObservable) {
            updateSlidesData();
            notifyDataSetChanged();
        }
    }
}
