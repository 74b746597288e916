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
        return 2131492893;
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

    /**
     * License, third-party and terms pages join a fixed host with a path from resources; the
     * privacy policy resource is used as the full address.
     */
    @OnClick(R.id.btnLicenseAgreement)
    void onClickLicenseAgreement() {
        WebActivity.start(getActivity(), "https://dictionary.example" + getString(2131755939), getString(2131755389));
    }

    @OnClick(R.id.btnThirdParty)
    void onClickThirdParty() {
        WebActivity.start(getActivity(), "https://dictionary.example" + getString(2131755942), getString(2131755877));
    }

    @OnClick(R.id.btnPrivacyPolicy)
    void onClickPrivacyPolicy() {
        WebActivity.start(getActivity(), getString(2131755940), getString(2131755052));
    }

    @OnClick(R.id.btnTermsOfUse)
    void onClickTermsOfUse() {
        WebActivity.start(getActivity(), "https://dictionary.example" + getString(2131755941), getString(2131755876));
    }

    /**
     * Builds "label name label code", a newline, then a label followed by the fixed "1297/64"
     * suffix.
     */
    private void setupVersion() {
        try {
            String versionInfo = getString(2131755058) + " " + VersionUtils.getAppVersionName()
                    + " " + getString(2131755056) + " " +  VersionUtils.getAppVersionCode()
                    + "\n"+ getString(2131755057) + "1297/64";
            tvAboutVersion.setText(versionInfo);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e("AboutFragment", "Cant get application Version. HIDING corresponding TextView...");
            tvAboutVersion.setVisibility(View.GONE);
        }
    }
}
