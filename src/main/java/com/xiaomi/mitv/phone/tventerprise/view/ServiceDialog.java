/*
 * Runs account cancellation from a confirm dialog, choosing between handing over ownership and
 * logging out directly based on the company's admin list. The constructor caches the signed-in
 * user id and the company id from stored company info. Confirming fetches the admin list with
 * RxJava on the io scheduler and handles the result on the main thread. When the current user is
 * the creator and other admins exist, it sends them to AdministratorListActivity instead.
 * Otherwise logout calls the server and, on success, posts ExitAppEvent and revokes privacy
 * consent with a unique id; a revoke result of 1 clears the flags, signs out, clears company info
 * and finishes all activities.
 */
package com.xiaomi.mitv.phone.tventerprise.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.lib.datastore.DsManager;
import com.android.lib.netcommon.gson.GsonUtils;
import com.android.lib.netcommon.http.HttpService;
import com.android.lib.uicommon.utils.ActivityCollector;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.miui.privacypolicy.PrivacyManager;
import com.tencent.mmkv.MMKV;
import com.xiaomi.api.BaseResponse;
import com.xiaomi.mitv.phone.tventerprise.AdministratorListActivity;
import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.phone.tventerprise.beans.AdminInfo;
import com.xiaomi.mitv.phone.tventerprise.service.AdminService;
import com.xiaomi.mitv.vpa.data.CompanyInfo;
import com.xiaomi.mitv.vpa.data.NetResp;
import com.xiaomi.mitv.vpa.event.ExitAppEvent;
import com.xiaomi.mitv.vpa.folme.FolmeDelegateKt;
import com.xiaomi.mitv.vpa.service.ApiError;
import com.xiaomi.mitv.vpa.service.CompanyStatusService;
import com.xiaomi.mitv.vpa.service.DefaultObserver;
import com.xiaomi.mitv.vpa.service.MiAccountService;
import com.xiaomi.mitv.vpa.utils.UniqueIdUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import miuix.appcompat.app.AlertDialog;

/**
 * 注销服务弹框
 */
public class ServiceDialog {

    AlertDialog serviceDialog = null;
    public TextView titleTv, contentTv, sureBtn, cancelBtn;

    Context mContext;
    MiAccountService mMiAccountService;
    /**
     * Both fields can stay null. curUserId does when the account service is missing or not signed
     * in, and mComId does when no company info parses. A null curUserId makes the creator check
     * below always false.
     */
    String mComId, curUserId;

    public ServiceDialog(Context context) {
        this.mContext = context;
        // ARouter resolves the account service by its route path. navigation() can return null,
        // hence the null check before reading the user.
        mMiAccountService = (MiAccountService) ARouter.getInstance().build("/account/client").navigation();
        if (mMiAccountService != null && mMiAccountService.isSignIn()) {
            curUserId = mMiAccountService.getUserInfo().getUserId();
        }

        // 公司id
        String mCompanyInfo = DsManager.INSTANCE.getDelegate().getString("CompanyModel", "key_company_info", "", 1);
        CompanyInfo companyInfo = GsonUtils.fromJson(mCompanyInfo, CompanyInfo.class);
        if (companyInfo != null) {
            mComId = companyInfo.comId;
        }
    }

