/*
 * Displays one intro slide from a view model that reaches the fragment through its arguments. It
 * shows the image and title, or the sign-up and log-in buttons on the last slide, plus an overlay
 * on slide index 1. When a slide becomes visible, it reports a numbered analytics screen, and on
 * the login slide it records that the authorization page was seen. Button taps are logged and
 * passed to the host BaseRegActivity's callbacks.
 */
package com.mitavik.mobile.lingvolive.introduction;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.introduction.IntroductionSlideAdapter.SlideAdapterViewModel;
import com.mitavik.mobile.lingvolive.ui.activity.BaseRegActivity;
import com.mitavik.mobile.lingvolive.ui.fragment.BaseFragment;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.UIUtils;

import java.util.Locale;

public class ViewPagerFragment extends BaseFragment {

    private static final String TAG = "ViewPagerFragment";

    /**
     * The same key is used for the creation arguments and for the saved instance state.
     */
    private static final String KEY_DATA = ViewPagerFragment.class.getName() + ".KEY_DATA";

    /**
     * Pairs a slide's view model with its pager position so a 1-based screen name can be built
     * from it.
     */
    private static class SliderAdapterViewModelWithPosition implements Parcelable {
        int position;
        SlideAdapterViewModel viewModel;

        private SliderAdapterViewModelWithPosition() {}

        SliderAdapterViewModelWithPosition(int position, SlideAdapterViewModel viewModel) {
            this.position = position;
            this.viewModel = viewModel;
        }

        boolean hasLoginButtons() {
            return viewModel.hasLoginButtons;
        }

        boolean hasOver() {
            return viewModel.hasOver;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(position);
            // The nested model is written as a Parcelable. It is read back with
            // SlideAdapterViewModel's class loader, so the order must match createFromParcel.
            dest.writeParcelable(viewModel, flags);
        }

        public static final Creator<SliderAdapterViewModelWithPosition> CREATOR = new Creator<SliderAdapterViewModelWithPosition>() {
            @Override
            public SliderAdapterViewModelWithPosition createFromParcel(Parcel source) {
                SliderAdapterViewModelWithPosition result = new SliderAdapterViewModelWithPosition();
                result.position = source.readInt();
                result.viewModel = source.readParcelable(SlideAdapterViewModel.class.getClassLoader());
                return result;
            }

            @Override
            public SliderAdapterViewModelWithPosition[] newArray(int size) {
                return new SliderAdapterViewModelWithPosition[size];
            }
        };
    }

    @BindView(R.id.over) View over;

    @BindView(R.id.image) ImageView image;

    @BindView(R.id.title) TextView title;
    @BindView(R.id.buttons) View buttons;
    private SliderAdapterViewModelWithPosition mFullViewModel;

    /**
     * Set only when the attached activity is a BaseRegActivity, and cleared in onDetach. The
     * button handlers call through it.
     */
    private BaseRegActivity mAuthCallbacksHost;

    static ViewPagerFragment createFrom(@NonNull SlideAdapterViewModel viewModel, int position) {
        ViewPagerFragment fragment = new ViewPagerFragment();

        Bundle args = new Bundle();
        args.putParcelable(KEY_DATA, new SliderAdapterViewModelWithPosition(position, viewModel));
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void onAttachToContextImpl(Activity context) {
        super.onAttachToContextImpl(context);

        if (context instanceof BaseRegActivity) {
            mAuthCallbacksHost = (BaseRegActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mAuthCallbacksHost = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The model is saved under KEY_DATA, the same key the arguments use.
        outState.putParcelable(KEY_DATA, mFullViewModel);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Arguments take precedence, and saved state is read only when there are none. createFrom
        // always sets arguments, so instances built there always take their model from them.
        if (args != null) {
            mFullViewModel = args.getParcelable(KEY_DATA);
        } else if (savedInstanceState != null) {
            mFullViewModel = savedInstanceState.getParcelable(KEY_DATA);
        }
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);

        // Without a model, the three views keep their layout defaults.
        if (mFullViewModel != null) {
            setVisibleState();
        }
    }

    @Override
    protected void setTypeface(View view) {
        super.setTypeface(view);

        // An id of -1 means no image is set, and the layout's own image stays.
        int imageId = mFullViewModel.viewModel.imageId;
        if (imageId != -1) {
            image.setImageResource(imageId);
        }
        FontUtils.setFont(FontUtils.FontType.MEDIUM, title);
        UIUtils.setTextView(title, mFullViewModel.viewModel.text);
        // The button font is applied to both auth buttons by their ids within the slide's view.
        FontUtils.setFont(FontUtils.FontType.BUTTON, view, new int[]{R.id.button_sign_up, R.id.button_log_in});
    }

    /**
     * The pager can call this before the views are bound or after they are cleared, which is why
     * the view null checks come before updating visibility.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if(mFullViewModel != null) {
            if (isVisibleToUser) {
                // The position is 0-based, so position 6 is reported as "Introduction_7".
                String screenName = String.format(Locale.ENGLISH, "Introduction_%d", mFullViewModel.position + 1);
                LingvoLiveApplication.app().getGraph().gAnalytics().screen(screenName);
                // Only the last slide has login buttons, so the page counts as seen when it
                // becomes visible to the user.
                if (mFullViewModel.hasLoginButtons()) {
                    LingvoLiveApplication.app().getGraph().introStateManager().sawAuthorizationPage();
                }
            }

            if (title != null && buttons != null && over != null) {
                setVisibleState();
            }
        }
    }

    /**
     * On the login slide the title is hidden and the buttons are shown; on every other slide it is
     * the reverse. The overlay appears only where hasOver is set.
     */
    private void setVisibleState() {
        UIUtils.setVisibility(title, !mFullViewModel.hasLoginButtons());
        UIUtils.setVisibility(buttons, mFullViewModel.hasLoginButtons());
        UIUtils.setVisibility(over, mFullViewModel.hasOver());
    }

    /**
     * The tap is logged to analytics, then sign-up is handed to the host's callbacks.
     */
    @OnClick(R.id.button_sign_up)
    void onClickRegButton() {
        LingvoLiveApplication.app().getGraph().gAnalytics().action("User", "Tapped Sign Up Button in Intro", "Intro 7");
        mAuthCallbacksHost.getCallbacks().onSignUp();
    }

    /**
     * The tap is logged to analytics, then log-in is handed to the host's callbacks.
     */
    @OnClick(R.id.button_log_in)
    void onClickLoginButton() {
        LingvoLiveApplication.app().getGraph().gAnalytics().action("User", "Tapped Log In Button in Intro", "Intro 7");
        mAuthCallbacksHost.getCallbacks().onLogin();
    }

    @Override
    protected int getViewResId() {
        return R.layout.fragment_intro_slide;

    }

    @Override
    protected boolean setScreenGoogleAnalytics() {
        return true;
    }
}
