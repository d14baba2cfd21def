/*
 * Shows one album item's image or video preview and lets the user change its publishing state
 * (online, offline, or a timed window), the devices it targets (all devices or a tag-filtered
 * group), or delete it. Every change edits the single albumData object, which is also the only
 * element of albumDataList, and then sends that list as JSON through AlbumViewModel.updatePicture;
 * deletion goes through deletePicture instead. observeDatas turns the view model's updateData
 * codes into loading, toasts, an AlbumListRefreshEvent broadcast, and closing the screen after a
 * delete. onCreate must finish binding views, the FilterView and the view model before initView
 * and observeDatas run, because both read those fields.
 */
package com.xiaomi.mitv.phone.tvexhibition;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.lib.netcommon.gson.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.xiaomi.mitv.phone.tvexhibition.beans.ExhibitionData;
import com.xiaomi.mitv.phone.tvexhibition.dialog.CommonPromptDialog;
import com.xiaomi.mitv.phone.tvexhibition.dialog.DatePickerDialog;
import com.xiaomi.mitv.phone.tvexhibition.event.AlbumListRefreshEvent;
import com.xiaomi.mitv.phone.tvexhibition.utils.SimpleDateFormatUtils;
import com.xiaomi.mitv.phone.tventerprise.view.SetItemView;
import com.xiaomi.mitv.phone.tventerprise.vm.AlbumViewModel;
import com.xiaomi.mitv.vpa.analytics.onetrack.TrackHelper;
import com.xiaomi.mitv.vpa.app.MiuixActivityForJava;
import com.xiaomi.mitv.vpa.app.view.FilterView;
import com.xiaomi.mitv.vpa.app.view.LoadingView;
import com.xiaomi.mitv.vpa.app.view.TitleView;
import com.xiaomi.mitv.vpa.data.TagResult;
import com.xiaomi.mitv.vpa.data.TagResultCallback;
import com.xiaomi.mitv.vpa.folme.FolmeDelegateKt;
import com.xiaomi.mitv.vpa.service.CompanyStatusService;
import com.xiaomi.mitv.vpa.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AlbumDetailActivity extends MiuixActivityForJava implements View.OnClickListener {
    private TitleView titleView;
    private StandardGSYVideoPlayer videoPlayer;
    private ImageView albumIv;
    private SetItemView onlineSv;
    private SetItemView offlineSv;
    private SetItemView timingSv;
    private SetItemView onlineTimeSv;
    private SetItemView offlineTimeSv;
    /**
     * Item read from the launching intent; it is the same instance held in albumDataList, so
     * writing its fields changes what the next updatePicture call sends.
     */
    private ExhibitionData.AlbumData albumData;
    private SetItemView allDevicesSv;
    private SetItemView selectDevicesSv;
    private SetItemView groupConditionSv;

    private FilterView filterView;
    private CompanyStatusService companyStatusService;
    private CommonPromptDialog deleteDialog;
    private LoadingView loadingView;
    private AlbumViewModel vm;
    /**
     * One-element list that wraps albumData; every update serializes this whole list, and code
     * reads the album through get(0) or albumData interchangeably.
     */
    private List<ExhibitionData.AlbumData> albumDataList;

    /**
     * Company id from the album itself, handed to FilterView; deletion uses the user's company id
     * from CompanyStatusService instead.
     */
    String mComId;
    /**
     * -1 means the album targets all devices; showFilterTv returns early on it and the reset
     * branches write it back to the album.
     */
    private int mDeviceType = -1;
    private String mDeviceTypeName = "";

    private String mRegionStr = "";
    private String mBuildStr = "";
    private String mFloorStr = "";

    /**
     * Boxed so that null can mean that tag level is unset; these are copied into the album's
     * first/second/third tag ids.
     */
    private Long mRegionId = null;
    private Long mBuildId = null;
    private Long mFloorId = null;

    /**
     * Chooses how the online-time picker opens: true starts it one minute from now with a minimum
     * date, false starts one minute after the stored onlineTime.
     */
    boolean onlineTimeTag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_detail);
        // The intent must carry a serializable AlbumData under "data"; the lines below dereference
        // it without a null check.
        albumData = (ExhibitionData.AlbumData) getIntent().getSerializableExtra("data");

        albumDataList = new ArrayList<>();
        albumDataList.add(albumData);
        mComId = String.valueOf(albumDataList.get(0).comId);

        // Turns on the GSY video player's debug logging for this screen.
        Debuger.enable();

        // Resolved through ARouter by path; only showDisconnectDialog uses it, to get the company
        // id for deletion.
        companyStatusService = (CompanyStatusService) ARouter.getInstance().build("/admin/company").navigation();

        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication());
        vm = new ViewModelProvider(this, factory).get(AlbumViewModel.class);

        titleView = findViewById(R.id.album_detail_title);
        albumIv = findViewById(R.id.album_detail_iv);
        onlineSv = findViewById(R.id.setItem_view_online);
        offlineSv = findViewById(R.id.setItem_view_offline);
        timingSv = findViewById(R.id.setItem_view_timing);
        onlineTimeSv = findViewById(R.id.setItem_view_online_time);
        offlineTimeSv = findViewById(R.id.setItem_view_offline_time);
        loadingView = findViewById(R.id.loading_view);

        // Runs before the lifecycle callbacks touch videoPlayer, and needs albumData already read.
        initVideo();

        allDevicesSv = findViewById(R.id.setItem_all_devices);
        selectDevicesSv = findViewById(R.id.setItem_select_devices);
        groupConditionSv = findViewById(R.id.setItem_group_condition);

        FolmeDelegateKt.folmeTouchBlack(onlineSv);
        FolmeDelegateKt.folmeTouchBlack(offlineSv);
        FolmeDelegateKt.folmeTouchBlack(timingSv);
        FolmeDelegateKt.folmeTouchBlack(onlineTimeSv);
        FolmeDelegateKt.folmeTouchBlack(offlineTimeSv);

        titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                TrackHelper.INSTANCE.trackDeleteAlbumClick();
                showDisconnectDialog();
            }
        });

        onlineSv.setOnClickListener(this);
        offlineSv.setOnClickListener(this);
        timingSv.setOnClickListener(this);
        onlineTimeSv.setOnClickListener(this);
        offlineTimeSv.setOnClickListener(this);

        allDevicesSv.setOnClickListener(this);
        selectDevicesSv.setOnClickListener(this);
        groupConditionSv.setOnClickListener(this);

        // The callback receives the user's filter choice: a non-null result targets a tag group,
        // and a null result falls back to all devices.
        filterView = new FilterView(this, mComId, getString(R.string.em_group_setting), true, new TagResultCallback() {
            @Override
            public void onResult(TagResult result) {
                if (result != null) {
                    mDeviceType = result.mDeviceType;
                    mRegionStr = result.mRegionStr;
                    mBuildStr = result.mBuildStr;
                    mFloorStr = result.mFloorStr;

                    mRegionId = result.mRegionId;
                    mBuildId = result.mBuildId;
                    mFloorId = result.mFloorId;

                    // Type 1 picks the first display name string; every other value, including -1,
                    // picks the second.
                    if (mDeviceType == 1) {
                        mDeviceTypeName = "小米企业显示屏";
                    } else {
                        mDeviceTypeName = "小米企业电视";
                    }

                    // These writes land on albumData as well, since it is the same object, so the
                    // update sends the new target.
                    albumDataList.get(0).firstTagId = mRegionId;
                    albumDataList.get(0).secondTagId = mBuildId;
                    albumDataList.get(0).thirdTagId = mFloorId;
                    albumDataList.get(0).deviceType = mDeviceType;

                    albumDataList.get(0).firstTagName = mRegionStr;
                    albumDataList.get(0).secondTagName = mBuildStr;
                    albumDataList.get(0).thirdTagName = mFloorStr;

                    // Refreshes the group row text from the fields just copied, before the update
                    // request goes out.
                    showFilterTv();
                    vm.updatePicture(GsonUtils.toJson(albumDataList));
                } else {
                    // A null result resets the target to all devices and clears every tag id, but
                    // the tag names stay as they were.
                    allDevices();

                    // 显示所有设备
                    albumData.deviceType = -1;
                    albumData.firstTagId = null;
                    albumData.secondTagId = null;
                    albumData.thirdTagId = null;

                    vm.updatePicture(GsonUtils.toJson(albumDataList));
                }
            }

            @Override
            public void cancel() {
                // selectDevicesView already switched the icons to the select state, so a cancel on
                // an album that still targets all devices restores the all-devices look.
                if (albumDataList.get(0).deviceType == -1) {
                    allDevices();
                }
            }
        });

        // Starts from the all-devices look, then overrides it below when the album already has a
        // device target.
        allDevices();
        if (albumDataList.get(0).deviceType != -1) {
            selectDevicesSv.setImageviewRes(R.drawable.icon_album_set_select);
            allDevicesSv.setImageviewRes(R.drawable.icon_album_set_unselect);

            onlineTimeSv.setVisibility(View.GONE);
            offlineTimeSv.setVisibility(View.GONE);

            int deviceType = albumDataList.get(0).deviceType;
            String firstTagName = albumDataList.get(0).firstTagName;
            String secondTagName = albumDataList.get(0).secondTagName;
            String thirdTagName = albumDataList.get(0).thirdTagName;
            // Joins the non-empty tag names with "-", for example "A", empty and "C" give "A-C".
            StringBuilder stringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(firstTagName)) {
                stringBuilder.append(firstTagName);
            }
            if (!TextUtils.isEmpty(secondTagName)) {
                stringBuilder.append("-");
                stringBuilder.append(secondTagName);
            }
            if (!TextUtils.isEmpty(thirdTagName)) {
                stringBuilder.append("-");
                stringBuilder.append(thirdTagName);
            }
            groupConditionSv.setVisibility(View.VISIBLE);
            groupConditionSv.setDescriptionText(stringBuilder.toString());
        } else {
            groupConditionSv.setVisibility(View.GONE);
        }

        // A stored onlineTime makes the picker start from now rather than from that time.
        if(albumDataList.get(0).onlineTime == null){
            onlineTimeTag = false;
        } else {
            onlineTimeTag = true;
        }

        initView();

        observeDatas();

        // White status and navigation bars with dark icons; titleBar keeps the title view clear of
        // the status bar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColorInt(Color.WHITE)
                .navigationBarDarkIcon(true)
                .titleBar(titleView)
                .init();
    }

    private void initVideo() {
        videoPlayer = findViewById(R.id.video);
        // fileType 0 shows only the image; the player stays bound but hidden, so the pause, resume
        // and destroy calls still reach it.
        if (albumData.fileType == 0) {
            videoPlayer.setVisibility(View.GONE);
            return;
        }
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.image_default_bg_square)
                .error(R.drawable.image_default_bg_square)
                .fallback(R.drawable.image_default_bg_square);
        // This later scale type is the one left in effect on the thumbnail.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(this).load(albumData.imgUrl).apply(options).into(imageView);
        videoPlayer.setThumbImageView(imageView);
        videoPlayer.setVisibility(View.VISIBLE);
        // The second argument false turns off the player's cache for this URL, and the title is
        // left empty.
        videoPlayer.setUp(albumData.videoUrl, false, "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback while the screen is not in front; onResume resumes it.
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the callback before the global manager releases every GSY player, so no callback
        // reaches this finished screen.
        videoPlayer.setVideoAllCallBack(null);
        GSYVideoManager.releaseAllVideos();
    }

    public void initView() {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.image_default_bg_square)
                .error(R.drawable.image_default_bg_square)
                .fallback(R.drawable.image_default_bg_square);
        Glide.with(this).load(albumData.imgUrl).apply(options).into(albumIv);
        // onlineStatus 0 is online, 2 is timed and any other value is offline.
        if (albumData.onlineStatus == 0) {
            onlineView();
        } else if (albumData.onlineStatus == 2) {
            timingView();
            onlineTimeSv.setDescriptionText(SimpleDateFormatUtils.formatTime(albumData.onlineTime, "yyyy.MM.dd  HH:mm"));
            offlineTimeSv.setDescriptionText(SimpleDateFormatUtils.formatTime(albumData.offlineTime, "yyyy.MM.dd  HH:mm"));
            long currentTimeMillis = System.currentTimeMillis();
            // The window is start inclusive and end exclusive: with online at 10:00 and offline at
            // 11:00, 10:00 reads as online and 11:00 reads as offline.
            if (currentTimeMillis >= albumData.onlineTime && currentTimeMillis < albumData.offlineTime) {
                timingSv.setTitleText(getString(R.string.album_timing_online));
            } else {
                timingSv.setTitleText(getString(R.string.album_timing_offline));
            }
        } else {
            offlineView();
        }
    }

    /**
     * onlineView, offlineView and timingView each mark one of the three rows as selected, and only
     * the timed state shows the two time rows.
     */
    private void onlineView() {
        onlineSv.setImageviewRes(R.drawable.icon_album_set_select);
        offlineSv.setImageviewRes(R.drawable.icon_album_set_unselect);
        timingSv.setImageviewRes(R.drawable.icon_album_set_unselect);
        onlineTimeSv.setVisibility(View.GONE);
        offlineTimeSv.setVisibility(View.GONE);
    }

    private void offlineView() {
        onlineSv.setImageviewRes(R.drawable.icon_album_set_unselect);
        offlineSv.setImageviewRes(R.drawable.icon_album_set_select);
        timingSv.setImageviewRes(R.drawable.icon_album_set_unselect);
        onlineTimeSv.setVisibility(View.GONE);
        offlineTimeSv.setVisibility(View.GONE);
    }

    private void timingView() {
        onlineSv.setImageviewRes(R.drawable.icon_album_set_unselect);
        offlineSv.setImageviewRes(R.drawable.icon_album_set_unselect);
        timingSv.setImageviewRes(R.drawable.icon_album_set_select);
        onlineTimeSv.setVisibility(View.VISIBLE);
        offlineTimeSv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.setItem_view_online) {
            onlineView();

            // Choosing online or offline clears both times and the tag, so the next online-time
            // picker opens from onlineTime rather than from now.
            onlineTimeTag = false;
            albumData.onlineTime = null;
            albumData.offlineTime = null;
            albumData.onlineStatus = 0;
            // imgUrl is nulled before each update, so the request carries no image URL; the image
            // already on screen is not reloaded.
            albumData.imgUrl = null;
            vm.updatePicture(GsonUtils.toJson(albumDataList));
        } else if (v.getId() == R.id.setItem_view_offline) {
            offlineView();

            onlineTimeTag = false;
            albumData.onlineStatus = 1;
            albumData.onlineTime = null;
            albumData.offlineTime = null;
            albumData.imgUrl = null;
            vm.updatePicture(GsonUtils.toJson(albumDataList));
        } else if (v.getId() == R.id.setItem_view_timing) {
            timingView();
            long currentTimeMillis = System.currentTimeMillis();
            // Default window of 24*60*60*1000 = 86,400,000 ms, so the offline time starts one day
            // after the online time.
            long l = System.currentTimeMillis() + 24 * 60 * 60 * 1000L; // 默认设置一天
            albumData.onlineStatus = 2;
            albumData.onlineTime = currentTimeMillis;
            albumData.offlineTime = l;
            onlineTimeSv.setDescriptionText(SimpleDateFormatUtils.formatTime(currentTimeMillis, "yyyy.MM.dd  HH:mm"));
            offlineTimeSv.setDescriptionText(SimpleDateFormatUtils.formatTime(l, "yyyy.MM.dd  HH:mm"));

            albumData.imgUrl = null;
            vm.updatePicture(GsonUtils.toJson(albumDataList));
        }else if (v.getId() == R.id.setItem_view_online_time) {
            showDatePickerDialog(0);
            // The tag is set after the dialog has already read it, so it only affects how the
            // dialog opens next time.
            onlineTimeTag = true;
        } else if (v.getId() == R.id.setItem_view_offline_time) {
            showDatePickerDialog(1);
        } else if (v.getId() == R.id.setItem_all_devices) {
            allDevices();

            // Same reset as the null filter result: -1 device type and no tag ids, and the change
            // is sent at once.
            albumData.deviceType = -1;
            albumData.firstTagId = null;
            albumData.secondTagId = null;
            albumData.thirdTagId = null;
            vm.updatePicture(GsonUtils.toJson(albumDataList));

        } else if (v.getId() == R.id.setItem_select_devices) {
            // Tapping either the select row or the group row reopens the filter dialog.
            selectDevicesView();
        } else if (v.getId() == R.id.setItem_group_condition) {
            selectDevicesView();
        }
    }

    private DatePickerDialog datePickerDialog;

    public void showDatePickerDialog(int type) {
        // One dialog is reused; the title, start time and listener are set again on each show,
        // after show() is called.
        if (datePickerDialog == null) {
            datePickerDialog = new DatePickerDialog(this);
        }
        datePickerDialog.show();

        if (type == 1) {
            datePickerDialog.setTitle(getString(R.string.offline_time));
            datePickerDialog.setTime(albumData.offlineTime);
        } else {
            datePickerDialog.setTitle(getString(R.string.online_time));
            if(onlineTimeTag){
                datePickerDialog.setTime(System.currentTimeMillis() + 60000L);
                datePickerDialog.setMinDateTime();
            } else {
                // Unboxes the stored onlineTime and starts one minute after it.
                datePickerDialog.setTime(albumData.onlineTime + 60000L);
            }
        }

        // Replaces the previous listener so that the captured type matches this opening.
        datePickerDialog.setOnClickListener(new DatePickerDialog.OnItemClickListener() {
            @Override
            public void onSureClick(long l) {
                // Truncates to a whole minute, for example 1,000,090,500 ms minus 10,500 gives
                // 1,000,080,000.
                l = l - l % 60000L;
                if (type == 0) {
                    albumData.onlineTime = l;
                    albumData.onlineStatus = 2;
                    onlineTimeSv.setDescriptionText(SimpleDateFormatUtils.formatTime(l, "yyyy.MM.dd  HH:mm"));
                } else if (type == 1) {
                    albumData.offlineTime = l;
                    albumData.onlineStatus = 2;
                    offlineTimeSv.setDescriptionText(SimpleDateFormatUtils.formatTime(l, "yyyy.MM.dd  HH:mm"));
                }
                // The new time and status stay on albumData even when the range check below
                // rejects it, so a later update sends them too.
                albumData.imgUrl = null;
                String start = SimpleDateFormatUtils.formatTime(albumData.onlineTime, "yyyy.MM.dd  HH:mm");
                String end = SimpleDateFormatUtils.formatTime(albumData.offlineTime, "yyyy.MM.dd  HH:mm");

                // The times are compared as fixed-width "yyyy.MM.dd  HH:mm" strings, whose text
                // order matches time order; an end equal to the start, to the minute, gives 0 and
                // is rejected.
                if (end.compareToIgnoreCase(start) > 0) {
                    vm.updatePicture(GsonUtils.toJson(albumDataList));
                } else {
                    // In the rejected case only a prompt is shown, and no update is sent.
                    ToastUtil.INSTANCE.showShort(R.string.album_time_set_prompt);
                }
            }
        });
    }

    public void showDisconnectDialog() {
        // The delete dialog is created once and reused, and its listener is set again on each
        // show.
        if (deleteDialog == null) {
            deleteDialog = new CommonPromptDialog(this);
        }
        deleteDialog.show();
        deleteDialog.setTitleText(getString(R.string.prompt_dialog_title_delete));
        deleteDialog.setDescriptionText(getString(R.string.delete_album_des));
        deleteDialog.setOnClickListener(new CommonPromptDialog.OnItemClickListener() {
            @Override
            public void onSureClick() {
                // The album id is passed as a string, and the company id is parsed with
                // Long.parseLong, which throws if it is not numeric.
                vm.deletePicture(Long.parseLong(companyStatusService.getUserCompanyInfo().comId), String.valueOf(albumData.id),
                        false, 0, null, null,
                        null, 1, 500);
            }
        });
    }

    private void observeDatas() {
        vm.updateData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Code 1 shows the spinner, 2 and 3 report update success or failure, and 5 ends a
                // delete; any other value is ignored.
                if (integer == 1) {
                    loadingView.setVisibility(View.VISIBLE);
                    loadingView.startLoading(true, true);
                } else if (integer == 2) {
                    loadingView.setVisibility(View.GONE);
                    loadingView.stopLoading();
                    ToastUtil.INSTANCE.showShort(R.string.update_album_success);
                    // Tells the album list to refresh after a successful update.
                    LiveEventBus.get(AlbumListRefreshEvent.class).post(new AlbumListRefreshEvent());
                } else if (integer == 3) {
                    loadingView.setVisibility(View.GONE);
                    loadingView.stopLoading();
                    ToastUtil.INSTANCE.showShort(R.string.update_album_fail);
                } else if (integer == 5) {
                    loadingView.setVisibility(View.GONE);
                    loadingView.stopLoading();

                    TrackHelper.INSTANCE.trackDeleteAlbumSuccess();
                    LiveEventBus.get(AlbumListRefreshEvent.class).post(new AlbumListRefreshEvent());
                    // After a delete, the list is told to refresh and this screen closes, because
                    // the album no longer exists.
                    finish();
                }
            }
        });
    }

    private void allDevices() {
        allDevicesSv.setImageviewRes(R.drawable.icon_album_set_select);
        selectDevicesSv.setImageviewRes(R.drawable.icon_album_set_unselect);
        // The group row only shows while a device group is targeted.
        groupConditionSv.setVisibility(View.GONE);
    }


    private void selectDevicesView() {
        selectDevicesSv.setImageviewRes(R.drawable.icon_album_set_select);
        allDevicesSv.setImageviewRes(R.drawable.icon_album_set_unselect);
        // The time rows are hidden even if the album is timed; initView is not called again to
        // show them.
        onlineTimeSv.setVisibility(View.GONE);
        offlineTimeSv.setVisibility(View.GONE);
        filterView.filterDialog();
        // Preselects the album's current type and tag ids in the filter dialog.
        filterView.showDeviceInfo(albumDataList.get(0).deviceType, albumDataList.get(0).firstTagId, albumDataList.get(0).secondTagId, albumDataList.get(0).thirdTagId);
    }

    private void showFilterTv() {
        // No group label while the target is all devices.
        if (mDeviceType == -1) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(mRegionStr)) {
            stringBuilder.append(mRegionStr);
        }
        if (!TextUtils.isEmpty(mBuildStr)) {
            stringBuilder.append("-");
            stringBuilder.append(mBuildStr);
        }
        if (!TextUtils.isEmpty(mFloorStr)) {
            stringBuilder.append("-");
            stringBuilder.append(mFloorStr);
        }
        groupConditionSv.setVisibility(View.VISIBLE);
        groupConditionSv.setDescriptionText(stringBuilder.toString());
    }

}
