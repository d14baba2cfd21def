/*
 * Drives a cascading filter dialog in which the user picks a device type and then, level by level,
 * a region, a build and a floor tag, each level loaded from CommonService for the company id
 * mComId. Choosing a tag in one row stores its id and name in fields, clears the levels below and
 * requests the next level with the ids chosen so far. Responses arrive on the Android main thread
 * and either replace the row's adapter or hide the row. showDeviceInfo restores an earlier
 * selection by loading every level again with the saved item preselected. The positive button
 * packs the stored fields into a TagResult for the callback, and the negative button calls its
 * cancel method.
 */
package com.xiaomi.mitv.vpa.app.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.lib.netcommon.http.HttpService;
import com.android.logic.common.R;
import com.blankj.utilcode.util.StringUtils;
import com.xiaomi.mitv.vpa.api.CommonService;
import com.xiaomi.mitv.vpa.data.NetResp;
import com.xiaomi.mitv.vpa.data.TagInfo;
import com.xiaomi.mitv.vpa.data.TagResult;
import com.xiaomi.mitv.vpa.data.TagResultCallback;
import com.xiaomi.mitv.vpa.service.ApiError;
import com.xiaomi.mitv.vpa.service.DefaultObserver;
import com.xiaomi.mitv.vpa.utils.ContainerUtil;
import com.xiaomi.mitv.vpa.utils.FilterUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import miuix.appcompat.app.AlertDialog;

public class FilterView {
    /**
     * Selected device type. -1 means none, and 0 or 1 decide which label set the three lower rows
     * use (园区/大楼/楼层 or 区域/城市/门店).
     */
    private int mDeviceType = -1;
    /**
     * Ids of the chosen tag at each level. Null means that level has no selection, and each one is
     * cleared whenever a level above it changes.
     */
    private Long mRegionId = null, mBuildId = null, mFloorId = null;
    /**
     * Latest server lists behind each row. The check listeners index into them with the position
     * they receive, so each list must match the adapter currently shown in its row.
     */
    private List<TagInfo> mDeviceTypeList = new ArrayList<TagInfo>();
    private List<TagInfo> mRegionList = new ArrayList<TagInfo>();
    private List<TagInfo> mBuildList = new ArrayList<TagInfo>();
    private List<TagInfo> mFloorList = new ArrayList<TagInfo>();
    /**
     * Level numbers sent as the level argument of getAllTags for rows two to four.
     */
    private int regionTagLevel = 1;
    private int buildTagLevel = 2;
    private int floorTagLevel = 3;
    /**
     * Display names of the chosen tags, empty when nothing is chosen. They feed the TagResult and
     * its description text.
     */
    private String mDeviceTypeName = "";
    private String mRegionStr = "";
    private String mBuildStr = "";
    private String mFloorStr = "";
    TagResultCallback mCallback;
    Context mContext;
    String mComId;
    View dialogView;
    private TagFlexboxLayout flDeviceType, flRegion, flBuild, flFloor;
    TextView mTvChooseDevice, mTvChooseRegion, mTvChooseFloor, mTvChooseBuild;
    AlertDialog mlAlertDialog;
    String mTitle;
    /**
     * True while mlAlertDialog is the message-only dialog from showEmpMsgDialog, so that
     * createFilterDialog knows to build the full dialog over it.
     */
    private boolean isEmpMsgDialog;
    /**
     * Copied onto the isEnable flag of each type-0 tag whenever the device type list is loaded.
     */
    private boolean isTvEnable;

    public FilterView(Context context, String comId, TagResultCallback callBack) {
        // Uses no title, so the dialog falls back to the em_filter_all string, and keeps type-0
        // tags enabled.
        this(context, comId, null, true,callBack);
    }

    public FilterView(Context context, String comId, String title, TagResultCallback callBack) {
        // Same as the full constructor, with type-0 tags enabled.
        this(context, comId, title, true, callBack);
    }

