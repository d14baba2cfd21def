/*
 * Shows one album entry taken from the launching Intent and lets the user edit how it is
 * published: online, offline or timed with start and end times, all devices or a filtered device
 * group, show duration and carousel effect, plus deleting the album. Each edit changes the shared
 * albumData object in place and then sends the single-item albumDataList as JSON through
 * AlbumViewModel.updatePicture, while deletion goes through deletePicture. observeDatas turns the
 * view model's updateData status codes into the loading view, toasts, an AlbumListRefreshEvent
 * broadcast and closing the screen after a delete. onCreate must read albumData before anything
 * else, because initVideo, the FilterView callbacks and initView all read it.
 */
package com.xiaomi.mitv.phone.tventerprise.album;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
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
import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData;
import com.xiaomi.mitv.phone.tventerprise.event.AlbumListRefreshEvent;
import com.xiaomi.mitv.phone.tventerprise.utils.AlbumHelper;
import com.xiaomi.mitv.phone.tventerprise.view.CarouselEffectDialogView;
import com.xiaomi.mitv.phone.tventerprise.view.CommonPromptDialog;
import com.xiaomi.mitv.phone.tventerprise.view.DatePickerDialog;
import com.xiaomi.mitv.phone.tventerprise.view.SetItemView;
import com.xiaomi.mitv.phone.tventerprise.view.ShowDurationDialogView;
import com.xiaomi.mitv.phone.tventerprise.view.VideoBackgroundDialogView;
import com.xiaomi.mitv.phone.tventerprise.vm.AlbumViewModel;
import com.xiaomi.mitv.vpa.analytics.onetrack.TrackHelper;
import com.xiaomi.mitv.vpa.app.MiuixActivityForJava;
import com.xiaomi.mitv.vpa.app.dialog.MLAlertDialog;
import com.xiaomi.mitv.vpa.app.view.FilterView;
import com.xiaomi.mitv.vpa.app.view.LoadingView;
import com.xiaomi.mitv.vpa.app.view.TitleView;
import com.xiaomi.mitv.vpa.common.CommonDataManager;
import com.xiaomi.mitv.vpa.data.TagResult;
import com.xiaomi.mitv.vpa.data.TagResultCallback;
import com.xiaomi.mitv.vpa.data.VideoBackground;
import com.xiaomi.mitv.vpa.folme.FolmeDelegateKt;
import com.xiaomi.mitv.vpa.service.CompanyStatusService;
import com.xiaomi.mitv.vpa.utils.FilterUtil;
import com.xiaomi.mitv.vpa.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import static com.xiaomi.mitv.phone.tventerprise.utils.SimpleDateFormatUtils.formatTime;

public class AlbumDetailActivity extends MiuixActivityForJava implements View.OnClickListener{

    private TitleView titleView;
    private ImageView albumIv;
    private SetItemView onlineSv;
    private SetItemView offlineSv;
    private SetItemView timingSv;
    private SetItemView onlineTimeSv;
    private SetItemView offlineTimeSv;
    private SetItemView allDevicesSv;
    private SetItemView selectDevicesSv;
    private SetItemView groupConditionSv;
    private SetItemView videoBackgroundSv;
    private SetItemView showDurationSv;
    private SetItemView carouselEffectSv;
    private LoadingView loadingView;
    private CommonPromptDialog deleteDialog;
    private AlbumViewModel vm;

    private DatePickerDialog datePickerDialog;
    /**
     * The album being edited, shared by every handler; handlers change its fields directly before
     * sending an update.
     */
    private ExhibitionData.AlbumData albumData;
    /**
     * Always holds just albumData, so serializing it after any field change carries the latest
     * values to updatePicture and the AlbumHelper index helpers.
     */
    private List<ExhibitionData.AlbumData> albumDataList;

    private miuix.appcompat.app.AlertDialog videoBackgroundDialog;
    private VideoBackgroundDialogView videoBackgroundView;

    private ShowDurationDialogView showDurationView;

    private CarouselEffectDialogView carouselEffectView;

    private CompanyStatusService companyStatusService;

    private StandardGSYVideoPlayer videoPlayer;

