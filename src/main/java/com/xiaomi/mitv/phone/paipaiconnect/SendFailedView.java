/*
 * Content view for the send failure dialog. It works like ConnectFailedView, but inflates the send
 * failure layout and forwards clicks on its ok view to the one listener that is set.
 */
package com.xiaomi.mitv.phone.paipaiconnect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

public class SendFailedView extends LinearLayout {
    OnOkClickListener onOkClickListener;
    public SendFailedView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_send_failed_dialog, this, true);
        View ok = view.findViewById(R.id.ok);
        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that come before a listener is set do nothing.
                if (onOkClickListener != null) {
                    onOkClickListener.onOkClick();
                }
            }
        });
    }

    public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }


    interface OnOkClickListener {
        void onOkClick();
    }
}
