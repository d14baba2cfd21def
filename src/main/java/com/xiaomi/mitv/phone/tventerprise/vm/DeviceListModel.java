/*
 * Loads a company's devices page by page from the network into a paged list, filtered by tag,
 * region, building and floor. The company id is read once, at construction, from stored company
 * info. getDevice stores the filters, resets the page counter and builds a LiveData of PagedList
 * from a factory; the factory reuses one data source until it is invalidated. refresh stores new
 * filters and invalidates that source, so the pager asks the factory for a fresh one. The data
 * source reads the filter fields and the page counter when a request starts rather than capturing
 * them, so they must be set before any load.
 */
package com.xiaomi.mitv.phone.tventerprise.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PageKeyedDataSource;
import androidx.paging.PagedList;

import com.android.common.utils.LogUtil;
import com.android.lib.datastore.DsManager;
import com.android.lib.netcommon.gson.GsonUtils;
import com.android.lib.netcommon.http.HttpService;
import com.xiaomi.mitv.phone.tventerprise.beans.DeviceList2Info;
import com.xiaomi.mitv.phone.tventerprise.beans.NetworkState;
import com.xiaomi.mitv.phone.tventerprise.beans.PageDeviceListInfo;
import com.xiaomi.mitv.phone.tventerprise.service.AdminService;
import com.xiaomi.mitv.phone.tventerprise.service.DeviceService;
import com.xiaomi.mitv.vpa.data.CompanyInfo;
import com.xiaomi.mitv.vpa.data.DataWrapper;
import com.xiaomi.mitv.vpa.data.NetResp;
import com.xiaomi.mitv.vpa.service.ApiError;
import com.xiaomi.mitv.vpa.service.DefaultObserver;
import com.xiaomi.mitv.vpa.utils.ToastUtil;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DeviceListModel extends AndroidViewModel {
    public static final String TAG = "DeviceListModel";
    /**
     * State of the first page only: LOADED when it returned items, EMPTY when it returned none,
     * got a non-200 code, or failed; later pages never post here.
     */
    public MutableLiveData<NetworkState> initialLoad = new MutableLiveData<>();
    private DeviceService mDeviceService;
    /**
     * The current source, shared by the factory and refresh; refresh calls invalidate on it, so
     * one must already exist, which happens once a list built by getDevice starts loading.
     */
    private DataSource mDataSource;
    /**
     * Set only when the stored company info parses to a non-null object; it is sent as-is with
     * every request.
     */
    private String mComId;
    private Long mRegionId = null;
    private Long mBuildId = null;
    private Long mFloorId = null;
    int mDeviceType = -1;
    /**
     * Next page number loadAfter will request; getDevice and refresh reset it to 1 and each
     * successful load adds one, e.g. the first load leaves 2, then loadAfter asks for page 2 and
     * leaves 3.
     */
    int page = 1;
    /**
     * Page size sent with each request; it matches the page size of 20 given to the paged list
     * config.
     */
    int size = 20;

    /**
     * Receives an empty list whenever a load gets a non-200 response; items from successful pages
     * go to the paged list instead.
     */
    public MutableLiveData<List<DeviceList2Info>> mDeviceListMutableLiveData = new MutableLiveData<>();


    public DeviceListModel(@NonNull Application application) {
        super(application);
        mDeviceService = HttpService.INSTANCE.getService(AdminService.BASE_URL, DeviceService.class);
        getComId();
    }

    private void getComId() {
        CompanyInfo companyInfo = GsonUtils.fromJson(DsManager.INSTANCE.getDelegate().getString("CompanyModel", "key_company_info", "", 1), CompanyInfo.class);
        if (companyInfo != null) {
            mComId = companyInfo.comId;
        }
    }

    /**
     * The filters are stored before the list is built because the source reads these fields at
     * load time. Each call returns a new LiveData, but the factory hands back the existing source
     * while it is still valid.
     */
    public LiveData<PagedList<DeviceList2Info>> getDevice(int tagId, Long regionId, Long buildId, Long floorId) {
        mDeviceType = tagId;
        mRegionId = regionId;
        mBuildId = buildId;
        mFloorId = floorId;
        page = 1;
        DeviceDataSourceFactory deviceDataSourceFactory = new DeviceDataSourceFactory();
        // Placeholders are off, so the list only ever holds items that have actually loaded.
        PagedList.Config pagedListConfig =
                (new PagedList.Config.Builder()).setEnablePlaceholders(false)
                        .setPageSize(20).build();
        return (new LivePagedListBuilder(deviceDataSourceFactory, pagedListConfig))
                .build();
    }

    /**
     * After the new filters are stored, invalidating the source makes the pager request a new one
     * from the factory, which loads again from page 1 with these values.
     */
    public void refresh(int tagId, Long regionId, Long buildId, Long floorId) {
        mRegionId = regionId;
        mBuildId = buildId;
        mFloorId = floorId;
        mDeviceType = tagId;
        page = 1;
        mDataSource.invalidate();
    }

    class DeviceDataSourceFactory extends DataSource.Factory {

        @NonNull
        @Override
        public DataSource create() {
            // A new source is made only when none exists or the last one was invalidated, which is
            // what refresh depends on.
            if (mDataSource == null || mDataSource.isInvalid()) {
                mDataSource = new DeviceDataSource();
            }
            return mDataSource;
        }
    }

    class DeviceDataSource extends PageKeyedDataSource<Integer, DeviceList2Info> {
        private String TAG = this.getClass().getSimpleName();

        @Override
        public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, DeviceList2Info> callback) {
            // Always asks for page 1 with the size field, ignoring the requested load size in
            // params; without observeOn the results arrive on an io thread, hence postValue.
            mDeviceService.getDeviceByTagId(mComId, mDeviceType,
                    mRegionId, mBuildId, mFloorId, 1, size)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new DefaultObserver<NetResp<PageDeviceListInfo>>() {
                        @Override
                        public void onSuccess(NetResp<PageDeviceListInfo> response) {
                            DataWrapper<PageDeviceListInfo> mDataWrapper = new DataWrapper<PageDeviceListInfo>();
                            if (response != null && response.getCode() == 200) {
                                LogUtil.v(TAG, " loadList() onSuccess");
                                mDataWrapper.data = response.getData();
                                LogUtil.w("list---", mDataWrapper.data.items.size() + "---net size--");
                                // A nextPage of -1 gives a null next key, which tells the pager
                                // there are no more pages; any other value passes 2, though
                                // loadAfter reads the page field instead of the key.
                                callback.onResult(mDataWrapper.data.items, null, mDataWrapper.data.nextPage == -1 ? null : 2);
                                // Moves the counter past page 1 so the first loadAfter asks for
                                // page 2.
                                page++;
                                if (mDataWrapper.data.items.size() > 0) {
                                    initialLoad.postValue(NetworkState.Companion.getLOADED());
                                } else {
                                    initialLoad.postValue(NetworkState.Companion.getEMPTY());
                                }

                            } else {
                                // On a non-200 code the callback is not called, so the paged list
                                // gets no items from this load.
                                initialLoad.postValue(NetworkState.Companion.getEMPTY());
                                mDataWrapper.error = new ApiError(7, response.getMsg());
                                mDeviceListMutableLiveData.postValue(new ArrayList<>());
                            }
                        }

                        @Override
                        public void onFail(ApiError response) {
                            // A failed request also reports EMPTY, so by this value alone it looks
                            // the same as a list with no devices.
                            initialLoad.postValue(NetworkState.Companion.getEMPTY());
                            super.onFail(response);
                            DataWrapper<PageDeviceListInfo> mDataWrapper = new DataWrapper<PageDeviceListInfo>();
                            mDataWrapper.error = response;
                            LogUtil.v(TAG, " loadList() onFail");
                        }
                    });
        }

        /**
         * Paging runs forward only: the initial load passes a null previous key, so there is no
         * earlier page to fetch.
         */
        @Override
        public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, DeviceList2Info> callback) {
        }

        @Override
        public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, DeviceList2Info> callback) {
            // Requests the page field, not params.key, so the counter has to advance once per
            // successful load to stay in step.
            mDeviceService.getDeviceByTagId(mComId, mDeviceType,
                    mRegionId, mBuildId, mFloorId, page, size)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new DefaultObserver<NetResp<PageDeviceListInfo>>() {
                        @Override
                        public void onSuccess(NetResp<PageDeviceListInfo> response) {
                            DataWrapper<PageDeviceListInfo> mDataWrapper = new DataWrapper<PageDeviceListInfo>();
                            if (response != null && response.getCode() == 200) {
                                LogUtil.v(TAG, " loadList() onSuccess");
                                mDataWrapper.data = response.getData();
                                LogUtil.w("list---", mDataWrapper.data.items.size() + "---net size--");
                                callback.onResult(mDataWrapper.data.items,
                                        mDataWrapper.data.nextPage == -1 ? null : 2);
                                page++;
                            } else {
                                mDataWrapper.error = new ApiError(7, response.getMsg());
                                mDeviceListMutableLiveData.postValue(new ArrayList<>());
                            }
                        }

                        @Override
                        public void onFail(ApiError response) {
                            // On failure the page counter is left unchanged. The callback is not
                            // called, so no further page loads until the list is built again (on
                            // resume); the failure is shown.
                            super.onFail(response);
                            ToastUtil.INSTANCE.showShort(response.getMsg());
                            LogUtil.v(TAG, " loadList() onFail");
                        }
                    });
        }

    }
}
