// Stand-in for the vendor analytics SDK (not available here): only the members this app calls.
// Nothing is recorded or sent anywhere; events, login and logout are only written to the log.
// getInstanceId returns a random UUID kept per instance, on any thread (the exception is only
// declared, as the app's callers expect).
package com.xiaomi.onetrack;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

public class OneTrack {

    private static final String TAG = "OneTrack(stand-in)";

    public enum Mode {
        APP
    }

    public enum UserIdType {
        XIAOMI
    }

    private final String instanceId = UUID.randomUUID().toString();

    private OneTrack() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static OneTrack createInstance(Context context, Configuration configuration) {
        return new OneTrack();
    }

    public String getInstanceId() throws OnMainThreadException {
        return instanceId;
    }

    public void login(String userId, UserIdType type, Map<String, Object> properties) {
        Log.d(TAG, "login " + type + " (not sent)");
    }

    public void logout() {
        Log.d(TAG, "logout (not sent)");
    }

    public void track(String event, Map<String, Object> properties) {
        Log.d(TAG, "track " + event + " " + properties + " (not sent)");
    }
}
