// Stand-in for support-v13's android.support.v13.app.FragmentCompat: asks for runtime permissions from an
// android.app.Fragment. From API 23 the fragment asks the system; before that permissions are granted at install, so
// the answer (from the package manager) is posted to the fragment if it takes OnRequestPermissionsResultCallback.
package android.support.v13.app;

import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public class FragmentCompat {

    public interface OnRequestPermissionsResultCallback {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    private FragmentCompat() {
    }

    public static void requestPermissions(final Fragment fragment, final String[] permissions, final int requestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            fragment.requestPermissions(permissions, requestCode);
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            final int[] grantResults = new int[permissions.length];
            Context context = fragment.getActivity();
            if (context != null) {
                PackageManager packageManager = context.getPackageManager();
                String packageName = context.getPackageName();
                for (int i = 0; i < permissions.length; i++) {
                    grantResults[i] = packageManager.checkPermission(permissions[i], packageName);
                }
            } else {
                for (int i = 0; i < permissions.length; i++) {
                    grantResults[i] = PackageManager.PERMISSION_DENIED;
                }
            }
            if (fragment instanceof OnRequestPermissionsResultCallback) {
                ((OnRequestPermissionsResultCallback) fragment).onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        });
    }
}
