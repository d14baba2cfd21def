/*
 * Process-wide singleton that scans nearby Wi-Fi networks and turns the results into a sorted list
 * of WifiInfo with one entry per SSID. Callers must first call setContext, then initData to create
 * the manager, lists and receiver, and only then startScan, which registers the receiver and
 * requests a scan. When results are broadcast, the receiver clears isScaning, fetches the results
 * and runs dealScanResult, which fills wifiList and notifies the OnDealResultListener. The SSID
 * map lasts across scans until clearData is called, and unregisterReceiver removes the
 * registration.
 */
package com.xiaomi.mitv.vpa.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.android.common.utils.LogUtil;
import com.android.logic.common.R;
import com.xiaomi.mitv.vpa.data.WifiInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WifiScanHelper {
    public static final String TAG = "WifiScanHelper";
    /**
     * Being volatile lets the double-checked creation in getWifiHelper hand other threads a fully
     * built instance.
     */
    private volatile static WifiScanHelper wifiScanHelper;
    private Context context;
    private WifiManager wifiManager;
    /**
     * True from a successful startScan until the next scan-results broadcast; while it is true,
     * startScan returns early.
     */
    public boolean isScaning;
    private List<WifiInfo> wifiList;
    private List<ScanResult> scanResults;
    /**
     * Keyed by SSID; the first WifiInfo seen for an SSID is kept, and entries stay across scans
     * until clearData.
     */
    private HashMap<String, WifiInfo> map;
    /**
     *记录是否已初始化
     */
    public boolean isInit;
    /**
     * 加密类型参数
     */
    static final int ENCRYPT_TYPE_ESS = 3;
    static final int ENCRYPT_TYPE_PSK = 2;
    static final int ENCRYPT_TYPE_EAP = 4;
    /**
     * 二维码信息
     */
    private String qrCode;
    /**
     * 检测到附近wifi列表后的处理结果监听
     */
    public OnDealResultListener onDealResultListener;

    private WifiScanHelper() {
    }

    public static WifiScanHelper getWifiHelper() {
        if (wifiScanHelper == null) {
            synchronized (WifiScanHelper.class) {
                if (wifiScanHelper == null) {
                    wifiScanHelper = new WifiScanHelper();
                }
            }
        }
        return wifiScanHelper;
    }

    /**
     * 设置Context，用于获取WifiManager实例
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 扫描结果广播接收者，在initData中创建
     */
    private BroadcastReceiver receiver;

    public void initData() {

        this.isInit = true;
        // setContext must run first, because a null context fails here.
        this.wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        this.wifiList = new ArrayList<>();
        this.scanResults = new ArrayList<>();
        this.map = new HashMap<>();
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // success is only logged; the results are fetched and processed whether or not the
                // scan refreshed them.
                boolean success = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false);
                isScaning = false;
                LogUtil.d(TAG, "wifi receiver is " + success);
                scanResults = wifiManager.getScanResults();
                dealScanResult();
            }
        };
    }

    public boolean isWifiEnabled() {
        return wifiManager.isWifiEnabled();
    }

    /**
     * 打开手机的WIFI设置界面，用户手动选择网络
     */
    public void openWifi() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 开始扫描
     * 1.查看标志位 isScaning 是否为真，如果是直接返回，
     * 2.其次查看wifi是否打开，未打开则打开wifi
     * 3.创建 IntentFilter 对象，监听扫描结果广播,调用context.registerReceiver（）注册 receiver,
     * 4.将startScan（）的返回值（是否成功发起扫描）赋给 isScaning
     */
    public void startScan() {
        LogUtil.d(TAG, "startScan");
        if (isScaning) {
            LogUtil.d(TAG, "startScan isScaning , return");
            return;
        }
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        // The receiver is registered here, not in initData, so no results are delivered until
        // startScan has been called.
        context.registerReceiver(receiver, intentFilter);
        // If startScan returns false, isScaning stays false and the next call tries again.
        isScaning = wifiManager.startScan();
    }

    /**
     * 关闭wifi
     */
    public void closeWifi() {
        wifiManager.setWifiEnabled(false);
    }

    /**
     * 在receiver中执行，将ScanResult中的数据处理后写到wifiList
     * 1.列表不为空
     * 2.遍历搜索结果，得到 ScanResult result
     * 3.过滤SSID为空的wifi，
     * 4.SSID相同的wifi只保留一个
     * 5.根据capabilities设置加密类型（EAP、PSK、ESS）
     * 6.根据信号强度设置信号等级
     */
    public void dealScanResult() {

        if (scanResults != null) {
            LogUtil.d(TAG, "scanResult size is " + scanResults.size());
            wifiList.clear();
            for (ScanResult result : scanResults) {

                if (result.SSID == null || result.SSID.equals("")) {
                    continue;
                }
                WifiInfo wifiInnerInfo = new WifiInfo();
                wifiInnerInfo.wifiName = result.SSID;
                wifiInnerInfo.arrowsImagedId = R.drawable.icon_unchoose_withe_arrows;
                //根据信号强度划分等级
                if (result.level > -50) {
                    wifiInnerInfo.wifiLevelImageId = R.drawable.icon_wifi_black_4;
                    wifiInnerInfo.level = 4;
                } else if (result.level > -65 ) {
                    wifiInnerInfo.wifiLevelImageId = R.drawable.icon_wifi_black_3;
                    wifiInnerInfo.level = 3;
                } else if ( result.level > -75  ) {
                    wifiInnerInfo.wifiLevelImageId = R.drawable.icon_wifi_black_2;
                    wifiInnerInfo.level = 2;
                } else {
                    wifiInnerInfo.wifiLevelImageId = R.drawable.icon_wifi_black_1;
                    wifiInnerInfo.level = 1;
                }
                //过滤相同的wifi，只保留一个
                if(!map.containsKey(result.SSID)){
                    map.put(result.SSID,wifiInnerInfo);
                }

                //根据capabilities判断加密类型
                String encryptType = result.capabilities;
                Log.d("type", "name：" + result.SSID + "  type：" + encryptType);
                if (!TextUtils.isEmpty(encryptType)) {
                    // EAP is tested before PSK and ESS, so [WPA2-PSK-CCMP][ESS] yields PSK (2),
                    // and a string with both EAP and PSK yields EAP. Empty capabilities leave
                    // encryptType unset here.
                    if (encryptType.contains("EAP") || encryptType.contains("eap")) {
                        wifiInnerInfo.encryptType = ENCRYPT_TYPE_EAP;
                    }  else if (encryptType.contains("PSK") || encryptType.contains("psk")) {
                        wifiInnerInfo.encryptType = ENCRYPT_TYPE_PSK;
                    } else if (encryptType.contains("ESS") || encryptType.contains("ess")) {
                        wifiInnerInfo.encryptType = ENCRYPT_TYPE_ESS;
                    }
                }
            }
            // wifiList is rebuilt from the whole map, so SSIDs from earlier scans remain in it
            // until clearData.
            for (Map.Entry<String, WifiInfo> entry:map.entrySet()) {
                wifiList.add(entry.getValue());
                Log.d("SSID", "SSID：" + entry.getValue().wifiName);
            }
        }
        // Sorts by WifiInfo's natural ordering; the listener then reads the result through
        // getWifiList.
        Collections.sort(wifiList);
        if (onDealResultListener!=null){
            Log.d("Deal", "处理完成");
            Log.d("Deal", "wifiListSize：" + wifiList.size());
            onDealResultListener.dealFinish();
        }
    }

    public List<WifiInfo> getWifiList() {
        return wifiList;
    }

    /**
     * 清除数据
     */
    public void clearData() {
        if (wifiList != null) {
            wifiList.clear();
        }
        if (scanResults != null) {
            scanResults.clear();
        }

        if (map!=null){
            map.clear();
        }
    }

    /**
     * 取消注册广播接收者
     */
    public void unregisterReceiver() {
        try {
            // Any exception is ignored, such as the one for a receiver that was never registered.
            context.unregisterReceiver(receiver);
        } catch (Exception e) {

        }
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getQrCode() {
        return qrCode;
    }

    /**
     * 设置监听接口
     */
    public void setOnDealResultListener(OnDealResultListener onDealResultListener) {
        this.onDealResultListener = onDealResultListener;
    }

    public void removeOnDealResultListener(){
        onDealResultListener = null;
    }


    public interface OnDealResultListener {
        void dealFinish();
    }
}
