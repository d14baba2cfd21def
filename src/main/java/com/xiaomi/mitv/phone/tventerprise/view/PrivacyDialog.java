/*
 * Shows a two-step dialog for withdrawing privacy consent and, once the user confirms, revokes it
 * and closes the app. showDownloadDialog builds the view once and then reuses it. The state flag
 * moves the dialog from the first step to the confirmation step on the first cancelBtn click.
 * Confirming posts ExitAppEvent, gets a unique id through UniqueIdUtil and passes it to
 * revokePrivacy. That method calls PrivacyManager off the UI thread and, only on result 1, clears
 * the stored consent flags and finishes every activity through ActivityCollector.
 */
package com.xiaomi.mitv.phone.tventerprise.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.lib.uicommon.utils.ActivityCollector;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.miui.privacypolicy.PrivacyManager;
import com.tencent.mmkv.MMKV;
import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.vpa.event.ExitAppEvent;
import com.xiaomi.mitv.vpa.folme.FolmeDelegateKt;
import com.xiaomi.mitv.vpa.utils.UniqueIdUtil;

import miuix.appcompat.app.AlertDialog;

/**
 * 隐私弹框
 */
public class PrivacyDialog {

    /**
     * False while the first step is shown. The first cancelBtn click sets it to true and nothing
     * resets it, so the cached dialog reopens at the confirmation step.
     */
    boolean state = false;
    AlertDialog privacyDialog = null;
    public TextView titleTv, contentTv, sureBtn, cancelBtn;

    Context mContext;

    public PrivacyDialog(Context context) {
        this.mContext = context;
    }

    private AlertDialog createPrivacyDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_privacy, null, false);
        titleTv = view.findViewById(R.id.title_tv);
        contentTv = view.findViewById(R.id.content_desc_Tv);
        sureBtn = view.findViewById(R.id.dialog_sure);
        cancelBtn = view.findViewById(R.id.dialog_cancel);

        FolmeDelegateKt.folmeTouch(sureBtn);
        FolmeDelegateKt.folmeTouch(cancelBtn);

        // In the first step sureBtn carries the em_cancel text with the grey style, and cancelBtn
        // carries em_withdraw. The cancelBtn handler swaps these when it moves to step two.
        sureBtn.setText(mContext.getString(R.string.em_cancel));
        sureBtn.setTextColor(Color.BLACK);
        sureBtn.setBackgroundResource(R.drawable.btn_gray_bg);
        cancelBtn.setTextColor(Color.BLACK);
        cancelBtn.setText(mContext.getString(R.string.em_withdraw));

        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the confirmation step starts the exit-and-revoke path; in the first step
                // this button only dismisses the dialog. The exit event is posted before the id
                // lookup, and the dismiss below runs in either step without waiting for the
                // revocation.
                if (state) {
                    if (ActivityCollector.getActivityController().isActivityAbnormalEnd()) {
                        ActivityCollector.getActivityController().setFinishAllActivity(true);
                    }
                    LiveEventBus.get(ExitAppEvent.class).post(new ExitAppEvent());
                    UniqueIdUtil.getId(mContext, id -> {
                        revokePrivacy(id);
                        return null;
                    });
                }
                privacyDialog.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first click restyles sureBtn as the blue confirm button, relabels cancelBtn
                // and swaps the title and text to the em_unuse strings. A later click, with state
                // true, just closes the dialog.
                if (!state) {
                    sureBtn.setText(mContext.getString(R.string.em_confirm));
                    sureBtn.setTextColor(Color.WHITE);
                    sureBtn.setBackgroundResource(R.drawable.btn_blue_bg);
                    cancelBtn.setText(mContext.getString(R.string.em_cancel));
                    state = true;

                    titleTv.setText(mContext.getString(R.string.em_unuse));
                    contentTv.setText(mContext.getString(R.string.em_unuse_desc));
                } else {
                    privacyDialog.dismiss();
                }
            }
        });

        privacyDialog = new AlertDialog.Builder(mContext).setView(view).create();

        return privacyDialog;
    }

    public void showDownloadDialog() {
        // Created lazily on the first call. Later calls show the same instance with whatever step
        // and texts it last had.
        if (privacyDialog == null) {
            privacyDialog = createPrivacyDialog();
        }
        privacyDialog.show();
    }

    private void writePrivacyStateData(boolean isAuthPass) {
        // Writes the same value under both "authority" and "privacy" in the "Permission" MMKV
        // store. Here it is only called with false, after a successful revoke.
        MMKV mmkv = MMKV.mmkvWithID("Permission");
        mmkv.encode("authority", isAuthPass);
        mmkv.encode("privacy", isAuthPass);
    }

    private void revokePrivacy(String id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // privacyRevoke runs on this new thread. Only a return of 1 counts as success; any
                // other code is only logged and leaves the stored flags and activities untouched.
                // mContext must be an Activity for the runOnUiThread cast below.
                int mrs = PrivacyManager.privacyRevoke(mContext, "xiaomienterprisetv", id);
                Log.d("MiitHelper", "privacyRevoke返回码：" + mrs);
                if (mrs == 1) {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("MiitHelper", "撤回成功_隐私");
                            writePrivacyStateData(false);
                            ActivityCollector.getActivityController().finishAll();
                        }
                    });
                }
            }
        }).start();
    }
}