    /**
     * @param isTvEnable 屏幕是否可用状态选择
     */
    public FilterView(Context context, String comId, String title, boolean isTvEnable, TagResultCallback callBack) {
        mTitle = title;
        mContext = context;
        mCallback = callBack;
        mComId = comId;
        this.isTvEnable = isTvEnable;
        // The dialog content is inflated once here and reused by every filter dialog that
        // createFilterDialog builds, so the rows keep their state between shows.
        dialogView = View.inflate(context, R.layout.common_dialog_filter_view, null);
        flDeviceType = dialogView.findViewById(R.id.fl_device);
        flRegion = dialogView.findViewById(R.id.fl_region);
        flBuild = dialogView.findViewById(R.id.fl_build);
        flFloor = dialogView.findViewById(R.id.fl_floor);
        mTvChooseDevice = dialogView.findViewById(R.id.tv_choose_device_type);
        mTvChooseRegion = dialogView.findViewById(R.id.tv_choose_region);
        mTvChooseFloor = dialogView.findViewById(R.id.tv_choose_floor);
        mTvChooseBuild = dialogView.findViewById(R.id.tv_choose_build);
        // 初始化数据
        getDeviceTypeInfo();

        // b is the new checked state and i is the index into mDeviceTypeList. Checking a type that
        // differs from the current one clears the lower selections before loading that type's
        // regions. Checking the same type keeps them but reloads the region row without a
        // preselection. Unchecking, or a type other than 0 or 1, resets mDeviceType to -1 and
        // clears and hides every lower row. The labels change even on uncheck, because they are
        // set before b is tested.
        flDeviceType.setOnCheckChangeListener((b, i) -> {
            // 初始化设备类型数据
            if (mDeviceTypeList != null && mDeviceTypeList.get(i).tagDeviceType == 0) {
                Log.d("设备", "类型：" + mDeviceTypeList.get(i).tagName);
                mTvChooseRegion.setText("园区");
                mTvChooseBuild.setText("大楼");
                mTvChooseFloor.setText("楼层");
                if (b) {
                    if (mDeviceType!=0){
                        hideAllView();
                    }
                    mDeviceType = 0;
                    getRegionInfo(0);
                } else {
                    mDeviceType = -1;
                    hideAllView();
                }

            } else if (mDeviceTypeList != null && 1 == mDeviceTypeList.get(i).tagDeviceType) {
                mTvChooseRegion.setText("区域");
                mTvChooseBuild.setText("城市");
                mTvChooseFloor.setText("门店");
                if (b) {
                    if (mDeviceType!=1){
                        hideAllView();
                    }
                    mDeviceType = 1;
                    getRegionInfo(1);
                } else {
                    mDeviceType = -1;
                    hideAllView();
                }
            }else{
                mDeviceType = -1;
                hideAllView();
            }
        });
        // Only the region row is hidden here; the build and floor rows keep the visibility the
        // layout gives them.
        hideRegionView();
        flRegion.setOnCheckChangeListener((b, i) -> {
            // A click on the region already held as mRegionId counts as deselecting it, so the
            // build and floor rows are hidden. Otherwise the new region is stored before
            // getBuildInfo runs, because that call reads mRegionId when it builds the request, and
            // the request is sent only when the tag became checked. Either way the build and floor
            // choices are cleared afterwards.
            if (null!=mRegionId&&mRegionId == mRegionList.get(i).id) {
                mRegionId = null;
                mRegionStr = "";
                hideBuildView();
                hideFloorView();
            } else {
                // 初始化区域数据
                hideFloorView();
                mRegionId = mRegionList.get(i).id;
                mRegionStr = mRegionList.get(i).tagName;
                mDeviceType = mRegionList.get(i).tagDeviceType;
                if (b) {
                    getBuildInfo(mRegionList.get(i).tagDeviceType);
                }
            }
            mBuildId = null;
            mBuildStr = "";
            mFloorId = null;
            mFloorStr = "";
            // mDeviceType follows the clicked tag's own device type, even in the deselect branch.
            mDeviceType = mRegionList.get(i).tagDeviceType;
        });

        flBuild.setOnCheckChangeListener((b, i) -> {
            // Same toggle pattern one level down. Re-clicking the held build clears it and hides
            // the floor row. A new build is stored first, because getFloorInfo reads both
            // mRegionId and mBuildId when it builds its request. The floor choice is always
            // cleared after.
            if (null!=mBuildId &&mBuildId == mBuildList.get(i).id) {
                mBuildId = null;
                mBuildStr = "";
                hideFloorView();
            } else {
                // 初始化大楼数据
                mBuildId = mBuildList.get(i).id;
                mBuildStr = mBuildList.get(i).tagName;
                mDeviceType = mBuildList.get(i).tagDeviceType;
                if (b) {
                    getFloorInfo(mBuildList.get(i).tagDeviceType);
                }
            }
            mFloorId = null;
            mFloorStr = "";
            mDeviceType = mBuildList.get(i).tagDeviceType;
        });
        flFloor.setOnCheckChangeListener((b, i) -> {
            // Floor is the last level, so a click only toggles mFloorId and mFloorStr and loads
            // nothing.
            if (null!=mFloorId &&mFloorId == mFloorList.get(i).id) {
                mFloorId = null;
                mFloorStr = "";
            } else {
                // 初始化楼层数据
                mFloorId = mFloorList.get(i).id;
                mFloorStr = mFloorList.get(i).tagName;
            }
            mDeviceType = mFloorList.get(i).tagDeviceType;
        });
        // Builds the full dialog now so that filterDialog works before any response arrives. A
        // later empty or failed response may replace it with the message dialog.
        createFilterDialog();
    }

