// Stand-in for the vendor UI SDK's picker calendar (not available here): only the members this
// app calls. It wraps java.util.Calendar (default time zone and locale) and starts at "now".
//
// The SDK numbers its fields differently from java.util.Calendar. The ids this app passes, and
// what the callers use them for, are:
//   14 -> day of week, 1 = Sunday ... 7 = Saturday (DatePickerDialog.getWeek) = DAY_OF_WEEK
//   18 -> hour of day, 0..23 (set from TimePicker's hourOfDay)              = HOUR_OF_DAY
//   20 -> minute, 0..59 (set from TimePicker's minute)                       = MINUTE
// Any other id is rejected with IllegalArgumentException, since its meaning is not known here.
package miuix.pickerwidget.date;

public class Calendar {

    private final java.util.Calendar calendar = java.util.Calendar.getInstance();

    public Calendar() {
    }

    public int get(int field) {
        return calendar.get(toJavaField(field));
    }

    public void set(int field, int value) {
        calendar.set(toJavaField(field), value);
    }

    public long getTimeInMillis() {
        return calendar.getTimeInMillis();
    }

    public void setTimeInMillis(long millis) {
        calendar.setTimeInMillis(millis);
    }

    private static int toJavaField(int field) {
        switch (field) {
            case 14:
                return java.util.Calendar.DAY_OF_WEEK;
            case 18:
                return java.util.Calendar.HOUR_OF_DAY;
            case 20:
                return java.util.Calendar.MINUTE;
            default:
                throw new IllegalArgumentException("calendar field id not mapped by this stand-in: " + field);
        }
    }
}
