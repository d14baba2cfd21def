/*
 * Hosts the managed device list in R.id.root and closes itself when a company-status event of 3 or
 * 7 arrives. Status 7 is what CompanyClient posts when the server reports that the user has no
 * company.
 */
package com.xiaomi.mitv.phone.tventerprise;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.xiaomi.mitv.vpa.app.MiuixActivityForJava;
import com.xiaomi.mitv.vpa.event.CompanyStatusEvent;

@Route(path = "/tventerprise/deviceManager")
public class DeviceManagerActivity extends MiuixActivityForJava {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_administrator);
        // When the activity is recreated, its fragments are restored, so the list is only added if
        // it is missing. This keeps a second copy from being stacked.
        ManagerDeviceListFragment manageFragment = findFragment(ManagerDeviceListFragment.class);
        if (manageFragment == null) {
            loadRootFragment(R.id.root, new ManagerDeviceListFragment());
        }

        LiveEventBus.get(CompanyStatusEvent.class).observe(this, companyEvent -> {
            if (companyEvent.status == 3 || companyEvent.status == 7) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

}
