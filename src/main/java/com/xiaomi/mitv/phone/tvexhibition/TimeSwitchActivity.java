/*
 * Lets the user set a scheduled power-on and power-off time, each with a repeat choice, for a list
 * of TVs, and sends the result to the server. On creation it shows the current time as the default
 * for both. It then reads the device IDs, company id and device type from the intent and loads the
 * first device's saved schedule to prefill the screen. The switch listeners, picker dialogs and
 * the save action all share the fields below: mOpenSwitch/mCloseSwitch, mOnlineTime/mEndlineTime
 * and openIndex/closeIndex. The right title button sends those fields through setDevicesTime and
 * closes the screen; the left one closes without saving.
 */
package com.xiaomi.mitv.phone.tvexhibition;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.android.lib.netcommon.http.HttpService;
import com.gyf.immersionbar.ImmersionBar;
import com.xiaomi.api.BaseResponse;
import com.xiaomi.mitv.phone.tvexhibition.beans.DeviceInfo;
import com.xiaomi.mitv.phone.tvexhibition.dialog.HourPickerDialog;
import com.xiaomi.mitv.phone.tvexhibition.service.TimeSwitchService;
import com.xiaomi.mitv.phone.tvexhibition.utils.SimpleDateFormatUtils;
import com.xiaomi.mitv.phone.tventerprise.view.SetItemView;
import com.xiaomi.mitv.vpa.app.MiuixActivityForJava;
import com.xiaomi.mitv.vpa.app.dialog.MLAlertDialog;
import com.xiaomi.mitv.vpa.app.view.SwitchButton;
import com.xiaomi.mitv.vpa.app.view.TitleView;
import com.xiaomi.mitv.vpa.data.NetResp;
import com.xiaomi.mitv.vpa.data.RepeatData;
import com.xiaomi.mitv.vpa.service.ApiError;
import com.xiaomi.mitv.vpa.service.DefaultObserver;
import com.xiaomi.mitv.vpa.utils.TimeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class TimeSwitchActivity extends MiuixActivityForJava implements View.OnClickListener {

    private TitleView titleView;
    SwitchButton openSwitchButton;
    SwitchButton closeSwitchButton;
    private SetItemView onlineTimeSv;
    private SetItemView offlineTimeSv;
    /**
     * Labels for the repeat choices from RepeatData; openIndex and closeIndex are positions in
     * this array and are sent to the server unchanged.
     */
    CharSequence[] repeatData;
    private SetItemView openRepeatSelect;
    private SetItemView closeRepeatSelect;
    /**
     * Rebuilt on every showDateSizeDialog call; the OK and Cancel handlers dismiss through this
     * field, so it always points at the dialog that is currently showing.
     */
    MLAlertDialog dateSizeDialog;
    /**
     * Selected repeat position for power-on; 0 is the default and is restored whenever the
     * power-on switch is turned off.
     */
    int openIndex = 0;
    int closeIndex = 0;
    private HourPickerDialog hourPickerDialog;

    /**
     * Epoch milliseconds; only hour and minute are shown, and setDevicesTime drops the seconds
     * before sending.
     */
    private long mOnlineTime;
    private long mEndlineTime;
    /**
     * Mirrors the power-on switch; showHourPickerDialog also uses it to decide whether the picker
     * starts at the stored time or at the current time.
     */
    Boolean mOpenSwitch = false;
    Boolean mCloseSwitch = false;
    int mDeviceType;
    /**
     * Replaced in initData by the intent extra; the whole list is sent on save, but only its first
     * entry is queried for the saved schedule.
     */
    ArrayList<String> mDeviceIdList = new ArrayList<>();
    String mComId;
    /**
     * True while the time has not come from the server; when true, turning the matching switch on
     * resets the time to now. initData clears it when the device has a schedule, and turning the
     * switch off sets it again.
     */
    Boolean initOnlineTime = true, initEndlineTime = true;

    public TimeSwitchActivity() {

    }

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
        // Both times default to now, so the rows have a label and a value exists to send even if
        // the user never opens a picker.
        long currentTimeMillis = System.currentTimeMillis();
        mOnlineTime = currentTimeMillis;
        mEndlineTime = currentTimeMillis;
        onlineTimeSv.setDescriptionText(SimpleDateFormatUtils.formatTimeSwitch(currentTimeMillis, "HH:mm"));
        offlineTimeSv.setDescriptionText(SimpleDateFormatUtils.formatTimeSwitch(currentTimeMillis, "HH:mm"));

        openRepeatSelect.setDescriptionText(repeatData[openIndex].toString());
        closeRepeatSelect.setDescriptionText(repeatData[closeIndex].toString());

        // The request inside initData completes on the main thread only after onCreate returns, so
        // the switch listeners below are already attached when its setChecked calls arrive.
        initData();

        openSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Showing the rows is the only visible effect of turning the switch on; the time
                // is reset to now only when the server did not supply one.
                if (isChecked) {
                    openRepeatSelect.setVisibility(View.VISIBLE);
                    onlineTimeSv.setVisibility(View.VISIBLE);
                    mOpenSwitch = true;

                    if (initOnlineTime) {
                        long currentTimeMillis = System.currentTimeMillis();
                        mOnlineTime = currentTimeMillis;
                        onlineTimeSv.setDescriptionText(SimpleDateFormatUtils.formatTimeSwitch(currentTimeMillis, "HH:mm"));
                    }
                } else {
                    onlineTimeSv.setVisibility(View.GONE);
                    openRepeatSelect.setVisibility(View.GONE);
                    mOpenSwitch = false;
                    // Turning the switch off resets the repeat choice to the first entry and marks
                    // the time as unset, so the next turn-on starts again from now.
                    openIndex = 0;
                    openRepeatSelect.setDescriptionText(repeatData[0].toString());
                    initOnlineTime = true;
                }
            }
        });

        closeSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    offlineTimeSv.setVisibility(View.VISIBLE);
                    closeRepeatSelect.setVisibility(View.VISIBLE);
                    mCloseSwitch = true;

                    if (initEndlineTime) {
                        long currentTimeMillis = System.currentTimeMillis();
                        mEndlineTime = currentTimeMillis;
                        offlineTimeSv.setDescriptionText(SimpleDateFormatUtils.formatTimeSwitch(currentTimeMillis, "HH:mm"));
                    }
                } else {
                    offlineTimeSv.setVisibility(View.GONE);
                    closeRepeatSelect.setVisibility(View.GONE);
                    mCloseSwitch = false;
                    closeIndex = 0;
                    closeRepeatSelect.setDescriptionText(repeatData[0].toString());
                    initEndlineTime = true;
                }
            }
        });

        // White status and navigation bars with dark icons; titleBar pads the title view so it
        // sits below the status bar.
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
        // The request is started and the screen closes right away without waiting; the success or
        // failure toast appears when the response arrives.
        titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void onRightClick() {

                setDevicesTime();
                finish();
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Rows map to a type code used by both dialogs: 0 for power-on, 1 for power-off.
        if (view.getId() == R.id.setItem_view_online_time) {
            showHourPickerDialog(0);
        } else if (view.getId() == R.id.setItem_view_offline_time) {
            showHourPickerDialog(1);
        } else if (view.getId() == R.id.setItem_group_condition_open) {
            showDateSizeDialog(0);
        } else if (view.getId() == R.id.setItem_group_condition_close) {
            showDateSizeDialog(1);
        }
    }

    /**
     * A single picker instance is reused. Its title, start time and listener are reset on each
     * call, so the captured type always matches the row that was tapped. For example, with the
     * power-off switch off, the picker opens at the current time rather than at mEndlineTime.
     */
    public void showHourPickerDialog(int type) {
        if (hourPickerDialog == null) {
            hourPickerDialog = new HourPickerDialog(this);
        }
        hourPickerDialog.show();
        long currentTimeMillis1 = System.currentTimeMillis();
        long currentTimeMillis = System.currentTimeMillis();
        if (type == 1) {
            hourPickerDialog.setTitle(getString(R.string.album_timing_endline));
            if (mCloseSwitch) {
                hourPickerDialog.setTime(mEndlineTime);
            } else {
                hourPickerDialog.setTime(currentTimeMillis);
            }
        } else {
            hourPickerDialog.setTitle(getString(R.string.album_timing_startline));
            if (mOpenSwitch) {
                hourPickerDialog.setTime(mOnlineTime);
            } else {
                hourPickerDialog.setTime(currentTimeMillis1);
            }
        }

        hourPickerDialog.setOnClickListener(new HourPickerDialog.OnItemClickListener() {
            @Override
            public void onSureClick(long time) {
                if (type == 0) {
                    // The stored value goes through TimeUtil.convertTimeToToday, while the label
                    // is formatted from the raw picked time.
                    mOnlineTime = TimeUtil.INSTANCE.convertTimeToToday(time);
                    onlineTimeSv.setDescriptionText(SimpleDateFormatUtils.formatTimeSwitch(time, "HH:mm"));
                } else if (type == 1) {
                    mEndlineTime = TimeUtil.INSTANCE.convertTimeToToday(time);
                    offlineTimeSv.setDescriptionText(SimpleDateFormatUtils.formatTimeSwitch(time, "HH:mm"));
                }
            }
        });
    }

    /**
     * Builds a new single-choice dialog each time. Tapping an item writes the index at once, OK
     * only refreshes the label, and Cancel restores the index saved in tempIndex. For example,
     * with openIndex 0, tapping item 2 and then Cancel leaves openIndex at 0.
     */
    public void showDateSizeDialog(int type) {
        if (type == 0) {
            // Snapshot taken before the dialog can change openIndex, so that Cancel can undo the
            // change.
            int tempIndex = openIndex;
            dateSizeDialog = new MLAlertDialog.Builder(this)
                    .setTitle("重复")
                    .setAudoDismiss(true)
                    .setSingleChoiceItems(repeatData, openIndex,
                            new DialogInterface.OnClickListener() {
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
        } else if (type == 1) {
            int tempIndex = closeIndex;
            dateSizeDialog = new MLAlertDialog.Builder(this)
                    .setTitle("重复")
                    .setAudoDismiss(true)
                    .setSingleChoiceItems(repeatData, closeIndex,
                            new DialogInterface.OnClickListener() {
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
        // Callers pass only 0 or 1, so the field holds the dialog built just above.
        if (dateSizeDialog != null) {
            dateSizeDialog.show();
        }
    }

    public void setDevicesTime() {
        // Truncate both times to whole minutes
        mOnlineTime = mOnlineTime - mOnlineTime % 60000;
        // Example: 1,000,125,000 % 60000 is 45,000, so the stored value becomes 1,000,080,000,
        // exactly on a minute.
        mEndlineTime = mEndlineTime - mEndlineTime % 60000;


        // Sends the company id, every device id, the two switch states, the minute-aligned times
        // and the repeat indices in this order; the result is reported only as a toast.
        HttpService.INSTANCE.getService(TimeSwitchService.BASE_URL, TimeSwitchService.class).setTimeForTvs(mComId, mDeviceIdList, mOpenSwitch, mOnlineTime, openIndex, mCloseSwitch, mEndlineTime, closeIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<String>>() {

                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        Toast.makeText(TimeSwitchActivity.this, getString(R.string.update_album_success), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFail(ApiError response) {
                        super.onFail(response);
                        Toast.makeText(TimeSwitchActivity.this, getString(R.string.update_album_fail), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Reads the screen's input from the intent and prefills the form from the first device's saved
     * schedule; the list extra must hold at least one id.
     */
    public void initData() {
        mDeviceIdList = getIntent().getStringArrayListExtra("List3");
        mComId = getIntent().getStringExtra("mComId");
        mDeviceType = getIntent().getIntExtra("mDeviceType", 0);

        // Network work runs on the io scheduler and results are delivered on the main thread,
        // because the callback updates views.
        HttpService.INSTANCE.getService(TimeSwitchService.BASE_URL, TimeSwitchService.class).getDeviceById(mComId, mDeviceIdList.get(0), mDeviceType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<NetResp<DeviceInfo>>() {
                    @Override
                    public void onSuccess(NetResp<DeviceInfo> response) {
                        // Each half is applied only when the device has it enabled; otherwise the
                        // current-time defaults set in onCreate stay in place.
                        if (response != null && response.isSuccess()) {
                            DeviceInfo deviceInfo = response.getData();

                            mOpenSwitch = deviceInfo.is_regular_open;

                            if (mOpenSwitch) {
                                initOnlineTime = false;
                                mOnlineTime = deviceInfo.open_time;
                                // setChecked fires the switch listener; because initOnlineTime is
                                // already false, that listener keeps the server time instead of
                                // resetting it to now.
                                openSwitchButton.setChecked(true);
                                // The server's repeat value is used directly as a position in
                                // repeatData.
                                openIndex = deviceInfo.open_repeat;
                                onlineTimeSv.setDescriptionText(SimpleDateFormatUtils.formatTimeSwitch(mOnlineTime, "HH:mm"));
                                openRepeatSelect.setDescriptionText(repeatData[openIndex].toString());
                            }


                            mCloseSwitch = deviceInfo.is_regular_close;

                            if (mCloseSwitch) {
                                initEndlineTime = false;
                                mEndlineTime = deviceInfo.close_time;
                                // Same order as for power-on: initEndlineTime is cleared before
                                // setChecked, so the listener keeps close_time.
                                closeSwitchButton.setChecked(true);
                                closeIndex = deviceInfo.close_repeat;
                                offlineTimeSv.setDescriptionText(SimpleDateFormatUtils.formatTimeSwitch(mEndlineTime, "HH:mm"));
                                closeRepeatSelect.setDescriptionText(repeatData[closeIndex].toString());
                            }

                        }
                    }

                    @Override
                    public void onFail(ApiError response) {
                        // On failure only the base handler runs; the form keeps its defaults, and
                        // saving would send them.
                        super.onFail(response);
                    }
                });
    }
}
