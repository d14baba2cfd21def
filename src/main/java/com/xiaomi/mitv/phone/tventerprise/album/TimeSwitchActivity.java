/*
 * Lets the user set a scheduled power-on and power-off time, each with a repeat rule, for a list
 * of devices, and sends them to TimeSwitchService. At start, initData reads the device IDs,
 * company ID and device type from the intent. It then loads the first device's saved schedule to
 * fill in the two switches, time rows and repeat rows. The time rows open a shared
 * HourPickerDialog and the repeat rows open single-choice dialogs; non-TV devices can also reach a
 * multi-choice picker from the last list entry, and every dialog writes into the activity's open
 * and close fields. The title's right button calls setDevicesTime, which rounds the times to whole
 * minutes, checks their gap and posts the schedule as repeat indices for device type 0 or as
 * repeat strings for other types.
 */
package com.xiaomi.mitv.phone.tventerprise.album;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.android.lib.netcommon.http.HttpService;
import com.gyf.immersionbar.ImmersionBar;
import com.xiaomi.api.BaseResponse;
import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.phone.tventerprise.beans.Tv2Info;
import com.xiaomi.mitv.phone.tventerprise.service.TimeSwitchService;
import com.xiaomi.mitv.phone.tventerprise.utils.SimpleDateFormatUtils;
import com.xiaomi.mitv.phone.tventerprise.view.HourPickerDialog;
import com.xiaomi.mitv.phone.tventerprise.view.SetItemView;
import com.xiaomi.mitv.vpa.analytics.onetrack.TrackHelper;
import com.xiaomi.mitv.vpa.app.MiuixActivityForJava;
import com.xiaomi.mitv.vpa.app.view.SwitchButton;
import com.xiaomi.mitv.vpa.app.view.TitleView;
import com.xiaomi.mitv.vpa.data.NetResp;
import com.xiaomi.mitv.vpa.data.RepeatData;
import com.xiaomi.mitv.vpa.service.ApiError;
import com.xiaomi.mitv.vpa.service.DefaultObserver;
import com.xiaomi.mitv.vpa.utils.TimeUtil;
import com.xiaomi.mitv.vpa.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import miuix.appcompat.app.AlertDialog;

/**
 * Registered under this ARouter path so it can be opened by path; the caller supplies the three
 * extras declared below.
 */
@Route(path = "/exhibition/timeswitch")
public class TimeSwitchActivity extends MiuixActivityForJava implements View.OnClickListener {

    /**
     * Intent extra keys: a string ArrayList of device IDs, the company ID string, and an int
     * device type where 0 selects the TV path and any other value selects the pattern-string path.
     */
    public static final String EXTRA_DEVICES_ID = "extra_devices_id";
    public static final String EXTRA_COMPANY_ID = "extra_company_id";
    public static final String EXTRA_DEVICE_TYPE = "extra_device_type";

    private TitleView titleView;
    private SetItemView openRepeatSelect;
    private SetItemView closeRepeatSelect;
    private SetItemView onlineTimeSv;
    private SetItemView offlineTimeSv;

    /**
     * Created on first use and then reused; each showHourPickerDialog call resets its title, time
     * and listener before showing it.
     */
    private HourPickerDialog hourPickerDialog;

    /**
     * Labels for the single-choice repeat dialogs. initData swaps in
     * RepeatData.getWaterScreenRepeatData() for non-zero device types, so openIndex and closeIndex
     * index into the list that matches the device.
     */
    CharSequence[] repeatData;
    /**
     * Shared by every repeat dialog. Each show method reassigns it, and the button callbacks
     * dismiss through it, so they act on the most recently created dialog.
     */
    AlertDialog dateSizeDialog;
    /**
     * Selected positions in repeatData for the on and off rules; these are what a TV save sends.
     */
    int openIndex = 0;
    int closeIndex = 0;
    /**
     * Repeat pattern strings sent by a non-TV save; they are kept in step with the indices and
     * reset to RepeatData.getRepeatString(0) when a switch is turned off.
     */
    String openString = "1111111";
    String closeString = "1111111";
    SwitchButton openSwitchButton;
    SwitchButton closeSwitchButton;

