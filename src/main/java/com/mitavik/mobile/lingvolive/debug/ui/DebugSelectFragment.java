/*
 * Entry screen of the debug panel. It shows whether the main host is dev or production, along with
 * build, flavor, build type and package name. Its three buttons ask the host activity to push the
 * network, rate-us/promo or tutor screen onto the back stack. It hides the toolbar save button,
 * and its onSave does nothing.
 */
package com.mitavik.mobile.lingvolive.debug.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.net.HttpEngine;
import com.mitavik.mobile.lingvolive.utils.FontUtils;

import java.util.Locale;

public class DebugSelectFragment extends DebugBaseFragment {
    public static final String TAG = "DebugSelectFragment";

    @BindString(R.string.debug_start_title)
    String panelText;
    @BindString(R.string.debug_title_item)
    String debug;
    @BindString(R.string.release_title_item)
    String release;
    @BindString(R.string.debug_title_prod)
    String prod;
    @BindString(R.string.debug_title_dev)
    String dev;

    @BindView(R.id.host)
    TextView host;
    @BindView(R.id.build)
    TextView build;
    @BindView(R.id.flavor)
    TextView flavor;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.packageName)
    TextView packageName;

    public static DebugSelectFragment newInstance() {
        return new DebugSelectFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs again when a pushed screen is popped, so the save button that screen showed is
        // hidden once more.
        getCallback().onToolbarTitle(panelText);
        getCallback().onHideSaveButton();
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);

        String hostStr = HttpEngine.getHost();
        boolean isDev = false;
        if (!TextUtils.isEmpty(hostStr)) {
            hostStr = hostStr.trim().toLowerCase(Locale.getDefault());
            isDev = hostStr.startsWith("http://dev.");
        }
        // toUpperCase without an argument uses the default locale.
        host.setText(isDev ? dev.toUpperCase() : prod.toUpperCase());
        build.setText("4504");
        flavor.setText("googleplay".toLowerCase(Locale.getDefault()));
        // The type row always shows the release label.
        type.setText(release.toLowerCase(Locale.getDefault()));
        // The package name comes from the application context and is lower-cased with the default
        // locale.
        packageName.setText(getActivity().getApplicationContext().getPackageName().toLowerCase(Locale.getDefault()));
    }

    @Override
    protected void setTypeface(View view) {
        // Titles get the caption font, values the subhead font and the three buttons the button
        // font; the build row is in none of these groups.
        FontUtils.setFont(FontUtils.FontType.CAPTION, view, new int[]{
                R.id.host_title,
                R.id.flavor_title,
                R.id.type_title,
                R.id.packageName_title});
        FontUtils.setFont(FontUtils.FontType.SUBHEAD, view, new int[]{
                R.id.host,
                R.id.flavor,
                R.id.type,
                R.id.packageName});
        FontUtils.setFont(FontUtils.FontType.BUTTON, view, new int[]{
                R.id.buttonNetwork,
                R.id.buttonRateUsAndPromo,
                R.id.buttonTutor});
    }

    @Override
    protected int getViewResId() {
        return R.layout.fragment_debug_select;
    }

    @OnClick(R.id.buttonNetwork)
    void onClickNetwork() {
        getCallback().onShowFragment(DebugNetworkFragment.newInstance(), DebugNetworkFragment.TAG);
    }

    @OnClick(R.id.buttonRateUsAndPromo)
    void onClickRateUsAndPromo() {
        getCallback().onShowFragment(DebugRateUsAndPromoFragment.newInstance(), DebugRateUsAndPromoFragment.TAG);
    }

    @OnClick(R.id.buttonTutor)
    void onClickTutor() {
        getCallback().onShowFragment(DebugTutorFragment.newInstance(), DebugTutorFragment.TAG);
    }

    /**
     * Does nothing, so a save here would just complete and navigate back; the save button is
     * hidden on this screen anyway.
     */
    @Override
    public void onSave() {
    }
}
