/*
 * Builds and shows an app-update prompt whose text comes from an update log split into new-feature
 * and bug-fix entries. The constructor classifies the log into two lists. showAppUpdateDialog
 * builds the dialog on its first call and reuses it after that. The isNormal flag picks either a
 * normal layout with cancel and update buttons or a forced layout whose update button leaves the
 * dialog open. Cancelling stores a flag and the field versionCode in MMKV, so setVersionCode must
 * run before the user cancels, or 0 is stored.
 */
package com.xiaomi.mitv.vpa.app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.logic.common.R;
import com.jakewharton.rxbinding4.view.RxView;
import com.tencent.mmkv.MMKV;
import com.xiaomi.mitv.vpa.folme.FolmeDelegateKt;
import com.xiaomi.mitv.vpa.utils.UpdateAppUtil;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import miuix.appcompat.app.AlertDialog;

public class AppUpdateDialog {
    /**
     * Filled once by classifyLog in the constructor; an empty list hides its section in the
     * dialog.
     */
    List<String> newFunctionList = new ArrayList<>();
    List<String> fixBugList = new ArrayList<>();

    Context mContext;
    String downloadUrl;
    String updateLog;
    AlertDialog appUpdateDialog = null;
    TextView normalUpdateBtu;
    TextView forceUpdateBtu;
    TextView cancelBtu;
    LinearLayout forceUpdateContainer;
    LinearLayout normalUpdateContainer;
    LinearLayout newFunctionContainer;
    LinearLayout fixBugContainer;
    TextView newFunctionTv;
    TextView fixBugTv;
    /**
     * Stays 0 unless setVersionCode is called; only cancelUpdateApp reads it.
     */
    int versionCode = 0;

    public AppUpdateDialog(Context mContext, String downloadUrl, String updateLog) {
        this.mContext = mContext;
        this.downloadUrl = downloadUrl;
        this.updateLog = updateLog;
        // Classifying here means both lists are ready before the dialog is built; note that the
        // bug-fix list is passed before the feature list.
        UpdateAppUtil.classifyLog(updateLog, fixBugList, newFunctionList);
    }

    private AlertDialog createAppUpdateDialog(boolean isNormal) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View appUpdareView = layoutInflater.inflate(R.layout.em_app_update_dialog, null, false);
        forceUpdateContainer = appUpdareView.findViewById(R.id.force_update_container);
        normalUpdateContainer = appUpdareView.findViewById(R.id.normal_update_container);
        // Exactly one of the two button containers is shown, chosen by isNormal.
        if (isNormal) {
            normalUpdateContainer.setVisibility(View.VISIBLE);
            forceUpdateContainer.setVisibility(View.GONE);
        } else {
            normalUpdateContainer.setVisibility(View.GONE);
            forceUpdateContainer.setVisibility(View.VISIBLE);
        }
        newFunctionContainer = appUpdareView.findViewById(R.id.new_function_container);
        fixBugContainer = appUpdareView.findViewById(R.id.fix_bug_container);
        // A section with no entries is hidden so that no empty heading appears.
        if (newFunctionList.size() == 0) {
            newFunctionContainer.setVisibility(View.GONE);
        } else {
            newFunctionContainer.setVisibility(View.VISIBLE);
        }
        if (fixBugList.size() == 0) {
            fixBugContainer.setVisibility(View.GONE);
        } else {
            fixBugContainer.setVisibility(View.VISIBLE);
        }
        newFunctionTv = appUpdareView.findViewById(R.id.new_function_content_Tv);
        // setNumberForLog turns each list into the text shown in its section.
        newFunctionTv.setText(UpdateAppUtil.setNumberForLog(newFunctionList));
        fixBugTv = appUpdareView.findViewById(R.id.fix_bug_content_Tv);
        fixBugTv.setText(UpdateAppUtil.setNumberForLog(fixBugList));
        cancelBtu = appUpdareView.findViewById(R.id.cancel_btu);
        normalUpdateBtu = appUpdareView.findViewById(R.id.normal_update_btu);
        forceUpdateBtu = appUpdareView.findViewById(R.id.force_update_btu);
        FolmeDelegateKt.folmeTouch(cancelBtu);
        FolmeDelegateKt.folmeTouch(normalUpdateBtu);
        FolmeDelegateKt.folmeTouch(forceUpdateBtu);
        // The cancel choice is saved before dismissing; appUpdateDialog is already set because
        // clicks can only happen after the dialog is shown.
        cancelBtu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelUpdateApp();
                appUpdateDialog.dismiss();
            }
        });

        normalUpdateBtu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The normal path starts the update and then closes the dialog.
                UpdateAppUtil.updateApp(mContext, downloadUrl);
                appUpdateDialog.dismiss();
            }
        });
        // Forced update keeps the dialog open; repeated taps are throttled
        RxView.clicks(forceUpdateBtu)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    // Only the first tap in each one-second window gets here: taps at 0s, 0.4s and
                    // 1.2s start two updates, at 0s and 1.2s.
                    @Override
                    public void onNext(Object o) {
                        UpdateAppUtil.updateApp(mContext, downloadUrl);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        // Assigned to the field here as well as by the caller, so the click listeners can dismiss
        // it.
        appUpdateDialog = new AlertDialog.Builder(mContext)
                .setView(appUpdareView)
                .create();
        // Back presses and outside touches don't close it; only the button handlers dismiss it.
        appUpdateDialog.setCancelable(false);
        return appUpdateDialog;
    }

    public void showAppUpdateDialog(boolean isNormal) {
        // On later calls the stored dialog is reused, so a different isNormal value has no effect.
        if (appUpdateDialog == null) {
            appUpdateDialog = createAppUpdateDialog(isNormal);
        }
        appUpdateDialog.show();
    }

    private void cancelUpdateApp() {
        // Both values go to the "updateAppInfo" store, recording that the user declined this
        // version.
        MMKV mmkv = MMKV.mmkvWithID("updateAppInfo");
        mmkv.putBoolean("cancelUpdateApp", true);
        mmkv.putInt("versionCode", versionCode);
    }

    /**
     * Call this before the dialog can be cancelled, so the version that was declined is the one
     * recorded.
     */
    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
