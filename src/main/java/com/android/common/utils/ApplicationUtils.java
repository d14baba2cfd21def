/*
 * Holds the process's Application for code that has no Context, and reads the app's display label.
 * getApplication() returns the instance given to init(). Failing that, it looks the application up
 * once from the framework by reflection and caches it; if both fail, it throws.
 */
package com.android.common.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class ApplicationUtils {

    private static Application sApplication;

    private ApplicationUtils() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        if (sApplication == null) {
            // Not initialised yet: ask the framework for the current application.
            try {
                // Any failure here, including a null or non-Application result, is swallowed and
                // ends in the exception below.
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app instanceof Application) sApplication = (Application) app;
            } catch (Exception ignored) {
            }
        }
        if (sApplication == null) {
            throw new IllegalStateException("ApplicationUtils.init(Application) was not called");
        }
        return sApplication;
    }

    public static String getAppName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), 0);
            return String.valueOf(pm.getApplicationLabel(info));
        } catch (Exception e) {
            // A missing package or label falls back to the package name.
            return context.getPackageName();
        }
    }
}
