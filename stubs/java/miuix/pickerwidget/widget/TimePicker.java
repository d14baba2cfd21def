// Stand-in for the vendor UI SDK's time picker (not available here): only the members this app
// calls. It is an empty FrameLayout that keeps hour of day (0..23) and minute, starting at the
// current time. Like the platform TimePicker, a change made through setCurrentHour or
// setCurrentMinute is reported to the listener.
package miuix.pickerwidget.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TimePicker extends FrameLayout {

    public interface OnTimeChangedListener {
        void onTimeChanged(TimePicker view, int hourOfDay, int minute);
    }

    private int hourOfDay;
    private int minute;
    private OnTimeChangedListener listener;

    public TimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        java.util.Calendar now = java.util.Calendar.getInstance();
        hourOfDay = now.get(java.util.Calendar.HOUR_OF_DAY);
        minute = now.get(java.util.Calendar.MINUTE);
    }

    /** Not kept; the value is always held as hour of day. */
    public void set24HourView(boolean is24HourView) {
    }

    public void setCurrentHour(Integer hourOfDay) {
        if (hourOfDay != this.hourOfDay) {
            this.hourOfDay = hourOfDay;
            notifyChanged();
        }
    }

    public void setCurrentMinute(Integer minute) {
        if (minute != this.minute) {
            this.minute = minute;
            notifyChanged();
        }
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        this.listener = listener;
    }

    private void notifyChanged() {
        if (listener != null) {
            listener.onTimeChanged(this, hourOfDay, minute);
        }
    }
}
