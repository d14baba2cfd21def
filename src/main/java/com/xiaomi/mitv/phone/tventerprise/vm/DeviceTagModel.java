/*
 * Fetches a company's tags, narrowed by device type, level, park and building, and publishes the
 * outcome through one LiveData. Each call to loadAddressList subscribes on an io thread and posts
 * a DataWrapper: with data on a 200 response, or with an error for any other code or a failed
 * request.
 */
package com.xiaomi.mitv.phone.tventerprise.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.android.lib.netcommon.http.HttpService;
import com.xiaomi.mitv.phone.tventerprise.service.DeviceService;
import com.xiaomi.mitv.vpa.data.DataWrapper;
import com.xiaomi.mitv.vpa.data.NetResp;
import com.xiaomi.mitv.vpa.data.TagInfo;
import com.xiaomi.mitv.vpa.service.ApiError;
import com.xiaomi.mitv.vpa.service.DefaultObserver;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DeviceTagModel extends AndroidViewModel {
    private static final String TAG = "DeviceModel";
    private DeviceService mDeviceService;
    /**
     * Each load posts a fresh wrapper here with either data or error set, never both, so the two
     * outcomes are told apart by which field is filled.
     */
    public MutableLiveData<DataWrapper<List<TagInfo>>> mAdminListMutableLiveData = new MutableLiveData<DataWrapper<List<TagInfo>>>();

    public DeviceTagModel(@NonNull Application application) {
        super(application);
        mDeviceService = HttpService.INSTANCE.getService(DeviceService.BASE_URL, DeviceService.class);
    }

    public void loadAddressList(String comId, int deviceType, int level, Long parkId, Long buildId) {
        mDeviceService.getAllTags(comId, deviceType, level, parkId, buildId)
                .subscribeOn(Schedulers.io())
                .subscribe(new DefaultObserver<NetResp<List<TagInfo>>>() {
                    @Override
                    public void onSuccess(NetResp<List<TagInfo>> response) {
                        DataWrapper<List<TagInfo>> mDataWrapper = new DataWrapper<List<TagInfo>>();
                        // Only code 200 counts as success; any other code becomes an ApiError
                        // carrying the response message.
                        if (response != null && response.getCode() == 200) {
                            mDataWrapper.data = response.getData();
                        } else {
                            mDataWrapper.error = new ApiError(7, response.getMsg());
                        }
                        mAdminListMutableLiveData.postValue(mDataWrapper);
                    }

                    @Override
                    public void onFail(ApiError response) {
                        // The default observer's handling runs first, then the received error is
                        // posted so observers still get a result for this load.
                        super.onFail(response);
                        DataWrapper<List<TagInfo>> mDataWrapper = new DataWrapper<List<TagInfo>>();
                        mDataWrapper.error = response;
                        mAdminListMutableLiveData.postValue(mDataWrapper);
                    }
                });
    }
}
