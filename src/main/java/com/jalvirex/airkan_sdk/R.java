package com.jalvirex.airkan_sdk;

public final class R {

    private R() {
        // no ops
    }
}