    private AlertDialog createPrivacyDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_service, null, false);
        titleTv = view.findViewById(R.id.title_tv);
        contentTv = view.findViewById(R.id.content_desc_Tv);
        sureBtn = view.findViewById(R.id.dialog_sure);
        cancelBtn = view.findViewById(R.id.dialog_cancel);

        FolmeDelegateKt.folmeTouch(sureBtn);
        FolmeDelegateKt.folmeTouch(cancelBtn);

        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request runs on Schedulers.io and its result arrives on the Android main
                // thread, so onSuccess can dismiss and show dialogs directly. A response with a
                // code other than 200 is ignored, and the dialog stays open.
                AdminService service = HttpService.INSTANCE.getService(AdminService.BASE_URL, AdminService.class);
                service.getAdminListInfo(mComId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultObserver<NetResp<List<AdminInfo>>>() {
                            @Override
                            public void onSuccess(NetResp<List<AdminInfo>> listNetResp) {
                                if (listNetResp != null && listNetResp.getCode() == 200) {
                                    List<AdminInfo> data = listNetResp.getData();
                                    // 存在多个管理员
                                    if (data.size() != 1) {
                                        AdminInfo adminInfo = null;
                                        // 获取创建者
                                        for (AdminInfo info : data) {
                                            if (info.isCreator()) {
                                                adminInfo = info;
                                                break;
                                            }
                                        }
                                        // mAdminId is turned into a string to compare it with the
                                        // account user id; for example, mAdminId 42 and curUserId
                                        // "42" make isCreator true.
                                        boolean isCreator = adminInfo != null && TextUtils.equals(String.valueOf(adminInfo.mAdminId), curUserId);
                                        // 创建者 转权限
                                        if (isCreator) {
                                            Log.d("ServiceDialog", "转权限");
                                            serviceDialog.dismiss();
                                            new AlertDialog.Builder(mContext).setTitle(mContext.getString(R.string.em_destroy_account))
                                                    .setMessage(mContext.getString(R.string.em_transform_admin_desc))
                                                    .setPositiveButton(R.string.xpopup_ok, new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialogInterface, int i) {
                                                            Intent intent = new Intent(mContext, AdministratorListActivity.class);
                                                            mContext.startActivity(intent);
                                                        }
                                                    }).setNegativeButton(R.string.xpopup_cancel, null).create().show();
                                            return;
                                        } else {
                                            // 普通管理员
                                            Log.d("ServiceDialog", "普通管理员");
                                            serviceDialog.dismiss();
                                            logout();
                                            return;
                                        }
                                    } else {
                                        // 只有创建者 直接注销
                                        Log.d("ServiceDialog", "只有创建者");
                                        serviceDialog.dismiss();
                                        logout();
                                    }
                                }
                            }
                        });
            }
        });
        // Cancel only dismisses, so showDownloadDialog can reopen the cached dialog later.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serviceDialog.dismiss();
            }
        });

        serviceDialog = new AlertDialog.Builder(mContext).setView(view).create();

        return serviceDialog;
    }

    public void showDownloadDialog() {
        // Built on the first call and reused afterwards, so the click handlers always act on the
        // same serviceDialog field.
        if (serviceDialog == null) {
            serviceDialog = createPrivacyDialog();
        }
        serviceDialog.show();
    }

    private void writePrivacyStateData(boolean isAuthPass) {
        // Stores the same value under "authority" and "privacy" in the "Permission" MMKV store. It
        // is called with false after a successful revoke.
        MMKV mmkv = MMKV.mmkvWithID("Permission");
        mmkv.encode("authority", isAuthPass);
        mmkv.encode("privacy", isAuthPass);
    }

    private void logout() {
        AdminService service = HttpService.INSTANCE.getService(AdminService.BASE_URL, AdminService.class);
        // Only code 200 starts the exit path, and a non-200 body does nothing. An error reported
        // through onFail shows the failure toast after the base handling.
        service.logout().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BaseResponse<Boolean>>() {
            @Override
            public void onSuccess(BaseResponse<Boolean> booleanBaseResponse) {
                if (booleanBaseResponse != null && booleanBaseResponse.getCode() == 200) {
                    // If ActivityCollector reports an abnormal end, it is told to finish all
                    // activities. ExitAppEvent is then posted before the unique id is fetched for
                    // the revocation.
                    if (ActivityCollector.getActivityController().isActivityAbnormalEnd()) {
                        ActivityCollector.getActivityController().setFinishAllActivity(true);
                    }

                    LiveEventBus.get(ExitAppEvent.class).post(new ExitAppEvent());
                    UniqueIdUtil.getId(mContext, id -> {
                        revokePrivacy(id);
                        return null;
                    });
                }
            }

            @Override
            public void onFail(ApiError apiError) {
                super.onFail(apiError);
                Toast.makeText(mContext, mContext.getString(R.string.em_cancel_service_fail), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void clearCache() {
        // Looks up the company service by its ARouter path and clears its stored company info only
        // when the route resolves.
        CompanyStatusService companyService = (CompanyStatusService) ARouter.getInstance().build("/admin/company").navigation();
        if (companyService != null) {
            companyService.clearCompanyInfo();
        }
    }

    private void revokePrivacy(String id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // privacyRevoke runs on a plain thread, and results other than 1 are only logged.
                // On 1 the rest runs on the UI thread, which needs mContext to be an Activity. It
                // clears the consent flags, signs out the account, clears company info, shows a
                // success toast and finishes all activities, in that order.
                int mrs = PrivacyManager.privacyRevoke(mContext, "xiaomienterprisetv", id);
                Log.d("MiitHelper", "privacyRevoke返回码：" + mrs);
                if (mrs == 1) {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("MiitHelper", "撤回成功_服务");
                            writePrivacyStateData(false);
                            mMiAccountService.signOut();
                            clearCache();
                            Toast.makeText(mContext, mContext.getString(R.string.em_cancel_service_success), Toast.LENGTH_LONG).show();
                            ActivityCollector.getActivityController().finishAll();
                        }
                    });
                }
            }
        }).start();
    }
}
