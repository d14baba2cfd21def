/*
 * Turns each log call into a task on the process-wide serial queue; the task appends one
 * timestamped line to that day's file and reports when the file was first made. All writes go
 * through that queue, so they land in call order and never overlap. That also keeps the two shared
 * date formats to one user at a time.
 */
package com.android.common.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends log lines to one file per day: {dir}/{prefix}_{yyyyMMdd}{nameSuffix}.log. Writes run on
 * the serial executor so callers never block on disk.
 */
public class FileLogger {

    public interface FileCreateListener {
        void onFileCreated();
    }

    private final String mDir;
    private final String mPrefix;
    private final String mNameSuffix;
    private FileCreateListener mListener;
    private final SimpleDateFormat mDayFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
    private final SimpleDateFormat mTimeFormat =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    public FileLogger(String dir, String prefix, String nameSuffix) {
        mDir = dir;
        mPrefix = prefix == null ? "" : prefix;
        mNameSuffix = nameSuffix == null ? "" : nameSuffix;
    }

    public void setFileCreateListener(FileCreateListener listener) {
        mListener = listener;
    }

    public void log(String line) {
        // Time, pid and thread id are taken on the caller's thread, before the hand-off, so they
        // describe the caller rather than the worker.
        final long now = System.currentTimeMillis();
        final int pid = android.os.Process.myPid();
        final long tid = Thread.currentThread().getId();
        ExecutorsKt.serialExecute(() -> write(now, pid, tid, line));
    }

    private void write(long now, int pid, long tid, String line) {
        if (mDir == null) return;
        Date date = new Date(now);
        File dir = new File(mDir);
        if (!dir.exists() && !dir.mkdirs()) return;
        File file = new File(dir, mPrefix + "_" + mDayFormat.format(date) + mNameSuffix + ".log");
        // Checked before opening, since FileWriter in append mode creates the file.
        boolean created = !file.exists();
        try (Writer writer = new FileWriter(file, true)) {
            writer.write(mTimeFormat.format(date) + " " + pid + "-" + tid + " " + line + "\n");
        } catch (IOException ignored) {
            // A failed write skips the listener, even for a new file.
            return;
        }
        FileCreateListener listener = mListener;
        if (created && listener != null) listener.onFileCreated();
    }
}
