/*
 * A dialog showing a date-time picker and a text line with the picked time and weekday; confirming
 * hands back the time in milliseconds. mCalendar mirrors the picker's time and is read only by
 * getWeek. Every path that changes the time sets it before the text is formatted: setTime for the
 * initial value, and the change listener when the user scrolls. Builder collects a title and a
 * start time; build creates the dialog and applies them through setBuilder.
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

public class DatePickerDialog extends AlertDialog {
    private DateTimePicker datePicker;
    private TextView sureBtn;
    private TextView closeBtn;
    private TextView titleTv;
    private TextView timeTv;
    private Builder builder;
    public OnItemClickListener listener;
    /**
     * Must stay in step with the picker, or the weekday in the text line goes stale.
     */
    private Calendar mCalendar = new Calendar();

    public DatePickerDialog(Context context) {
        this(context, 0);
    }

    public DatePickerDialog(Context context, int themeResId) {
        super(context, themeResId);
        View view = LayoutInflater.from(context).inflate(R.layout.view_date_picker_dialog, null);
        titleTv = view.findViewById(R.id.title_tv);
        timeTv = view.findViewById(R.id.time_tv);
        datePicker = view.findViewById(R.id.date_picker);
        sureBtn = view.findViewById(R.id.dialog_sure);
        closeBtn = view.findViewById(R.id.dialog_cancel);
        FolmeDelegateKt.folmeTouch(sureBtn);
        FolmeDelegateKt.folmeTouch(closeBtn);
        // An interval of 1 makes every minute selectable.
        datePicker.setMinuteInterval(1);
        datePicker.setOnTimeChangedListener(new DateTimePicker.OnDateTimeChangedListener() {
            @Override
            public void onDateTimeChanged(DateTimePicker view, long time) {
                // The calendar is updated before formatting so the weekday matches the new time.
                mCalendar.setTimeInMillis(time);
                updateTime();
            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Passes the picker's own time, not mCalendar, and then dismisses; with no
                    // listener set it only closes.
                    listener.onSureClick(datePicker.getTimeInMillis());
                }
                dismiss();
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setView(view);
    }

    public void setBuilder(Builder builder) {
        this.builder = builder;
        // The time is 0, the epoch start, if Builder.setTime was never called.
        setTime(builder.time);
        titleTv.setText(builder.title);
    }

    public void setTime(long time) {
        // Calendar, text and picker are all set to the same instant, with the calendar first
        // because formatTime reads it through getWeek.
        mCalendar.setTimeInMillis(time);
        timeTv.setText(formatTime(time));
        datePicker.update(time);
    }

    public void updateTime() {
        timeTv.setText(formatTime(datePicker.getTimeInMillis()));
    }

    private String formatTime(long time) {
        // The result is the date and time in this pattern, in the default time zone, followed by a
        // space and the weekday name.
        return new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(new Date(time)).concat(" ").concat(getWeek());
    }

    public String getWeek() {
        // field 14 of the miuix calendar is the day of the week, 1 = Sunday ... 7 = Saturday
        String str = "";
        // The name comes from mCalendar, not from the picker directly. A field value outside 1 to
        // 7 leaves the string empty.
        if (mCalendar.get(14) == 1) {
            str += "星期日";
        }
        if (mCalendar.get(14) == 2) {
            str += "星期一";
        }
        if (mCalendar.get(14) == 3) {
            str += "星期二";
        }
        if (mCalendar.get(14) == 4) {
            str += "星期三";
        }
        if (mCalendar.get(14) == 5) {
            str += "星期四";
        }
        if (mCalendar.get(14) == 6) {
            str += "星期五";
        }
        if (mCalendar.get(14) == 7) {
            str += "星期六";
        }
        return str;
    }

    /**
     * Times before now can no longer be picked.
     */
    public void setMinDateTime() {
        // The limit is fixed at the moment of this call; time passing while the dialog is open
        // does not move it.
        datePicker.setMinDateTime(System.currentTimeMillis());
    }

    public void setOnClickListener(OnItemClickListener list) {
        listener = list;
    }

    public interface OnItemClickListener {
        void onSureClick(long timeInMillis);
    }

    /**
     * Context, title and time are used only by build, which creates the dialog with theme 0.
     */
    public static class Builder {
        private Context context;
        private CharSequence title;
        private long time;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTime(long time) {
            this.time = time;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public DatePickerDialog build() {
            DatePickerDialog dialog = new DatePickerDialog(context);
            dialog.setBuilder(this);
            return dialog;
        }
    }
}
