/*
 * Shows a list of scanned Wi-Fi networks and, each time it starts, connects to the peer through
 * the QR code held by WifiScanHelper. onStart checks fine location permission: if granted, it
 * checks that a location provider is on, then connects and scans; otherwise it asks for permission
 * and closes the host activity if the user refuses. Scans are asynchronous: startScan greys out
 * the refresh card and shows the loading view, the helper scans after a one-second delay, and the
 * dealFinish callback restores the card and fills the adapter. initAdapterData reuses the helper's
 * existing list and starts a scan only when that list is empty.
 */
package com.xiaomi.mitv.phone.paipaiconnect;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.xiaomi.mitv.phone.paipaiconnect.adapter.WifiAdapter;
import com.xiaomi.mitv.vpa.app.MiuixFragmentForJava;
import com.xiaomi.mitv.vpa.app.view.LoadingView;
import com.xiaomi.mitv.vpa.data.WifiInfo;
import com.xiaomi.mitv.vpa.utils.PermissionUtilsKt;
import com.xiaomi.mitv.vpa.utils.ToastUtil;
import com.xiaomi.mitv.vpa.utils.WifiScanHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import miuix.appcompat.app.AlertDialog;

public class WifiListFragment extends MiuixFragmentForJava {

    private static final String TAG = "SelectWifiFragment";
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    WifiAdapter adapter;
    private LoadingView loadingView;
    TextView scanAgain;
    CardView refresh;

    WifiScanHelper wifiScanHelper;
    boolean isRefresh;

    public WifiListFragment() {
        super(R.layout.fragment_wifi_list);
    }

    @Override
    protected void onViewCreatedCompat(@NonNull View view,
                                       @Nullable Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recyclerView);
        loadingView = view.findViewById(R.id.loadingview);
        scanAgain = view.findViewById(R.id.tv_start);
        refresh = view.findViewById(R.id.cv_scan_again);
        wifiScanHelper = WifiScanHelper.getWifiHelper();

        // May start a scan, but that scan only runs a second later, after the result listener
        // below has been registered.
        initAdapterData();
        //点击刷新
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isRefresh = true;
                updateAdapterData();
            }
        });

        wifiScanHelper.setOnDealResultListener(new WifiScanHelper.OnDealResultListener() {
            @Override
            public void dealFinish() {
                // The callback can arrive after the fragment is detached; getResources below would
                // fail then, so it returns early.
                if (getContext() == null) {
                    return;
                }
                List<WifiInfo> mData = wifiScanHelper.getWifiList();
                if (mData.isEmpty()) {
                    // An empty result counts as a failed scan and shows a toast instead of filling
                    // the list.
                    ToastUtil.showLong("扫描失败，请稍后再试");
                } else {
                    adapter.updateAdapterData(mData);
                }
                // Reverses the disabled state that startScan set, so the user can refresh again.
                loadingView.stopLoading();
                loadingView.setVisibility(View.GONE);
                refresh.setEnabled(true);
                scanAgain.setTextColor(Color.parseColor("#FFFFFFFF"));
                refresh.setCardBackgroundColor(getResources().getColor(R.color.common_blue));
                adapter.updateAdapterData(mData);
            }
        });
    }


    //连接派派配网
    private void connectPaiPai() {
        // Initializes the shared helper only once; its init flag turns false again only after
        // destroy.
        if (!WifiConfigHelper.getInstance().init) {
            WifiConfigHelper.getInstance().init(getContext());
        }
        //通过二维码连接
            WifiConfigHelper.getInstance().connect(WifiScanHelper.getWifiHelper().getQrCode());
    }

    //初始化列表数据
    private void initAdapterData() {
        // On first use the helper gets the application context, which outlives this fragment, and
        // loads its initial data.
        if (!wifiScanHelper.isInit) {
            wifiScanHelper.setContext(getContext().getApplicationContext());
            wifiScanHelper.initData();//初始化
        }
        List<WifiInfo> mData = wifiScanHelper.getWifiList();
        // Falls back to an empty list so the adapter is never built on null.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        // An empty list starts a scan; the adapter below is still built with the empty list and is
        // filled later in dealFinish.
        if (mData.isEmpty()) {
            updateAdapterData();
        }
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new WifiAdapter(mData);
        recyclerView.setAdapter(adapter);
    }

    //扫描
    private void startScan() {
        // Disabling the card stops a second scan from being queued while one is pending.
        refresh.setEnabled(false);
        scanAgain.setTextColor(Color.parseColor("#66000000"));
        refresh.setCardBackgroundColor(getResources().getColor(R.color.common_background_btu_gray));
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startLoading(true, true);
        // Posted on the refresh view, so the scan starts on the main thread 1000 ms after the
        // loading view appears.
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                wifiScanHelper.startScan();
            }
        },1000);
    }

    //二维码连接和wifi列表扫描
    private void startScanAndConnect(){
        // Each provider is checked separately, and an exception from either check leaves that
        // provider counted as off.
        LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gps = false;
        boolean network = false;
        try {
            gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {

        }
        try {
            network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }
        //只要有一种定位方式开启即可继续
        if (gps || network) {
            // The connection attempt starts before the scan and does not wait for it.
            connectPaiPai();
            startScan();
        } else {
            // Touching outside does not close the dialog; confirm opens the location settings, and
            // coming back runs onStart again, which repeats this check, while cancel closes the
            // host activity.
            AlertDialog dialog = new AlertDialog.Builder(getContext()).setMessage(getString(R.string.request_open_location_service))
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent i2 = new Intent();
                            i2.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            i2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i2);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    getLifecycleActivity().finish();
                }
            }).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the connection and the scan are repeated each time the fragment
        // comes back to the foreground.
        if (XXPermissions.isGranted(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            startScanAndConnect();
        } else {
            requestPermission();
        }
    }

    public void updateAdapterData() {
        // The data is cleared before the permission check, so without permission the list is
        // emptied and no scan starts.
        wifiScanHelper.clearData();
        if (XXPermissions.isGranted(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            startScan();
        }
    }

    //申请权限
    private void requestPermission() {
        Context context = getContext();
        // A detached fragment has no context, and the request is skipped.
        if (context == null) {
            return;
        }
        ArrayList<String> permissions = new ArrayList<>();
        // Both fine and coarse location are requested, though onStart checks only fine location.
        permissions.addAll(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION));
        PermissionUtilsKt.requestPermission(
                context, permissions, "", getResources().getString(R.string.request_location_permission),
                new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // After the grant, the location-provider check still runs before
                        // connecting and scanning.
                        startScanAndConnect();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // A refusal closes the host activity; the null check covers a fragment
                        // that is already detached.
                        if (getLifecycleActivity() != null) {
                            getLifecycleActivity().finish();
                        }
                    }
                }
        );
    }

    @Override
    public void invalidate() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the callback so a scan that ends after the view is gone does not touch the
        // released views.
        wifiScanHelper.removeOnDealResultListener();
    }
}
