/*
 * Static helpers that play Android haptic feedback on a view, either once when called or on each
 * press and release through one shared touch listener.
 */
package com.xiaomi.mitv.vpa.app.view;

import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

public class ViewUtils {
    /**
     * 确认
     */
    public static void performHapticConfirm(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.CONFIRM);
    }

    /**
     *  滴答声震动
     */
    public static void performHapticTick(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
    }

    /**
     * 点击
     */
    public static void performHapticPress(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_PRESS);
    }

    /**
     * 点击的 滴答
     */
    public static void performHapticClick(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
    }

    /**
     * Despite the name, this only installs CLICK_HAPTIC, and feedback comes later when the view is
     * touched. A view holds one OnTouchListener, so this replaces any listener set earlier.
     */
    public static void performHapticFeedback(View view) {
        view.setOnTouchListener(CLICK_HAPTIC);
    }

    public static void performHapticFeedback(CompoundButton button) {
        // Picks the effect from the button's state at call time: a checked button gets the press
        // effect, an unchecked one the release effect.
        button.performHapticFeedback(button.isChecked() ? HapticFeedbackConstants.KEYBOARD_PRESS : HapticFeedbackConstants.KEYBOARD_RELEASE);
    }

    /**
     * One stateless instance is shared by every view passed to performHapticFeedback(View).
     * Returning false leaves the event unconsumed, so the view's own touch handling and clicks
     * still run. Move, cancel and other actions produce no feedback.
     */
    public static final View.OnTouchListener CLICK_HAPTIC = (v, event) -> {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_PRESS);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_RELEASE);
        }
        return false;
    };
}
