/*
 * Eagerly built singleton that holds one Gson; Gson instances are thread-safe, so every caller can
 * share it.
 */
package com.xiaomi.mitv.phone.tventerprise.utils;

import com.google.gson.Gson;

/**
 * One Gson shared by the enterprise module.
 */
public class GsonInstance {

    private static final GsonInstance INSTANCE = new GsonInstance();

    private final Gson gson = new Gson();

    public static GsonInstance getInstance() {
        return INSTANCE;
    }

    public Gson getGson() {
        return gson;
    }
}
