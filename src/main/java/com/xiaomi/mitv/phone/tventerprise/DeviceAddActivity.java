/*
 * Lets the user register a new display device for the current company or view, edit and delete one
 * already registered. Action 0 means add mode and any other value means edit mode, and the device
 * type picks between the TV and water-screen requests. onCreate runs three steps in order, because
 * each later step needs what the earlier one sets. getComId reads the company id, initView reads
 * the intent extras and builds the layout, and initData fetches a default name or loads the saved
 * device. Location is picked in three levels through AddressListActivity results. Each successful
 * add, update or delete posts a DeviceStateEvent and closes the screen.
 */
package com.xiaomi.mitv.phone.tventerprise;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.lib.datastore.DsManager;
import com.android.lib.netcommon.gson.GsonUtils;
import com.android.lib.netcommon.http.HttpService;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.xiaomi.api.beans.BindDeviceResultBean;
import com.xiaomi.mitv.phone.tventerprise.beans.Tv2Info;
import com.xiaomi.mitv.phone.tventerprise.service.DeviceService;
import com.xiaomi.mitv.phone.tventerprise.view.HourTimeDialog;
import com.xiaomi.mitv.vpa.analytics.onetrack.TrackHelper;
import com.xiaomi.mitv.vpa.app.MiuixActivityForJava;
import com.xiaomi.mitv.vpa.app.dialog.MLAlertDialog;
import com.xiaomi.mitv.vpa.app.view.SwitchButton;
import com.xiaomi.mitv.vpa.app.view.TitleView;
import com.xiaomi.mitv.vpa.data.CompanyInfo;
import com.xiaomi.mitv.vpa.data.NetResp;
import com.xiaomi.mitv.vpa.data.RepeatData;
import com.xiaomi.mitv.vpa.data.TagInfo;
import com.xiaomi.mitv.vpa.event.DeviceStateEvent;
import com.xiaomi.mitv.vpa.folme.FolmeDelegateKt;
import com.xiaomi.mitv.vpa.service.ApiError;
import com.xiaomi.mitv.vpa.service.DefaultObserver;
import com.xiaomi.mitv.vpa.service.MirrorConnectService;
import com.xiaomi.mitv.vpa.service.TvDevice;
import com.xiaomi.mitv.vpa.utils.TimeUtil;
import com.xiaomi.mitv.vpa.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements View.OnClickListener so that the location rows, the edit-mode name row and the
 * schedule rows all go through the single onClick dispatcher by view id.
 */
public class DeviceAddActivity extends MiuixActivityForJava implements View.OnClickListener {

    /**
     * Intent extra keys shared by start, startModify and initView; a caller must use these exact
     * keys or initView falls back to its defaults.
     */
    public static final String EXTRA_DEVICE_NAME = "extra_device_name";
    public static final String EXTRA_DEVICE_ID = "extra_device_id";
    public static final String EXTRA_IP = "extra_ip";
    public static final String EXTRA_MAC = "extra_mac";
    public static final String EXTRA_EXPIRETIME = "extra_expiretime";
    public static final String EXTRA_DEVICE_TYPE = "extra_device_type";
    public static final String EXTRA_ACTION = "extra_action";
    public static final String EXTRA_EDIT = "extra_edit";
    public static final String EXTRA_COMPANY_ID = "extra_company_id";

    private LinearLayout rlEditName;
    private ImageView ivAddDevice;
    private TextView tvAddDeviceTitle;
    private TextView tvAddDeviceDesc;
    private TextView tvDeviceTitle;
    private EditText tvDeviceTitleInfo;
    private TextView tvParkTitle;
    private TextView tvParkTitleInfo;
    private TextView tvBuildTitle;
    private TextView tvBuildTitleInfo;
    private TextView tvFloorTitle;
    private TextView tvFloorTitleInfo;
    private RelativeLayout rlAddRegion;
    private RelativeLayout rlAddBuild;
    private RelativeLayout rlAddFloor;

    private RelativeLayout deleteDevice;
    private RelativeLayout openRepeatContainer;
    private RelativeLayout closeRepeatContainer;

    private RelativeLayout mCloseTimeContainer;
    private RelativeLayout mOpenTimeContainer;

    private TextView openRepeatDescView;
    private TextView closeRepeatDescView;

    /**
     * Resolved only in add mode, in initData; in edit mode it stays null, so connectTvIfNeeded
     * only works after the add-mode path has set it.
     */
    MirrorConnectService mMirrorConnectService;

    String mScanDeviceName;
    String mScanDeviceExpireTime;
    String mScanDeviceIp;
    String mScanDeviceMac;
    /**
     * The three picked location levels; besides the name shown in the row, each keeps its parent
     * ids, which onActivityResult compares to decide whether a lower level must be cleared after a
     * higher one changes.
     */
    TagInfo mBuildTagInfo;
    TagInfo mRegionTagInfo;
    TagInfo mFloorTagInfo;

    /**
     * Comes from EXTRA_EDIT; only startModify sets it, so a screen opened through start always
     * hides the delete row.
     */
    boolean editDevice = false;
    /**
     * 0 selects add mode (name editor, tips, add requests); any other value selects edit mode
     * (name dialog, schedule switches, update requests).
     */
    int mActionType = 0;
    String mDeviceId;
    String mCompany;

    private TextView mEditModeTvDeviceTitleInfo;
    LinearLayout mEditModeDeviceNameContainerView;

    /**
     * Location ids sent with add and update requests; null means the level is not chosen, and
     * onActivityResult nulls a lower id whenever its parent changes.
     */
    Long regionId;
    Long buildId;

    /**
     * Request codes for the three AddressListActivity launches; onActivityResult uses them to tell
     * which level's result came back.
     */
    private static final int REQUEST_CODE_REGION = 10;
    private static final int REQUEST_CODE_BUILD = 11;
    private static final int REQUEST_CODE_FLOOR = 12;

    private TitleView mTitleView;

    private RelativeLayout mOpenSwitchContainer;
    private RelativeLayout mCloseSwitchContainer;

    SwitchButton mOpenSwitchButton;
    SwitchButton mCloseSwitchButton;

    private TextView mOpenTimeDescView;
    private TextView mCloseTimeDescView;

    /**
     * When true, turning a switch on resets its time to now (or now plus 3 minutes for close);
     * initData sets them false for a schedule loaded from the server so the saved time survives,
     * and switching off sets them back to true.
     */
    Boolean initOnlineTime = true;
    Boolean initEndlineTime = true;


    HourTimeDialog hourTimeDialog;

    /**
     * Millisecond timestamps for the scheduled switch-on and switch-off; the title-bar save trims
     * both down to a whole minute before sending.
     */
    private long mOnlineTime;
    private long mEndlineTime;
    Boolean mOpenSwitch = false;
    Boolean mCloseSwitch = false;

    /**
     * repeatData holds the repeat choices shown in the dialogs; openIndex and closeIndex index
     * into it, and the TV update request sends these indexes as they are.
     */
    CharSequence[] repeatData;
    int openIndex = 0;
    int closeIndex = 0;

    /**
     * Repeat strings sent by the water-screen update instead of the indexes; they keep this value
     * until a dialog choice or the loaded device replaces them.
     */
    String openString = "1111111";
    String closeString = "1111111";

    Long floorId;
    /**
     * Expiry sent with addTv: 0 when no EXTRA_EXPIRETIME was given, otherwise the extra parsed
     * with Long.valueOf.
     */
    Long expireTime;
    MLAlertDialog dateSizeDialog;

    private TextView mTipsView;
    private TextView mUnnecessaryTipsView;

    /**
     * Company id read from the data store by getComId; add, load and update requests use it, while
     * the delete requests use mCompany from the intent instead.
     */
    String mComId;

