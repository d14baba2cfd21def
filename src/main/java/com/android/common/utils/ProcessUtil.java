/*
 * Finds the current process name and derives from it a name suffix and whether this is the main
 * process. On Android P and later the name comes from the platform API; otherwise this pid is
 * matched in the running-process list. Only a non-empty result is cached, so a failed lookup is
 * tried again on the next call.
 */
package com.android.common.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.util.List;

public final class ProcessUtil {

    private static String sProcessName;

    private ProcessUtil() {
    }

    public static String getCurrentProcessName(Context context) {
        if (sProcessName != null) return sProcessName;
        String name = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            name = Application.getProcessName();
        }
        // Also reached on P and later when that API gave an empty name. A null context skips the
        // scan and may leave the result null.
        if (TextUtils.isEmpty(name) && context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> infos =
                    am != null ? am.getRunningAppProcesses() : null;
            if (infos != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : infos) {
                    if (info.pid == pid) {
                        name = info.processName;
                        break;
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(name)) sProcessName = name;
        return name;
    }

    /**
     * "pkg:remote" gives "_remote"; the main process (no colon) gives "".
     */
    public static String getCurrentProcessNameSuffix(String processName) {
        if (processName == null) return "";
        int index = processName.lastIndexOf(':');
        // A trailing colon, as in "pkg:", also gives "".
        if (index < 0 || index == processName.length() - 1) return "";
        return "_" + processName.substring(index + 1);
    }

    /**
     * An unknown process name counts as the main process.
     */
    public static boolean isMainProcess(Context context) {
        String name = getCurrentProcessName(context);
        // The main process's name equals the package name.
        return TextUtils.isEmpty(name) || name.equals(context.getPackageName());
    }
}
