/*
 * Robolectric shadow under which a MediaProjection can be built and used with no system service
 * behind it: both constructors do nothing, createVirtualDisplay always returns null and stop does
 * nothing.
 */
package com.xiaomi.mitv.phone.tvassistant.testing;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.view.Surface;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** A granted projection under Robolectric: there is no screen to mirror, so it makes no virtual display. */
@Implements(MediaProjection.class)
public class ShadowMediaProjection {

    /**
     * The empty constructors replace the real ones, so the null IMediaProjection passed by
     * ShadowMediaProjectionManager is never used.
     */
    @Implementation
    protected void __constructor__(Context context, IMediaProjection impl) {
    }

    @Implementation
    protected void __constructor__(Context context, IMediaProjection impl, DisplayManager displayManager) {
    }

    @Implementation
    protected VirtualDisplay createVirtualDisplay(String name, int width, int height, int dpi, int flags,
            Surface surface, VirtualDisplay.Callback callback, Handler handler) {
        // Callers receive null in place of a display; the surface, callback and handler are never
        // touched.
        return null;
    }

    @Implementation
    protected void stop() {
    }
}