    /**
     * Company ID and device IDs from the intent; every request sends the company ID, and a save
     * sends the whole ID list.
     */
    String mComId;
    /**
     * Whether scheduled power-on and power-off are enabled; set both by the switch listeners and
     * by the loaded schedule.
     */
    Boolean mOpenSwitch = false;
    Boolean mCloseSwitch = false;
    ArrayList<String> mDeviceIdList = new ArrayList<>();
    /**
     * 0 picks the TV path; any other value picks the pattern-string path, although only 1 reads
     * pattern strings when a schedule is loaded.
     */
    int mDeviceType;

    /**
     * Chosen on and off times in epoch milliseconds; the off time starts three minutes after the
     * on time.
     */
    private long mOnlineTime;
    private long mEndlineTime;
    /**
     * True while the matching time has not come from the server, so turning the switch on resets
     * the time to now. A loaded schedule clears it, and turning the switch off sets it again.
     */
    Boolean initOnlineTime = true;
    Boolean initEndlineTime = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv_timeedit);
        repeatData = RepeatData.getRepeatData();

        titleView = findViewById(R.id.title_view);
        openSwitchButton = findViewById(R.id.tv_switch_view_open);
        closeSwitchButton = findViewById(R.id.tv_switch_view_close);
        onlineTimeSv = findViewById(R.id.setItem_view_online_time);
        onlineTimeSv.setOnClickListener(this);
        offlineTimeSv = findViewById(R.id.setItem_view_offline_time);
        offlineTimeSv.setOnClickListener(this);
        openRepeatSelect = findViewById(R.id.setItem_group_condition_open);
        openRepeatSelect.setOnClickListener(this);
        closeRepeatSelect = findViewById(R.id.setItem_group_condition_close);
        closeRepeatSelect.setOnClickListener(this);
        // Default times, used until initData's request returns or the user picks a time.
        mOnlineTime = System.currentTimeMillis();
        mEndlineTime = mOnlineTime + TimeUnit.MINUTES.toMillis(3);
        onlineTimeSv.setDescriptionText(SimpleDateFormatUtils.formatTimeSwitch(mOnlineTime,"HH:mm"));
        offlineTimeSv.setDescriptionText(SimpleDateFormatUtils.formatTimeSwitch(mOnlineTime,"HH:mm"));
        openRepeatSelect.setDescriptionText(repeatData[openIndex].toString());
        closeRepeatSelect.setDescriptionText(repeatData[closeIndex].toString());
        // Runs after every view is bound, because its response callback checks the switches and
        // relabels the rows.
        initData();

        // Turning on shows the time and repeat rows. Turning off hides them and resets the rule to
        // entry 0, so a disabled schedule is saved with the default rule. The setChecked calls
        // made for a loaded schedule also arrive here and are tracked like a tap.
        openSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                TrackHelper.INSTANCE.trackTimerSwitchClick();
                if (b) {
                    openRepeatSelect.setVisibility(View.VISIBLE);
                    onlineTimeSv.setVisibility(View.VISIBLE);
                    mOpenSwitch = true;
                    // Only a time that did not come from the server is refreshed to now; a loaded
                    // time is kept.
                    if (initOnlineTime) {
                        mOnlineTime = System.currentTimeMillis();
                        onlineTimeSv.setDescriptionText(SimpleDateFormatUtils.formatTimeSwitch(mOnlineTime, "HH:mm"));
                    }
                } else {
                    onlineTimeSv.setVisibility(View.GONE);
                    openRepeatSelect.setVisibility(View.GONE);
                    mOpenSwitch = false;
                    openIndex = 0;
                    openString = RepeatData.getRepeatString(0);
                    openRepeatSelect.setDescriptionText(repeatData[0].toString());
                    initOnlineTime = true;
                }
            }
        });

        // Mirrors the on listener for the off schedule; a refreshed off time is now plus three
        // minutes.
        closeSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                TrackHelper.INSTANCE.trackTimerSwitchClick();
                if (b) {
                    offlineTimeSv.setVisibility(View.VISIBLE);
                    closeRepeatSelect.setVisibility(View.VISIBLE);
                    mCloseSwitch = true;
                    if (initEndlineTime) {
                        mEndlineTime = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(3);
                        offlineTimeSv.setDescriptionText(SimpleDateFormatUtils.formatTimeSwitch(mEndlineTime, "HH:mm"));
                    }
                } else {
                    offlineTimeSv.setVisibility(View.GONE);
                    closeRepeatSelect.setVisibility(View.GONE);
                    mCloseSwitch = false;
                    closeIndex = 0;
                    closeString = RepeatData.getRepeatString(0);
                    closeRepeatSelect.setDescriptionText(repeatData[0].toString());
                    initEndlineTime = true;
                }
            }
        });

        // White status and navigation bars with dark icons; titleBar keeps the title view clear of
        // the status bar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColorInt(Color.WHITE)
                .navigationBarDarkIcon(true)
                .titleBar(titleView)
                .init();

        titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });

        titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // finish() runs right after the request is issued, not after it completes. It is
                // skipped when setDevicesTime rejects times closer than three minutes.
                if (setDevicesTime()) {
                    finish();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Throughout the dialog helpers, type 0 is the power-on side and type 1 the power-off
        // side.
        if (v.getId() == R.id.setItem_view_online_time) {
            showHourPickerDialog(0);
        } else if (v.getId() == R.id.setItem_view_offline_time) {
            showHourPickerDialog(1);
        } else if (v.getId() == R.id.setItem_group_condition_open) {
            showDateSizeDialog(0);
        } else if (v.getId() == R.id.setItem_group_condition_close) {
            showDateSizeDialog(1);
        }
        
    }

    /**
     * Shows the stored time only while its switch is on; otherwise the picker starts at the
     * current time. The listener is replaced on every call, so the type it captures always matches
     * the row that was tapped.
     */
    public void showHourPickerDialog(final int type) {
        if (hourPickerDialog == null) {
            hourPickerDialog = new HourPickerDialog(this);
        }
        long time = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (type == 1) {
            hourPickerDialog.setTitle(getString(R.string.album_timing_endline));
            if (mCloseSwitch) {
                hourPickerDialog.setTime(mEndlineTime);
            } else {
                hourPickerDialog.setTime(endTime);
            }
        } else {
            hourPickerDialog.setTitle(getString(R.string.album_timing_startline));
            if (mOpenSwitch) {
                hourPickerDialog.setTime(mOnlineTime);
            } else {
                hourPickerDialog.setTime(time);
            }
        }
        hourPickerDialog.setOnClickListener(new HourPickerDialog.OnItemClickListener() {
            @Override
            public void onSureClick(long time) {
                // The stored value passes through TimeUtil.convertTimeToToday, while the row shows
                // the picked value's HH:mm directly.
                if (type == 0) {
                    mOnlineTime =  TimeUtil.INSTANCE.convertTimeToToday(time);
                    onlineTimeSv.setDescriptionText(SimpleDateFormatUtils.formatTimeSwitch(time, "HH:mm"));

                } else if (type == 1){
                    mEndlineTime = TimeUtil.INSTANCE.convertTimeToToday(time);
                    offlineTimeSv.setDescriptionText(SimpleDateFormatUtils.formatTimeSwitch(time, "HH:mm"));
                }
            }
        });
        hourPickerDialog.show();
    }

    /**
     * Device type 0 gets the plain list. Any other type gets the list whose last entry opens the
     * custom picker, and that dialog also keeps the pattern strings in step.
     */
    public void showDateSizeDialog(int type) {
        if(mDeviceType == 0) {
            showTvDateSizeDialog(type);
        }else {
            showWaterScreenDateSizeDialog(type);
        }
    }

    /**
     * Taps write openIndex or closeIndex at once, and tempIndex, captured when the dialog is
     * built, lets Cancel undo them. OK only relabels the row from the index that the taps already
     * set.
     */
    private void showTvDateSizeDialog(int type) {

        if(type == 0){
            int tempIndex = openIndex;
            dateSizeDialog = new AlertDialog.Builder(this)
                    .setTitle("重复")
                    .setSingleChoiceItems(repeatData, openIndex, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            openIndex = i;
                        }


                    })
                    .setPositiveButton(R.string.xpopup_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openRepeatSelect.setDescriptionText(repeatData[openIndex].toString());
                            dateSizeDialog.dismiss();
                        }
                    })
                    .setNegativeButton(R.string.xpopup_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openIndex = tempIndex;
                            openRepeatSelect.setDescriptionText(repeatData[openIndex].toString());
                            dateSizeDialog.dismiss();
                        }
                    })
                    .create();
        }else if(type == 1){
            int tempIndex = closeIndex;
            dateSizeDialog = new AlertDialog.Builder(this)
                    .setTitle("重复")
                    .setSingleChoiceItems(repeatData, closeIndex, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            closeIndex = i;
                        }


                    })
                    .setPositiveButton(R.string.xpopup_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            closeRepeatSelect.setDescriptionText(repeatData[closeIndex].toString());
                            dateSizeDialog.dismiss();
                        }
                    })
                    .setNegativeButton(R.string.xpopup_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            closeIndex = tempIndex;
                            closeRepeatSelect.setDescriptionText(repeatData[closeIndex].toString());
                            dateSizeDialog.dismiss();
                        }
                    })
                    .create();
        }
        // For a type other than 0 or 1 no dialog is built here, so this shows whichever dialog the
        // field last held, or nothing if it was never set.
        if (dateSizeDialog != null) {
            dateSizeDialog.show();
        }

    }

    /** Sends the schedules; answers false, sending nothing, when it rejects the times. */
    public boolean setDevicesTime() {
        // Drop seconds and milliseconds so both times fall on whole minutes
        mOnlineTime -= mOnlineTime % 60000;
        mEndlineTime -= mEndlineTime % 60000;

        // The gap is checked only when both schedules are on, and abs makes the order irrelevant.
        // A gap of exactly three minutes is refused: 10:00:30 and 10:03:30 round to 10:00 and
        // 10:03, which are 180000 ms apart and equal the limit.
        if(mOpenSwitch && mCloseSwitch
                && Math.abs(mEndlineTime - mOnlineTime) <= TimeUnit.MINUTES.toMillis(3)){
            ToastUtil.showLong(getString(R.string.swith_time_shoule_3_min));
            return false;
        }

        // TV devices send the repeat indices and other types send the pattern strings. Both
        // requests run on the IO scheduler and report back on the main thread with a toast, while
        // the method returns true as soon as the request is subscribed.
        if (mDeviceType == 0) {
            HttpService.INSTANCE.getService(TimeSwitchService.BASE_URL, TimeSwitchService.class)
                    .setTimeForTvs(mComId, mDeviceIdList, mOpenSwitch, mOnlineTime, openIndex,
                            mCloseSwitch, mEndlineTime, closeIndex)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<BaseResponse<String>>() {
                        @Override
                        public void onSuccess(BaseResponse<String> stringBaseResponse) {
                            Toast.makeText(TimeSwitchActivity.this, getString(R.string.update_album_success), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onFail(ApiError apiError) {
                            super.onFail(apiError);
                            Toast.makeText(TimeSwitchActivity.this, getString(R.string.update_album_fail), Toast.LENGTH_LONG).show();
                        }
                    });
        } else {
            HttpService.INSTANCE.getService(TimeSwitchService.BASE_URL, TimeSwitchService.class)
                    .setTimeForScreens(mComId, mDeviceIdList, mOpenSwitch, mOnlineTime, openString,
                            mCloseSwitch, mEndlineTime, closeString)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<BaseResponse<String>>() {
                        @Override
                        public void onSuccess(BaseResponse<String> stringBaseResponse) {
                            Toast.makeText(TimeSwitchActivity.this, getString(R.string.update_album_success), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onFail(ApiError apiError) {
                            super.onFail(apiError);
                            Toast.makeText(TimeSwitchActivity.this, getString(R.string.update_album_fail), Toast.LENGTH_LONG).show();
                        }
                    });
        }
        return true;
    }

    /**
     * Reads the intent extras, adapts the title and repeat list to the device type, then fetches
     * one device's schedule. The ID list must be non-empty because get(0) throws on an empty list,
     * and only that first device's settings fill in the form, even when several devices are being
     * edited.
     */
    public void initData() {
        mDeviceIdList = getIntent().getStringArrayListExtra(EXTRA_DEVICES_ID);
        mComId = getIntent().getStringExtra(EXTRA_COMPANY_ID);
        mDeviceType = getIntent().getIntExtra(EXTRA_DEVICE_TYPE, 0);
        // Type 0 hides the rl_switch_device_time_open row; other types show it and switch
        // repeatData to the list whose last entry opens the custom picker.
        if (mDeviceType == 0) {
            findViewById(R.id.rl_switch_device_time_open).setVisibility(View.GONE);
            titleView.setTitle(getString(R.string.timer_switch_close_device));
        } else {
            findViewById(R.id.rl_switch_device_time_open).setVisibility(View.VISIBLE);
            titleView.setTitle(getString(R.string.timer_switch_device));
            repeatData = RepeatData.getWaterScreenRepeatData();
        }

        HttpService.INSTANCE.getService(TimeSwitchService.BASE_URL, TimeSwitchService.class)
                .getDeviceById(mComId, mDeviceIdList.get(0), mDeviceType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<NetResp<Tv2Info>>() {
                    @Override
                    public void onSuccess(NetResp<Tv2Info> storeDetailsBeanNetResp) {
                        // Only a successful response changes the form; otherwise, or when a
                        // schedule is off, the defaults from onCreate remain.
                        if (storeDetailsBeanNetResp != null && storeDetailsBeanNetResp.isSuccess()) {
                            Tv2Info info = storeDetailsBeanNetResp.getData();
                            mOpenSwitch = info.is_regular_open;
                            if (mOpenSwitch) {
                                initOnlineTime = false;
                                // The time is assigned and initOnlineTime cleared before
                                // setChecked(true). The switch listener runs synchronously during
                                // that call and would otherwise replace the loaded time with now.
                                mOnlineTime = info.open_time;
                                openSwitchButton.setChecked(true);
                                // Only device type 1 reads open_repeat as a pattern string and
                                // derives the index from it; any other type, 0 included, parses it
                                // as a numeric index into repeatData.
                                if (mDeviceType == 1) {
                                    openIndex = RepeatData.getRepeatIndex(info.open_repeat);
                                    openString = info.open_repeat;
                                    openRepeatSelect.setDescriptionText(RepeatData.getRepeatDesc(info.open_repeat));
                                } else {
                                    openIndex = Integer.parseInt(info.open_repeat);
                                    openRepeatSelect.setDescriptionText(repeatData[openIndex].toString());
                                }
                                onlineTimeSv.setDescriptionText(SimpleDateFormatUtils.formatTimeSwitch(mOnlineTime, "HH:mm"));
                            }
                            mCloseSwitch = info.is_regular_close;
                            if (mCloseSwitch) {
                                // Same order as the on schedule: clear the flag and set the time
                                // before checking the switch.
                                initEndlineTime = false;
                                mEndlineTime = info.close_time;
                                closeSwitchButton.setChecked(true);
                                if (mDeviceType == 1) {
                                    closeString = info.close_repeat;
                                    closeIndex = RepeatData.getRepeatIndex(info.close_repeat);
                                    closeRepeatSelect.setDescriptionText(RepeatData.getRepeatDesc(info.close_repeat));
                                } else {
                                    closeIndex = Integer.parseInt(info.close_repeat);
                                    closeRepeatSelect.setDescriptionText(repeatData[closeIndex].toString());
                                }
                                offlineTimeSv.setDescriptionText(SimpleDateFormatUtils.formatTimeSwitch(mEndlineTime, "HH:mm"));
                            }


                        }
                    }

                    // A failed load gets only the base observer's handling, and the form keeps its
                    // defaults.
                    @Override
                    public void onFail(ApiError apiError) {
                        super.onFail(apiError);
                    }
                });
    }

    /**
     * List dialog for non-TV devices. Taps update the pattern string and the index together, and
     * Cancel restores the pair captured when the dialog was built. OK labels the row from
     * repeatData, which initData set to this same list, so the indices line up.
     */
    private void showWaterScreenDateSizeDialog(int type) {
        if (type == 0) {
            int tempIndex = openIndex;
            String tempString = openString;
            dateSizeDialog = new AlertDialog.Builder(this)
                    .setTitle("重复")
                    .setSingleChoiceItems(RepeatData.getWaterScreenRepeatData(), openIndex, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The last entry opens the custom weekday picker
                            if(i == RepeatData.getWaterScreenRepeatData().length - 1){
                                // Dismiss comes first because showCustomDateDialog reassigns
                                // dateSizeDialog to the new dialog. Picking this entry leaves the
                                // index and string unchanged until the custom dialog's OK.
                                dateSizeDialog.dismiss();
                                showCustomDateDialog(type);
                            }else {
                                openString = RepeatData.getRepeatString(i);
                                openIndex = i;
                            }
                        }

                    })
                    .setPositiveButton(R.string.xpopup_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openRepeatSelect.setDescriptionText(repeatData[openIndex].toString());
                            dateSizeDialog.dismiss();
                        }
                    })
                    .setNegativeButton(R.string.xpopup_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openIndex = tempIndex;
                            openString = tempString;
                            openRepeatSelect.setDescriptionText(repeatData[openIndex].toString());
                            dateSizeDialog.dismiss();
                        }
                    })
                    .create();
        } else if (type == 1) {
            int tempIndex = closeIndex;
            String tempString = closeString;
            dateSizeDialog = new AlertDialog.Builder(this)
                    .setTitle("重复")
                    .setSingleChoiceItems(RepeatData.getWaterScreenRepeatData(), closeIndex, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The last entry opens the custom weekday picker
                            if(i == RepeatData.getWaterScreenRepeatData().length - 1){
                                // Same handoff as on the power-on side: dismiss through the field
                                // before it is reassigned.
                                dateSizeDialog.dismiss();
                                showCustomDateDialog(type);
                            }else {
                                closeString = RepeatData.getRepeatString(i);
                                closeIndex = i;
                            }
                        }
                    })
                    .setPositiveButton(R.string.xpopup_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            closeRepeatSelect.setDescriptionText(repeatData[closeIndex].toString());
                            dateSizeDialog.dismiss();
                        }
                    })
                    .setNegativeButton(R.string.xpopup_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            closeIndex = tempIndex;
                            closeString = tempString;
                            closeRepeatSelect.setDescriptionText(repeatData[closeIndex].toString());
                            dateSizeDialog.dismiss();
                        }
                    })
                    .create();
        }
        if (dateSizeDialog != null) {
            dateSizeDialog.show();
        }
    }

    /**
     * Picker seeded from the current pattern string through RepeatData.getBooleanByRepeatString.
     * OK converts the ticks back with parseRepeatBooleanToString, labels the row from that string,
     * and stores it along with its index from getRepeatIndex. Cancel only relabels the row from
     * the stored index, and changes made by earlier taps in the list dialog stay, because that
     * dialog was dismissed without its own Cancel.
     */
    private void showCustomDateDialog(int type){
        SetItemView descView;
        boolean choices[];
        if(type == 0){
            descView = openRepeatSelect;
            choices = RepeatData.getBooleanByRepeatString(openString);
        }else {
            descView = closeRepeatSelect;
            choices = RepeatData.getBooleanByRepeatString(closeString);
        }
        dateSizeDialog = new AlertDialog.Builder(this)
                .setTitle("重复")
                .setMultiChoiceItems(RepeatData.getWaterScreenWeekData(), choices, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // Writes into the array given to setMultiChoiceItems, so the OK handler
                        // reads the user's current ticks from it.
                        choices[which] = isChecked;
                    }
                })
                .setPositiveButton(R.string.xpopup_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        descView.setDescriptionText(RepeatData.getRepeatDesc(RepeatData.parseRepeatBooleanToString(choices)));
                        if(type == 0){
                            openString = RepeatData.parseRepeatBooleanToString(choices);
                            openIndex = RepeatData.getRepeatIndex(openString);
                        }else {
                            closeString = RepeatData.parseRepeatBooleanToString(choices);
                            closeIndex = RepeatData.getRepeatIndex(closeString);
                        }
                        dateSizeDialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.xpopup_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Nothing was stored before OK, so the stored index still names the rule
                        // in force.
                        descView.setDescriptionText(repeatData[type == 0 ? openIndex : closeIndex].toString());
                        dateSizeDialog.dismiss();
                    }
                })
                .create();
        if (dateSizeDialog != null) {
            dateSizeDialog.show();
        }
    }

}
