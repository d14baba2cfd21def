/*
 * Helpers for an app-update prompt: split a change log into fix lines and new-feature lines,
 * renumber those lines for display, open the download link and read a stored update flag.
 */
package com.xiaomi.mitv.vpa.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.mmkv.MMKV;

import java.util.List;

public class UpdateAppUtil {

    /**
     * A line can land in both lists, for example one containing both 修复 and 新增; lines that match
     * neither keyword set are dropped.
     */
    public static void classifyLog(String fullLog, List<String> listBug, List<String> listFix) {

        String[] str = fullLog.split("\n");
        for (int i = 0; i < str.length; i++) {
            if (str[i].contains("修复") || str[i].contains("优化") || str[i].contains("Bug") || str[i].contains("bug") || str[i].contains("BUG")) {
                listBug.add(str[i]);
            }
            if (str[i].contains("新增") || str[i].contains("增加")) {
                listFix.add(str[i]);
            }
        }
    }

    /**
     * Replaces each entry's first character with its 1-based index and joins the entries with
     * newlines, with none after the last. For example ["-a","-b"] gives "1a\n2b", and an empty
     * list gives an empty string.
     */
    public static String setNumberForLog(List<String> log){

        String logText = "";
        for (int i = 0; i < log.size(); i++) {
            StringBuffer stringBuffer = new StringBuffer(log.get(i));
            stringBuffer.replace(0,1, String.valueOf(i+1));
            logText += stringBuffer;
            if (i!=log.size()-1){
                logText += "\n";
            }
        }

        return logText;

    }

    public static void updateApp(Context context, String downLoadUrl) {
        Uri uri = Uri.parse(downLoadUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // ACTION_VIEW with the parsed URL lets the system choose a handler; startActivity throws
        // if no activity can handle it.
        context.startActivity(intent);
    }

    public static boolean isExistUpdate() {

        // Reads exist_update from the updateAppInfo MMKV store and returns false when it was never
        // written.
        return MMKV.mmkvWithID("updateAppInfo").getBoolean("exist_update", false);
    }
}
