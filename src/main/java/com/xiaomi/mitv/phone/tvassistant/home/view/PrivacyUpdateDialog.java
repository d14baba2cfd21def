/*
 * Shows a non-cancelable dialog announcing a privacy-policy update, whose text comes from a JSON
 * string and is reformatted into numbered lines, plus one extra numbered line pointing to the
 * policy. Agreeing or disagreeing first fetches a unique id through a callback, then reports the
 * choice to PrivacyManager on a new thread. On return code 1, the choice is stored under "privacy"
 * in the "Permission" MMKV store, and a revoke also finishes all activities through
 * ActivityCollector. The dialog is built once and cached in privacyUpdateDialog, which the button
 * listeners dismiss. The Context must be an Activity, because the worker threads cast it to post
 * back with runOnUiThread.
 */
package com.xiaomi.mitv.phone.tvassistant.home.view;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.lib.uicommon.utils.ActivityCollector;
import com.miui.privacypolicy.PrivacyManager;
import com.tencent.mmkv.MMKV;
import com.xiaomi.mitv.phone.tvassistant.R;
import com.xiaomi.mitv.phone.tventerprise.ReadClausesActivity;
import com.xiaomi.mitv.vpa.folme.FolmeDelegateKt;
import com.xiaomi.mitv.vpa.utils.UniqueIdUtil;

import miuix.appcompat.app.AlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyUpdateDialog {
    TextView agreeBtn;
    TextView disagreeBtn;
    TextView policyTv;
    TextView contentTv;
    TextView readTV;

    AlertDialog privacyUpdateDialog = null;

    String updateDesc;
    Context mContext;

    public PrivacyUpdateDialog(Context mContext, String updateDesc) {
        this.mContext = mContext;
        this.updateDesc = updateDesc;
    }

    /**
     * The views are stored in fields, and dealUpdateData writes to readTV, so readTV has to be
     * looked up before the content text is set.
     */
    private AlertDialog createPrivacyUpdateDialog() throws JSONException {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_privacy_update, null, false);
        contentTv = view.findViewById(R.id.content_desc_Tv);
        agreeBtn = view.findViewById(R.id.dialog_sure);
        disagreeBtn = view.findViewById(R.id.dialog_cancel);
        readTV = view.findViewById(R.id.read_Tv);
        policyTv = view.findViewById(R.id.privacy_policy_Tv);

        FolmeDelegateKt.folmeTouch(agreeBtn);
        FolmeDelegateKt.folmeTouch(disagreeBtn);

        // Throws JSONException when updateDesc is not valid JSON or lacks translation.zh_CN; the
        // exception reaches the caller of showPrivacyUpdateDialog.
        contentTv.setText(dealUpdateData());
        agreeBtn.setText(mContext.getString(R.string.app_agree));
        disagreeBtn.setText(mContext.getString(R.string.app_disagree));

        policyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReadClausesActivity.start(mContext,"https://privacy.vendor.example/tvapp/zh_CN/", mContext.getString(R.string.em_privacy_policy));
            }
        });

        agreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UniqueIdUtil.getId(mContext, uniqueId -> {
                    agreePrivacy(uniqueId);
                    return null;
                });
                // Dismissal happens right away; it does not wait for the id callback or the
                // privacy call to finish.
                privacyUpdateDialog.dismiss();
            }
        });
        disagreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UniqueIdUtil.getId(mContext, uniqueId -> {
                    revokePrivacy(uniqueId);
                    return null;
                });
                privacyUpdateDialog.dismiss();
            }
        });

        // The field is set here, before the dialog can be shown or clicked, so the listeners never
        // see it as null.
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setView(view)
                .create();
        privacyUpdateDialog = dialog;

        return dialog;
    }

    public void showPrivacyUpdateDialog() throws JSONException {
        // Later calls reuse the cached dialog without parsing updateDesc again.
        if(privacyUpdateDialog == null){
            privacyUpdateDialog = createPrivacyUpdateDialog();
        }
        privacyUpdateDialog.setCancelable(false);
        privacyUpdateDialog.show();
    }

    /**
     * Expects {"translation":{"zh_CN":"..."}}. Example: "1、A\n\n2、B" splits into ["1、A","","2、B"];
     * the empty entry is skipped, and the character at index 1 of each kept line becomes ".",
     * giving "1.A\n2.B" with nSize 2.
     */
    private String dealUpdateData() throws JSONException {
        JSONObject jsonObject = new JSONObject(updateDesc);
        JSONObject obj = jsonObject.getJSONObject("translation");
        String zh = obj.getString("zh_CN");
        String[] lines = zh.split("\n");
        String result = "";
        int nSize = 0;
        for (int i=0; i<lines.length; i++) {
            if(!lines[i].equals("")){
                nSize++;
                StringBuffer sb = new StringBuffer(lines[i]);
                sb.replace(1, 2, ".");
                result += sb;
                if(i != (lines.length-1)){
                    result += "\n";
                }
            }
        }
        // The integer addition runs before the string concatenation, so with nSize 2 the text
        // starts with "3", numbering the read-policy line after the update lines.
        String read = nSize+1 + mContext.getString(R.string.read_policy_desc);
        readTV.setText(read);
        return result;
    }

    //同意隐私政策
    private void agreePrivacy(String uuid) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread; only return code 1 counts as success, and any other
                // code leaves the stored flag untouched.
                int returnCode = PrivacyManager.privacyAgree(mContext, "xiaomienterprisetv", uuid);
                if (returnCode == 1){
                    ((Activity)mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("MiitHelper","同意成功_MAIN");
                            // The store write is posted to the UI thread through the Activity cast
                            // of mContext.
                            MMKV permissionMMKV = MMKV.mmkvWithID("Permission");
                            permissionMMKV.encode("privacy", true);
                        }
                    });
                }
            }
        }).start();
    }

    //撤回隐私政策
    private void revokePrivacy(String uuid) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int returnCode = PrivacyManager.privacyRevoke(mContext, "xiaomienterprisetv", uuid);
                // The return code is logged whether or not the revoke succeeded.
                Log.d("MiitHelper","privacyRevoke返回码："+returnCode);
                if (returnCode == 1){
                    ((Activity)mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("MiitHelper","撤回成功_MAIN");
                            MMKV permissionMMKV = MMKV.mmkvWithID("Permission");
                            permissionMMKV.encode("privacy", false);
                            // After a successful revoke, every activity tracked by
                            // ActivityCollector is finished.
                            ActivityCollector.getActivityController().finishAll();
                        }
                    });
                }
            }
        }).start();
    }

}
