/*
 * Immutable pair of a display's pixel size and its rotation.
 */
package com.mi.capturescreen;

/** The size of a display and its rotation (0-3, quarter turns). */
public final class DisplayInfo {
    public final Size size;
    public final int rotation;

    public DisplayInfo(Size size, int rotation) {
        this.size = size;
        this.rotation = rotation;
    }
}
