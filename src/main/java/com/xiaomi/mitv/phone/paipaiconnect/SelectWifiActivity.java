/*
 * Hosts WifiListFragment as the root fragment of fl_container. The title's left button calls
 * ActivityCollector.reserveMainActivity, and the system bars are styled with the title view as the
 * title bar. Destroying this screen ends the shared WifiConfigHelper session, which
 * ConfigNetworkActivity keeps alive when the user returns here to pick another network.
 */
package com.xiaomi.mitv.phone.paipaiconnect;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.lib.uicommon.utils.ActivityCollector;
import com.gyf.immersionbar.ImmersionBar;
import com.xiaomi.mitv.vpa.app.MiuixActivityForJava;
import com.xiaomi.mitv.vpa.app.view.TitleView;

@Route(path = "/paipaiconnect/selectWifi")
public class SelectWifiActivity extends MiuixActivityForJava {

    TitleView titleView;
    /**
     * Created together with the activity and placed by loadRootFragment in onCreate.
     */
    WifiListFragment wifiListFragment = new WifiListFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_wifi);
        loadRootFragment(R.id.fl_container, wifiListFragment);
        titleView = findViewById(R.id.title_view);
        titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                ActivityCollector.getActivityController().reserveMainActivity();
            }
        });

        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.em_color_white)
                .navigationBarDarkIcon(true)
                .titleBar(titleView)
                .init();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is destroyed here because ConfigNetworkActivity skips destroy when the user
        // goes back to this list.
        WifiConfigHelper.getInstance().destroy();
    }
}
