/*
 * Shows a bottom dialog with a date-time picker and a text line that echoes the chosen moment as a
 * formatted date plus a weekday. mCalendar is the shared state: setTime and the picker's change
 * callback both write it, updateTime and getWeek read it, and the confirm button hands its millis
 * to OnItemClickListener.onSureClick before dismissing. setTitle, setTime and setMinDateTime touch
 * views found in onCreate, so the dialog must be created before they are called.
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

public class DatePickerDialog extends Dialog {

    private TextView closeBtn;
    private TextView sureBtn;
    public OnItemClickListener listener;

    /**
     * Holds the selected moment; until setTime or a picker change writes it, confirm reports
     * whatever this newly constructed Calendar holds.
     */
    private miuix.pickerwidget.date.Calendar mCalendar = new miuix.pickerwidget.date.Calendar();

    private TextView titleTv;
    private DateTimePicker datePicker;
    private TextView timeTv;
    private Context mContext;

    public DatePickerDialog(Context context) {
        super(context, R.style.BottomDialog);
        mContext = context;
    }

    public DatePickerDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        setContentView(R.layout.view_date_picker_dialog);
        getWindow().setLayout(-1, -2);
        titleTv = findViewById(R.id.title_tv);
        timeTv = findViewById(R.id.time_tv);
        datePicker = findViewById(R.id.date_picker);
        sureBtn = findViewById(R.id.dialog_sure);
        closeBtn = findViewById(R.id.dialog_cancel);
        FolmeDelegateKt.folmeTouch(sureBtn);
        FolmeDelegateKt.folmeTouch(closeBtn);

        // Minutes step by one, and the lower bound is the time held by a freshly constructed
        // Calendar, so earlier moments cannot be picked.
        datePicker.setMinuteInterval(1);
        Calendar minCal = new Calendar();
        datePicker.setMinDateTime(minCal.getTimeInMillis());
        datePicker.setOnTimeChangedListener(new DateTimePicker.OnDateTimeChangedListener() {
            @Override
            public void onDateTimeChanged(DateTimePicker view, long time) {
                // Keeps mCalendar in step with the wheel so that both the label and the confirm
                // result reflect the latest pick.
                mCalendar.setTimeInMillis(time);
                updateTime();
            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onSureClick(mCalendar.getTimeInMillis());
                }
                DatePickerDialog.this.dismiss();
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog.this.dismiss();
            }
        });
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setTime(long timeMillis) {
        // mCalendar is set before formatTime runs because getWeek reads the weekday from mCalendar
        // rather than from the argument; the reverse order would pair the new date with the old
        // weekday.
        mCalendar.setTimeInMillis(timeMillis);
        timeTv.setText(formatTime(timeMillis));
        datePicker.update(timeMillis);
    }

    public void updateTime() {
        timeTv.setText(formatTime(mCalendar.getTimeInMillis()));
    }

    private String formatTime(long dateMillis) {
        String timeStr = new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(new Date(dateMillis));
        // The result is the pattern output, a space, then the weekday label; for example a Monday
        // ends in "HH:mm 星期一", and an unmatched weekday leaves a trailing space.
        timeStr = timeStr.concat(" ").concat(getWeek());
        return timeStr;
    }

    public String getWeek() {
        // field 14 is the day of week in miuix Calendar
        int week = mCalendar.get(14);
        String weekStr = "";
        // Values 1 to 7 map to Sunday through Saturday; any other value returns an empty string.
        if (week == 1) {
            weekStr += "星期日";
        }
        if (week == 2) {
            weekStr += "星期一";
        }
        if (week == 3) {
            weekStr += "星期二";
        }
        if (week == 4) {
            weekStr += "星期三";
        }
        if (week == 5) {
            weekStr += "星期四";
        }
        if (week == 6) {
            weekStr += "星期五";
        }
        if (week == 7) {
            weekStr += "星期六";
        }
        return weekStr;
    }

    public void setOnClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setMinDateTime() {
        // Replaces the lower bound set in onCreate with the current system time.
        datePicker.setMinDateTime(System.currentTimeMillis());
    }

    /**
     * 接口回调
     *
     */
    public interface OnItemClickListener {
        void onSureClick(long timeInMillis);
    }

}
