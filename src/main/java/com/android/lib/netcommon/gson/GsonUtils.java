/*
 * Every method uses the same Gson instance with default settings. The two fromJson overloads
 * differ only in taking a Class or a full Type; the Type form is for generic targets such as
 * lists.
 */
package com.android.lib.netcommon.gson;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

public final class GsonUtils {

    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static Gson getGson() {
        return GSON;
    }

    /**
     * Null, empty or unparsable input gives null.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            // Parse errors and type mismatches are swallowed; the text "null" also yields null.
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Type type) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        // A null object gives the text "null".
        return GSON.toJson(object);
    }

    /**
     * True when the text is a JSON object or array.
     */
    public static boolean validate(String json) {
        if (json == null || json.trim().isEmpty()) return false;
        try {
            JsonElement element = JsonParser.parseString(json);
            // A lone number or string, such as "42", parses but is rejected here.
            return element.isJsonObject() || element.isJsonArray();
        } catch (Exception e) {
            return false;
        }
    }
}
