/*
 * Picks what to show in this routed fragment's child container: the enterprise-creation intro or
 * the managed device list. The choice first depends on sign-in state and the cached company, and
 * after that on company-status and sign-out events. onCreate resolves both services through
 * ARouter before onViewCreatedCompat reads them. Each child fragment is created once and reused on
 * every switch.
 */
package com.xiaomi.mitv.phone.tventerprise;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.xiaomi.mitv.vpa.app.MiuixFragmentForJava;
import com.xiaomi.mitv.vpa.app.view.TitleView;
import com.xiaomi.mitv.vpa.event.CompanyStatusEvent;
import com.xiaomi.mitv.vpa.event.MiSignOut;
import com.xiaomi.mitv.vpa.service.CompanyStatusService;
import com.xiaomi.mitv.vpa.service.MiAccountService;

@Route(path = "/tventerprise/device")
public class DeviceMainFragment extends MiuixFragmentForJava {
    private MiAccountService miAccountService;
    private CompanyStatusService mCompanyStatusService;
    private EnterpriseCreateIntroduceFragment mEnterpriseCreateIntroduceFragment;
    private ManagerDeviceListFragment mDeviceListFragment;
    public TitleView titleView;

    public DeviceMainFragment() {
        super(R.layout.em_device_main_fragment);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        miAccountService = ((MiAccountService) ARouter.getInstance().build("/account/client").navigation());
        mCompanyStatusService = ((CompanyStatusService) ARouter.getInstance().build("/admin/company").navigation());
    }

    @Override
    protected void onViewCreatedCompat(@NonNull View view, @Nullable Bundle savedInstanceState) {
        titleView = view.findViewById(R.id.title_view);
        // If the user is signed in but nothing is cached, the container stays empty until a fetch
        // posts an event. A fetch that finds a company posts 2, which loads the list. A fetch that
        // finds none posts 7, which this fragment does not handle.
        if (!miAccountService.isSignIn()) {
            toEnterpriseCreateIntroduceFragment();
        } else {
            if (mCompanyStatusService.userHasCompany()) {
                toDeviceListFragment();
            } else {
                mCompanyStatusService.fetchCompanyInfo();
            }
        }

        // This observer is bound to the fragment's own lifecycle, while the sign-out observer
        // below is bound to the view's lifecycle.
        LiveEventBus.get(CompanyStatusEvent.class).observe(this, companyCreated -> {
            if (companyCreated.status == 0 || companyCreated.status == 2) {
                //当前步显示设备管理列表界面
                toDeviceListFragment();
            } else if (companyCreated.status == 4 || companyCreated.status == 3) {
                //当前步显示企业身份创建界面
                toEnterpriseCreateIntroduceFragment();
            }
        });

        LiveEventBus.get(MiSignOut.class).observe(getViewLifecycleOwner(), new Observer<MiSignOut>() {
            @Override
            public void onChanged(MiSignOut miSignOut) {
                // The intro screen is loaded before the cache is cleared, so the device list is
                // replaced as soon as a sign-out arrives.
                if (miSignOut.getStatus() == 0) {
                    toEnterpriseCreateIntroduceFragment();
                    mCompanyStatusService.clearCompanyInfo();
                }
            }
        });
    }

    private void toEnterpriseCreateIntroduceFragment() {
        // The intro fragment is created on first use and then reused on every later switch.
        if (mEnterpriseCreateIntroduceFragment == null) {
            mEnterpriseCreateIntroduceFragment = new EnterpriseCreateIntroduceFragment();
        }
        loadRootFragment(R.id.fragment_container, mEnterpriseCreateIntroduceFragment);
    }

    private void toDeviceListFragment() {
        if (mDeviceListFragment == null) {
            mDeviceListFragment = new ManagerDeviceListFragment();
        }
        // Unlike the intro, the list is loaded through the four-argument overload with false and
        // true.
        loadRootFragment(R.id.fragment_container, mDeviceListFragment, false, true);
    }

    @Override
    public void invalidate() {

    }

}
