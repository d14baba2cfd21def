/*
 * Wraps a native mDNS service behind a handle kept in mdnsHandler. createMdnsService stores the
 * handle returned by native code, and start, stop and destroy act only while it is positive.
 * Destroy then resets it to zero. Native code calls recvMdnsServiceFindClientInfo with client
 * address bytes, which are only logged.
 */
package com.mi.capturescreen;

import com.android.common.utils.LogUtil;

public class MdnsServiceControl {
    private final static String TAG="MdnsServiceControl";
    /*
       创建mdns service的服务句柄，用于管理mdns服务
   */
    private long mdnsHandler=0;
    public boolean createMdnsService(int servicePort)
    {
        LogUtil.d(TAG,"createMdsnService");
        // Passing this lets the native layer call back into this object, and any handle of zero or
        // below is reported as failure.
        mdnsHandler=createMdnsService(this);
        if(mdnsHandler > 0)
        return true;
        else
        return false;
    }
    /*
        释放创建的mdns句柄
     */
    public boolean  destoryMdnsService()
    {
        if(mdnsHandler > 0) {
            destoryMdnsService(mdnsHandler);
            // Zeroing the handle makes later start, stop or destroy calls return false instead of
            // reusing a released handle.
            mdnsHandler=0;
            return true;
        }
        else
            return false;
    }
    /*
        开始mdns service服务
     */
    public boolean  startMdnsService()
    {
        if(mdnsHandler > 0) {
            startMdnsService(mdnsHandler);
            return true;
        }
        else
            return false;
    }
    /*
        停止mdns service服务 用于暂停mdns service的服务
     */
    public boolean  stopMdnsService()
    {
        if(mdnsHandler > 0) {
            stopMdnsService(mdnsHandler);
            return true;
        }
        else
            return false;
    }
    /*
    当有客户端解析匹配 本服务端的mdns service服务，则jni层会在查找到目标服务时，
    回调此方法通知java端，传入客户端的ip和mac地址信息
     */
    public void recvMdnsServiceFindClientInfo(byte[] eth_client_ip,byte[] eth_client_mac,
                      byte[] wifi_client_ip,byte[] wifi_client_mac)
    {
        // The byte arrays are decoded with the platform default charset.
        LogUtil.d(TAG,"ethip:"+ new String(eth_client_ip));
        LogUtil.d(TAG,"ethmac:"+new String(eth_client_mac));
        LogUtil.d(TAG,"wifiip:"+new String(wifi_client_ip));
        LogUtil.d(TAG,"wifimac:"+new String(wifi_client_mac));
    }
    public static native long createMdnsService(Object weak_this);
    public static native void destoryMdnsService(long weak_ptr);
    public static native void startMdnsService(long weak_ptr);
    public static native void stopMdnsService(long weak_ptr);

    static {
        // The static initializer loads the library before any native method here can be called.
        System.loadLibrary("mirror-jni");

    }

}
