/*
 * Reads a text file from the app's assets line by line and returns its content as one string.
 * Lines are joined with no separator, so line breaks are dropped.
 */
package com.xiaomi.mitv.phone.tventerprise.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileUtil {
    public static String getJsonFromAssets(String fileName, Context context) {
        StringBuilder sb = new StringBuilder();
        AssetManager am = context.getAssets();
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(am.open(fileName)));
            String temp = null;
            while ((temp = br.readLine()) != null) {
                sb.append(temp);
            }
        } catch (IOException e) {
            // If opening or reading fails, the trace is printed and whatever was read up to that
            // point is returned, which may be an empty string.
            e.printStackTrace();
        }
        return sb.toString();
    }
}
