/*
 * Edits the publishing settings for a batch of album images: the online status (online now,
 * offline, or scheduled with online and offline times) and the target devices (all devices or a
 * filtered group). The list arrives in the intent, and every choice is written into each AlbumData
 * in place, while the first element is read back as the value for the whole batch. The right title
 * action either returns the edited list to the caller or sends it as JSON through AlbumViewModel.
 * The updateData observer then drives the loading view and closes the page. The shared flags
 * onlineTimeTag and reasonableTime connect the date picker to saving.
 */
package com.xiaomi.mitv.phone.tvexhibition;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.lib.netcommon.gson.GsonUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.xiaomi.mitv.phone.tvexhibition.beans.ExhibitionData;
import com.xiaomi.mitv.phone.tvexhibition.dialog.DatePickerDialog;
import com.xiaomi.mitv.phone.tvexhibition.event.AlbumListRefreshEvent;
import com.xiaomi.mitv.phone.tvexhibition.utils.SimpleDateFormatUtils;
import com.xiaomi.mitv.phone.tvexhibition.view.GridSpacingItemDecoration;
import com.xiaomi.mitv.phone.tventerprise.view.SetItemView;
import com.xiaomi.mitv.phone.tventerprise.vm.AlbumViewModel;
import com.xiaomi.mitv.vpa.app.MiuixActivityForJava;
import com.xiaomi.mitv.vpa.app.view.FilterView;
import com.xiaomi.mitv.vpa.app.view.LoadingView;
import com.xiaomi.mitv.vpa.app.view.TitleView;
import com.xiaomi.mitv.vpa.data.TagResult;
import com.xiaomi.mitv.vpa.data.TagResultCallback;
import com.xiaomi.mitv.vpa.folme.FolmeDelegateKt;
import com.xiaomi.mitv.vpa.utils.ToastUtil;

import java.io.Serializable;
import java.util.List;

