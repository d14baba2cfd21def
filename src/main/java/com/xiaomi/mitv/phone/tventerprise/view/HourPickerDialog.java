/*
 * Lets the user pick an hour and minute in a 12-hour picker and returns the result as epoch
 * milliseconds. setTime seeds the shared calendar, the time label and the picker. Each picker
 * change writes the hour and minute into that calendar and refreshes the label, so the date part
 * of the seeded time is kept. The confirm button hands the calendar's millis to the listener and
 * dismisses; cancel only dismisses.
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
import miuix.pickerwidget.widget.DateTimePicker;
import miuix.pickerwidget.widget.TimePicker;

public class HourPickerDialog extends AlertDialog {

    private AlertDialog.Builder builder;
    private TextView titleTv, timeTv;
    private TextView sureBtn, closeBtn;
    private miuix.pickerwidget.widget.DateTimePicker datePicker;
    private miuix.pickerwidget.widget.TimePicker timePicker;
    /**
     * Holds the selected moment; its date part comes from the last setTime call, or from whatever
     * the calendar held when created if setTime is never called.
     */
    private miuix.pickerwidget.date.Calendar mCalendar = new Calendar();

    public OnItemClickListener listener;

    public HourPickerDialog(Context context, int themeResId) {
        super(context, themeResId);
        View v = LayoutInflater.from(context).inflate(R.layout.view_time_picker_dialog, null);
        titleTv = v.findViewById(R.id.title_tv);
        timeTv = v.findViewById(R.id.time_tv);
        datePicker = v.findViewById(R.id.date_picker);
        timePicker = v.findViewById(R.id.time_picker);
        sureBtn = v.findViewById(R.id.dialog_sure);
        closeBtn  = v.findViewById(R.id.dialog_cancel);


        FolmeDelegateKt.folmeTouch(sureBtn);
        FolmeDelegateKt.folmeTouch(closeBtn);

        timePicker.set24HourView(false);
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
                    // With no listener the selection is dropped, but the dialog still closes.
                    listener.onSureClick(mCalendar.getTimeInMillis());
                }
                dismiss();
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setView(v);
    }

    public HourPickerDialog(Context context) {
        this(context, 0);
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setTime(long time) {
        timeTv.setText(formatTime(time));
        mCalendar.setTimeInMillis(time);
        String time1 = formatTime(time);
        // Parses the HH:mm text by position: for 09:05, substring(0,2) gives 09 and substring(3)
        // gives 05, which Integer.valueOf turns into 9 and 5.
        String hour = time1.substring(0,2);
        String min = time1.substring(3);
        timePicker.setCurrentHour(Integer.valueOf(hour));
        timePicker.setCurrentMinute(Integer.valueOf(min));
    }

    public void updateTime() {
        timeTv.setText(formatTime(mCalendar.getTimeInMillis()));
    }

    /**
     * SimpleDateFormat built this way uses the default time zone and locale, so the label and
     * picker values follow local time.
     */
    private String formatTime(long m) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(new Date(m));
    }

    public void setOnClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onSureClick(long time);
    }
}