    /**
     * Company id taken from the album, passed to FilterView so that its group choices belong to
     * that company.
     */
    String mComId;
    private FilterView filterView;
    /**
     * Last result from the filter dialog; -1 means no device type is chosen, and showFilterTv does
     * nothing in that state.
     */
    private int mDeviceType = -1;
    private String mDeviceTypeName = "";
    private String mRegionStr = "";
    private String mBuildStr="";
    private String mFloorStr = "";
    private Long mRegionId = null;
    private Long mBuildId = null;
    private Long mFloorId = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_detail);

        // The Intent must carry the album under "data"; without it albumData is null and the comId
        // read below throws.
        albumData = (ExhibitionData.AlbumData) getIntent().getSerializableExtra("data");
        albumDataList = new ArrayList<>();
        // The list form is what updatePicture and AlbumHelper take, so the single album is wrapped
        // once here and reused for every update.
        albumDataList.add(albumData);
        mComId = String.valueOf(albumData.comId);


        Debuger.enable();
        // Looked up by route path; used only when deleting, to get the user's company id.
        companyStatusService = (CompanyStatusService) ARouter.getInstance().build(
                "/admin/company").navigation();

        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(this.getApplication());

        // Scoped to this activity, so the same view model and its updateData stream outlive
        // configuration changes while the screen lives.
        vm = (new ViewModelProvider(this, factory)).get(AlbumViewModel.class);

        titleView = findViewById(R.id.album_detail_title);
        albumIv = findViewById(R.id.album_detail_iv);
        onlineSv = findViewById(R.id.setItem_view_online);
        offlineSv = findViewById(R.id.setItem_view_offline);
        timingSv = findViewById(R.id.setItem_view_timing);
        onlineTimeSv = findViewById(R.id.setItem_view_online_time);
        offlineTimeSv = findViewById(R.id.setItem_view_offline_time);
        loadingView = findViewById(R.id.loading_view);
        videoPlayer = findViewById(R.id.video);
        // Called early, but it only needs videoPlayer and albumData, both set by this point.
        initVideo();


        allDevicesSv = findViewById(R.id.setItem_all_devices);
        selectDevicesSv = findViewById(R.id.setItem_select_devices);
        groupConditionSv = findViewById(R.id.setItem_group_condition);
        showDurationSv = findViewById(R.id.setItem_show_duration);
        videoBackgroundSv = findViewById(R.id.setItem_video_background);
        carouselEffectSv = findViewById(R.id.setItem_carousel_effect);

        // Press feedback goes to the rows that open choices; the device scope rows and the group
        // condition row do not get it.
        FolmeDelegateKt.folmeTouchBlack(onlineSv);
        FolmeDelegateKt.folmeTouchBlack(offlineSv);
        FolmeDelegateKt.folmeTouchBlack(timingSv);
        FolmeDelegateKt.folmeTouchBlack(onlineTimeSv);
        FolmeDelegateKt.folmeTouchBlack(offlineTimeSv);
        FolmeDelegateKt.folmeTouchBlack(videoBackgroundSv);
        FolmeDelegateKt.folmeTouchBlack(showDurationSv);
        FolmeDelegateKt.folmeTouchBlack(carouselEffectSv);

        titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        // The title's right button starts deletion, which only runs after the confirmation
        // dialog's sure button.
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
        videoBackgroundSv.setOnClickListener(this);
        carouselEffectSv.setOnClickListener(this);
        showDurationSv.setOnClickListener(this);

        // Non-null results copy the chosen type and tag ids and names into the fields and
        // albumData, then show the group row; a null result resets to all devices. Both paths send
        // an update. Cancel restores the all-devices icons only when the album has no device type,
        // because selectDevicesView already switched them before the dialog opened.
        filterView = new FilterView(this, mComId, getString(R.string.em_group_setting), new TagResultCallback() {
            @Override
            public void onResult(TagResult data) {
                if(data!=null) {
                    mDeviceType = data.mDeviceType;
                    mRegionStr = data.mRegionStr;
                    mBuildStr = data.mBuildStr;
                    mFloorStr = data.mFloorStr;
                    mRegionId = data.mRegionId;
                    mBuildId = data.mBuildId;
                    mFloorId = data.mFloorId;

                    // Type 1 gets one display name and any other value the other; the same mapping
                    // is used for the saved album below.
                    if (mDeviceType == 1) {
                        mDeviceTypeName = "小米企业显示屏";
                    } else {
                        mDeviceTypeName = "小米企业电视";
                    }

                    albumData.firstTagId = mRegionId;
                    albumData.secondTagId = mBuildId;
                    albumData.thirdTagId = mFloorId;
                    albumData.deviceType = mDeviceType;
                    albumData.firstTagName = mRegionStr;
                    albumData.secondTagName = mBuildStr;
                    albumData.thirdTagName = mFloorStr;

                    showFilterTv();
                }else{
                    allDevices();
                    albumData.deviceType = -1;
                    albumData.firstTagId = null;
                    albumData.secondTagId = null;
                    albumData.thirdTagId = null;
                }
                // Sent after either branch, so clearing the filter is saved just like setting one.
                vm.updatePicture(GsonUtils.toJson(albumDataList));
            }
            @Override
            public void cancel() {
                if(albumData.deviceType==-1){
                    allDevices();
                }
            }
        });

        // Sets the default all-devices look first; an album that already has a device type then
        // overrides it with the selected group.
        allDevices();
        if(albumData.deviceType!=-1){
            selectDevicesSv.setImageviewRes(R.drawable.icon_album_set_select);
            allDevicesSv.setImageviewRes(R.drawable.icon_album_set_unselect);
            // These rows are hidden here, but initView runs afterwards and timingView shows them
            // again for timed albums.
            onlineTimeSv.setVisibility(View.GONE);
            offlineTimeSv.setVisibility(View.GONE);

            String type = albumData.deviceType == 1 ? "小米企业显示屏" : "小米企业电视";
            String region = albumData.firstTagName;
            String build = albumData.secondTagName;
            String floor = albumData.thirdTagName;

            groupConditionSv.setVisibility(View.VISIBLE);
            groupConditionSv.setDescriptionText(FilterUtil.getFilterDesc(type,region,build,floor,true));
        }else{
            groupConditionSv.setVisibility(View.GONE);
        }

        // True when the album already has an online time; showDatePickerDialog uses it to choose
        // the picker's starting time.
        onlineTimeTag = (albumData.onlineTime!=null);

        initView();
        observeDatas();
        // 配置沉浸式
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColorInt(Color.WHITE)
                .navigationBarDarkIcon(true)
                .titleBar(titleView) //解决状态栏和布局重叠问题
                .init();
    }

    /**
     * File type 0 hides the player; any other type gets a player with the cover image as thumbnail
     * and videoUrl as source.
     */
    private void initVideo(){

        if(albumData.fileType==0){
            videoPlayer.setVisibility(View.GONE);
        }else{
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.image_default_bg_square)
                    .error(R.drawable.image_default_bg_square)
                    .fallback(R.drawable.image_default_bg_square);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(this).load(albumData.imgUrl).apply(options).into(imageView);

            videoPlayer.setThumbImageView(imageView);
            videoPlayer.setVisibility(View.VISIBLE);
            // Sets the source without play-cache and with an empty title; playback starts only
            // when the user plays it.
            videoPlayer.setUp(albumData.videoUrl, false, "");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the lifecycle to the player so playback stops while the screen is not in the
        // foreground and resumes in onResume.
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
        // Drops this player's callbacks and releases every player the shared GSYVideoManager
        // holds, so none keeps playing after the screen is gone.
        videoPlayer.setVideoAllCallBack(null);
        GSYVideoManager.releaseAllVideos();
    }


    /**
     * Fills every row from albumData: the cover, the publishing status, which of the show-duration
     * and video-background rows apply, and the current duration, background and carousel
     * descriptions.
     */
    public void initView() {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.image_default_bg_square)
                .error(R.drawable.image_default_bg_square)
                .fallback(R.drawable.image_default_bg_square);
        Glide.with(this).load(albumData.imgUrl).apply(options).into(albumIv);

        // Status 0 means online and 2 means timed; every other value is shown as offline.
        if(albumData.onlineStatus==0){
            onlineView();
        }else if(albumData.onlineStatus==2){
            timingView();
            onlineTimeSv.setDescriptionText(formatTime(albumData.onlineTime,"yyyy.MM.dd  HH:mm"));
            offlineTimeSv.setDescriptionText(formatTime(albumData.offlineTime,"yyyy.MM.dd  HH:mm"));
            long currentTime = System.currentTimeMillis();
            // The window includes its start and excludes its end. Example: online 10:00 and
            // offline 10:00 the next day gives the online title at 12:00 that day, and the offline
            // title from 10:00 the next day on.
            if(currentTime>= albumData.onlineTime && currentTime < albumData.offlineTime){
                timingSv.setTitleText(getString(R.string.album_timing_online));
            }else{
                timingSv.setTitleText(getString(R.string.album_timing_offline));
            }

        }else{
            offlineView();
        }

        // Images keep the show-duration row, and all other types keep the video-background row
        // instead.
        if(albumData.isImage()){
            videoBackgroundSv.setVisibility(View.GONE);
        }else{
            showDurationSv.setVisibility(View.GONE);
        }

        // Values under 60 are shown as seconds and larger ones as whole minutes, with the
        // remainder dropped. Example: 45 shows as 45 seconds, and 90 gives 90/60 = 1 minute. Null
        // or 0 falls back to the description for key 5.
        Integer index = AlbumHelper.getShowDurationMultiIndex(albumDataList);
        if(index!=null && index>0){
            showDurationSv.setDescriptionText(index/60 <= 0 ? index + "秒":(index/60) + "分钟");
        }else{
            showDurationSv.setDescriptionText(CommonDataManager.getShowDurationDesc(5));
        }

        Integer videoBackground = AlbumHelper.getVideoBackgroundMultiIndex(albumDataList);
        // The description is set only when the index maps to a known background; otherwise the row
        // keeps its layout text.
        if(videoBackground!=null && CommonDataManager.getVideoBackground(videoBackground)!=null) {

            videoBackgroundSv.setDescriptionText(CommonDataManager.getVideoBackground(videoBackground).getName());
        }

        Integer carouselEffect = AlbumHelper.getCarouselEffectMultiIndex(albumDataList);
        // A positive index uses its matching name if one exists, and an unknown index leaves the
        // text as it is. Null or non-positive falls back to entry 1.
        if(carouselEffect!=null && carouselEffect>0) {
            if(CommonDataManager.getCarouselEffect(carouselEffect)!=null) {
                carouselEffectSv.setDescriptionText(CommonDataManager.getCarouselEffect(carouselEffect).getName());
            }
        }else{
            carouselEffectSv.setDescriptionText(CommonDataManager.getCarouselEffect(1).getName());
        }
        videoBackgroundSv.setVisibility(View.GONE);
    }

    /**
     * The three status helpers work like radio buttons: each selects one icon, clears the other
     * two and shows the time rows only for timed.
     */
    private void onlineView(){
        onlineSv.setImageviewRes(R.drawable.icon_album_set_select);
        offlineSv.setImageviewRes(R.drawable.icon_album_set_unselect);
        timingSv.setImageviewRes(R.drawable.icon_album_set_unselect);
        onlineTimeSv.setVisibility(View.GONE);
        offlineTimeSv.setVisibility(View.GONE);
    }

    private void offlineView(){
        onlineSv.setImageviewRes(R.drawable.icon_album_set_unselect);
        offlineSv.setImageviewRes(R.drawable.icon_album_set_select);
        timingSv.setImageviewRes(R.drawable.icon_album_set_unselect);
        onlineTimeSv.setVisibility(View.GONE);
        offlineTimeSv.setVisibility(View.GONE);
    }

    private void timingView(){
        onlineSv.setImageviewRes(R.drawable.icon_album_set_unselect);
        offlineSv.setImageviewRes(R.drawable.icon_album_set_unselect);
        timingSv.setImageviewRes(R.drawable.icon_album_set_select);
        onlineTimeSv.setVisibility(View.VISIBLE);
        offlineTimeSv.setVisibility(View.VISIBLE);
    }

    /**
     * Starts false and becomes true once the online-time row is tapped, or in onCreate when the
     * album has an online time. When true, the online picker opens at now plus one minute with a
     * minimum date; when false, it opens one minute after the stored online time.
     */
    boolean onlineTimeTag = false;
    @Override
    public void onClick(View v) {
        // Each status choice updates the icons, rewrites albumData's status and times, and then
        // sends the whole list so the server state matches the screen.
        if (v.getId() == R.id.setItem_view_online ) {
            onlineView();
            onlineTimeTag = false;
            albumData.onlineTime = null;
            albumData.offlineTime = null;
            // Online and offline both clear the time window, so a later timed choice always starts
            // fresh.
            albumData.onlineStatus = 0;
            vm.updatePicture(GsonUtils.toJson(albumDataList));
        } else if (v.getId() == R.id.setItem_view_offline) {
            offlineView();
            onlineTimeTag = false;
            albumData.onlineStatus = 1;
            albumData.onlineTime = null;
            albumData.offlineTime = null;
            vm.updatePicture(GsonUtils.toJson(albumDataList));
        } else if (v.getId() == R.id.setItem_view_timing) {
            timingView();
            long currentTime = System.currentTimeMillis();
            // 86,400,000 ms is 24 hours, so a new timed window runs from now to the same minute
            // tomorrow. Example: choosing it at 09:30 sets offline to 09:30 the next day.
            long endTime = System.currentTimeMillis() + 86400000;

            albumData.onlineStatus = 2;
            albumData.onlineTime = currentTime;
            albumData.offlineTime = endTime;

            onlineTimeSv.setDescriptionText(formatTime(currentTime,"yyyy.MM.dd  HH:mm"));
            offlineTimeSv.setDescriptionText(formatTime(endTime,"yyyy.MM.dd  HH:mm"));
            vm.updatePicture(GsonUtils.toJson(albumDataList));
        } else if (v.getId() == R.id.setItem_view_online_time) {
            // The flag is set after the dialog opens, so the first opening still uses the earlier
            // state, and later ones start from now plus one minute.
            showDatePickerDialog(0);
            onlineTimeTag = true;
        } else if (v.getId() == R.id.setItem_view_offline_time) {
            showDatePickerDialog(1);

        } else if (v.getId() == R.id.setItem_all_devices) {
            // Only the device type and tag ids are reset here; allDevices itself changes icons
            // only.
            allDevices();
            albumData.deviceType = -1;
            albumData.firstTagId = null;
            albumData.secondTagId = null;
            albumData.thirdTagId = null;
            vm.updatePicture(GsonUtils.toJson(albumDataList));
        } else if (v.getId() == R.id.setItem_select_devices) {
            // Both the select-devices row and the group row open the filter dialog, preset with
            // the album's current choice.
            selectDevicesView();
        } else if (v.getId() == R.id.setItem_group_condition) {
            selectDevicesView();

        }else if (v.getId() == R.id.setItem_carousel_effect) {
            showCarouselEffectDialog();

        }else if (v.getId() == R.id.setItem_show_duration) {
            showShowDurationDialog();

        }else if (v.getId() == R.id.setItem_video_background) {
            showVideoBackgroundDialog();
        }
    }

    /**
     * Created once on first use and reused; the listener dismisses it through this field, which is
     * set before the popup can be shown.
     */
    private BasePopupWindow carouselPopupWindow;
    /**
     * Lazily builds the effect list and its popup beside the carousel anchor. A pick dismisses the
     * popup, updates the row and albumData.carouselEffect, and sends the update. The current
     * effect is marked after showing.
     */
    private void showCarouselEffectDialog(){
        if (carouselEffectView == null) {
            carouselEffectView = new CarouselEffectDialogView(this);
            carouselEffectView.setOnCarouselEffectOnClickListener(carouselEffect -> {
                carouselPopupWindow.dismiss(true);
                carouselEffectSv.setDescriptionText(carouselEffect.getName());
                albumData.carouselEffect = carouselEffect.getIndex();
                vm.updatePicture(GsonUtils.toJson(albumDataList));
            });
        }
        if (carouselPopupWindow == null) {
            carouselPopupWindow = new AlbumOnlineSetActivity.DurationPop(this);
            carouselPopupWindow.setContentView(carouselEffectView);
            carouselPopupWindow.setPopupGravity(Gravity.RIGHT| Gravity.CENTER_VERTICAL);
        }
        carouselPopupWindow.showPopupWindow(findViewById(R.id.anchor_carousel));
        carouselEffectView.setCarouselEffect(albumData.carouselEffect);
    }

    /**
     * Popup for the show-duration list, created once and reused like the carousel popup.
     */
    private BasePopupWindow popupWindow;

    /**
     * Works like showCarouselEffectDialog: a pick dismisses the popup, shows the duration text,
     * stores its value in albumData.showDuration and sends the update.
     */
    private void showShowDurationDialog(){
        if(showDurationView==null){
            showDurationView = new ShowDurationDialogView(this);
            showDurationView.setOnDurationClickListener(duration->{
                popupWindow.dismiss(true);
                showDurationSv.setDescriptionText(duration.getDurationDes());
                albumData.showDuration = duration.getDuration();
                vm.updatePicture(GsonUtils.toJson(albumDataList));
            });
        }
        if (popupWindow == null) {
            popupWindow = new AlbumOnlineSetActivity.DurationPop(this);
            popupWindow.setContentView(showDurationView);
            popupWindow.setPopupGravity(Gravity.RIGHT| Gravity.CENTER_VERTICAL);
        }
        popupWindow.showPopupWindow(findViewById(R.id.anchor_show_duration));
        showDurationView.setDuration(albumData.showDuration);
    }
    /**
     * Uses a modal dialog rather than a popup; confirming stores the chosen background index, or
     * null with empty text when none is chosen.
     */
    private void showVideoBackgroundDialog(){
        if(videoBackgroundView==null){
            videoBackgroundView = new VideoBackgroundDialogView(this);
            videoBackgroundView.setOnVideoBackgroundClickListener(new VideoBackgroundDialogView.OnVideoBackgroundClickListener() {
                @Override
                public void onCancelClick() {
                    videoBackgroundDialog.dismiss();
                }

                @Override
                public void onSureClick(VideoBackground background) {
                    videoBackgroundDialog.dismiss();
                    if(background!=null) {
                        videoBackgroundSv.setDescriptionText(background.getName());
                        albumData.videoBackground = background.getIndex();
                    }else{
                        videoBackgroundSv.setDescriptionText("");
                        albumData.videoBackground = null;
                    }
                }
            });
        }
        if(videoBackgroundDialog == null){
            videoBackgroundDialog = new MLAlertDialog.Builder(this)
                    .setView(videoBackgroundView)
                    .create();
        }
        videoBackgroundView.setBackgrounds(albumData.videoBackground);
        videoBackgroundDialog.show();

    }

    /**
     * Type 1 edits the offline time and any other value edits the online time. The single dialog
     * is reused, and its listener is replaced on every call so the callback sees the type of this
     * opening.
     */
    public void showDatePickerDialog(int type) {
        if(datePickerDialog == null){
            datePickerDialog = new DatePickerDialog(this);
        }
        // Shown before the title and time are set, so these setters act on the visible dialog.
        datePickerDialog.show();
        if(type==1){
            datePickerDialog.setTitle(getString(R.string.offline_time));
            datePickerDialog.setTime(albumData.offlineTime);
        }else{
            datePickerDialog.setTitle(getString(R.string.online_time));
            if(onlineTimeTag){
                datePickerDialog.setTime(System.currentTimeMillis()+60*1000);
                datePickerDialog.setMinDateTime();
            }else{
                datePickerDialog.setTime(albumData.onlineTime+60*1000);
            }
        }
        datePickerDialog.setOnClickListener(new DatePickerDialog.OnItemClickListener() {
            @Override
            public void onSureClick(long time) {
                // 精确到分钟
                time = time - time%(60*1000);
                // Setting either time also marks the album as timed.
                if(type==0){
                    albumData.onlineTime = time;
                    albumData.onlineStatus=2;
                    onlineTimeSv.setDescriptionText(formatTime(time,"yyyy.MM.dd  HH:mm"));
                }else if(type==1){
                    albumData.offlineTime = time;
                    albumData.onlineStatus=2;
                    offlineTimeSv.setDescriptionText(formatTime(time,"yyyy.MM.dd  HH:mm"));
                }
                albumData.imgUrl = null;
                String startTime = formatTime(albumData.onlineTime, "yyyy.MM.dd  HH:mm");
                String endTime = formatTime(albumData.offlineTime,  "yyyy.MM.dd  HH:mm");
                // The pattern is zero-padded from year to minute, so for four-digit years string
                // order equals time order. The update is sent only when the end is strictly later
                // at minute resolution; an equal minute compares as 0 and only gets the toast,
                // while albumData keeps the new value locally.
                if(endTime.compareToIgnoreCase(startTime)>0){
                    vm.updatePicture(GsonUtils.toJson(albumDataList));
                }else{
                    ToastUtil.showShort(R.string.album_time_set_prompt);
                }


            }
        });
    }

    /**
     * The dialog is reused, and its texts and listener are set again on each opening; nothing is
     * deleted until sure is pressed.
     */
    public void showDisconnectDialog() {
        if(deleteDialog==null){
            deleteDialog = new CommonPromptDialog(this);
        }
        deleteDialog.show();
        deleteDialog.setTitleText(getString(R.string.prompt_dialog_title_delete));
        deleteDialog.setDescriptionText(getString(R.string.delete_album_des));
        deleteDialog.setOnClickListener(new CommonPromptDialog.OnItemClickListener() {
            @Override
            public void onSureClick() {
                // The company id must parse as a long, or parseLong throws; the album id is sent
                // as a string and the remaining fixed arguments as they are.
                vm.deletePicture(Long.parseLong(companyStatusService.getUserCompanyInfo().comId),String.valueOf(albumData.id),false,0,null,null,null,1,500);
            }
        });
    }


    /**
     * Status 1 shows loading; 2 and 3 hide it and toast success or failure, and 2 also broadcasts
     * a list refresh. Status 5 marks a finished delete, which is tracked and broadcast before
     * closing the screen. Other values are ignored.
     */
    private void observeDatas() {
        vm.updateData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer status) {
                if (status == 1) {

                    loadingView.setVisibility(View.VISIBLE);
                    loadingView.startLoading(true, true);
                } else if (status == 2) {

                    loadingView.setVisibility(View.GONE);
                    loadingView.stopLoading();
                    ToastUtil.showShort(R.string.update_album_success);

                    LiveEventBus.get(AlbumListRefreshEvent.class).post(new AlbumListRefreshEvent());

                } else if (status == 3) {

                    loadingView.setVisibility(View.GONE);
                    loadingView.stopLoading();
                    ToastUtil.showShort(R.string.update_album_fail);
                }else if(status==5){
                    // 删除相册
                    loadingView.setVisibility(View.GONE);
                    loadingView.stopLoading();
                    TrackHelper.INSTANCE.trackDeleteAlbumSuccess();

                    LiveEventBus.get(AlbumListRefreshEvent.class).post(new AlbumListRefreshEvent());
                    finish();
                }
            }
        });

    }

    /**
     * Changes only the icons and hides the group row; callers that must clear the saved scope
     * reset albumData themselves.
     */
    private void allDevices(){
        allDevicesSv.setImageviewRes(R.drawable.icon_album_set_select);
        selectDevicesSv.setImageviewRes(R.drawable.icon_album_set_unselect);
        groupConditionSv.setVisibility(View.GONE);
    }

    /**
     * Selects the group icon and hides the time rows before opening the filter dialog, which
     * starts from the album's stored type and tags; the result comes back through the FilterView
     * callback in onCreate.
     */
    private void selectDevicesView(){
        selectDevicesSv.setImageviewRes(R.drawable.icon_album_set_select);
        allDevicesSv.setImageviewRes(R.drawable.icon_album_set_unselect);
        onlineTimeSv.setVisibility(View.GONE);
        offlineTimeSv.setVisibility(View.GONE);
        filterView.filterDialog();
        filterView.showDeviceInfo(albumData.deviceType, albumData.firstTagId, albumData.secondTagId, albumData.thirdTagId);
    }

    /**
     * Builds the group description from the last filter result stored in the fields, not from
     * albumData.
     */
    private void showFilterTv() {
        if (mDeviceType == -1) {
            return;
        }
        groupConditionSv.setVisibility(View.VISIBLE);

        groupConditionSv.setDescriptionText(FilterUtil.getFilterDesc(mDeviceTypeName,mRegionStr,mBuildStr,mFloorStr,true));
    }
}
