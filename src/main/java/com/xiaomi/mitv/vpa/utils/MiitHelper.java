/*
 * Starts the MDID identifier SDK with this object as its callback and caches the device's
 * anonymous identifiers. getDeviceIds calls InitSdk, times the call and logs a message for each
 * return code it recognises. The identifiers arrive later through OnSupport. OnSupport stores the
 * OAID, VAID and AAID in static fields and then tells the listener, if one is set, whether a
 * supplier was given. The getters return empty strings until a callback with a supplier has run.
 */
package com.xiaomi.mitv.vpa.utils;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MiitHelper implements IIdentifierListener {

    private static final String TAG = "MiitHelper";

    Context mContext;
    /**
     * These are static, so a callback on any instance overwrites the values that every instance's
     * getters return.
     */
    private static String oaid = "";
    private static String aaid = "";
    private static String vaid = "";

    public MiitHelper(Context context) {
        mContext = context;
    }

    public void getDeviceIds() {
        long timeBegin = System.currentTimeMillis();
        int nres = CallFromReflect(mContext);
        long timeEnd = System.currentTimeMillis();
        long offset = timeEnd - timeBegin;
        Log.d(TAG, "耗时时间：" + offset);

        // 按SDK初始化返回码输出日志
        if (nres == 1008612) {
            Log.d(TAG, "不支持的设备");
        } else if (nres == 1008613) {
            Log.d(TAG, "加载配置文件出错");
        } else if (nres == 1008611) {
            Log.d(TAG, "不支持的设备厂商");
        } else if (nres == 1008614) {
            Log.d(TAG, "获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程");
        } else if (nres == 1008615) {
            Log.d(TAG, "反射调用出错");
        }
    }

    /**
     * 初始化SDK，并以当前对象作为回调
     */
    private int CallFromReflect(Context cntxt) {
        // Passes true and this object as the listener to InitSdk; the int result is used only for
        // logging in getDeviceIds.
        return MdidSdkHelper.InitSdk(cntxt, true, this);
    }

    /**
     * 获取到的设备信息的回调函数
     *
     * @param isSupport 是否支持匿名设备标识符
     * @param _supplier 用于获取相关信息的接口
     */
    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        Log.d(TAG, "isSupport:" + isSupport);
        if (_supplier == null) {
            Log.d(TAG, "_supplier为空");
            // A null supplier reports false to the listener and leaves any previously stored ids
            // unchanged.
            if (listener != null) {
                listener.OnIdsAvalid(false);
            }
            return;
        }
        oaid = _supplier.getOAID();
        Log.d(TAG, "oaid:" + oaid);
        vaid = _supplier.getVAID();
        aaid = _supplier.getAAID();
        if (listener != null) {
            listener.OnIdsAvalid(true);
        }
    }

    public String getOaid() {
        return oaid;
    }

    public String getAaid() {
        return aaid;
    }

    public String getVaid() {
        return vaid;
    }

    /**
     * This field is public and may be null; OnSupport checks it before each notification.
     */
    public AppIdsUpdater listener;

    public void setListener(AppIdsUpdater listener) {
        this.listener = listener;
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(boolean ids);
    }
}
