// Stand-in for the vendor UI SDK's date-time picker (not available here): only the members this
// app calls. It is an empty FrameLayout that keeps the value in milliseconds (starting at the
// construction time). The value never goes below the minimum. Like the platform pickers, a
// change of value made through update or setMinDateTime is reported to the listener.
package miuix.pickerwidget.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DateTimePicker extends FrameLayout {

    public interface OnDateTimeChangedListener {
        void onDateTimeChanged(DateTimePicker view, long timeInMillis);
    }

    private long timeInMillis = System.currentTimeMillis();
    private long minDateTime = Long.MIN_VALUE;
    private OnDateTimeChangedListener listener;

    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMinDateTime(long minDateTime) {
        this.minDateTime = minDateTime;
        setValue(timeInMillis);
    }

    /** Not kept; this stand-in has no minute wheel to step. */
    public void setMinuteInterval(int minuteInterval) {
    }

    public void setOnTimeChangedListener(OnDateTimeChangedListener listener) {
        this.listener = listener;
    }

    public long getTimeInMillis() {
        return timeInMillis;
    }

    public void update(long timeInMillis) {
        setValue(timeInMillis);
    }

    private void setValue(long value) {
        long v = Math.max(value, minDateTime);
        if (v == timeInMillis) {
            return;
        }
        timeInMillis = v;
        if (listener != null) {
            listener.onDateTimeChanged(this, v);
        }
    }
}
