/*
 * Sets up app-wide logging and exposes the debug flag, the server environment and the distribution
 * channel through static members. main() first fixes the log directory under the app's external
 * files dir, then builds a FileLogger whose file-creation callback prunes old log files. The debug
 * and server checks all delegate to Debug.INSTANCE.
 */
package com.xiaomi.mitv.vpa.app;

import android.content.Context;
import android.text.TextUtils;

import com.android.common.utils.ApplicationUtils;
import com.android.common.utils.CrashHandler;
import com.android.common.utils.ExecutorsKt;
import com.android.common.utils.FileLogger;
import com.android.common.utils.LogUtil;
import com.android.common.utils.ProcessUtil;
import com.meituan.android.walle.WalleChannelReader;
import com.xiaomi.mitv.vpa.debug.Debug;

import java.io.File;
import java.util.Arrays;

public class AppConfig {

    /**
     * Nothing here assigns URL_BACKEND, so it stays null until other code sets it.
     */
    public static String URL_BACKEND;

    private static final String TAG = "AppConfig";

    public static String LOG_BASE_DIR = "MIUI/debug_log/virtual_assistant";
    public static String LOG_FILE_PREFIX = "assistant";
    private static final int MAX_LOG_FILE_COUNT = 10;

    private static String sChannel;

    /**
     * 在这里执行App配置
     */
    public static void main() {

        // LOG_DIR has to be set before initLogger, because the FileLogger and clean both read it.
        LogUtil.Dir.LOG_DIR = initLogDir();
        initLogger();
    }

    private static Context getContext() {
        return ApplicationUtils.getApplication();
    }

    private static String initLogDir() {
        // If getExternalFilesDir(null) returns null, File treats "logs" as a relative path, so the
        // directory resolves against the process working directory.
        File file = new File(getContext().getExternalFilesDir(null), "logs");
        return file.getAbsolutePath();
    }

    private static void initLogger() {
        String processName = ProcessUtil.getCurrentProcessName(getContext());
        String nameSuffix = ProcessUtil.getCurrentProcessNameSuffix(processName);
        LogUtil.setDebug(isDebug());

        FileLogger fileLogger = new FileLogger(LogUtil.Dir.LOG_DIR, LOG_FILE_PREFIX, nameSuffix);
        // clean runs each time the FileLogger creates a new file.
        fileLogger.setFileCreateListener(AppConfig::clean);

        LogUtil.setFileLogger(fileLogger);
        CrashHandler.getInstance().init(getContext());
    }

    public static boolean isDebug() {
        return Debug.INSTANCE.isDebug();
    }

    //是否为临时环境 staging
    public static boolean isServerStaging() {
        return Debug.INSTANCE.serverStaging();
    }

    //是否为预览环境 preview
    public static boolean isServerPreview() {
        return Debug.INSTANCE.serverPreview();
    }

    //是否为正式环境 release
    public static boolean isServerRelease() {
        return Debug.INSTANCE.serverRelease();
    }

    /**
     * The result is cached after the first lookup, and debug builds skip the Walle read. A null
     * from Walle is not cached, so the lookup repeats on the next call, and a null or empty
     * channel is returned as the text "null".
     */
    public static String getChannel() {
        if (sChannel == null) {
            if (AppConfig.isDebug()){
                sChannel = "channelTest_con";
            }else{
                sChannel = WalleChannelReader.getChannel(AppConfig.getContext());
            }
        }
        return TextUtils.isEmpty(sChannel) ? "null" : sChannel;
    }

    // 只保留最新的 MAX_LOG_FILE_COUNT 个日志文件
    private static void clean() {
        // The pruning is handed to ExecutorsKt.serialExecute rather than run inline.
        ExecutorsKt.serialExecute(() -> {
            String dir = LogUtil.Dir.LOG_DIR;
            if (dir == null) return;

            File[] fs = new File(dir).listFiles((d, name) -> name.startsWith(LOG_FILE_PREFIX));
            if (fs != null && fs.length > MAX_LOG_FILE_COUNT) {
                // Files are sorted newest first, so indices 0 to 9 survive and the rest are
                // deleted; with 13 matching files, the 3 oldest go, and delete failures are
                // ignored.
                Arrays.sort(fs, (o1, o2) -> Long.compare(o2.lastModified(), o1.lastModified()));
                for (int i = MAX_LOG_FILE_COUNT, len = fs.length; i < len; i++) {
                    fs[i].delete();
                }
            }
        });
    }
}
