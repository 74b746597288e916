// Stand-in for RxPermissions2's com.tbruyelle.rxpermissions2.RxPermissions: asks the activity for runtime
// permissions through a headless fragment and emits the answer on RxJava 2: true when every permission is granted.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < 23
                || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the permissions not granted yet, on subscription; emits once whether all are granted.
     */
    public Observable<Boolean> request(final String... permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request/requestEach requires at least one input permission");
        }
        return Observable.defer(() -> requestImplementation(permissions))
                .buffer(permissions.length)
                .map(results -> {
                    for (Boolean granted : results) {
                        if (!granted) {
                            return false;
                        }
                    }
                    return true;
                });
    }

    private Observable<Boolean> requestImplementation(String... permissions) {
        List<Observable<Boolean>> answers = new ArrayList<>(permissions.length);
        List<String> unrequested = new ArrayList<>();
        RxPermissionsFragment fragment = null;
        for (String permission : permissions) {
            // A permission that device policy has revoked is still requested here, whereas the
            // library answers false for it without asking.
            if (isGranted(permission)) {
                answers.add(Observable.just(true));
                continue;
            }
            if (fragment == null) {
                fragment = fragment();
            }
            PublishSubject<Boolean> subject = fragment.getSubjectByPermission(permission);
            if (subject == null) {
                unrequested.add(permission);
                subject = PublishSubject.create();
                fragment.setSubjectForPermission(permission, subject);
            }
            answers.add(subject);
        }
        if (!unrequested.isEmpty()) {
            fragment.requestPermissions(unrequested.toArray(new String[0]));
        }
        return Observable.concat(Observable.fromIterable(answers));
    }

    private RxPermissionsFragment fragment() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }
}
