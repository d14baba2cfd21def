/*
 * Robolectric shadow that replaces ARouter.init. It resets the hasInit flags of ARouter and
 * _ARouter and calls Warehouse.clear by reflection, then hands the call to the real init through a
 * Robolectric reflector.
 */
package com.xiaomi.mitv.phone.tvassistant.testing;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;
import com.alibaba.android.arouter.launcher.ARouter;
import java.lang.reflect.Field;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * ARouter keeps its state in static fields, but every Robolectric test has a new Application:
 * each ARouter.init(app) starts from a clean state, then runs the real init.
 */
@Implements(value = ARouter.class, isInAndroidSdk = false)
public class ShadowARouter {

    @Implementation
    public static void init(Application application) {
        try {
            setStatic("com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
            setStatic("com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
            java.lang.reflect.Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            // Warehouse.clear is static, so it is invoked with a null receiver.
            clear.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The @Direct reflector reaches ARouter's own init and bypasses this shadow; calling
        // ARouter.init here would come back into this method.
        reflector(ARouterReflector.class).init(application);
    }

    private static void setStatic(String cls, String field, Object value) throws ReflectiveOperationException {
        Field f = Class.forName(cls).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    @ForType(ARouter.class)
    interface ARouterReflector {
        @Static
        @Direct
        void init(Application application);
    }
}