    public void createFilterDialog() {
        // Rebuilds only when no dialog exists or the current one is the empty-message dialog. An
        // existing filter dialog is kept, so repeated calls, such as the one in getDeviceTypeInfo,
        // do nothing.
        if (null == mlAlertDialog||isEmpMsgDialog) {
            mlAlertDialog =
                new AlertDialog.Builder(mContext)
                    .setTitle(TextUtils.isEmpty(mTitle) ? StringUtils.getString(R.string.em_filter_all) : mTitle)
                    .setView(dialogView)
                    .setPositiveButton(R.string.xpopup_ok, (dialog, which) -> getFilterDeviceTag())
                    .setNegativeButton(R.string.xpopup_cancel, (dialog, which) -> mCallback.cancel())
                    .create();
            isEmpMsgDialog = false;
        }
    }

    /**
     * Shows whichever dialog mlAlertDialog currently holds, which may be the empty-message dialog;
     * nothing happens before one is built.
     */
    public void filterDialog() {
        if (null != mlAlertDialog) {
            mlAlertDialog.show();
        }
    }

    /**
     * Replaces mlAlertDialog with a dialog showing only the common_empty_label message and a
     * cancel button, so no selection can be confirmed. The dialog is built here but not shown.
     */
    private void showEmpMsgDialog() {
        mlAlertDialog =
            new AlertDialog.Builder(mContext)
                .setTitle(TextUtils.isEmpty(mTitle) ? StringUtils.getString(R.string.em_filter_all) : mTitle)
                .setMessage(mContext.getString(R.string.common_empty_label))
                .setView(null)
                .setNegativeButton(R.string.xpopup_cancel, (dialog, which) -> mCallback.cancel())
                .create();
        isEmpMsgDialog = true;
    }

    /**
     * 展示设备筛选数据
     */
    public void showDeviceInfo(int deviceType, Long regionId, Long buildId, Long floorId,boolean isTvEnable) {
        // State is set before the requests go out, because getBuildInfo and getFloorInfo, reached
        // from getDeviceInfo, read mRegionId and mBuildId from these fields.
        mDeviceType = deviceType;
        mRegionId = regionId;
        mBuildId = buildId;
        mFloorId = floorId;
        this.isTvEnable = isTvEnable;

        // Any other type, such as -1, leaves the labels as they are.
        if (deviceType == 0) {
            mTvChooseRegion.setText("园区");
            mTvChooseBuild.setText("大楼");
            mTvChooseFloor.setText("楼层");
        } else if (deviceType == 1) {
            mTvChooseRegion.setText("区域");
            mTvChooseBuild.setText("城市");
            mTvChooseFloor.setText("门店");
        }

        getDeviceInfo(deviceType, regionId, buildId, floorId);
    }
    /**
     * Keeps type-0 tags enabled.
     */
    public void showDeviceInfo(int deviceType, Long regionId, Long buildId, Long floorId){
        showDeviceInfo(deviceType,regionId,buildId,floorId,true);
    }

