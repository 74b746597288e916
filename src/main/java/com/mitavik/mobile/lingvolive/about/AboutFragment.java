/*
 * Shows the app's version details and four buttons that open legal pages in WebActivity, and
 * reports the "About" screen to analytics. Butter Knife binds tvAboutVersion and the click
 * handlers. setupViews lets the base class set up first and then fills in the version text.
 * setTypeface gives the notice text the headline font.
 */
package com.mitavik.mobile.lingvolive.about;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.ui.activity.WebActivity;
import com.mitavik.mobile.lingvolive.ui.fragment.BaseFragment;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.VersionUtils;

public class AboutFragment extends BaseFragment {

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    protected int getViewResId() {
        return R.layout.fragment_about;
    }

    @BindView(R.id.tvAboutVersion)
    TextView tvAboutVersion;


    @Override
    protected boolean setScreenGoogleAnalytics() {
        LingvoLiveApplication.app().getGraph().gAnalytics().screen("About");
        return true;
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        setupVersion();
    }

    @Override
    protected void setTypeface(View view) {
        FontUtils.setFont(FontUtils.FontType.HEADLINE, view, R.id.tvAboutNotice);
    }

    @OnClick(R.id.btnLicenseAgreement)
    void onClickLicenseAgreement() {
        // The license, third-party and terms links join a fixed site base with a path from string
        // resources, and each button's label string becomes the page title.
        WebActivity.start(getActivity(), "https://dictionary.example" + getString(R.string.about_path_license_agreement), getString(R.string.about_license_agreement));
    }

    @OnClick(R.id.btnThirdParty)
    void onClickThirdParty() {
        WebActivity.start(getActivity(), "https://dictionary.example" + getString(R.string.about_path_third_party), getString(R.string.about_third_party));
    }

    @OnClick(R.id.btnPrivacyPolicy)
    void onClickPrivacyPolicy() {
        // Unlike the other three, the privacy policy address comes whole from one string resource
        // rather than from base plus path.
        WebActivity.start(getActivity(), getString(R.string.about_url_privacy_policy), getString(R.string.about_privacy_policy));
    }

    @OnClick(R.id.btnTermsOfUse)
    void onClickTermsOfUse() {
        WebActivity.start(getActivity(), "https://dictionary.example" + getString(R.string.about_path_terms_of_use), getString(R.string.about_terms_of_use));
    }

    private void setupVersion() {
        try {
            // Builds two lines, e.g. "<name label> 2.1 <code label> 57" then "<engine
            // label>1297/64"; the engine label is joined to the fixed engine value with no space.
            String versionInfo = getString(R.string.about_version_name) + " " + VersionUtils.getAppVersionName()
                    + " " + getString(R.string.about_version_code) + " " +  VersionUtils.getAppVersionCode()
                    + "\n"+ getString(R.string.about_version_engine) + "1297/64";
            tvAboutVersion.setText(versionInfo);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e("AboutFragment", "Cant get application Version. HIDING corresponding TextView...");
            tvAboutVersion.setVisibility(View.GONE);
        }
    }
}
