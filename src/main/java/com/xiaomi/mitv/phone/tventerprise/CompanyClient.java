/*
 * Implements the company-status service behind the "/admin/company" route by caching the signed-in
 * user's company as JSON in the data store and answering queries from that cache. init must run
 * before the other methods: it sets mMiAccountService, which userHasCompany reads, and registers
 * process-wide listeners for status and sign-in events. fetchCompanyInfo and getCompanyInfo both
 * request the company on an IO thread, then on the main thread write the company and role to the
 * cache, or blank the company, and post status 2 or 7. getCompanyInfo also passes the company to a
 * callback, and clearCompanyInfo drops both cached keys.
 */
package com.xiaomi.mitv.phone.tventerprise;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.utils.LogUtil;
import com.android.lib.datastore.DsManager;
import com.android.lib.netcommon.gson.GsonUtils;
import com.android.lib.netcommon.http.HttpService;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.xiaomi.mitv.phone.tventerprise.service.AdminService;
import com.xiaomi.mitv.vpa.analytics.onetrack.TrackHelper;
import com.xiaomi.mitv.vpa.data.AdminCompanyInfo;
import com.xiaomi.mitv.vpa.data.CompanyInfo;
import com.xiaomi.mitv.vpa.data.NetResp;
import com.xiaomi.mitv.vpa.event.CompanyStatusEvent;
import com.xiaomi.mitv.vpa.event.MiSignIn;
import com.xiaomi.mitv.vpa.service.ApiError;
import com.xiaomi.mitv.vpa.service.CompanyStatusService;
import com.xiaomi.mitv.vpa.service.DefaultObserver;
import com.xiaomi.mitv.vpa.service.MiAccountService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

@Route(path = "/admin/company")
public class CompanyClient implements CompanyStatusService {

    @Override
    public boolean userHasCompany() {
        // mMiAccountService is only set in init, so calling this before init throws a
        // NullPointerException.
        if (!mMiAccountService.isSignIn()) {
            return false;
        }

        String companyInfoString = DsManager.INSTANCE.getDelegate().getString("CompanyModel", "key_company_info", "", 1);
        if (TextUtils.isEmpty(companyInfoString)) {
            return false;
        }

        // A stored object whose comName is empty counts as no company, just like a missing or
        // empty cache entry.
        CompanyInfo result = GsonUtils.fromJson(companyInfoString, CompanyInfo.class);
        return result != null && !TextUtils.isEmpty(result.comName);
    }

    @Override
    public CompanyInfo getUserCompanyInfo() {
        // There is no sign-in check here, so this returns whatever is cached until
        // clearCompanyInfo runs or a fetch blanks the entry.
        String companyInfoString = DsManager.INSTANCE.getDelegate().getString("CompanyModel", "key_company_info", "", 1);
        if (TextUtils.isEmpty(companyInfoString)) {
            return null;
        }
        return GsonUtils.fromJson(companyInfoString, CompanyInfo.class);
    }

    @Override
    public void init(Context context) {
        mAdminService = HttpService.INSTANCE.getService(AdminService.BASE_URL, AdminService.class);
        mMiAccountService = ((MiAccountService) ARouter.getInstance().build("/account/client").navigation());
        // observeForever is not tied to any lifecycle, so this listener stays registered for as
        // long as the process runs.
        LiveEventBus.get(CompanyStatusEvent.class).observeForever(new Observer<CompanyStatusEvent>() {
            @Override
            public void onChanged(CompanyStatusEvent companyCreateStatus) {
                // Only status 0 triggers a refresh. The 2 and 7 that fetchCompanyInfo posts are
                // ignored here, so a fetch never triggers another fetch.
                if (companyCreateStatus.status == 0) {
                    fetchCompanyInfo();
                }
            }
        });

        LiveEventBus.get(MiSignIn.class).observeForever(new Observer<MiSignIn>() {

            @Override
            public void onChanged(MiSignIn miSignIn) {
                // After a successful sign-in, the company is reloaded and its comId is reported to
                // analytics. The callback runs only when the server returns a company.
                if (miSignIn.getStatus() == 0) {
                    LogUtil.d("trackCompany", "帐号登陆成功");
                    getCompanyInfo(new CompanyInfoCallback() {
                        @Override
                        public void getCompanyInfo(CompanyInfo companyInfo) {
                            TrackHelper.INSTANCE.trackActiveCompany(companyInfo.comId);
                        }
                    });
                }
            }
        });
    }

