/*
 * Loads a company's admin list over the network and publishes each outcome through a LiveData
 * field. The constructor obtains an AdminService from HttpService, and loadAdminList subscribes to
 * its request on the IO scheduler. Every result, whether success, bad response or transport
 * failure, is wrapped in a new DataWrapper carrying either data or error, and posted to
 * mAdminListMutableLiveData.
 */
package com.xiaomi.mitv.phone.tventerprise.vm;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.android.common.utils.LogUtil;
import com.android.lib.netcommon.http.HttpService;
import com.xiaomi.mitv.phone.tventerprise.beans.AdminInfo;
import com.xiaomi.mitv.phone.tventerprise.service.AdminService;
import com.xiaomi.mitv.vpa.data.DataWrapper;
import com.xiaomi.mitv.vpa.data.NetResp;
import com.xiaomi.mitv.vpa.service.ApiError;
import com.xiaomi.mitv.vpa.service.DefaultObserver;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AdminModel extends AndroidViewModel {
    public static final String TAG = "AdminViewModel";

    private AdminService mAdminService;

    public AdminModel(Application application) {
        super(application);
        mAdminService = HttpService.INSTANCE.getService(AdminService.BASE_URL, AdminService.class);
    }

    /**
     * Written with postValue because the callbacks are not moved back to the main thread; each
     * post replaces the previous wrapper.
     */
    public MutableLiveData<DataWrapper<List<AdminInfo>>> mAdminListMutableLiveData = new MutableLiveData<>();
    public static final String CACHE_KEY_ADMIN_ROLE = "cache_key_admin_role";

    /**
     * Each call starts a separate request, so overlapping calls may post results in any order.
     */
    public void loadAdminList(String comId) {
        mAdminService.getAdminListInfo(comId)
                .subscribeOn(Schedulers.io())
                .subscribe(new DefaultObserver<NetResp <List<AdminInfo>>>() {
                    @Override
                    public void onSuccess(NetResp<List<AdminInfo>> s) {
                        DataWrapper<List<AdminInfo>>dataWrapper = new DataWrapper<>();
                        // Only code 200 counts as success; a null response or any other code, such
                        // as 500, takes the error branch.
                        if(s!=null && s.getCode() == 200){
                            LogUtil.v(TAG, " loadAdminList() onSuccess");
                            dataWrapper.data = s.getData();
                            mAdminListMutableLiveData.postValue(dataWrapper);
                        }else  {
                            // Builds error 7 with the server's message, or a null message when the
                            // response itself is null.
                            dataWrapper.error = new ApiError(7, s != null ? s.getMsg() : null);
                            mAdminListMutableLiveData.postValue(dataWrapper);
                        }
                    }

                    @Override
                    public void onFail(ApiError e) {
                        super.onFail(e);
                        // A fresh wrapper holds only the failure's ApiError, leaving data unset.
                        DataWrapper<List<AdminInfo>>  dataWrapper = new DataWrapper<>();
                        dataWrapper.error = e;
                        mAdminListMutableLiveData.postValue(dataWrapper);
                        LogUtil.v(TAG, " loadAdminList() onFail");
                    }
                });
    }
}