    /**
     * Loads each level independently. A level with a saved id above zero is fetched and
     * preselected, while the first level without one is loaded unselected so the user can continue
     * from there. For example, deviceType 1, regionId 4 and buildId null load the type list with
     * type 1 selected, the regions with id 4 selected, and an unselected city list through
     * getBuildInfo; no floor request is made. The requests run in parallel, and each writes only
     * its own row and fields.
     */
    public void getDeviceInfo(int deviceType, Long regionId, Long buildId, Long floorId) {
        // 反查设备类型名称
        if (deviceType != -1) {
            // The selected type's name is taken from the server list; getFilterDeviceTag later
            // replaces it with a fixed name for types 0 and 1.
            HttpService.INSTANCE
                .getService(CommonService.BASE_URL, CommonService.class)
                .getTagTypeByComId(mComId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    new DefaultObserver<NetResp<List<TagInfo>>>() {
                        @Override
                        public void onSuccess(NetResp<List<TagInfo>> resp) {
                            if (resp != null && resp.isSuccess() && ContainerUtil.hasData(resp.getData())) {
                                mDeviceTypeList = resp.getData();
                                if (mDeviceTypeList.size() <= 0) {
                                    showEmpMsgDialog();
                                }
                                for (TagInfo tag : mDeviceTypeList) {
                                    if (tag.tagDeviceType == 0) {
                                        tag.isEnable = isTvEnable;
                                    }
                                }
                                // Finds the first tag whose tagDeviceType equals deviceType. If
                                // none matches, the row keeps its old adapter and mDeviceTypeName
                                // is not set.
                                int deviceTypePostion = -1;
                                for (int i = 0; i < mDeviceTypeList.size(); i++) {
                                    if (deviceType == mDeviceTypeList.get(i).tagDeviceType) {
                                        deviceTypePostion = i;
                                        break;
                                    }
                                }
                                if (deviceTypePostion == -1) {
                                    return;
                                }
                                mDeviceTypeName = mDeviceTypeList.get(deviceTypePostion).tagName;
                                flDeviceType.setAdapter(new DefaultTagFlexBoxAdapter(mDeviceTypeList, deviceTypePostion));
                            } else {
                                // An empty or unsuccessful answer swaps in the message-only
                                // dialog.
                                showEmpMsgDialog();
                            }
                        }

                        @Override
                        public void onFail(ApiError e) {
                            super.onFail(e);
                            showEmpMsgDialog();
                        }
                    });
        } else {
            // With no saved type, the rows below are hidden and the type list is reloaded; the
            // stored region, build and floor ids are not cleared here.
            getDeviceTypeInfo();
            hideRegionView();
            hideFloorView();
            hideBuildView();
        }
        // The region request sends no parent ids. A missing, unsuccessful or empty answer also
        // switches to the message-only dialog, unlike the build and floor lookups below.
        if (null != regionId && regionId > 0) {
            showRegionView(); // 显示园区/区域
            // 反查园区/区域名称
            HttpService.INSTANCE
                .getService(CommonService.BASE_URL, CommonService.class)
                .getAllTags(mComId, deviceType, regionTagLevel, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    new DefaultObserver<NetResp<List<TagInfo>>>() {
                        @Override
                        public void onSuccess(NetResp<List<TagInfo>> resp) {
                            if (resp != null && resp.isSuccess() && ContainerUtil.hasData(resp.getData())) {
                                mRegionList = resp.getData();
                                int regionPostion = findPositionById(regionId, mRegionList);
                                if (regionPostion == -1) {
                                    return;
                                }
                                mRegionStr = mRegionList.get(regionPostion).tagName;
                                flRegion.setAdapter(new DefaultTagFlexBoxAdapter(mRegionList, regionPostion));
                            } else {
                                showEmpMsgDialog();
                            }
                        }

                        @Override
                        public void onFail(ApiError e) {
                            super.onFail(e);
                            showEmpMsgDialog();
                        }
                    });
        } else {
            // No saved region, so the full region list for the type is offered, unselected.
            if (deviceType != -1) {
                getRegionInfo(deviceType);
            }
        }
        // The build lookup passes the saved regionId as parent. An empty answer or a failure
        // leaves the now-visible row with its previous adapter.
        if (null != buildId && buildId > 0) {
            showBuildView(); // 显示城市/大楼
            // 反查大楼/城市名称
            HttpService.INSTANCE
                .getService(CommonService.BASE_URL, CommonService.class)
                .getAllTags(mComId, deviceType, buildTagLevel, regionId, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    new DefaultObserver<NetResp<List<TagInfo>>>() {
                        @Override
                        public void onSuccess(NetResp<List<TagInfo>> resp) {
                            if (resp != null && resp.isSuccess() && ContainerUtil.hasData(resp.getData())) {
                                mBuildList = resp.getData();
                                int buildPostion = findPositionById(buildId, mBuildList);
                                if (buildPostion == -1) {
                                    return;
                                }
                                mBuildStr = mBuildList.get(buildPostion).tagName;
                                flBuild.setAdapter(new DefaultTagFlexBoxAdapter(mBuildList, buildPostion));
                            }
                        }

                        @Override
                        public void onFail(ApiError e) {
                            super.onFail(e);
                        }
                    });
        } else {
            // A saved region without a saved build loads the build list through getBuildInfo,
            // which reads mRegionId; showDeviceInfo has already set that field to regionId.
            if (regionId != null && regionId > 0) {
                getBuildInfo(deviceType);
            }
        }
        // The floor lookup passes both saved parent ids.
        if (null != floorId && floorId > 0) {
            // 反查楼层/门店名称

            showFloorView(); // 显示楼层/门店
            HttpService.INSTANCE
                .getService(CommonService.BASE_URL, CommonService.class)
                .getAllTags(mComId, deviceType, floorTagLevel, regionId, buildId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    new DefaultObserver<NetResp<List<TagInfo>>>() {
                        @Override
                        public void onSuccess(NetResp<List<TagInfo>> resp) {
                            if (resp != null && resp.isSuccess() && ContainerUtil.hasData(resp.getData())) {
                                mFloorList = resp.getData();
                                int floorPostion = findPositionById(floorId, mFloorList);
                                if (floorPostion == -1) {
                                    return;
                                }
                                mFloorStr = mFloorList.get(floorPostion).tagName;
                                flFloor.setAdapter(new DefaultTagFlexBoxAdapter(mFloorList, floorPostion));
                            }
                        }

                        @Override
                        public void onFail(ApiError e) {
                            super.onFail(e);
                        }
                    });
        } else {
            // A saved build without a saved floor loads the floor list through getFloorInfo, which
            // reads mRegionId and mBuildId.
            if (null != buildId && buildId > 0) {
                getFloorInfo(deviceType);
            }
        }
    }

