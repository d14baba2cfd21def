/*
 * Reads the logical width, height and rotation of display id 0 from a system display service,
 * reached only through reflection on the binder interface passed in. It then wraps those values in
 * a DisplayInfo.
 */
package com.mi.capturescreen.wrappers;

import android.os.IInterface;

import com.mi.capturescreen.DisplayInfo;
import com.mi.capturescreen.Size;

public final class DisplayManager {
    private final IInterface manager;

    public DisplayManager(IInterface manager) {
        this.manager = manager;
    }

    public DisplayInfo getDisplayInfo() {
        try {
            Object displayInfoObject =
                    manager.getClass().getMethod("getDisplayInfo", int.class).invoke(manager, 0);
            // displayInfoObject is an android.view.DisplayInfo
            Class<?> cls = displayInfoObject.getClass();
            // The fields are read by name from the returned object's own class, so their names
            // must match that class exactly.
            int width = cls.getDeclaredField("logicalWidth").getInt(displayInfoObject);
            int height = cls.getDeclaredField("logicalHeight").getInt(displayInfoObject);
            int rotation = cls.getDeclaredField("rotation").getInt(displayInfoObject);
            return new DisplayInfo(new Size(width, height), rotation);
        } catch (Exception e) {
            // Any reflection failure, such as a missing method or field, becomes an
            // AssertionError, so callers never get a partial result.
            throw new AssertionError(e);
        }
    }
}