    /**
     * 0 is the TV flavour and 1 relabels the screen for the water-screen flavour; it also picks
     * the repeat list, the request set and the address list header passed on.
     */
    int mDeviceType;
    Tv2Info mRemoteTvInfo;

    View underline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getComId must run before initData, whose first request already needs mComId. initView
        // must run before initData, because it reads mActionType and mDeviceType from the intent
        // and creates the switch views that initData fills.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_add_device);

        getComId();

        initView();
        initData();
    }


    /**
     * Opens the screen in the mode given by action with the found device's name, id, address, MAC
     * and expiry. It sets no EXTRA_EDIT or company id, so the delete row stays hidden.
     */
    public static void start(Context context,
                             String deviceName,
                             String deviceId,
                             String ip,
                             String mac,
                             String expiretime,
                             int deviceType,
                             int action
    ) {
        Intent intent = new Intent(context, DeviceAddActivity.class);
        intent.putExtra(EXTRA_DEVICE_NAME, deviceName);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        intent.putExtra(EXTRA_IP, ip);
        intent.putExtra(EXTRA_MAC, mac);
        intent.putExtra(EXTRA_DEVICE_TYPE, deviceType);
        intent.putExtra(EXTRA_EXPIRETIME, expiretime);
        intent.putExtra(EXTRA_ACTION, action);

        context.startActivity(intent);
    }

    /**
     * Opens the screen for an existing device. Only its id, action, type, edit flag and company id
     * are passed; the name and location come later from getDeviceById in initData.
     */
    public static void startModify(
            Context context,
            String deviceId,
            int action,
            int deviceType,
            boolean edit,
            String comId) {
        Intent intent = new Intent(context, DeviceAddActivity.class);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        intent.putExtra(EXTRA_ACTION, action);
        intent.putExtra(EXTRA_DEVICE_TYPE, deviceType);
        intent.putExtra(EXTRA_EDIT, edit);
        intent.putExtra(EXTRA_COMPANY_ID, comId);

        context.startActivity(intent);
    }


    /**
     * In add mode it shows the passed-in name, then asks the server for a default name. In edit
     * mode it loads the device by id and copies its name, location levels and schedule into the
     * fields and views that the save requests later read.
     */
    private void initData() {
        if (mActionType == 0) {
            // Looks up the mirror-connect service through the ARouter route; the cast assumes the
            // route resolves to a MirrorConnectService.
            mMirrorConnectService = (MirrorConnectService) ARouter.getInstance().build("/mirror/client").navigation();

            tvAddDeviceTitle.setText(mScanDeviceName);
            tvDeviceTitleInfo.setText(mScanDeviceName);


            //获取默认电视机名称
            HttpService.INSTANCE.getService(DeviceService.BASE_URL, DeviceService.class)
                    .getTvDefaultName(mComId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<NetResp<String>>() {
                        @Override
                        public void onSuccess(NetResp<String> response) {
                            // The server's default name replaces the passed-in one only on code
                            // 200; on any other code or a failure the passed-in name stays in both
                            // views.
                            if (response != null && response.getCode() == 200) {
                                tvAddDeviceTitle.setText(response.getData());
                                tvDeviceTitleInfo.setText(response.getData());
                            }
                        }

                        @Override
                        public void onFail(ApiError response) {
                            super.onFail(response);
                        }
                    });
        } else if (mActionType == 1) {

            // Edit mode: fetches the stored device by company, device id and type, and fills the
            // screen from it on the main thread.
            HttpService.INSTANCE.getService(DeviceService.BASE_URL, DeviceService.class)
                    .getDeviceById(mComId, mDeviceId, mDeviceType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<NetResp<Tv2Info>>() {
                        @Override
                        public void onSuccess(NetResp<Tv2Info> response) {
                            if (response != null && response.isSuccess()) {
                                mRemoteTvInfo = response.getData();
                                updateDeviceDescInfo(mRemoteTvInfo);
                                tvAddDeviceTitle.setText(mRemoteTvInfo.device_name);
                                mEditModeTvDeviceTitleInfo.setText(mRemoteTvInfo.device_name);

                                // Only positive tag ids are copied, so a zero id from the server
                                // leaves the field null and that level counts as not chosen.
                                if (mRemoteTvInfo.first_tag_id > 0) {
                                    regionId = mRemoteTvInfo.first_tag_id;
                                }

                                if (mRemoteTvInfo.second_tag_id > 0) {
                                    buildId = mRemoteTvInfo.second_tag_id;
                                }

                                if (mRemoteTvInfo.third_tag_id > 0) {
                                    floorId = mRemoteTvInfo.third_tag_id;
                                }

                                // A non-empty level name creates a TagInfo holding only that name,
                                // which is enough for updateDeviceDescInfo and for the cascade
                                // checks in onActivityResult.
                                if (TextUtils.isEmpty(mRemoteTvInfo.first_tag_name)) {
                                    tvParkTitleInfo.setText(getString(R.string.em_please_choose));
                                } else {
                                    mRegionTagInfo = new TagInfo();
                                    mRegionTagInfo.tagName = mRemoteTvInfo.first_tag_name;
                                    tvParkTitleInfo.setText(mRemoteTvInfo.first_tag_name);
                                }


                                if (TextUtils.isEmpty(mRemoteTvInfo.second_tag_name)) {
                                    tvBuildTitleInfo.setText(getString(R.string.em_please_choose));

                                } else {
                                    mBuildTagInfo = new TagInfo();
                                    // Parent ids fall back to 0 when the level above has no id.
                                    // The later region or building comparison in onActivityResult
                                    // then treats this entry as belonging to no chosen parent.
                                    mBuildTagInfo.tagParentParkId = regionId == null ? 0L : regionId.longValue();
                                    mBuildTagInfo.tagName = mRemoteTvInfo.second_tag_name;
                                    tvBuildTitleInfo.setText(mRemoteTvInfo.second_tag_name);

                                }

                                if (TextUtils.isEmpty(mRemoteTvInfo.third_tag_name)) {
                                    tvFloorTitleInfo.setText(getString(R.string.em_please_choose));
                                } else {
                                    mFloorTagInfo = new TagInfo();
                                    mFloorTagInfo.tagParentParkId = regionId == null ? 0L : regionId.longValue();
                                    mFloorTagInfo.tagParentBuildingId = buildId == null ? 0L : buildId.longValue();
                                    mFloorTagInfo.tagName = mRemoteTvInfo.third_tag_name;
                                    tvFloorTitleInfo.setText(mRemoteTvInfo.third_tag_name);

                                }


                                // Copies the saved switch-on schedule only when it is enabled;
                                // otherwise the defaults from initSwitchView stay.
                                mOpenSwitch = mRemoteTvInfo.is_regular_open;
                                if (mOpenSwitch) {
                                    // Cleared before setChecked, so that if the checked-change
                                    // listener runs, it keeps the loaded open_time instead of
                                    // replacing it with the current time.
                                    initOnlineTime = false;
                                    mOnlineTime = mRemoteTvInfo.open_time;
                                    mOpenSwitchButton.setChecked(true);
                                    // For type 1, open_repeat is a repeat string that gives both
                                    // the index and the description through RepeatData. For other
                                    // types it is parsed as a plain index into repeatData, and it
                                    // must be numeric and inside the array.
                                    if (mDeviceType == 1) {
                                        openIndex = RepeatData.getRepeatIndex(mRemoteTvInfo.open_repeat);
                                        openString = mRemoteTvInfo.open_repeat;
                                        openRepeatDescView.setText(RepeatData.getRepeatDesc(mRemoteTvInfo.open_repeat));
                                    } else {
                                        openIndex = Integer.parseInt(mRemoteTvInfo.open_repeat);
                                        openRepeatDescView.setText(repeatData[openIndex].toString());
                                    }
                                    // Shows the loaded time as hours and minutes using the HH:mm
                                    // pattern.
                                    mOpenTimeDescView.setText(com.xiaomi.mitv.phone.tventerprise.view.HourTimeDialog.formatTimeSwitch(mOnlineTime, "HH:mm"));
                                }
                                // Same steps as the open schedule above, for the saved switch-off
                                // schedule, with initEndlineTime cleared before the switch is
                                // checked.
                                mCloseSwitch = mRemoteTvInfo.is_regular_close;
                                if (mCloseSwitch) {
                                    initEndlineTime = false;
                                    mEndlineTime = mRemoteTvInfo.close_time;
                                    mCloseSwitchButton.setChecked(true);
                                    if (mDeviceType == 1) {
                                        closeString = mRemoteTvInfo.close_repeat;
                                        closeIndex = RepeatData.getRepeatIndex(mRemoteTvInfo.close_repeat);
                                        closeRepeatDescView.setText(RepeatData.getRepeatDesc(mRemoteTvInfo.close_repeat));
                                    } else {
                                        closeIndex = Integer.parseInt(mRemoteTvInfo.close_repeat);
                                        closeRepeatDescView.setText(repeatData[closeIndex].toString());
                                    }
                                    mCloseTimeDescView.setText(com.xiaomi.mitv.phone.tventerprise.view.HourTimeDialog.formatTimeSwitch(mEndlineTime, "HH:mm"));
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


    /**
     * Binds the views, wires the title-bar buttons and the name length limit, reads the intent
     * extras into fields, then shows either the add-mode layout or the edit-mode layout. The
     * extras must be read before the mode split below, because that split depends on mActionType.
     */
    private void initView() {
        underline = findViewById(R.id.underline);
        mTitleView = (TitleView) findViewById(R.id.title_bar);
        mTitleView.setTitle(getString(R.string.em_add_device));
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.em_color_white)
                .navigationBarDarkIcon(true)
                .titleBar(mTitleView)
                .init();

        mTitleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // The right title button saves. In add mode, type 0 calls addTv and any other type
                // calls addWaterScreen. In edit mode, type 0 calls updateTvInfo and any other type
                // calls updateWaterScreenInfo.
                if (mActionType == 0) {
                    if (mDeviceType == 0) {
                        addTv();
                    } else {
                        addWaterScreen();
                    }
                } else {
                    //时间取整到分钟
                    mOnlineTime -= mOnlineTime % 60000L;
                    // Both times lose their seconds and milliseconds before an update. Example: a
                    // time 125,000 ms into the day gives 125,000 % 60,000 = 5,000 and becomes
                    // 120,000. That keeps the 3-minute gap check and the stored values on whole
                    // minutes.
                    mEndlineTime -= mEndlineTime % 60000L;
                    if (mDeviceType == 0) {
                        updateTvInfo();
                    } else {
                        updateWaterScreenInfo();
                    }
                }

            }

        });

        // The left title button closes the screen without saving; its icon is set later by the
        // mode split.
        mTitleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });

        rlEditName = (LinearLayout) findViewById(R.id.rl_edit_name);
        rlEditName.setOnClickListener(this);
        ivAddDevice = (ImageView) findViewById(R.id.iv_add_device);
        tvAddDeviceTitle = (TextView) findViewById(R.id.tv_add_device_title);
        tvAddDeviceDesc = (TextView) findViewById(R.id.tv_add_device_desc);
        tvDeviceTitle = (TextView) findViewById(R.id.tv_device_title);
        tvDeviceTitleInfo = (EditText) findViewById(R.id.tv_device_title_info);
        // Mirrors the typed name into the header title and limits it to 20 characters.
        tvDeviceTitleInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                tvAddDeviceTitle.setText(charSequence);
                // Example: pasting 23 characters leaves the first 20 and puts the cursor at 20.
                // The setText call runs this watcher again with 20 characters, which fails the
                // length check, so the recursion stops there.
                if (charSequence.length() > 20) {
                    tvDeviceTitleInfo.setText(charSequence.toString().substring(0, 20));
                    tvDeviceTitleInfo.setSelection(20);
                    tvAddDeviceTitle.setText(charSequence.toString().substring(0, 20));
                    Toast.makeText(DeviceAddActivity.this, "设备名称过长", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });

        mEditModeDeviceNameContainerView = (LinearLayout) findViewById(R.id.edit_mode_device_name_container);
        mEditModeDeviceNameContainerView.setOnClickListener(this);
        mEditModeTvDeviceTitleInfo = (TextView) findViewById(R.id.tv_edit_mode_device_name_title_info);

        tvParkTitle = (TextView) findViewById(R.id.tv_park_title);
        tvParkTitleInfo = (TextView) findViewById(R.id.tv_park_title_info);
        tvBuildTitle = (TextView) findViewById(R.id.tv_build_title);
        tvBuildTitleInfo = (TextView) findViewById(R.id.tv_build_title_info);
        tvFloorTitle = (TextView) findViewById(R.id.tv_floor_title);
        tvFloorTitleInfo = (TextView) findViewById(R.id.tv_floor_title_info);

        mTipsView = findViewById(R.id.add_tips);
        mUnnecessaryTipsView = findViewById(R.id.unnecessary_tips);

        // Each string extra is copied only when non-empty, so a missing or empty extra leaves its
        // field null rather than an empty string.
        if (getIntent() != null && getIntent().getExtras() != null) {

            if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_DEVICE_NAME))) {
                mScanDeviceName = getIntent().getStringExtra(EXTRA_DEVICE_NAME);
            }

            if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_DEVICE_ID))) {
                mDeviceId = getIntent().getStringExtra(EXTRA_DEVICE_ID);
            }

            if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_IP))) {
                mScanDeviceIp = getIntent().getStringExtra(EXTRA_IP);
            }

            if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_MAC))) {
                mScanDeviceMac = getIntent().getStringExtra(EXTRA_MAC);
            }

            if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_EXPIRETIME))) {
                mScanDeviceExpireTime = getIntent().getStringExtra(EXTRA_EXPIRETIME);
            }

            // The edit flag, company id and type are read whenever extras exist; a missing type
            // defaults to 0.
            editDevice = getIntent().getExtras().getBoolean(EXTRA_EDIT);
            mCompany = getIntent().getStringExtra(EXTRA_COMPANY_ID);
            mDeviceType = getIntent().getIntExtra(EXTRA_DEVICE_TYPE, 0);
            // Type 1 swaps the device image, writes a fixed default name and renames the three
            // location rows. In add mode initData may still replace that name with the server's
            // default.
            if (mDeviceType == 1) {
                Log.d("添加设备", "修改");
                ivAddDevice.setImageDrawable(getResources().getDrawable(R.drawable.em_tv2));
                tvAddDeviceTitle.setText("小米企业显示屏");
                tvDeviceTitleInfo.setText("小米企业显示屏");
                tvParkTitle.setText("区域");
                tvBuildTitle.setText("城市");
                tvFloorTitle.setText("门店");
            }
            // Read last, after the type-specific labels; a missing action defaults to 0, which is
            // add mode.
            mActionType = getIntent().getIntExtra(EXTRA_ACTION, 0);
        }

        deleteDevice = findViewById(R.id.tv_delete_device);

        // The delete row is both hidden and disabled unless EXTRA_EDIT was true, so it cannot be
        // clicked from add mode.
        if (editDevice) {
            deleteDevice.setVisibility(View.VISIBLE);
            deleteDevice.setEnabled(true);
        } else {
            deleteDevice.setVisibility(View.GONE);
            deleteDevice.setEnabled(false);
        }

        deleteDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for confirmation first; only the positive button deletes, and cancel just
                // closes the dialog.
                new MLAlertDialog.Builder(DeviceAddActivity.this).setTitle(getString(R.string.em_delete_sure))
                        .setMessage(getString(R.string.em_delete_this_device))
                        .setPositiveButton(R.string.xpopup_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Type 0 deletes through the TV list request and type 1 through
                                // the water-screen one; any other type does nothing.
                                if (mDeviceType == 0) {
                                    deleteTv();
                                }

                                if (mDeviceType == 1) {
                                    deleteWaterScreen();
                                }

                            }
                        }).setNegativeButton(R.string.xpopup_cancel, null)
                        .create().show();
            }
        });

        // Add mode shows the inline name editor and tips with a close icon. Edit mode builds the
        // schedule switches, shows the tap-to-edit name row and uses a back icon.
        if (mActionType == 0) {
            underline.setVisibility(View.GONE);
            mTitleView.setTitle(getString(R.string.em_add_device));
            mTitleView.setLeftRes(R.drawable.common_close_black_icon);
            mEditModeDeviceNameContainerView.setVisibility(View.GONE);
            rlEditName.setVisibility(View.VISIBLE);
            mTipsView.setVisibility(View.VISIBLE);
            mUnnecessaryTipsView.setVisibility(View.VISIBLE);
        } else {
            // The schedule views exist only in edit mode, so the save, dialog and initData paths
            // that touch them are reached only in edit mode.
            initSwitchView();
            mTitleView.setTitle(getString(R.string.em_device));
            mTitleView.setLeftRes(R.drawable.common_back_black_icon);
            mEditModeDeviceNameContainerView.setVisibility(View.VISIBLE);
            rlEditName.setVisibility(View.GONE);
            mTipsView.setVisibility(View.GONE);
            mUnnecessaryTipsView.setVisibility(View.GONE);
        }


        rlAddRegion = findViewById(R.id.rl_add_region);
        rlAddRegion.setOnClickListener(this);

        rlAddBuild = findViewById(R.id.rl_add_build);
        rlAddBuild.setOnClickListener(this);

        rlAddFloor = findViewById(R.id.rl_add_floor);
        rlAddFloor.setOnClickListener(this);

        // Gives the three location rows and the edit-mode name row a touch animation.
        FolmeDelegateKt.folmeTouchBlack(rlAddRegion);
        FolmeDelegateKt.folmeTouchBlack(rlAddBuild);
        FolmeDelegateKt.folmeTouchBlack(rlAddFloor);

        FolmeDelegateKt.folmeTouchBlack(mEditModeDeviceNameContainerView);

    }

    /**
     * Binds the schedule switches, time rows and repeat rows, chooses the repeat list by type,
     * sets default times and wires the two switch listeners. initData later overwrites these
     * defaults for a device with a saved schedule.
     */
    private void initSwitchView() {

        mOpenSwitchContainer = findViewById(R.id.rl_switch_device_time_open);
        // The switch-on schedule row is made visible only for type 1, while the switch-off row
        // below is shown for every type.
        if (mDeviceType == 1) {
            mOpenSwitchContainer.setVisibility(View.VISIBLE);
        }
        mOpenSwitchButton = findViewById(R.id.tv_switch_view_open);

        mOpenTimeContainer = findViewById(R.id.rl_open_device_time);
        mOpenTimeContainer.setOnClickListener(this);

        mOpenTimeDescView = findViewById(R.id.tv_open_device_time_info);


        mCloseSwitchContainer = findViewById(R.id.rl_switch_device_time_close);
        mCloseSwitchContainer.setVisibility(View.VISIBLE);

        mCloseSwitchButton = findViewById(R.id.tv_switch_view_close);

        mCloseTimeContainer = findViewById(R.id.rl_close_device_time);
        mCloseTimeContainer.setOnClickListener(this);

        mCloseTimeDescView = findViewById(R.id.tv_close_device_time_info);


        openRepeatContainer = findViewById(R.id.rl_repeat_device_time_open);
        openRepeatContainer.setOnClickListener(this);
        openRepeatDescView = findViewById(R.id.tv_repeat_device_time_info_open);

        closeRepeatContainer = findViewById(R.id.rl_repeat_device_time_close);
        closeRepeatContainer.setOnClickListener(this);
        closeRepeatDescView = findViewById(R.id.tv_repeat_device_time_info_close);

        // Type 1 uses the water-screen repeat list and other types the general one; the indexes
        // and the descriptions elsewhere are read against whichever list is chosen here.
        if (mDeviceType == 1) {
            repeatData = RepeatData.getWaterScreenRepeatData();
        } else {
            repeatData = RepeatData.getRepeatData();
        }


        // Both descriptions start at index 0 because openIndex and closeIndex start at 0.
        openRepeatDescView.setText(repeatData[openIndex].toString());
        closeRepeatDescView.setText(repeatData[closeIndex].toString());

        // Default times: switch-on now, switch-off 3 minutes later.
        long currentTimeMillis = System.currentTimeMillis();
        mOnlineTime = currentTimeMillis;
        mEndlineTime = currentTimeMillis + TimeUnit.MINUTES.toMillis(3);

        mOpenTimeDescView.setText(com.xiaomi.mitv.phone.tventerprise.view.HourTimeDialog.formatTimeSwitch(currentTimeMillis, "HH:mm"));

        mCloseTimeDescView.setText(com.xiaomi.mitv.phone.tventerprise.view.HourTimeDialog.formatTimeSwitch(currentTimeMillis, "HH:mm"));


        // Checking the switch shows the time and repeat rows for switch-on and sets mOpenSwitch.
        // Unchecking hides them, clears the flag and resets the description to the first repeat
        // entry.
        mOpenSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    mOpenTimeContainer.setVisibility(View.VISIBLE);
                    openRepeatContainer.setVisibility(View.VISIBLE);
                    mOpenSwitch = true;
                    // Only a schedule not loaded from the server is reset to the current time when
                    // switched on.
                    if (initOnlineTime) {
                        long currentTimeMillis = System.currentTimeMillis();
                        mOnlineTime = currentTimeMillis;
                        mOpenTimeDescView.setText(com.xiaomi.mitv.phone.tventerprise.view.HourTimeDialog.formatTimeSwitch(currentTimeMillis, "HH:mm"));
                    }
                } else {
                    mOpenTimeContainer.setVisibility(View.GONE);
                    openRepeatContainer.setVisibility(View.GONE);
                    mOpenSwitch = false;
                    // initOnlineTime goes back to true so that switching on again starts from the
                    // current time.
                    openRepeatDescView.setText(repeatData[0].toString());
                    initOnlineTime = true;
                }
            }
        });

        // Same steps as the switch-on listener, for switch-off; each change, on or off, is also
        // reported through TrackHelper.
        mCloseSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                TrackHelper.INSTANCE.trackTimerSwitchClick();
                if (isChecked) {
                    mCloseTimeContainer.setVisibility(View.VISIBLE);
                    closeRepeatContainer.setVisibility(View.VISIBLE);
                    mCloseSwitch = true;
                    // A fresh switch-off time is now plus 3 minutes, the same offset as the
                    // default set above.
                    if (initEndlineTime) {
                        long currentTimeMillis = System.currentTimeMillis();
                        mEndlineTime = currentTimeMillis + TimeUnit.MINUTES.toMillis(3);
                        mCloseTimeDescView.setText(com.xiaomi.mitv.phone.tventerprise.view.HourTimeDialog.formatTimeSwitch(mEndlineTime, "HH:mm"));
                    }
                } else {
                    mCloseTimeContainer.setVisibility(View.GONE);
                    closeRepeatContainer.setVisibility(View.GONE);
                    mCloseSwitch = false;
                    closeRepeatDescView.setText(repeatData[0].toString());
                    initEndlineTime = true;
                }


            }
        });

    }


    /**
     * Saves an edited TV: the trimmed name from the edit-mode name row, the three location ids,
     * both switch flags and times, and the repeat indexes.
     */
    private void updateTvInfo() {
        String title = mEditModeTvDeviceTitleInfo.getText().toString().trim();
        HttpService.INSTANCE.getService(DeviceService.BASE_URL, DeviceService.class)
                .updateTvInfo(mComId, mDeviceId, title, buildId, floorId, regionId,
                        mOpenSwitch, mOnlineTime, openIndex,
                        mCloseSwitch, mEndlineTime, closeIndex
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<NetResp<String>>() {
                    @Override
                    public void onSuccess(NetResp<String> response) {
                        // Code 200 shows success, posts DeviceStateEvent(1) and closes. Any other
                        // code shows the server's message and keeps the screen open so the user
                        // can retry.
                        if (response != null && response.getCode() == 200) {
                            Toast.makeText(DeviceAddActivity.this, getString(R.string.em_edit_success), Toast.LENGTH_LONG).show();
                            LiveEventBus.get(DeviceStateEvent.class).post(new DeviceStateEvent(1));
                            finish();
                        } else {
                            Toast.makeText(DeviceAddActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFail(ApiError response) {
                        super.onFail(response);
                        Toast.makeText(DeviceAddActivity.this, getString(R.string.em_edit_fail), Toast.LENGTH_LONG).show();
                    }
                });

    }

    /**
     * Adds a TV under the current company with the typed name, chosen location ids and expiry,
     * with no schedule.
     */
    private void addTv() {
        String deviceName = tvDeviceTitleInfo.getText().toString().trim();
        // mScanDeviceExpireTime must hold a decimal number when present, because Long.valueOf
        // throws NumberFormatException otherwise.
        if (TextUtils.isEmpty(mScanDeviceExpireTime)) {
            expireTime = 0L;
        } else {
            expireTime = Long.valueOf(mScanDeviceExpireTime);
        }

        // A name that is empty after trimming stops the add with a toast before any request is
        // sent.
        if (TextUtils.isEmpty(deviceName.trim())) {
            Toast.makeText(this, getString(R.string.em_empty_device_name), Toast.LENGTH_LONG).show();
            return;
        }

        // The trailing arguments send both schedule switches as false with null times and repeats,
        // so a newly added TV has no schedule.
        HttpService.INSTANCE.getService(DeviceService.BASE_URL, DeviceService.class)
                .addTv(mComId, mDeviceId, deviceName, buildId, floorId, regionId, expireTime, false, null, null, false, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<NetResp<BindDeviceResultBean>>() {
                    @Override
                    public void onSuccess(NetResp<BindDeviceResultBean> response) {
                        if (response != null && response.getCode() == 200) {
                            BindDeviceResultBean bindDeviceResultBean = response.getData();
                            bindDeviceResultBean.mDeviceName = deviceName;
                            String s = tvAddDeviceDesc.getText().toString();
                            // The location description is copied onto the result unless the
                            // description view still shows the not-selected placeholder text.
                            if (!s.equals("暂未选择")) {
                                bindDeviceResultBean.mDeviceNameDesc = s;
                            }
                            bindDeviceResultBean.mComId = mComId;
                            TrackHelper.INSTANCE.trackAddDeviceSuccess(mComId);
                            Toast.makeText(DeviceAddActivity.this, getString(R.string.em_add_device_could_success), Toast.LENGTH_LONG).show();
                            // Posts DeviceStateEvent(1), the same value the edit paths post after
                            // a save.
                            LiveEventBus.get(DeviceStateEvent.class).post(new DeviceStateEvent(1));
                            finish();
                        } else {
                            Toast.makeText(DeviceAddActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onFail(ApiError response) {
                        super.onFail(response);
                        Toast.makeText(DeviceAddActivity.this, getString(R.string.em_add_fail), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Routes clicks by view id. The three location rows open AddressListActivity for their level,
     * the name row opens the rename dialog, and the repeat and time rows open the matching
     * dialogs, with 0 meaning switch-on and 1 switch-off.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Level 1 passes the type, a type-specific header and the current region id, so the list
        // can mark the current choice.
        if (id == R.id.rl_add_region) {
            Intent intent = new Intent(this, AddressListActivity.class);
            intent.putExtra("extra_flag_device_type", mDeviceType);
            intent.putExtra("extra_flag_type", 1);
            if (mDeviceType == 0) {
                intent.putExtra("extra_flag_header", "园区");
            } else if (mDeviceType == 1) {
                intent.putExtra("extra_flag_header", "区域");
            }
            // Passes regionId as the Long object, which may be null when no region is chosen.
            intent.putExtra("extra_flag_region_id", regionId);
            startActivityForResult(intent, REQUEST_CODE_REGION);
        } else if (id == R.id.rl_add_build) {
            Intent intent = new Intent(this, AddressListActivity.class);
            intent.putExtra("extra_flag_device_type", mDeviceType);
            intent.putExtra("extra_flag_type", 2);
            if (mDeviceType == 0) {
                intent.putExtra("extra_flag_header", "大楼");
            } else if (mDeviceType == 1) {
                intent.putExtra("extra_flag_header", "城市");
            }
            intent.putExtra("extra_flag_region_id", regionId);
            intent.putExtra("extra_flag_build_id", buildId);
            startActivityForResult(intent, REQUEST_CODE_BUILD);
        } else if (id == R.id.rl_add_floor) {
            Intent intent = new Intent(this, AddressListActivity.class);
            intent.putExtra("extra_flag_device_type", mDeviceType);
            intent.putExtra("extra_flag_type", 3);
            if (mDeviceType == 0) {
                intent.putExtra("extra_flag_header", "楼层");
            } else if (mDeviceType == 1) {
                intent.putExtra("extra_flag_header", "门店");
            }
            intent.putExtra("extra_flag_region_id", regionId);
            intent.putExtra("extra_flag_build_id", buildId);
            intent.putExtra("extra_flag_floor_id", floorId);
            startActivityForResult(intent, REQUEST_CODE_FLOOR);
        } else if (id == R.id.edit_mode_device_name_container) {
            MLAlertDialog.Builder builder = new MLAlertDialog.Builder(this);
            builder.setTitle("设备名称")
                    .setInputView(mEditModeTvDeviceTitleInfo.getText().toString(), true)
                    .setNegativeButton(R.string.em_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .setPositiveButton(R.string.em_complete, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            String name = builder.getInputView().getText().toString().trim();
                            // The name is taken only when it is non-empty after trimming and, if a
                            // device was loaded, different from its stored name; otherwise both
                            // views keep their text.
                            if (!TextUtils.isEmpty(name) && (mRemoteTvInfo == null || !TextUtils.equals(name, mRemoteTvInfo.device_name))) {
                                mEditModeTvDeviceTitleInfo.setText(name);
                                tvAddDeviceTitle.setText(name);
                            }
                        }
                    }).create().show();
            // The watcher is attached after show, on the builder's input view. It applies the same
            // 20-character cut and toast as the add-mode editor.
            builder.getInputView().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (charSequence.length() > 20) {
                        builder.getInputView().setText(charSequence.toString().substring(0, 20));
                        builder.getInputView().setSelection(20);
                        Toast.makeText(DeviceAddActivity.this, "设备名称过长", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {}
            });
        } else if (id == R.id.rl_repeat_device_time_open) {
            showDateSizeDialog(0);
        } else if (id == R.id.rl_repeat_device_time_close) {
            showDateSizeDialog(1);
        } else if (id == R.id.rl_open_device_time) {
            showHourTimeDialog(0);
        } else if (id == R.id.rl_close_device_time) {
            showHourTimeDialog(1);
        }
    }

    /**
     * Handles the three AddressListActivity results. Choosing a level fills it and may fill its
     * parents from the parent ids on the result, and a lower level is cleared when it no longer
     * belongs to the new parent. A null result clears that level and all levels below it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as the user backing out, returns before super and
        // leaves every level unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // The result is read as the serializable TagInfo under extra_result_data.
        if (requestCode == REQUEST_CODE_REGION) {
            TagInfo tagInfo = (TagInfo) data.getSerializableExtra("extra_result_data");
            if (tagInfo != null) {
                String tagName = tagInfo.tagName;
                mRegionTagInfo = tagInfo;
                tvParkTitleInfo.setText(tagName);

                // A chosen building stays only when its parent park id equals the new region's id.
                // Example: the building was under region 5 and region 7 is picked, so buildId, its
                // label and mBuildTagInfo are cleared.
                if (mBuildTagInfo != null) {
                    if (mBuildTagInfo.tagParentParkId != tagInfo.id) {
                        buildId = null;
                        tvBuildTitleInfo.setText(getString(R.string.em_please_choose));
                        mBuildTagInfo = null;
                    }
                }

                // The chosen floor is checked against the new region in the same way.
                if (mFloorTagInfo != null) {
                    if (mFloorTagInfo.tagParentParkId != tagInfo.id) {
                        floorId = null;
                        tvFloorTitleInfo.setText(getString(R.string.em_please_choose));
                        mFloorTagInfo = null;
                    }
                }
                // regionId takes the new id only after both checks, which compare against
                // tagInfo.id directly.
                regionId = tagInfo.id;
            } else {
                // A null region result clears all three levels, because nothing below a region can
                // stay without it.
                regionId = null;
                mRegionTagInfo = null;
                tvParkTitleInfo.setText(getString(R.string.em_please_choose));

                buildId = null;
                tvBuildTitleInfo.setText(getString(R.string.em_please_choose));
                mBuildTagInfo = null;

                floorId = null;
                tvFloorTitleInfo.setText(getString(R.string.em_please_choose));
                mFloorTagInfo = null;
            }

            updateDeviceDescInfo();
        } else if (requestCode == REQUEST_CODE_BUILD) {
            // A building result also fills in the region from the result's parent park fields, or
            // clears the region when the parent id is not positive.
            TagInfo tagInfo = (TagInfo) data.getSerializableExtra("extra_result_data");
            if (tagInfo != null) {
                mBuildTagInfo = tagInfo;
                String tagName = tagInfo.tagName;
                if (tagInfo.tagParentParkId > 0) {
                    mRegionTagInfo = new TagInfo();
                    mRegionTagInfo.tagParentParkId = tagInfo.tagParentParkId;
                    mRegionTagInfo.tagName = tagInfo.tagParentParkName;
                    tvParkTitleInfo.setText(tagInfo.tagParentParkName);
                    regionId = tagInfo.tagParentParkId;
                } else {
                    tvParkTitleInfo.setText(getString(R.string.em_please_choose));
                    regionId = null;
                }

                // The chosen floor stays only when its parent building id equals the new
                // building's id.
                if (mFloorTagInfo != null) {
                    if (mFloorTagInfo.tagParentBuildingId != tagInfo.id) {
                        floorId = null;
                        tvFloorTitleInfo.setText(getString(R.string.em_please_choose));
                        mFloorTagInfo = null;
                    }
                }

                buildId = tagInfo.id;
                tvBuildTitleInfo.setText(tagName);
            } else {
                // A null building result clears the building and the floor but keeps the region.
                buildId = null;
                tvBuildTitleInfo.setText(getString(R.string.em_please_choose));
                mBuildTagInfo = null;

                floorId = null;
                tvFloorTitleInfo.setText(getString(R.string.em_please_choose));
                mFloorTagInfo = null;
            }
            updateDeviceDescInfo();
        } else if (requestCode == REQUEST_CODE_FLOOR) {
            // A floor result fills both parent levels from its parent fields, or clears a parent
            // whose id is not positive.
            TagInfo tagInfo = (TagInfo) data.getSerializableExtra("extra_result_data");

            if (tagInfo != null) {
                if (tagInfo.tagParentParkId > 0) {
                    mRegionTagInfo = new TagInfo();
                    mRegionTagInfo.tagParentParkId = tagInfo.tagParentParkId;
                    mRegionTagInfo.tagName = tagInfo.tagParentParkName;
                    tvParkTitleInfo.setText(tagInfo.tagParentParkName);
                    regionId = tagInfo.tagParentParkId;
                } else {
                    tvParkTitleInfo.setText(getString(R.string.em_please_choose));
                    regionId = null;
                }

                // The rebuilt building entry carries the parent park id as well, so a later region
                // change can still compare against it.
                if (tagInfo.tagParentBuildingId > 0) {
                    mBuildTagInfo = new TagInfo();
                    mBuildTagInfo.tagParentBuildingId = tagInfo.tagParentBuildingId;
                    mBuildTagInfo.tagName = tagInfo.tagParentBuildingName;
                    mBuildTagInfo.tagParentParkId = tagInfo.tagParentParkId;
                    tvBuildTitleInfo.setText(tagInfo.tagParentBuildingName);
                    buildId = tagInfo.tagParentBuildingId;
                } else {
                    tvBuildTitleInfo.setText(getString(R.string.em_please_choose));
                    buildId = null;
                }

                mFloorTagInfo = tagInfo;
                String tagName = tagInfo.tagName;
                floorId = tagInfo.id;
                tvFloorTitleInfo.setText(tagName);
            } else {
                // A null floor result clears only the floor.
                floorId = null;
                tvFloorTitleInfo.setText(getString(R.string.em_please_choose));
                mFloorTagInfo = null;
            }
            updateDeviceDescInfo();
        }
    }

    /**
     * Joins the names of the chosen levels with "-" and skips missing ones. Example: region "A",
     * no building and floor "F" give "A-F"; only building "B" gives "B"; nothing chosen leaves the
     * description empty.
     */
    private void updateDeviceDescInfo() {
        StringBuilder stringBuilder = new StringBuilder();

        if (mRegionTagInfo != null && !TextUtils.isEmpty(mRegionTagInfo.tagName)) {
            stringBuilder.append(mRegionTagInfo.tagName);
        }

        if (mBuildTagInfo != null && !TextUtils.isEmpty(mBuildTagInfo.tagName)) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append("-");
                stringBuilder.append(mBuildTagInfo.tagName);
            } else {
                stringBuilder.append(mBuildTagInfo.tagName);
            }

        }

        if (mFloorTagInfo != null && !TextUtils.isEmpty(mFloorTagInfo.tagName)) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append("-");
                stringBuilder.append(mFloorTagInfo.tagName);
            } else {
                stringBuilder.append(mFloorTagInfo.tagName);
            }
        }

        tvAddDeviceDesc.setText(stringBuilder);
    }

    /**
     * Same joining rule, applied to the three tag names of a device loaded from the server; a null
     * device gives an empty description.
     */
    private void updateDeviceDescInfo(Tv2Info tvInfo) {
        StringBuilder stringBuilder = new StringBuilder();

        if (tvInfo != null && !TextUtils.isEmpty(tvInfo.first_tag_name)) {
            stringBuilder.append(tvInfo.first_tag_name);
        }

        if (tvInfo != null && !TextUtils.isEmpty(tvInfo.second_tag_name)) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append("-");
                stringBuilder.append(tvInfo.second_tag_name);
            } else {
                stringBuilder.append(tvInfo.second_tag_name);
            }

        }

        if (tvInfo != null && !TextUtils.isEmpty(tvInfo.third_tag_name)) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append("-");
                stringBuilder.append(tvInfo.third_tag_name);
            } else {
                stringBuilder.append(tvInfo.third_tag_name);
            }
        }

        tvAddDeviceDesc.setText(stringBuilder);
    }


    /**
     * Finds the device whose Bluetooth address equals the EXTRA_MAC extra and connects to it. If
     * it is already connected it does nothing, and if another device is connected it disconnects
     * that one first. It relies on mMirrorConnectService, which initData sets only in add mode.
     */
    private void connectTvIfNeeded() {
        TvDevice currentDevice = null;
        List<TvDevice> tvDeviceList = mMirrorConnectService.getDevices();
        if (tvDeviceList != null) {
            for (int i = 0; i < tvDeviceList.size(); i++) {
                // Entries that are null or have no Bluetooth address are skipped, and the first
                // match ends the search.
                if (tvDeviceList.get(i) != null && null != tvDeviceList.get(i).getBtAddress()) {
                    if (TextUtils.equals(tvDeviceList.get(i).getBtAddress(), getIntent().getStringExtra(EXTRA_MAC))) {
                        currentDevice = tvDeviceList.get(i);
                        break;
                    }
                }
            }
        }

        //目标设备没有被扫描到
        if (currentDevice == null) {
            ToastUtil.showLong("暂未发现当前电视设备，请稍后再试");
            return;
        }

        //已经连接了设备
        if (mMirrorConnectService.isConnected()) {
            // Reconnects when the current device is unknown or is not the target device.
            if (MirrorConnectService.getMitv() == null || !MirrorConnectService.getMitv().equals(currentDevice)) {
                mMirrorConnectService.disconnectAirkan();
                mMirrorConnectService.connectAirkan(currentDevice);
            }
        } else {
            mMirrorConnectService.connectAirkan(currentDevice);
        }
    }

    /**
     * Reads the saved company record as JSON from the data store and parses it into CompanyInfo;
     * when parsing gives null, mComId stays null.
     */
    private void getComId() {
        CompanyInfo company = GsonUtils.fromJson(
                DsManager.INSTANCE.getDelegate().getString("CompanyModel", "key_company_info", "", 1),
                CompanyInfo.class
        );

        if (company != null) {
            mComId = company.comId;
        }
    }


    /**
     * Adds a water screen with the typed name and the chosen location ids. The same empty-name
     * check as addTv applies, and no expiry is sent.
     */
    private void addWaterScreen() {
        String deviceName = tvDeviceTitleInfo.getText().toString().trim();
        if (TextUtils.isEmpty(deviceName.trim())) {
            Toast.makeText(this, getString(R.string.em_empty_device_name), Toast.LENGTH_LONG).show();
            return;
        }
        // All seven trailing arguments are null, so no schedule fields are sent with the add.
        HttpService.INSTANCE.getService(DeviceService.BASE_URL, DeviceService.class)
                .addWaterScreen(mComId, mDeviceId, deviceName, buildId, floorId, regionId, null, null, null, null, null, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<NetResp<String>>() {
                    @Override
                    public void onSuccess(NetResp<String> response) {
                        if (response != null && response.getCode() == 200) {
                            Toast.makeText(DeviceAddActivity.this, getString(R.string.em_add_success), Toast.LENGTH_LONG).show();
                            LiveEventBus.get(DeviceStateEvent.class).post(new DeviceStateEvent(1));
                            finish();
                        } else {
                            Toast.makeText(DeviceAddActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFail(ApiError response) {
                        super.onFail(response);
                        Toast.makeText(DeviceAddActivity.this, getString(R.string.em_add_fail), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Saves an edited water screen. It sends the repeat strings rather than the indexes, and first
     * requires the two times to be more than 3 minutes apart when both switches are on.
     */
    private void updateWaterScreenInfo() {
        String title = mEditModeTvDeviceTitleInfo.getText().toString().trim();
        // Math.abs makes the check order-free. Example: open 08:00, close 08:03 gives 180,000 ms,
        // which is not over the limit, so a toast shows and nothing is sent. Because both times
        // were cut to whole minutes, the nearest accepted gap is 4 minutes.
        if (mOpenSwitch && mCloseSwitch && Math.abs(mEndlineTime - mOnlineTime) <= TimeUnit.MINUTES.toMillis(3)) {
            ToastUtil.showLong(getString(R.string.swith_time_shoule_3_min));
            return;
        }
        // openString and closeString are sent even when their switch is off; the server gets the
        // switch flags alongside them.
        HttpService.INSTANCE.getService(DeviceService.BASE_URL, DeviceService.class)
                .updateWaterScreen(mComId, mDeviceId, title, buildId, floorId, regionId,
                        mOpenSwitch, mOnlineTime, openString,
                        mCloseSwitch, mEndlineTime, closeString
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<NetResp<String>>() {
                    @Override
                    public void onSuccess(NetResp<String> response) {
                        if (response != null && response.getCode() == 200) {
                            Toast.makeText(DeviceAddActivity.this, getString(R.string.em_edit_success), Toast.LENGTH_LONG).show();
                            LiveEventBus.get(DeviceStateEvent.class).post(new DeviceStateEvent(1));
                            finish();
                        } else {
                            Toast.makeText(DeviceAddActivity.this, response.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFail(ApiError response) {
                        super.onFail(response);
                        Toast.makeText(DeviceAddActivity.this, getString(R.string.em_edit_fail), Toast.LENGTH_LONG).show();
                    }
                });

    }

    /**
     * Deletes the device by putting its id in a one-element set for the list-delete request. The
     * reply goes to success, and a network failure shows a delete-failed toast.
     */
    private void deleteTv() {
        HashSet<String> deviceList = new HashSet<>();
        deviceList.add(mDeviceId);
        // Uses mCompany, the company id from EXTRA_COMPANY_ID, so the request carries whatever the
        // caller of startModify passed.
        HttpService.INSTANCE.getService(DeviceService.BASE_URL, DeviceService.class)
                .delTvList(mCompany, deviceList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<NetResp<String>>() {
                    @Override
                    public void onSuccess(NetResp<String> response) {
                        success(response);
                    }


                    @Override
                    public void onFail(ApiError response) {
                        Toast.makeText(DeviceAddActivity.this, getString(R.string.em_delete_fail), Toast.LENGTH_SHORT).show();
                        super.onFail(response);
                    }
                });
    }

    private void deleteWaterScreen() {
        HashSet<String> deviceList = new HashSet<>();
        deviceList.add(mDeviceId);
        HttpService.INSTANCE.getService(DeviceService.BASE_URL, DeviceService.class)
                .delWaterScreenList(mCompany, deviceList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<NetResp<String>>() {
                    @Override
                    public void onSuccess(NetResp<String> response) {
                        success(response);
                    }

                    @Override
                    public void onFail(ApiError response) {
                        Toast.makeText(DeviceAddActivity.this, getString(R.string.em_delete_fail), Toast.LENGTH_SHORT).show();
                        super.onFail(response);
                    }
                });
    }

    /**
     * Shared delete reply handler. Code 200 shows success, posts DeviceStateEvent(2) and closes,
     * and code 102 shows the no-permission toast. Any other code, or a null reply, shows nothing
     * and leaves the screen open.
     */
    private void success(NetResp<String> response) {
        if (response != null && response.getCode() == 200) {
            Toast.makeText(DeviceAddActivity.this, getString(R.string.em_delete_success), Toast.LENGTH_SHORT).show();
            LiveEventBus.get(DeviceStateEvent.class).post(new DeviceStateEvent(2));
            DeviceAddActivity.this.finish();
        } else if (response != null && response.getCode() == 102) {
            Toast.makeText(DeviceAddActivity.this, getString(R.string.em_no_authority), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Opens the repeat dialog for switch-on (type 0) or switch-off (type 1); mDeviceType 1 uses
     * the water-screen dialog with a custom-day option, and every other type uses the plain TV
     * list.
     */
    public void showDateSizeDialog(int type) {
        if (mDeviceType == 1) {
            showWaterScreenDateSizeDialog(type);
        } else {
            showTvDateSizeDialog(type);
        }
    }

    /**
     * Single-choice repeat dialog for the TV flavour. Tapping an item updates the index right
     * away, OK only refreshes the description, and cancel restores the index saved when the dialog
     * opened.
     */
    private void showTvDateSizeDialog(int type) {
        if (type == 0) {
            // The index is saved before the dialog opens, because item taps overwrite openIndex
            // before the user confirms.
            int tempIndex = openIndex;
            dateSizeDialog = new MLAlertDialog.Builder(this)
                    .setTitle("重复")
                    .setAudoDismiss(true)
                    .setSingleChoiceItems(repeatData, openIndex, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            openIndex = i;
                        }
                    }).setPositiveButton(R.string.xpopup_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            openRepeatDescView.setText(repeatData[openIndex].toString());
                            dateSizeDialog.dismiss();
                        }
                    }).setNegativeButton(R.string.xpopup_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            openIndex = tempIndex;
                            openRepeatDescView.setText(repeatData[openIndex].toString());
                            dateSizeDialog.dismiss();
                        }
                    }).create();
        } else if (type == 1) {
            int tempIndex = closeIndex;
            dateSizeDialog = new MLAlertDialog.Builder(this)
                    .setTitle("重复")
                    .setAudoDismiss(true)
                    .setSingleChoiceItems(repeatData, closeIndex, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            closeIndex = i;
                        }
                    }).setPositiveButton(R.string.xpopup_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            closeRepeatDescView.setText(repeatData[closeIndex].toString());
                            dateSizeDialog.dismiss();
                        }
                    }).setNegativeButton(R.string.xpopup_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            closeIndex = tempIndex;
                            closeRepeatDescView.setText(repeatData[closeIndex].toString());
                            dateSizeDialog.dismiss();
                        }
                    }).create();
        }

        // A type other than 0 or 1 builds no new dialog, and the last built dialog, if any, is
        // shown again.
        if (dateSizeDialog != null) {
            dateSizeDialog.show();
        }

    }


    /**
     * Water-screen version: item taps update both the index and the repeat string, and cancel
     * restores both saved values. The list's last item hands off to the custom day dialog instead
     * of being selected.
     */
    private void showWaterScreenDateSizeDialog(int type) {
        if (type == 0) {
            int tempIndex = openIndex;
            String tempString = openString;
            dateSizeDialog = new MLAlertDialog.Builder(this)
                    .setTitle("重复")
                    .setAudoDismiss(true)
                    .setSingleChoiceItems(RepeatData.getWaterScreenRepeatData(), openIndex, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The last item closes this dialog and opens showCustomDateDialog for
                            // the same type; the index and string keep their current values until
                            // the custom dialog confirms.
                            if (i == RepeatData.getWaterScreenRepeatData().length - 1) {
                                dateSizeDialog.dismiss();
                                showCustomDateDialog(type);
                            } else {
                                // Other items take their repeat string from RepeatData by
                                // position.
                                openString = RepeatData.getRepeatString(i);
                                openIndex = i;
                            }
                        }
                    }).setPositiveButton(R.string.xpopup_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            openRepeatDescView.setText(repeatData[openIndex].toString());
                            dateSizeDialog.dismiss();
                        }
                    }).setNegativeButton(R.string.xpopup_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            openIndex = tempIndex;
                            openString = tempString;
                            openRepeatDescView.setText(repeatData[openIndex].toString());
                            dateSizeDialog.dismiss();
                        }
                    }).create();
        } else if (type == 1) {
            // Same flow as the switch-on branch above, using closeIndex and closeString.
            int tempIndex = closeIndex;
            String tempString = closeString;
            dateSizeDialog = new MLAlertDialog.Builder(this)
                    .setTitle("重复")
                    .setAudoDismiss(true)
                    .setSingleChoiceItems(RepeatData.getWaterScreenRepeatData(), closeIndex, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (i == RepeatData.getWaterScreenRepeatData().length - 1) {
                                dateSizeDialog.dismiss();
                                showCustomDateDialog(type);
                            } else {
                                closeString = RepeatData.getRepeatString(i);
                                closeIndex = i;
                            }
                        }
                    }).setPositiveButton(R.string.xpopup_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            closeRepeatDescView.setText(repeatData[closeIndex].toString());
                            dateSizeDialog.dismiss();
                        }
                    }).setNegativeButton(R.string.xpopup_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            closeIndex = tempIndex;
                            closeString = tempString;
                            closeRepeatDescView.setText(repeatData[closeIndex].toString());
                            dateSizeDialog.dismiss();
                        }
                    }).create();
        }

        if (dateSizeDialog != null) {
            dateSizeDialog.show();
        }


    }

    /**
     * Multi-choice day dialog. The checked state starts from the current repeat string and changes
     * as the user taps. OK turns it back into a repeat string that sets the description, the
     * string and the index; cancel leaves the string and index as they were.
     */
    private void showCustomDateDialog(int type) {
        boolean[] choices;
        TextView descView;
        if (type == 0) {
            descView = openRepeatDescView;
            // choices is created here from the repeat string, so taps in the dialog change only
            // this array until OK.
            choices = RepeatData.getBooleanByRepeatString(openString);
        } else {
            descView = closeRepeatDescView;
            choices = RepeatData.getBooleanByRepeatString(closeString);
        }
        dateSizeDialog = new MLAlertDialog.Builder(this)
                .setTitle("重复")
                .setAudoDismiss(true)
                .setMultiChoiceItems(RepeatData.getWaterScreenWeekData(), choices, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i, boolean b) {
                        // Each tap records the new checked state at position i.
                        choices[i] = b;
                    }
                })
                .setPositiveButton(R.string.xpopup_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The string from the checked days gives both the description and, through
                        // getRepeatIndex, the index kept in step with it.
                        descView.setText(RepeatData.getRepeatDesc(RepeatData.parseRepeatBooleanToString(choices)));
                        if (type == 0) {
                            openString = RepeatData.parseRepeatBooleanToString(choices);
                            openIndex = RepeatData.getRepeatIndex(openString);
                        } else {
                            closeString = RepeatData.parseRepeatBooleanToString(choices);
                            closeIndex = RepeatData.getRepeatIndex(closeString);
                        }
                        dateSizeDialog.dismiss();
                    }
                }).setNegativeButton(R.string.xpopup_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Cancel shows the description for the current index of the chosen type
                        // again.
                        descView.setText(repeatData[type == 0 ? openIndex : closeIndex].toString());
                        dateSizeDialog.dismiss();
                    }
                }).create();
        if (dateSizeDialog != null) {
            dateSizeDialog.show();
        }

    }


    /**
     * Opens an hour picker for switch-on (type 0) or switch-off (type 1) and stores the confirmed
     * time back into the matching field and view.
     */
    public void showHourTimeDialog(int type) {
        hourTimeDialog = new HourTimeDialog(this);

        if (type == 0) {
            // The current time is passed only while its switch is on; otherwise -1L is passed.
            hourTimeDialog.showHourPickerDialog(type, mOpenSwitch ? mOnlineTime : -1L);
        } else if (type == 1) {
            hourTimeDialog.showHourPickerDialog(type, mCloseSwitch ? mEndlineTime : -1L);
        }


        hourTimeDialog.setOnClickListener(new HourTimeDialog.OnItemClickListener() {
            @Override
            public void onSureClick(int type, long timeStamp) {
                // The stored time is the picked timestamp passed through
                // TimeUtil.convertTimeToToday. The label shows the picked timestamp itself,
                // formatted as HH:mm.
                if (type == 0) {
                    mOnlineTime = TimeUtil.INSTANCE.convertTimeToToday(timeStamp);
                    mOpenTimeDescView.setText(HourTimeDialog.formatTimeSwitch(timeStamp, "HH:mm"));
                } else if (type == 1) {
                    mEndlineTime = TimeUtil.INSTANCE.convertTimeToToday(timeStamp);
                    mCloseTimeDescView.setText(HourTimeDialog.formatTimeSwitch(timeStamp, "HH:mm"));
                }
            }
        });
    }


}
