/*
 * Callbacks that the Wi-Fi setup host activity exposes so its child fragments can move the setup
 * flow forward or back.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss.capture

import android.net.wifi.ScanResult

interface ISelectWifi {
    fun onSetUpClicked(wifi: ScanResult?)
    fun onWifiInfoCompleted(wifiName:String, wifiPassword:String)
    fun onSuccessClicked() //Finish的操作调用
    fun goSelectWifiPage() //返回到选择网络页

}
