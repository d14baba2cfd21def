// Stand-in for the vendor touch-animation library (not available here): only the members this app
// calls. Setters return the style so calls can be chained.
package miuix.animation;

import android.view.View;

public interface ITouchStyle {

    enum TouchType {
        DOWN, UP
    }

    ITouchStyle setScale(float scale, TouchType... types);

    ITouchStyle setTint(float a, float r, float g, float b);

    ITouchStyle setTintMode(int mode);

    ITouchStyle setBackgroundColor(float a, float r, float g, float b);

    void handleTouchOf(View view);

    void clean();

    void touchDown();

    void touchUp();
}
