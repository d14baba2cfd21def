// Stand-in for the vendor UI SDK's spinner (not available here): only the members this app calls.
// It is an AppCompatSpinner. The dismiss listener fires when the window gets focus back after
// the popup that performClick opened (the popup takes focus while it is shown).
package miuix.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

public class Spinner extends AppCompatSpinner {

    public interface OnSpinnerDismissListener {
        void onSpinnerDismiss();
    }

    private OnSpinnerDismissListener dismissListener;
    private boolean popupOpen;

    public Spinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSpinnerDismissListener(OnSpinnerDismissListener listener) {
        this.dismissListener = listener;
    }

    /** Opens the popup; the touch point is not used by this stand-in. */
    public boolean performClick(float x, float y) {
        return performClick();
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (handled) {
            popupOpen = true;
        }
        return handled;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus && popupOpen) {
            popupOpen = false;
            if (dismissListener != null) {
                dismissListener.onSpinnerDismiss();
            }
        }
    }
}
