/*
 * Reads the latest toast's text from ShadowToast. When that is null, it searches the toast's own
 * view depth-first for the first TextView.
 */
package com.xiaomi.mitv.phone.tvassistant.testing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import org.robolectric.shadows.ShadowToast;

/** The text of the latest toast, also when it shows its text in a view of its own (utilcode's toasts do). */
public final class Toasts {
    private Toasts() {
    }

    public static String latestText() {
        String text = ShadowToast.getTextOfLatestToast();
        Toast toast = ShadowToast.getLatestToast();
        // The fallback runs only when ShadowToast has no text and the latest toast has a custom
        // view; with no toast at all the result is null.
        if (text == null && toast != null && toast.getView() != null) {
            text = firstText(toast.getView());
        }
        return text;
    }

    private static String firstText(View view) {
        // The first TextView found in child order wins, even one with empty text.
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String t = firstText(((ViewGroup) view).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }
}
