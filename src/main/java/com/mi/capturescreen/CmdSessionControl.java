/*
 * Wraps a native command session from the mirror-jni library, keeping its handle in one field.
 * createCmdSession must succeed before sendCmdData does anything, and closeCmdSession releases the
 * handle and resets it to zero, so later sends return false.
 */
package com.mi.capturescreen;

import com.android.common.utils.LogUtil;

public class CmdSessionControl {
    private static final String TAG = "CmdSessionControl";
    static {
        System.loadLibrary("mirror-jni");
    }

    private long cmdHandler = 0;

    public boolean createCmdSession(String url, int bufSize) {
        LogUtil.d(TAG, "createCmdSession");
        // A handle above zero counts as success; zero or a negative result leaves the session
        // unusable, and sendCmdData then returns false.
        cmdHandler = createCmdSession(CmdSessionControl.this,url,bufSize);
        return cmdHandler > 0 ? true : false;
    }

    public void closeCmdSession() {
        LogUtil.d(TAG, "closeCmdSession");
        if (cmdHandler > 0) {
            closeCmdSession(cmdHandler);
            // Resetting to zero keeps a second close from releasing the same handle again.
            cmdHandler = 0;
        }
    }

    public boolean sendCmdData(byte[] data) {
        if (cmdHandler > 0) {
            return sendCmdData(cmdHandler,data,data.length);
        }
        return false;
    }

    public static final int CMD_SESSION_ERROR_UNKNOWN = -200001;
    public static final int CMD_SESSION_ERROR_CONNECTION = -200002;

    public static final int CMD_SESSION_INFO_CONNECTED = 200001;

    public void onCmdSessionInfo(int what, int extra) {
        LogUtil.d(TAG, "onCmdSessionInfo what:" + what + " extra:" + extra);
    }

    public void onCmdSessionError(int what, int extra) {
        LogUtil.d(TAG, "onCmdSessionError what:" + what + " extra:" + extra);
    }

    public void recvCmdData(byte[] data) {
    }

    private native long createCmdSession(Object mediaControl, String url, int bufSize);

    private native void closeCmdSession(long handler);

    private native boolean sendCmdData(long handler, byte[] data, int len);
}
