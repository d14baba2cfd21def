/*
 * Picks one of six fixed hex color strings at random on construction; getColor returns that same
 * pick on every call.
 */
package com.xiaomi.mitv.vpa.utils;

public class ColorRandomUtil {
    private String color;
    public ColorRandomUtil(){
        String[] colors = new String[]{"#FF4264","#FF912C","#FFC909","#00D663","#2C9AFF","#8A53FF"};
        int position = (int) (Math.random()*6);
        color = colors[position];
    }

    public String getColor() {
        return color;
    }
}