    /**
     * Linear scan returning the index of the first tag with a matching id, or -1. For ids [5, 9,
     * 12], id 9 gives 1 and id 7 gives -1. Callers pass Long values already checked to be
     * non-null, since unboxing null into this long parameter would throw.
     */
    private int findPositionById(long id, List<TagInfo> tagList) {
        int position = -1;
        for (int i = 0; i < tagList.size(); i++) {
            if (id == tagList.get(i).id) {
                position = i;
                break;
            }
        }
        return position;
    }

    /** 获取筛选后的设备类型 */
    private void getFilterDeviceTag() {
        // No device type means no filter, so the callback gets null rather than a TagResult.
        if (mDeviceType == -1) {
            mCallback.onResult(null);
            return;
        }
        // Types 1 and 0 get fixed display names here, overriding any name read from the server.
        if (mDeviceType == 1) {
            mDeviceTypeName = "小米企业显示屏";
        } else if (mDeviceType == 0) {
            mDeviceTypeName = "小米企业电视";
        }
        TagResult result = new TagResult();
        result.setDeviceTypeName(mDeviceTypeName);
        result.mRegionId = mRegionId;
        result.mRegionStr = mRegionStr;
        result.mBuildId = mBuildId;
        result.mBuildStr = mBuildStr;
        result.mFloorId = mFloorId;
        result.mFloorStr = mFloorStr;
        result.mDeviceType = mDeviceType;
        // The summary text is built by FilterUtil from the four stored names; a level that was not
        // chosen contributes an empty string.
        result.mAllTagDesc = FilterUtil.getFilterDesc(mDeviceTypeName, mRegionStr, mBuildStr, mFloorStr, true);
        mCallback.onResult(result);
    }

