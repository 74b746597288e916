/*
 * Debug screen for editing the backend hosts: main, store, tutor, dictionaries and machine
 * translation. setupViews fills the fields from HttpEngine and preferences. On save, each field
 * that is non-empty and differs from the current value is trimmed, lower-cased and written to
 * preferences. Every host except dictionaries also gets an HTTPS flag taken from its scheme;
 * dictionaries is stored without a scheme. A checked switch also flips the main, store and tutor
 * hosts between the production form and the dev form. Any change ends in restart, which rebuilds
 * the dependency graph and relaunches the app.
 */
package com.mitavik.mobile.lingvolive.debug.ui;

import android.support.annotation.NonNull;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.net.HttpEngine;
import com.mitavik.mobile.lingvolive.utils.PreferencesUtils;
import com.mitavik.mobile.lingvolive.widget.MaterialEditText;

import java.util.Locale;

public class DebugNetworkFragment extends DebugBaseFragment {
    public static final String TAG = "DebugNetworkFragment";

    @BindString(R.string.debug_network_title)
    String networkText;

    @BindView(R.id.host)
    MaterialEditText host;
    @BindView(R.id.store)
    MaterialEditText store;
    @BindView(R.id.dictionaries)
    MaterialEditText dictionaries;
    @BindView(R.id.mt)
    MaterialEditText mt;
    @BindView(R.id.tutor)
    MaterialEditText tutor;
    @BindView(R.id.btnSwitchToDev)
    SwitchCompat btnSwitchToDev;

    /**
     * True means the switch moves to dev. setupViews decides it from the main host's prefix, and
     * it stays true when that host is empty.
     */
    private boolean mSwitchToDev = true;

    public static DebugNetworkFragment newInstance() {
        return new DebugNetworkFragment();
    }

    @Override
    public void onStart() {
        super.onStart();
        // This screen shows the toolbar save button, which the selection screen hides.
        getCallback().onShowSaveButton();
        getCallback().onToolbarTitle(networkText);
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        host.setText(HttpEngine.getHost());
        store.setText(HttpEngine.getStoreHost());
        tutor.setText(HttpEngine.getTutorHost());
        dictionaries.setText(PreferencesUtils.getDictionariesHost(activity));
        mt.setText(HttpEngine.getMtHost());

        String hostStr = host.getText();
        if (!TextUtils.isEmpty(hostStr)) {
            hostStr = hostStr.trim().toLowerCase(Locale.getDefault());
            mSwitchToDev = !hostStr.startsWith("http://dev.");
            btnSwitchToDev.setText(mSwitchToDev ? R.string.debug_network_switch_to_dev : R.string.debug_network_switch_to_prod);
        }
    }

    @Override
    protected int getViewResId() {
        return R.layout.fragment_debug_network;
    }

    @Override
    public void onSave() {

        String value;
        boolean isNeedToRestart = false;

        value = host.getText();
        // Empty or unchanged fields are skipped. The comparison uses the raw field text, so a
        // value that differs only in case or whitespace still counts as changed and is saved
        // normalized.
        if (!(TextUtils.isEmpty(value) || TextUtils.equals(value, HttpEngine.getHost()))) {
            value = value.trim().toLowerCase(Locale.getDefault());
            PreferencesUtils.setHost(activity, value);
            PreferencesUtils.setUseHttpsHost(activity, isHttps(value));
            isNeedToRestart = true;
        }
        value = store.getText();
        if (!(TextUtils.isEmpty(value) || TextUtils.equals(value, HttpEngine.getStoreHost()))) {
            value = value.trim().toLowerCase(Locale.getDefault());
            PreferencesUtils.setHostStore(activity, value);
            PreferencesUtils.setUseHttpsStore(activity, isHttps(value));
            isNeedToRestart = true;
        }
        value = tutor.getText();
        if (!(TextUtils.isEmpty(value) || TextUtils.equals(value, HttpEngine.getTutorHost()))) {
            value = value.trim().toLowerCase(Locale.getDefault());
            PreferencesUtils.setHostTutor(activity, value);
            PreferencesUtils.setUseHttpsTutor(activity, isHttps(value));
            isNeedToRestart = true;
        }
        value = dictionaries.getText();
        // Unlike the other hosts, this one is compared with the stored preference rather than with
        // HttpEngine.
        if (!(TextUtils.isEmpty(value) || TextUtils.equals(value, PreferencesUtils.getDictionariesHost(activity)))) {
            value = value.trim().toLowerCase(Locale.getDefault());
            if (value.startsWith("http://"))
                value = value.substring(7);
            else if (value.startsWith("https://"))
                value = value.substring(8);
            PreferencesUtils.setDictionariesHost(activity, value);
            isNeedToRestart = true;
        }
        value = mt.getText();
        if (!(TextUtils.isEmpty(value) || TextUtils.equals(value, HttpEngine.getMtHost()))) {
            value = value.trim().toLowerCase(Locale.getDefault());
            PreferencesUtils.setMtHost(activity, value);
            PreferencesUtils.setUseHttpsMt(activity, isHttps(value));
            isNeedToRestart = true;
        }

        // Applied after the individual edits and reading the field text again, so it overwrites
        // what was saved above for main, store and tutor; dictionaries and mt are not switched.
        if (btnSwitchToDev.isChecked()) {

            value = switchDevProd(mSwitchToDev, host.getText().trim().toLowerCase(Locale.getDefault()));
            PreferencesUtils.setHost(activity, value);
            PreferencesUtils.setUseHttpsHost(activity, isHttps(value));

            value = switchDevProd(mSwitchToDev, store.getText().trim().toLowerCase(Locale.getDefault()));
            PreferencesUtils.setHostStore(activity, value);
            PreferencesUtils.setUseHttpsStore(activity, isHttps(value));

            value = switchDevProd(mSwitchToDev, tutor.getText().trim().toLowerCase(Locale.getDefault()));
            PreferencesUtils.setHostTutor(activity, value);
            PreferencesUtils.setUseHttpsTutor(activity, isHttps(value));

            isNeedToRestart = true;
        }

        // Restarts only when at least one preference was written; this runs on the computation
        // thread inside onSaveRx, including the 200 ms sleep.
        if (isNeedToRestart) {
            restart();
        }
    }

    private String switchDevProd(boolean isSwitchToDev, String host) {
        if (isSwitchToDev) {
            // from https://xxx.xxx to http://dev.xxx.xxx
            if (host.startsWith("https://")) {
                host = host.substring("https://".length());
                host = "http://" + "dev." + host;
            }
        } else {
            // from http://dev.xxx.xxx to https://xxx.xxx
            if (host.startsWith("http://dev.")) {
                host = host.substring("http://dev.".length());
                host = "https://" + host;
            }
        }
        return host;
    }

    private boolean isHttps(@NonNull String host) {
        return host.trim().startsWith("https://");
    }
}
