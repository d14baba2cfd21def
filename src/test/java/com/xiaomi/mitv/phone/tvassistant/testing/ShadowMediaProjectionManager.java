/*
 * Robolectric shadow that turns a granted screen-capture result into a MediaProjection whose
 * constructor is the empty one from ShadowMediaProjection.
 */
package com.xiaomi.mitv.phone.tvassistant.testing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The screen-capture consent under Robolectric: the system's consent screen hands back no
 * projection token here, so a granted result gives a projection (see ShadowMediaProjection).
 */
@Implements(MediaProjectionManager.class)
public class ShadowMediaProjectionManager {

    @Implementation
    protected MediaProjection getMediaProjection(int resultCode, Intent resultData) {
        // A result code other than RESULT_OK, or a missing result Intent, gives null as for a
        // refused consent; the Intent's contents are never read.
        if (resultCode != Activity.RESULT_OK || resultData == null) return null;
        // Uses the two-argument constructor with the test Application and a null IMediaProjection,
        // relying on ShadowMediaProjection's constructor, which ignores both.
        return ReflectionHelpers.callConstructor(MediaProjection.class,
                ClassParameter.from(Context.class, RuntimeEnvironment.getApplication()),
                ClassParameter.from(IMediaProjection.class, null));
    }
}