    /**
     * Clears every level below the device type and hides those rows; mDeviceType is left for the
     * caller to set.
     */
    private void hideAllView() {
        mRegionId = null;
        mRegionStr = "";
        mBuildId = null;
        mBuildStr = "";
        mFloorId = null;
        mFloorStr = "";
        hideRegionView();
        hideBuildView();
        hideFloorView();
    }

    private void showFloorView() {
        mTvChooseFloor.setVisibility(View.VISIBLE);
        flFloor.setVisibility(View.VISIBLE);
    }

    private void hideFloorView() {
        // INVISIBLE rather than GONE, so hidden rows still take up their space in the dialog
        // layout.
        mTvChooseFloor.setVisibility(View.INVISIBLE);
        flFloor.setVisibility(View.INVISIBLE);
    }

    private void showBuildView() {
        mTvChooseBuild.setVisibility(View.VISIBLE);
        flBuild.setVisibility(View.VISIBLE);
    }

    private void hideBuildView() {
        mTvChooseBuild.setVisibility(View.INVISIBLE);
        flBuild.setVisibility(View.INVISIBLE);
    }

    private void showRegionView() {
        mTvChooseRegion.setVisibility(View.VISIBLE);
        flRegion.setVisibility(View.VISIBLE);
    }

    private void hideRegionView() {
        mTvChooseRegion.setVisibility(View.INVISIBLE);
        flRegion.setVisibility(View.INVISIBLE);
    }
    /** 加载设备类型数据 */
    public void getDeviceTypeInfo() {
        // Without a company id no request is made, so the type row stays empty and the dialog
        // built in the constructor stays in place.
        if (TextUtils.isEmpty(mComId)) {
            return;
        }
        HttpService.INSTANCE
            .getService(CommonService.BASE_URL, CommonService.class)
            .getTagTypeByComId(mComId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                new DefaultObserver<NetResp<List<TagInfo>>>() {
                    @Override
                    public void onSuccess(NetResp<List<TagInfo>> resp) {
                        if (resp != null && resp.isSuccess() && ContainerUtil.hasData(resp.getData())) {
                            mDeviceTypeList = resp.getData();
                            // A non-empty list restores the full dialog if an earlier failure had
                            // swapped in the message-only one.
                            if (mDeviceTypeList.size() <= 0) {
                                showEmpMsgDialog();
                            } else {
                                createFilterDialog();
                            }
                            for (TagInfo tag : mDeviceTypeList) {
                                if (tag.tagDeviceType == 0) {
                                    tag.isEnable = isTvEnable;
                                }
                            }
                            int selectIndex = -1;
                            // Preselects the current mDeviceType if one is set. The mDeviceType !=
                            // -1 test ends the loop at once when no type is chosen, which gives
                            // the unselected adapter.
                            for (int i = 0; mDeviceType != -1 && i < mDeviceTypeList.size(); i++) {
                                if (mDeviceType == mDeviceTypeList.get(i).tagDeviceType) {
                                    selectIndex = i;
                                    break;
                                }
                            }
                            if (selectIndex == -1) {
                                flDeviceType.setAdapter(new DefaultTagFlexBoxAdapter(mDeviceTypeList));
                            } else {
                                flDeviceType.setAdapter(new DefaultTagFlexBoxAdapter(mDeviceTypeList, selectIndex));
                            }
                        } else {
                            showEmpMsgDialog();
                        }
                    }

                    @Override
                    public void onFail(ApiError e) {
                        super.onFail(e);
                        showEmpMsgDialog();
                    }
                });
    }