    /**
     * Both fields are assigned in init. The fetch methods build their own AdminService through
     * HttpService instead of reading mAdminService.
     */
    AdminService mAdminService;
    MiAccountService mMiAccountService;

    @Override
    public void fetchCompanyInfo() {
        HttpService.INSTANCE.getService(AdminService.BASE_URL, AdminService.class).getCompanyInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<NetResp<AdminCompanyInfo>>() {
                    @Override
                    public void onSuccess(NetResp<AdminCompanyInfo> response) {
                        // A null response, a code other than 200 or null data leaves the cache
                        // unchanged and posts no event.
                        if (response == null) return;
                        if (response.getCode() == 200 && response.getData() != null) {
                            if (response.getData().mCompanyInfo == null) {
                                //当前用户无所属公司，清空当前用户的公司信息，并发送事件
                                DsManager.INSTANCE.getDelegate().putString("CompanyModel", "key_company_info",
                                        "", 1);
                                LiveEventBus.get(CompanyStatusEvent.class).postOrderly(new CompanyStatusEvent(7));
                            } else {
                                // The company JSON and the role go into different store names, and
                                // clearCompanyInfo removes both of them.
                                DsManager.INSTANCE.getDelegate().putString("CompanyModel", "key_company_info",
                                        GsonUtils.toJson(response.getData().mCompanyInfo), 1);
                                DsManager.INSTANCE.getDelegate().putInt("AdminViewModel", "cache_key_admin_role", response.getData().mRole, 1);
                                // postOrderly hands the event to the bus only after the cache
                                // writes above, so observers that react to 2 see the new company.
                                LiveEventBus.get(CompanyStatusEvent.class).postOrderly(new CompanyStatusEvent(2));
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiError response) {
                        super.onFail(response);
                    }
                });
    }

    @Override
    public void clearCompanyInfo() {
        // Once both keys are removed, reads fall back to their defaults, so userHasCompany returns
        // false and getUserCompanyInfo returns null.
        DsManager.INSTANCE.getDelegate().remove("CompanyModel", "key_company_info", 1);
        DsManager.INSTANCE.getDelegate().remove("AdminViewModel", "cache_key_admin_role", 1);
    }

    @Override
    public void getCompanyInfo(CompanyInfoCallback callback) {
        HttpService.INSTANCE.getService(AdminService.BASE_URL, AdminService.class).getCompanyInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<NetResp<AdminCompanyInfo>>() {
                    @Override
                    public void onSuccess(NetResp<AdminCompanyInfo> response) {
                        if (response == null) return;
                        if (response.getCode() == 200 && response.getData() != null) {
                            if (response.getData().mCompanyInfo == null) {
                                //当前用户无所属公司，清空当前用户的公司信息，并发送事件
                                DsManager.INSTANCE.getDelegate().putString("CompanyModel", "key_company_info",
                                        "", 1);
                                LiveEventBus.get(CompanyStatusEvent.class).postOrderly(new CompanyStatusEvent(7));
                            } else {
                                DsManager.INSTANCE.getDelegate().putString("CompanyModel", "key_company_info",
                                        GsonUtils.toJson(response.getData().mCompanyInfo), 1);
                                DsManager.INSTANCE.getDelegate().putInt("AdminViewModel", "cache_key_admin_role", response.getData().mRole, 1);
                                LiveEventBus.get(CompanyStatusEvent.class).postOrderly(new CompanyStatusEvent(2));
                                // A null callback is allowed. The callback is never invoked when
                                // the user has no company or the request fails.
                                if (callback != null) {
                                    callback.getCompanyInfo(response.getData().mCompanyInfo);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiError response) {
                        super.onFail(response);
                    }
                });
    }
}
