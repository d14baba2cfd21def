/*
 * Converts weekly repeat settings to and from seven-character strings of 1 and 0, one character
 * per weekday starting with Monday. It also supplies the fixed labels for the repeat choices.
 * getRepeatIndex and getRepeatString map the every-day and Monday-to-Friday strings to the first
 * two choice indexes, and the boolean helpers and getRepeatDesc handle custom sets of days.
 */
package com.xiaomi.mitv.vpa.data;

import android.text.TextUtils;

import java.util.ArrayList;

public class RepeatData {

    /**
     * Indexes are 0 once only, 1 every day, 2 statutory workdays and 3 Monday to Friday.
     */
    public static CharSequence[] getRepeatData() {
        ArrayList<String> textList = new ArrayList<>();
        //样式 顺序不能变化
        textList.add("仅一次");
        textList.add("每天");
        textList.add("法定工作日(智能跳过节假日)");
        textList.add("周一到周五");

        return textList.toArray(new CharSequence[textList.size()]);
    }

    /**
     * Positions 0, 1 and 2 (every day, Monday to Friday, custom) match the indexes that
     * getRepeatIndex returns and getRepeatString accepts.
     */
    public static CharSequence[] getWaterScreenRepeatData() {
        ArrayList<String> textList = new ArrayList<>();
        //样式 顺序不能变化
        textList.add("每天");
        textList.add("周一到周五");
        textList.add("自定义");

        return textList.toArray(new CharSequence[textList.size()]);
    }

    /**
     * Monday comes first, matching the character positions in the repeat string and the day
     * numbers in getWeekDesc.
     */
    public static CharSequence[] getWaterScreenWeekData() {
        ArrayList<String> textList = new ArrayList<>();
        //样式 顺序不能变化
        textList.add("周一");
        textList.add("周二");
        textList.add("周三");
        textList.add("周四");
        textList.add("周五");
        textList.add("周六");
        textList.add("周日");

        return textList.toArray(new CharSequence[textList.size()]);
    }

    /**
     * Example: Monday to Friday selected gives 1111100. The result is as long as the array, so an
     * empty array gives an empty string.
     */
    public static String parseRepeatBooleanToString(boolean[] selectDays) {

        StringBuilder resultStringBuilder = new StringBuilder();
        for (boolean selected : selectDays) {
            resultStringBuilder.append(selected ? "1" : "0");
        }

        return resultStringBuilder.toString();
    }


    /**
     * Null or empty counts as every day. Example: 1111100 gives 1, and 1010000 gives 2, the custom
     * choice.
     */
    public static int getRepeatIndex(String repeat) {
        if (TextUtils.isEmpty(repeat)|| "1111111".equals(repeat))
            return 0;
        else if ("1111100".equals(repeat))
            return 1;
        else
            return 2;
    }

    /**
     * Slots past the end of the string stay false, so 11 selects only Monday and Tuesday. Any
     * character other than 1 counts as not selected.
     */
    public static boolean[] getBooleanByRepeatString(String repeat) {
        boolean[] result = new boolean[7];
        for (int index = 0; index < repeat.toCharArray().length; ++index)
            result[index] = repeat.toCharArray()[index] == '1';
        return result;
    }

    /**
     * Example: 1010000 matches neither preset, so the loop adds the Monday and Wednesday labels,
     * each after a space, and trim removes the leading space.
     */
    public static String getRepeatDesc(String repeat) {
        String weekString = "";
        if (repeat.equals("1111111")) {
            weekString = "每天";
        } else if (repeat.equals("1111100")) {
            weekString = "周一到周五";
        } else {
            char[] array = repeat.toCharArray();
            for (int index = 0; index < repeat.length(); ++index) {
                if (array[index] == '1') {
                    weekString = weekString.concat(" ").concat(getWeekDesc(index));
                }
            }
        }
        return weekString.trim();
    }

    /**
     * Any index other than 0 or 1, including the custom choice 2, gives the string with every day
     * off, so no day is selected until the caller sets some.
     */
    public static String getRepeatString(int index) {
        if (index == 0)
            return "1111111";
        if (index == 1)
            return "1111100";
        return "0000000";
    }


    /**
     * Day numbers outside 0 to 6 give an empty string.
     */
    private static String getWeekDesc(int day) {
        String result = "";
        switch (day) {
            case 0:
                result = "周一";
                break;
            case 1:
                result = "周二";
                break;
            case 2:
                result = "周三";
                break;
            case 3:
                result = "周四";
                break;
            case 4:
                result = "周五";
                break;
            case 5:
                result = "周六";
                break;
            case 6:
                result = "周日";
                break;
        }
        return result;
    }
}
