// Stand-in for the XPopup library (not served here): only the members this app calls.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

/** Entry point: {@code new XPopup.Builder(ctx)...asCustom(popupView).show()}. */
public final class XPopup {

    private XPopup() {
    }

    public static class Builder {
        private boolean dismissOnTouchOutside = true;
        private boolean hasStatusBarShadow = false;

        public Builder(Context context) {
        }

        public Builder dismissOnTouchOutside(boolean value) {
            dismissOnTouchOutside = value;
            return this;
        }

        /** Dims the whole window behind the popup, status bar included. */
        public Builder hasStatusBarShadow(boolean value) {
            // False here drops all dimming, whereas XPopup keeps its shadow and only leaves the
            // status bar undimmed.
            hasStatusBarShadow = value;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.setOptions(dismissOnTouchOutside, hasStatusBarShadow);
            return popupView;
        }
    }
}
