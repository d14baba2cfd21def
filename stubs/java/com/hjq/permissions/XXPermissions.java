// Stand-in for the XXPermissions library (not served here): only the members this app calls.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permission requests: granted ones are checked with ContextCompat; missing ones are
 * requested through a headless fragment added to the activity, which reports the result.
 */
public final class XXPermissions {

    private static final String TAG = "XXPermissions";
    private static boolean sScopedStorage;
    private static boolean sDebugMode;

    private final Context mContext;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Context context) {
        mContext = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    /** Declares that the app uses scoped storage (WRITE_EXTERNAL_STORAGE no longer needed on R+). */
    public static void setScopedStorage(boolean scopedStorage) {
        sScopedStorage = scopedStorage;
    }

    /**
     * Here debug mode only turns on the warning log in request, whereas the library's debug mode
     * also checks the requested permissions against the manifest and throws when one is not
     * declared.
     */
    public static void setDebugMode(boolean debug) {
        sDebugMode = debug;
    }

    public XXPermissions permission(String... permissions) {
        for (String p : permissions) {
            if (p != null && !mPermissions.contains(p)) {
                mPermissions.add(p);
            }
        }
        return this;
    }

    public XXPermissions permission(String[]... groups) {
        for (String[] group : groups) {
            permission(group);
        }
        return this;
    }

    public XXPermissions permission(List<String> permissions) {
        return permission(permissions.toArray(new String[0]));
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String p : permissions) {
            if (!isGranted(context, p)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        return isGranted(context, permissions.toArray(new String[0]));
    }

    public static boolean isGranted(Context context, String permission) {
        if (sScopedStorage && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && Permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            // The system ignores this permission for scoped-storage apps on Android 11+.
            return true;
        }
        // Every permission is checked with checkSelfPermission here, and request always goes
        // through requestPermissions, whereas the library handles special permissions such as
        // SYSTEM_ALERT_WINDOW or MANAGE_EXTERNAL_STORAGE through their own system checks and
        // settings screens.
        return ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    public void request(OnPermissionCallback callback) {
        if (mPermissions.isEmpty()) {
            throw new IllegalArgumentException("No permission given to request");
        }
        List<String> denied = new ArrayList<>();
        for (String p : mPermissions) {
            if (!isGranted(mContext, p)) {
                denied.add(p);
            }
        }
        if (denied.isEmpty()) {
            if (callback != null) {
                callback.onGranted(new ArrayList<>(mPermissions), true);
            }
            return;
        }
        FragmentActivity activity = findActivity(mContext);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            if (sDebugMode) {
                Log.w(TAG, "No live FragmentActivity to request permissions from: " + mContext);
            }
            deliver(activity, mPermissions, denied, callback);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = new ArrayList<>(mPermissions);
        fragment.toRequest = denied.toArray(new String[0]);
        fragment.callback = callback;
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.isStateSaved()) {
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        } else {
            fm.beginTransaction().add(fragment, TAG).commit();
        }
    }

    private static FragmentActivity findActivity(Context context) {
        while (context != null) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Calls back with the granted part (if any) and the denied part (if any). */
    static void deliver(Activity activity, List<String> all, List<String> denied,
                        OnPermissionCallback callback) {
        if (callback == null) {
            return;
        }
        List<String> granted = new ArrayList<>(all);
        granted.removeAll(denied);
        if (denied.isEmpty()) {
            callback.onGranted(granted, true);
            return;
        }
        boolean never = false;
        if (activity != null) {
            for (String p : denied) {
                if (!activity.shouldShowRequestPermissionRationale(p)) {
                    never = true;
                    break;
                }
            }
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, false);
        }
        callback.onDenied(denied, never);
    }

    /** Headless fragment that asks for the permissions once and removes itself on the result. */
    public static final class RequestFragment extends Fragment {

        private static final int REQUEST_CODE = 0x5858;

        List<String> permissions;
        String[] toRequest;
        OnPermissionCallback callback;
        private boolean requested;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (toRequest == null) {
                // Re-created by the system without its request: nothing to do.
                getParentFragmentManager().beginTransaction().remove(this)
                        .commitAllowingStateLoss();
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            if (toRequest != null && !requested) {
                requested = true;
                requestPermissions(toRequest, REQUEST_CODE);
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names,
                                               @NonNull int[] results) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            FragmentActivity activity = getActivity();
            List<String> denied = new ArrayList<>();
            for (String p : toRequest) {
                // Re-check each: the result arrays can be empty when the request was cancelled.
                int i = Arrays.asList(names).indexOf(p);
                boolean ok = i >= 0 && i < results.length
                        ? results[i] == PackageManager.PERMISSION_GRANTED
                        : activity != null && isGranted(activity, p);
                if (!ok) {
                    denied.add(p);
                }
            }
            OnPermissionCallback cb = callback;
            callback = null;
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this)
                        .commitAllowingStateLoss();
            }
            deliver(activity, permissions, denied, cb);
        }
    }
}
