/*
 * Switches this routed fragment's child container between the enterprise-creation intro and an
 * album list fragment obtained from the "/exhibition/album" route. It decides from sign-in state
 * and the cached company, and after that from company-status and sign-out events. When it starts
 * with a company, it reports that company to analytics. Unlike the device fragment, it never
 * fetches when the cache is empty; it shows the intro straight away. Both switch methods return
 * early when the requested fragment is already on top, so repeated events do not reload it.
 */
package com.xiaomi.mitv.phone.tventerprise;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.utils.LogUtil;
import com.android.lib.datastore.DsManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.xiaomi.mitv.vpa.analytics.onetrack.TrackHelper;
import com.xiaomi.mitv.vpa.app.MiuixFragmentForJava;
import com.xiaomi.mitv.vpa.data.CompanyInfo;
import com.xiaomi.mitv.vpa.event.CompanyStatusEvent;
import com.xiaomi.mitv.vpa.event.MiSignOut;
import com.xiaomi.mitv.vpa.service.CompanyStatusService;
import com.xiaomi.mitv.vpa.service.MiAccountService;

import me.yokeyword.fragmentation.ISupportFragment;

@Route(path = "/tventerprise/main")
public class EnterpriseMainFragment extends MiuixFragmentForJava {
    private MiAccountService miAccountService;
    private CompanyStatusService mCompanyStatusService;
    private EnterpriseCreateIntroduceFragment mEnterpriseCreateIntroduceFragment;
    private ISupportFragment mAlbumListFragment;


    public EnterpriseMainFragment() {
        super(R.layout.em_main_fragment);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        miAccountService = ((MiAccountService) ARouter.getInstance().build("/account/client").navigation());
        mCompanyStatusService = ((CompanyStatusService) ARouter.getInstance().build("/admin/company").navigation());

    }

    @Override
    protected void onViewCreatedCompat(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Without sign-in, userHasCompany is already false, so either condition sends the user to
        // the intro.
        if (!miAccountService.isSignIn() || !mCompanyStatusService.userHasCompany()) {
            toEnterpriseCreateIntroduceFragment();
        } else {
            toAlbumListFragment();
            LogUtil.d("trackCompany", "帐号已登陆过且有企业");
            // The company is read from the cache again for analytics, and the null check keeps
            // trackActiveCompany from running without a comId.
            CompanyInfo companyInfo = mCompanyStatusService.getUserCompanyInfo();
            if (companyInfo != null) {
                TrackHelper.INSTANCE.trackActiveCompany(companyInfo.comId);
            }
        }

        LiveEventBus.get(CompanyStatusEvent.class).observe(this, new Observer<CompanyStatusEvent>() {
            @Override
            public void onChanged(CompanyStatusEvent companyCreated) {
                if (companyCreated.status == 0 || companyCreated.status == 2) {
                    toAlbumListFragment();
                } else if (companyCreated.status == 3 || companyCreated.status == 7) {
                    DsManager.INSTANCE.getDelegate().putString("CompanyModel", "key_company_info",
                            "", 1);
                    toEnterpriseCreateIntroduceFragment();
                }
            }
        });

        LiveEventBus.get(MiSignOut.class).observe(getViewLifecycleOwner(), new Observer<MiSignOut>() {

            @Override
            public void onChanged(MiSignOut miSignOut) {
                // Only a sign-out status of 0 resets the screen and then drops both cached company
                // keys.
                if (miSignOut.getStatus() == 0) {
                    toEnterpriseCreateIntroduceFragment();
                    mCompanyStatusService.clearCompanyInfo();
                }
            }
        });
    }

    private void toEnterpriseCreateIntroduceFragment() {
        if (mEnterpriseCreateIntroduceFragment == null) {
            mEnterpriseCreateIntroduceFragment = new EnterpriseCreateIntroduceFragment();
        }

        // Returning when the intro is already the top child stops repeated 3, 7 or sign-out events
        // from loading it again.
        if (getTopChildFragment() == mEnterpriseCreateIntroduceFragment) {
            return;
        }
        loadRootFragment(R.id.fragment_container, mEnterpriseCreateIntroduceFragment);
    }

    private void toAlbumListFragment() {
        if (mAlbumListFragment == null) {
            // The album fragment is resolved through ARouter only once and must implement
            // ISupportFragment for loadRootFragment to accept it.
            mAlbumListFragment = (ISupportFragment) ARouter.getInstance().build("/exhibition/album").navigation();
        }
        if (getTopChildFragment() == mAlbumListFragment) {
            return;
        }
        loadRootFragment(R.id.fragment_container, mAlbumListFragment, false, true);
    }

    @Override
    public void invalidate() {

    }
}
