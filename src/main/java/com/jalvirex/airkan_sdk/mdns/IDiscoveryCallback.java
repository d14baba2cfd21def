package com.jalvirex.airkan_sdk.mdns;

/**
 * Description: mdns discovery callback
 */
public interface IDiscoveryCallback {


    /**
     * search device callback
     *
     * @param device device
     */
    void onDeviceFind(AirkanDevice device);

    /**
     * device is removed
     *
     * @param device device
     */
    void onDeviceRemoved(AirkanDevice device);

    /**
     * discover device error
     * @param code code
     * @param msg msg
     */
    void onFail(int code, String msg);

}
