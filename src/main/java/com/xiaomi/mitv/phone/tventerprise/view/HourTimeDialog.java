/*
 * Wraps a 24-hour time picker dialog that is built on the first showHourPickerDialog call and
 * reused afterwards. Each show records a caller-chosen type, seeds the shared calendar and picker
 * from a timestamp or the current time, and then displays the dialog. Picker changes write hour
 * and minute into the calendar. Confirm reports the type together with the calendar's millis to
 * the listener, so one instance can serve several different time fields.
 */
package com.xiaomi.mitv.phone.tventerprise.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.xiaomi.mitv.phone.tventerprise.R;
import com.xiaomi.mitv.vpa.folme.FolmeDelegateKt;

import java.text.SimpleDateFormat;
import java.util.Date;

import miuix.appcompat.app.AlertDialog;
import miuix.pickerwidget.date.Calendar;
import miuix.pickerwidget.widget.TimePicker;

public class HourTimeDialog {
    TextView titleTv, timeTv;
    TextView sureBtn, closeBtn;
    miuix.pickerwidget.widget.TimePicker timePicker;
    miuix.pickerwidget.date.Calendar mCalendar = new Calendar();

    public OnItemClickListener listener;

    Context mContext;
    int mType = 0;

    AlertDialog mHourPickerDialog = null;

    /**
     * Assigns the view fields used by setTitle and setTime, so those methods work only after this
     * has run, which happens inside showHourPickerDialog.
     */
    private AlertDialog createTimePickerDialog() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.view_time_picker, null, false);
        titleTv = v.findViewById(R.id.title_tv);
        timeTv = v.findViewById(R.id.time_tv);
        timePicker = v.findViewById(R.id.time_picker);
        sureBtn = v.findViewById(R.id.dialog_sure);
        closeBtn  = v.findViewById(R.id.dialog_cancel);

        FolmeDelegateKt.folmeTouch(sureBtn);
        FolmeDelegateKt.folmeTouch(closeBtn);

        timePicker.set24HourView(true);
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                // 18: hour of day, 20: minute
                mCalendar.set(18, hourOfDay);
                mCalendar.set(20, minute);
                updateTime();
            }
        });

        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSureClick(mType, mCalendar.getTimeInMillis());
                }
                // Dismisses whether or not a listener is set; the dialog object is kept for the
                // next show.
                mHourPickerDialog.dismiss();
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHourPickerDialog.dismiss();
            }
        });
        mHourPickerDialog = new AlertDialog.Builder(mContext).setView(v).create();

        // Runs after the views are bound, giving a default title that a later setTitle call can
        // replace.
        setTitle("设置时间");

        return mHourPickerDialog;
    }

    public HourTimeDialog(Context context) {
        mContext = context;
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setTime(long time) {
        mCalendar.setTimeInMillis(time);
        String time1 = formatTime(time);
        String hour = time1.substring(0,2);
        String min = time1.substring(3);
        timePicker.setCurrentHour(Integer.valueOf(hour));
        timePicker.setCurrentMinute(Integer.valueOf(min));
    }

    public void setTime(int htime, int mtime) {
        Calendar c = new Calendar();
        c.set(18, htime);
        c.set(20, mtime);

    }

    public void updateTime() {
    }

    private String formatTime(long m) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(new Date(m));
    }

    /**
     * Formats with any caller-supplied SimpleDateFormat pattern in the default time zone; for
     * example, yyyy-MM-dd yields only the date.
     */
    public static String formatTimeSwitch(long m, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(m));
    }

    public void setOnClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onSureClick(int type, long time);
    }


    public void showHourPickerDialog(int type, long timeStap) {

        // Building only when null keeps the same views and listeners across shows. The type is
        // stored afterwards, and the confirm handler reads it at click time, so each confirm
        // reports the latest call's type.
        if (null == mHourPickerDialog) {
            mHourPickerDialog = createTimePickerDialog();
        }

        mType = type;
        // Any negative timestamp means no preset and falls back to now; zero is treated as a real
        // time.
        if (timeStap < 0) {
            long curTime = System.currentTimeMillis();
            setTime(curTime);
        } else {
            setTime(timeStap);
        }

        mHourPickerDialog.show();
    }
}