    /** 根据 设备类型id查找 园区，区域 */
    private void getRegionInfo(int deviceType) {
        // -1 means no type, so no request is made.
        if (deviceType == -1) {
            return;
        }
        // Level 1 with no parent ids. An empty answer hides the region row, while a failed request
        // changes nothing visible.
        HttpService.INSTANCE
            .getService(CommonService.BASE_URL, CommonService.class)
            .getAllTags(mComId, deviceType, regionTagLevel, null, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                new DefaultObserver<NetResp<List<TagInfo>>>() {
                    @Override
                    public void onSuccess(NetResp<List<TagInfo>> resp) {
                        if (resp != null && resp.isSuccess() && ContainerUtil.hasData(resp.getData())) {
                            mRegionList = resp.getData();
                            showRegionView(); // 显示园区/区域view
                            flRegion.setAdapter(new DefaultTagFlexBoxAdapter(mRegionList));
                        } else {
                            hideRegionView();
                        }
                    }

                    @Override
                    public void onFail(ApiError e) {
                        super.onFail(e);
                    }
                });
    }

    /** 根据 设备类型id和园区id查找 城市，大楼 */
    private void getBuildInfo(int deviceType) {
        if (deviceType == -1) {
            return;
        }
        // mRegionId is read when the request is built, so callers store the chosen region before
        // calling; an empty answer hides the build row.
        HttpService.INSTANCE
            .getService(CommonService.BASE_URL, CommonService.class)
            .getAllTags(mComId, deviceType, buildTagLevel, mRegionId, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                new DefaultObserver<NetResp<List<TagInfo>>>() {
                    @Override
                    public void onSuccess(NetResp<List<TagInfo>> resp) {
                        if (resp != null && resp.isSuccess() && ContainerUtil.hasData(resp.getData())) {
                            showBuildView();
                            mBuildList = resp.getData();
                            flBuild.setAdapter(new DefaultTagFlexBoxAdapter(mBuildList));
                        } else {
                            hideBuildView();
                        }
                    }

                    @Override
                    public void onFail(ApiError e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Non-static inner class, so getView can use the enclosing view's mContext. Each tag becomes
     * an em_view_button_region TextView showing its tagName.
     */
    class DefaultTagFlexBoxAdapter extends TagFlexboxAdapter<TagInfo> {

        public DefaultTagFlexBoxAdapter(List<TagInfo> dataSource, int selectIndex) {
            super(dataSource, selectIndex);
        }

        public DefaultTagFlexBoxAdapter(List<TagInfo> dataSource) {
            super(dataSource);
        }

        @Override
        public View getView(TagView parent, TagInfo info, int pos) {
            TextView emCityNameView =
                (TextView)
                    LayoutInflater.from(mContext).inflate(R.layout.em_view_button_region, parent, false);
            emCityNameView.setText((getItem(pos)).tagName);
            return emCityNameView;
        }
    }

    /** 根据 设备类型id和园区和大楼id查找 楼层/门店 */
    private void getFloorInfo(int deviceType) {
        if (deviceType == -1) {
            return;
        }
        // Sends the current mRegionId and mBuildId as parents at call time. An empty answer hides
        // the floor row, and a failure leaves it unchanged.
        HttpService.INSTANCE
            .getService(CommonService.BASE_URL, CommonService.class)
            .getAllTags(mComId, deviceType, floorTagLevel, mRegionId, mBuildId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                new DefaultObserver<NetResp<List<TagInfo>>>() {
                    @Override
                    public void onSuccess(NetResp<List<TagInfo>> resp) {
                        if (resp != null && resp.isSuccess() && ContainerUtil.hasData(resp.getData())) {
                            showFloorView();
                            mFloorList = resp.getData();
                            flFloor.setAdapter(new DefaultTagFlexBoxAdapter(mFloorList));
                        } else {
                            hideFloorView();
                        }
                    }

                    @Override
                    public void onFail(ApiError e) {
                        super.onFail(e);
                    }
                });
    }
}
