/*
 * Shows a bottom dialog with a 12-hour time picker and a text line that echoes the chosen time as
 * HH:mm. mCalendar is the shared state: setTime seeds it and the wheels, the time-changed callback
 * writes the picked hour and minute into it, and the confirm button passes its millis to
 * OnItemClickListener.onSureClick before dismissing. setTitle and setTime touch views found in
 * onCreate, so the dialog must be created before they are called.
 */
package com.xiaomi.mitv.phone.tvexhibition.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.xiaomi.mitv.phone.tvexhibition.R;
import com.xiaomi.mitv.vpa.folme.FolmeDelegateKt;

import java.text.SimpleDateFormat;
import java.util.Date;

import miuix.pickerwidget.date.Calendar;
import miuix.pickerwidget.widget.DateTimePicker;
import miuix.pickerwidget.widget.TimePicker;

public class HourPickerDialog extends Dialog {

    private TextView closeBtn;
    private TextView sureBtn;
    public OnItemClickListener listener;

    private miuix.pickerwidget.date.Calendar mCalendar = new miuix.pickerwidget.date.Calendar();

    private TextView titleTv;
    private DateTimePicker datePicker;
    private TextView timeTv;
    private Context mContext;
    private TimePicker timePicker;

    public HourPickerDialog(Context context) {
        super(context, R.style.BottomDialog);
        mContext = context;
    }

    public HourPickerDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        setContentView(R.layout.view_time_picker_dialog);
        getWindow().setLayout(-1, -2);
        titleTv = findViewById(R.id.title_tv);
        timeTv = findViewById(R.id.time_tv);
        datePicker = findViewById(R.id.date_picker);
        timePicker = findViewById(R.id.time_picker);
        sureBtn = findViewById(R.id.dialog_sure);
        closeBtn = findViewById(R.id.dialog_cancel);
        FolmeDelegateKt.folmeTouch(sureBtn);
        FolmeDelegateKt.folmeTouch(closeBtn);

        new Calendar();
        // The wheel shows a 12-hour view, while the label from formatTime keeps the 24-hour HH
        // pattern.
        timePicker.set24HourView(false);
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                // The wheel's hourOfDay and minute go into fields 18 and 20 of mCalendar, which
                // then feeds both the label and the confirm result.
                Calendar c = mCalendar;
                c.set(18, hourOfDay);
                c.set(20, minute);
                updateTime();
            }
        });

        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onSureClick(mCalendar.getTimeInMillis());
                }
                HourPickerDialog.this.dismiss();
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HourPickerDialog.this.dismiss();
            }
        });
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setTime(long timeMillis) {
        timeTv.setText(formatTime(timeMillis));
        mCalendar.setTimeInMillis(timeMillis);
        String time = formatTime(timeMillis);
        // Splits the HH:mm text: characters 0 and 1 give the hour and everything from index 3
        // gives the minute; for example "09:05" yields 9 and 5, since Integer.valueOf drops the
        // leading zero.
        String hour = time.substring(0, 2);
        String minute = time.substring(3);
        timePicker.setCurrentHour(Integer.valueOf(hour));
        timePicker.setCurrentMinute(Integer.valueOf(minute));
    }

    public void updateTime() {
        // Re-renders the label from mCalendar; the wheel callback calls this after each change.
        timeTv.setText(formatTime(mCalendar.getTimeInMillis()));
    }

    private String formatTime(long dateMillis) {
        // HH is 0 to 23 in the default time zone, so both the label and the split in setTime rely
        // on exactly two hour digits.
        String timeStr = new SimpleDateFormat("HH:mm").format(new Date(dateMillis));
        return timeStr;
    }

    /**
     * Stores a single listener; a later call replaces it, and null makes confirm just close the
     * dialog.
     */
    public void setOnClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * 接口回调
     *
     */
    public interface OnItemClickListener {
        void onSureClick(long timeInMillis);
    }

}