public class AlbumOnlineSetActivity extends MiuixActivityForJava implements View.OnClickListener {
    /**
     * Compared against the "Image_Origin" extra, which defaults to 0 (from phone) when absent;
     * allDevices only does its extra reset for that origin.
     */
    public static final int IMAGE_ORIGIN_FROM_PHONE = 0;
    public static final int IMAGE_ORIGIN_FROM_NET = 1;
    private RecyclerView recyclerView;
    /**
     * Must be non-null and non-empty, because onCreate and most handlers read element 0 as the
     * batch value.
     */
    private List<ExhibitionData.AlbumData> albumDataList;
    private AlbumViewModel vm;
    private AlbumSetAdapter albumSetAdapter;
    private SetItemView onlineSv, offlineSv, timingSv, onlineTimeSv, offlineTimeSv, allDevicesSv, selectDevicesSv, groupConditionSv;
    private TitleView titleView;
    /**
     * imageType of the first album; 1 means the list is handed back as a result instead of
     * uploaded, and 0 clears imgUrl before upload.
     */
    private int imageOrigin, type = 0;
    private TextView effectiveDevice;
    private FilterView filterView;
    /**
     * -1 stands for all devices; showFilterTv does nothing while it holds -1.
     */
    private int mDeviceType = -1;
    private String mDeviceTypeName = "";
    private String mRegionStr = "";
    private String mBuildStr = "";
    private String mFloorStr = "";
    private Long mRegionId = null;
    private Long mBuildId = null;
    private Long mFloorId = null;
    String mComId;
    /**
     * When true, the online-time picker opens at now plus one minute with a minimum date set; when
     * false, it opens one minute after the stored online time.
     */
    boolean onlineTimeTag = false;
    /**
     * Set to false when a picker confirmation leaves the offline time not after the online time;
     * while false, the upload on save is skipped.
     */
    boolean reasonableTime = true;
    private DatePickerDialog datePickerDialog;
    private LoadingView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_online_set);

        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication());
        vm = new ViewModelProvider(this, factory).get(AlbumViewModel.class);

        // Reading element 0 here throws if the extra list is missing or empty.
        imageOrigin = getIntent().getIntExtra("Image_Origin", 0);
        albumDataList = (List<ExhibitionData.AlbumData>) getIntent().getSerializableExtra("data_extra_album_list");
        type = albumDataList.get(0).imageType;
        mComId = String.valueOf(albumDataList.get(0).comId);

        titleView = findViewById(R.id.title_view);
        onlineSv = findViewById(R.id.setItem_view_online);
        offlineSv = findViewById(R.id.setItem_view_offline);
        timingSv = findViewById(R.id.setItem_view_timing);
        onlineTimeSv = findViewById(R.id.setItem_view_online_time);
        offlineTimeSv = findViewById(R.id.setItem_view_offline_time);
        loadingView = findViewById(R.id.loading_view);

        effectiveDevice = findViewById(R.id.tv_effective_device);
        allDevicesSv = findViewById(R.id.setItem_all_devices);
        selectDevicesSv = findViewById(R.id.setItem_select_devices);
        groupConditionSv = findViewById(R.id.setItem_group_condition);

        onlineTimeSv.setVisibility(View.GONE);
        offlineTimeSv.setVisibility(View.GONE);

        onlineSv.setOnClickListener(this);
        offlineSv.setOnClickListener(this);
        timingSv.setOnClickListener(this);
        onlineTimeSv.setOnClickListener(this);
        offlineTimeSv.setOnClickListener(this);

        allDevicesSv.setOnClickListener(this);
        selectDevicesSv.setOnClickListener(this);
        groupConditionSv.setOnClickListener(this);

        //初次进入页面的UI展示
        initView();
        //打开页面，默认选中所有设备选项
        allDevices();

        //具体设备组展示
        if (albumDataList.get(0).deviceType != -1){
            groupConditionSv.setVisibility(View.VISIBLE);
            selectDevicesSv.setImageviewRes(R.drawable.icon_album_set_select);
            allDevicesSv.setImageviewRes(R.drawable.icon_album_set_unselect);
            onlineTimeSv.setVisibility(View.GONE);
            offlineTimeSv.setVisibility(View.GONE);

            int deviceType = albumDataList.get(0).deviceType;
            String firstTagName = albumDataList.get(0).firstTagName;
            String secondTagName = albumDataList.get(0).secondTagName;
            String thirdTagName = albumDataList.get(0).thirdTagName;
            // Joins the non-empty tag names with "-", e.g. "A", "", "C" gives "A-C", and "", "B",
            // "" gives "-B".
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(firstTagName)) builder.append(firstTagName);
            if (!TextUtils.isEmpty(secondTagName)){
                builder.append("-");
                builder.append(secondTagName);
            }
            if (!TextUtils.isEmpty(thirdTagName)){
                builder.append("-");
                builder.append(thirdTagName);
            }
            groupConditionSv.setVisibility(View.VISIBLE);
            groupConditionSv.setDescriptionText(builder.toString());
        } else groupConditionSv.setVisibility(View.GONE);

        FolmeDelegateKt.folmeTouchBlack(onlineSv);
        FolmeDelegateKt.folmeTouchBlack(offlineSv);
        FolmeDelegateKt.folmeTouchBlack(timingSv);
        FolmeDelegateKt.folmeTouchBlack(onlineTimeSv);
        FolmeDelegateKt.folmeTouchBlack(offlineTimeSv);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Three columns, matching the span count of the grid layout manager above.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 12, 12, 33));

        //适配器设置
        albumSetAdapter = new AlbumSetAdapter(this, albumDataList);
        recyclerView.setAdapter(albumSetAdapter);

        //标题栏设置
        titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void onRightClick() {

                // Type 1 returns the list with RESULT_OK and finishes at once. Other types upload,
                // and type 0 also clears imgUrl on every item first. If reasonableTime is false,
                // tapping save does nothing beyond the toast already shown by the picker.
                if (type == 1){
                    Intent intent = new Intent();
                    intent.putExtra("data_extra_album_list", (Serializable) albumDataList);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }else {
                    for (ExhibitionData.AlbumData albumData : albumDataList) {
                        if (type == 0) {
                            albumData.imgUrl = null;
                        }
                    }
                    if (reasonableTime) vm.updatePicture(GsonUtils.toJson(albumDataList));
                }
            }
        });


        // Filter results are copied into every album and then shown on the group row. A null
        // result falls back to all devices. Cancelling restores all devices only if the first
        // album still has no device type.
        filterView = new FilterView(this, mComId, new TagResultCallback() {
            @Override
            public void onResult(TagResult tagResult) {
                if (tagResult != null){
                    mDeviceType = tagResult.mDeviceType;
                    mRegionStr = tagResult.mRegionStr;
                    mBuildStr = tagResult.mBuildStr;
                    mFloorStr = tagResult.mFloorStr;
                    mRegionId = tagResult.mRegionId;
                    mBuildId = tagResult.mBuildId;
                    mFloorId = tagResult.mFloorId;

                    if (mDeviceType == 1){
                        //显示屏
                        mDeviceTypeName = "小米企业显示屏";
                    } else {
                        mDeviceTypeName = "小米企业电视";
                    }
                    for (ExhibitionData.AlbumData albumData: albumDataList){
                        albumData.firstTagId = mRegionId;
                        albumData.secondTagId = mBuildId;
                        albumData.thirdTagId = mFloorId;
                        albumData.deviceType = mDeviceType;
                        albumData.firstTagName = mRegionStr;
                        albumData.secondTagName = mBuildStr;
                        albumData.thirdTagName = mFloorStr;
                    }
                    showFilterTv();
                } else {
                    allDevices();
                }
            }

            @Override
            public void cancel(){
                //取消时，如果开始是所有设备类型，则选中所有设备
                if (albumDataList.get(0).deviceType == -1){
                    allDevices();
                }
            }
        });

        // initView has already run, so an online or offline status has cleared onlineTime and this
        // yields false, while a scheduled status keeps a time and yields true.
        if (albumDataList.get(0).onlineTime == null){
            onlineTimeTag = false;
        } else {
            onlineTimeTag = true;
        }


        observeDatas();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColorInt(Color.WHITE)
                .navigationBarDarkIcon(true)
                .titleBar(titleView)
                .init();
    }

    //初次进入时按图片已有的上线状态设置界面
    public void initView() {

        //图片上线状态  0是直接上线, 2是定时上线, 其他为下线
        if (albumDataList.get(0).onlineStatus == 0){
            onlineView();
        } else if (albumDataList.get(0).onlineStatus == 2){
            //timingView会覆盖时间，先保存已设置的时间
            Long savedOnlineTime = albumDataList.get(0).onlineTime;
            Long savedOfflineTime = albumDataList.get(0).offlineTime;
            timingView();
            // The saved times are restored only if both are present; otherwise the defaults from
            // timingView (now and now plus one day) stay.
            if (savedOnlineTime != null && savedOfflineTime != null) {
                for (ExhibitionData.AlbumData albumData : albumDataList) {
                    albumData.onlineTime = savedOnlineTime;
                    albumData.offlineTime = savedOfflineTime;
                }
            }
            onlineTimeSv.setDescriptionText(SimpleDateFormatUtils.formatTime(albumDataList.get(0).onlineTime, "yyyy.MM.dd  HH:mm"));
            offlineTimeSv.setDescriptionText(SimpleDateFormatUtils.formatTime(albumDataList.get(0).offlineTime, "yyyy.MM.dd  HH:mm"));

            // The title shows "online" only while now falls in the half-open window [onlineTime,
            // offlineTime); e.g. with online 10:00 and offline 12:00, 12:00 itself shows offline.
            long currentTimeMillis = System.currentTimeMillis();
            if ((currentTimeMillis >= albumDataList.get(0).onlineTime) && (currentTimeMillis < albumDataList.get(0).offlineTime)) {
                timingSv.setTitleText(getString(R.string.album_timing_online));
            } else {
                timingSv.setTitleText(getString(R.string.album_timing_offline));
            }

        } else {
            offlineView();
        }
    }

    //直接上线
    private void onlineView(){
        onlineSv.setImageviewRes(R.drawable.icon_album_set_select);
        offlineSv.setImageviewRes(R.drawable.icon_album_set_unselect);
        timingSv.setImageviewRes(R.drawable.icon_album_set_unselect);

        onlineTimeSv.setVisibility(View.GONE);
        offlineTimeSv.setVisibility(View.GONE);
        for (ExhibitionData.AlbumData albumData : albumDataList) {
            albumData.onlineStatus = 0;
            albumData.onlineTime = null;
            albumData.offlineTime = null;
        }
    }

    //下线
    private void offlineView(){
        onlineSv.setImageviewRes(R.drawable.icon_album_set_unselect);
        offlineSv.setImageviewRes(R.drawable.icon_album_set_select);
        timingSv.setImageviewRes(R.drawable.icon_album_set_unselect);

        onlineTimeSv.setVisibility(View.GONE);
        offlineTimeSv.setVisibility(View.GONE);
        for (ExhibitionData.AlbumData albumData : albumDataList) {
            albumData.onlineStatus = 1;
            albumData.onlineTime = null;
            albumData.offlineTime = null;
        }
    }

    //定时
    private void timingView(){
        long currentTimeMillis = System.currentTimeMillis();
        // 86400000 ms is 24 hours, so the default schedule runs from now until the same time
        // tomorrow; this overwrites any stored times on every album.
        long timeMillis = System.currentTimeMillis() + 86400000L;

        onlineSv.setImageviewRes(R.drawable.icon_album_set_unselect);
        offlineSv.setImageviewRes(R.drawable.icon_album_set_unselect);
        timingSv.setImageviewRes(R.drawable.icon_album_set_select);

        onlineTimeSv.setVisibility(View.VISIBLE);
        offlineTimeSv.setVisibility(View.VISIBLE);
        onlineTimeSv.setDescriptionText(SimpleDateFormatUtils.formatTime(currentTimeMillis, "yyyy.MM.dd  HH:mm"));
        offlineTimeSv.setDescriptionText(SimpleDateFormatUtils.formatTime(timeMillis, "yyyy.MM.dd  HH:mm"));
        for (ExhibitionData.AlbumData albumData : albumDataList) {
            albumData.onlineStatus = 2;
            albumData.onlineTime = currentTimeMillis;
            albumData.offlineTime = timeMillis;
        }
    }

    private void observeDatas() {
        // Status codes: 1 shows the loading view, 2 hides it, posts a refresh event for the album
        // list and closes the page, 3 hides it and shows a failure toast, 4 only hides it.
        vm.updateData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == 1) {
                    loadingView.setVisibility(View.VISIBLE);
                    loadingView.startLoading(true, true);
                } else if (integer == 2) {
                    loadingView.setVisibility(View.GONE);
                    loadingView.stopLoading();
                    LiveEventBus.get(AlbumListRefreshEvent.class).post(new AlbumListRefreshEvent());
                    finish();
                } else if (integer == 3){
                    loadingView.setVisibility(View.GONE);
                    loadingView.stopLoading();
                    ToastUtil.INSTANCE.showShort(R.string.upload_album_fail);
                } else if (integer == 4){
                    loadingView.setVisibility(View.GONE);
                    loadingView.stopLoading();
                }
            }
        });
    }

    public void showDatePickerDialog(final int linetType) {
        // The dialog is created once and reused; its listener is replaced on every call, so the
        // captured linetType always matches the row that was tapped.
        if (datePickerDialog == null) {
            datePickerDialog = new DatePickerDialog(this);
        }
        datePickerDialog.show();

        // Type 1 edits the offline time and any other value edits the online time. Both presets
        // unbox the stored times, which the scheduled state sets on every album.
        if (linetType == 1) {
            datePickerDialog.setTitle(getString(R.string.offline_time));
            datePickerDialog.setTime(albumDataList.get(0).offlineTime);
        } else {
            datePickerDialog.setTitle(getString(R.string.online_time));
            if (onlineTimeTag){
                datePickerDialog.setTime((System.currentTimeMillis() + 60000L));
                datePickerDialog.setMinDateTime();
            }else {
                datePickerDialog.setTime(albumDataList.get(0).onlineTime + 60000L);
            }
        }
        datePickerDialog.setOnClickListener(new DatePickerDialog.OnItemClickListener() {
            @Override
            public void onSureClick(long time) {
                //取整到分钟
                long mTime = time - time % 60000L;
                if (linetType == 0) {
                    onlineTimeSv.setDescriptionText(SimpleDateFormatUtils.formatTime(mTime, "yyyy.MM.dd  HH:mm"));
                    for (ExhibitionData.AlbumData albumData : albumDataList) {
                        albumData.onlineTime = mTime;
                        albumData.onlineStatus = 2;
                    }
                } else if (linetType == 1) {
                    offlineTimeSv.setDescriptionText(SimpleDateFormatUtils.formatTime(mTime, "yyyy.MM.dd  HH:mm"));
                    for (ExhibitionData.AlbumData albumData : albumDataList) {
                        albumData.offlineTime = mTime;
                        albumData.onlineStatus = 2;
                    }
                }

                // The check reads element 0 after the loops above have written the new time to
                // every album, so it covers the edited value and the one kept from before.
                String onlineTime = SimpleDateFormatUtils.formatTime(albumDataList.get(0).onlineTime, "yyyy.MM.dd  HH:mm");
                String offlineTime = SimpleDateFormatUtils.formatTime(albumDataList.get(0).offlineTime, "yyyy.MM.dd  HH:mm");
                // Both times are compared as formatted strings at minute precision, so an offline
                // time in the same minute as the online time counts as not after it and blocks the
                // upload.
                int compareResult = offlineTime.compareToIgnoreCase(onlineTime);
                if (compareResult > 0) {
                    reasonableTime = true;
                } else {
                    reasonableTime = false;
                    ToastUtil.INSTANCE.showShort(R.string.album_time_set_prompt);
                }

            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.setItem_view_online){
            // Online and offline choices clear the schedule, so they reset both flags; a later
            // switch to timing then opens the online picker from the stored time.
            onlineTimeTag = false;
            onlineView();
            reasonableTime = true;
        } else if (view.getId() == R.id.setItem_view_offline){
            onlineTimeTag = false;
            offlineView();
            reasonableTime = true;
        } else if (view.getId() == R.id.setItem_view_timing){
            // Timing resets the default window, which is always valid, so reasonableTime becomes
            // true again, while onlineTimeTag keeps its value.
            timingView();
            reasonableTime = true;
        } else if (view.getId() == R.id.setItem_view_online_time){
            showDatePickerDialog(0);
            // Set after the picker opens, so only later openings default to now plus one minute.
            onlineTimeTag = true;
        } else if (view.getId() == R.id.setItem_view_offline_time){
            showDatePickerDialog(1);
        } else if (view.getId() == R.id.setItem_all_devices){
            // Unlike allDevices alone, this branch clears the tag ids and device type on every
            // album whatever the image origin. The tag names are left as they were.
            allDevices();

            for (ExhibitionData.AlbumData albumData : albumDataList) {
                albumData.firstTagId = null;
                albumData.secondTagId = null;
                albumData.thirdTagId = null;
                albumData.deviceType = -1;
            }
        } else if (view.getId() == R.id.setItem_select_devices){
            selectDevicesView();
        } else if (view.getId() == R.id.setItem_group_condition){
            selectDevicesView();
        }
    }

    /**
     * The icons are always switched and the group row is always hidden. Only for images from the
     * phone are the filter type, the group text, the time rows and each album's tags also reset.
     */
    private void allDevices(){
        allDevicesSv.setImageviewRes(R.drawable.icon_album_set_select);
        selectDevicesSv.setImageviewRes(R.drawable.icon_album_set_unselect);
        groupConditionSv.setVisibility(View.GONE);

        if (imageOrigin == IMAGE_ORIGIN_FROM_PHONE) {
            mDeviceType = -1;
            groupConditionSv.setVisibility(View.GONE);
            groupConditionSv.setDescriptionText("");
            onlineTimeSv.setVisibility(View.GONE);
            offlineTimeSv.setVisibility(View.GONE);

            for (ExhibitionData.AlbumData albumData : albumDataList) {
                albumData.firstTagId = null;
                albumData.secondTagId = null;
                albumData.thirdTagId = null;
                albumData.deviceType = -1;
            }
        }
    }

    /**
     * Opens the filter dialog preset with the first album's device type and tag ids; the choice
     * comes back through the TagResultCallback built in onCreate.
     */
    private void selectDevicesView(){
        selectDevicesSv.setImageviewRes(R.drawable.icon_album_set_select);
        allDevicesSv.setImageviewRes(R.drawable.icon_album_set_unselect);

        onlineTimeSv.setVisibility(View.GONE);
        offlineTimeSv.setVisibility(View.GONE);

        filterView.filterDialog();
        filterView.showDeviceInfo(albumDataList.get(0).deviceType, albumDataList.get(0).firstTagId, albumDataList.get(0).secondTagId, albumDataList.get(0).thirdTagId);
    }

    /**
     * Builds the same "-"-joined label as onCreate, but from the values of the last filter result
     * instead of the album fields.
     */
    private void showFilterTv() {
        if (mDeviceType == -1) return;

        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(mRegionStr)) builder.append(mRegionStr);
        if (!TextUtils.isEmpty(mBuildStr)){
            builder.append("-");
            builder.append(mBuildStr);
        }
        if (!TextUtils.isEmpty(mFloorStr)){
            builder.append("-");
            builder.append(mFloorStr);
        }

        groupConditionSv.setVisibility(View.VISIBLE);
        groupConditionSv.setDescriptionText(builder.toString());
    }

}
