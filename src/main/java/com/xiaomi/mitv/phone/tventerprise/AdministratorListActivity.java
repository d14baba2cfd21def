/*
 * Hosts AdministratorListFragment in R.id.root and closes itself when a CompanyStatusEvent with
 * status 3 or 7 arrives while the activity is observing.
 */
package com.xiaomi.mitv.phone.tventerprise;

import android.os.Bundle;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.xiaomi.mitv.vpa.app.MiuixActivityForJava;
import com.xiaomi.mitv.vpa.event.CompanyStatusEvent;

public class AdministratorListActivity extends MiuixActivityForJava {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_administrator);
        AdministratorListFragment fragment = findFragment(AdministratorListFragment.class);
        // Adding only when none is found keeps a recreated activity from stacking a second
        // fragment.
        if (fragment == null) {
            loadRootFragment(R.id.root,new AdministratorListFragment());
        }
        LiveEventBus.get(CompanyStatusEvent.class).observe(this, event -> {
            if (event.status == 3) {
                finish();
            } else if (event.status == 7) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }
}
