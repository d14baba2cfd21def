/*
 * Decides whether a path names an image by its extension, checking a fixed list first and then the
 * platform's MIME map for anything else.
 */
package com.android.common.utils;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * File type checks by extension.
 */
public final class MediaFile {

    private static final String[] IMAGE_EXTENSIONS = {
            "jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif", "wbmp"
    };

    private MediaFile() {
    }

    public static boolean isImageFileType(String path) {
        String ext = getExtension(path);
        if (ext.isEmpty()) return false;
        for (String e : IMAGE_EXTENSIONS) {
            if (e.equals(ext)) return true;
        }
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return mime != null && mime.startsWith("image/");
    }

    private static String getExtension(String path) {
        if (path == null) return "";
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        // A dot before the last slash belongs to a directory, so "/a.b/c" has no extension; "x."
        // gives an empty one.
        if (dot < 0 || dot < slash) return "";
        // Lower-cased so "IMG.JPG" matches.
        return path.substring(dot + 1).toLowerCase(Locale.US);
    }
}
