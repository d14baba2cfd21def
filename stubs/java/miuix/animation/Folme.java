// Stand-in for the vendor touch-animation library (not available here): only the members this app
// calls. Animations are not played: every call is accepted and does nothing visible.
package miuix.animation;

import android.view.View;

public class Folme {

    private Folme() {
    }

    /**
     * The views are ignored and no touch animation plays in this stub, unlike Folme, which
     * animates them on touch.
     */
    public static IFolme useAt(View... views) {
        return new IFolme() {
            @Override
            public ITouchStyle touch() {
                return new NoAnimTouchStyle();
            }
        };
    }

    private static final class NoAnimTouchStyle implements ITouchStyle {
        @Override
        public ITouchStyle setScale(float scale, TouchType... types) {
            return this;
        }

        @Override
        public ITouchStyle setTint(float a, float r, float g, float b) {
            return this;
        }

        @Override
        public ITouchStyle setTintMode(int mode) {
            return this;
        }

        @Override
        public ITouchStyle setBackgroundColor(float a, float r, float g, float b) {
            return this;
        }

        @Override
        public void handleTouchOf(View view) {
        }

        @Override
        public void clean() {
        }

        @Override
        public void touchDown() {
        }

        @Override
        public void touchUp() {
        }
    }
}
