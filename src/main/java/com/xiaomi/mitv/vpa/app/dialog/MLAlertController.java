/*
 * Holds RecycleListView, a plain ListView subclass; layout inflation calls its two-argument
 * constructor, and the other one serves creation from code.
 */
package com.xiaomi.mitv.vpa.app.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Parts of the app's alert dialogs.
 */
public class MLAlertController {

    /** The list of choices in a selection dialog. */
    public static class RecycleListView extends ListView {
        public RecycleListView(Context context) {
            super(context);
        }

        public RecycleListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
