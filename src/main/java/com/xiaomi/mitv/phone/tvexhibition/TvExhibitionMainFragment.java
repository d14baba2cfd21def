/*
 * Hosts the exhibition screen and switches its container between three children: an album
 * fragment, a template fragment and a connect fragment obtained from the router. onCreate resolves
 * the mirror, account and company services and resets the shared click_synchronization flag.
 * onViewCreatedCompat then builds or recovers the children and subscribes to sync, company status,
 * sign-in and sign-out events. Each event handler and onDisconnect picks one child from the
 * sign-in, company and mirror connection state. It shows the no-link background only with the
 * connect child and records the choice in currentFragment, which onResume shows again.
 */
package com.xiaomi.mitv.phone.tvexhibition;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.utils.LogUtil;
import com.android.lib.datastore.DsManager;
import com.android.lib.uicommon.DelegateKt;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.xiaomi.mitv.phone.tvexhibition.vm.TemplateViewModel;
import com.xiaomi.mitv.vpa.app.MiuixFragmentForJava;
import com.xiaomi.mitv.vpa.app.view.TitleView;
import com.xiaomi.mitv.vpa.event.CompanyStatusEvent;
import com.xiaomi.mitv.vpa.event.MiSignIn;
import com.xiaomi.mitv.vpa.event.MiSignOut;
import com.xiaomi.mitv.vpa.event.SyncEvent;
import com.xiaomi.mitv.vpa.service.CompanyStatusService;
import com.xiaomi.mitv.vpa.service.MiAccountService;
import com.xiaomi.mitv.vpa.service.MirrorConnectService;

import me.yokeyword.fragmentation.ISupportFragment;

public class TvExhibitionMainFragment extends MiuixFragmentForJava implements ExhibitionMainListener {
    private static final String TAG = "TvExhibitionMainFragmen";

    public TitleView titleView;
    private MirrorConnectService mirrorConnectService;
    private MiAccountService miAccountService;

    private TvTemplateAlbumFragment tvTemplateAlbumFragment;
    private TvTemplateFragment tvTemplateFragment;
    /**
     * Typed as ISupportFragment because it comes from the router rather than a known class; it is
     * cast to Fragment when stored in currentFragment.
     */
    private ISupportFragment connectFragment;

    /**
     * Child chosen by the last event handler, showConnectFragment or onDisconnect; it stays null
     * until one of them runs, and onResume shows it again.
     */
    private Fragment currentFragment;
    private CompanyStatusService mCompanyStatusService;

    private RelativeLayout noLinkRlBg;
    private TemplateViewModel vm;

    public TvExhibitionMainFragment() {
        super(R.layout.fragment_tv_exhibition_main);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mirrorConnectService = (MirrorConnectService) ARouter.getInstance().build("/mirror/client").navigation();
        // Each creation starts with the sync flag false, so TvTemplateAlbumFragment's template tab
        // leads to the connect child until a SyncEvent sets it true.
        DsManager.INSTANCE.getDelegate().putBoolean("xiamitv_exhibition","click_synchronization",false, 1);

        miAccountService = (MiAccountService) ARouter.getInstance().build("/account/client").navigation();
        mCompanyStatusService = (CompanyStatusService) ARouter.getInstance().build("/admin/company").navigation();

        ViewModelProvider.AndroidViewModelFactory androidViewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(DelegateKt.applicationContext(this));
        // Scoped to the host activity, so fragments under the same activity get this same
        // TemplateViewModel instance with its registered events.
        vm = new ViewModelProvider(getLifecycleActivity(), androidViewModelFactory).get(TemplateViewModel.class);
        vm.registerEvent();
    }

    @Override
    protected void onViewCreatedCompat(View view, @Nullable Bundle savedInstanceState) {
        titleView = view.findViewById(R.id.title_view);
        noLinkRlBg = view.findViewById(R.id.no_link_bg_rl);
        // Must run after noLinkRlBg is found, because addFragment sets its visibility.
        addFragment();

        // The left title button leaves selection mode in whichever template child is visible; if
        // neither is visible, the click does nothing.
        titleView.setOnLeftClickListener(() -> {
            if (tvTemplateFragment.isVisible()) {
                tvTemplateFragment.exitSelectType();
            } else if (tvTemplateAlbumFragment.isVisible()) {
                tvTemplateAlbumFragment.exitSelectType();
            }
        });

        titleView.setOnRightClickListener(() -> {
            ARouter.getInstance().build("/setting/page").navigation();
        });

        LogUtil.v(TAG, "isSignIn: " + miAccountService.isSignIn());
        LogUtil.v(TAG, "userHasCompany: " + mCompanyStatusService.userHasCompany());

        // A sync sets the flag true and opens the album child for a signed-in user with a company,
        // otherwise the template child; the no-link background is hidden in both branches.
        LiveEventBus.get(SyncEvent.class).observe(this, syncEvent -> {
            LogUtil.v(TAG, "SyncEvent onChanged()");
            DsManager.INSTANCE.getDelegate().putBoolean("xiamitv_exhibition","click_synchronization",true, 1);

            if (miAccountService.isSignIn() && mCompanyStatusService.userHasCompany()) {
                noLinkRlBg.setVisibility(View.GONE);
                showHideFragment(tvTemplateAlbumFragment);
                currentFragment = tvTemplateAlbumFragment;
            } else {
                noLinkRlBg.setVisibility(View.GONE);
                showHideFragment(tvTemplateFragment);
                currentFragment = tvTemplateFragment;
            }
        });

        LiveEventBus.get(CompanyStatusEvent.class).observe(this, companyStatusEvent -> {
            LogUtil.v(TAG, "companyCreated.status ： " + companyStatusEvent.status);
            // Status 0 or 2 opens the album child; status 3 opens the template child when the
            // mirror is connected, else the connect child; any other status leaves the screen as
            // it is.
            if (companyStatusEvent.status == 0 || companyStatusEvent.status == 2) {
                noLinkRlBg.setVisibility(View.GONE);
                showHideFragment(tvTemplateAlbumFragment);
                currentFragment = tvTemplateAlbumFragment;
            } else if (companyStatusEvent.status == 3) {
                if (mirrorConnectService.isConnected()) {
                    noLinkRlBg.setVisibility(View.GONE);
                    showHideFragment(tvTemplateFragment);
                    currentFragment = tvTemplateFragment;
                } else {
                    noLinkRlBg.setVisibility(View.VISIBLE);
                    showConnectFragment();
                }
            }
        });

        // After sign-out the album child is never chosen: the mirror connection alone decides
        // between the template and connect children.
        LiveEventBus.get(MiSignOut.class).observe(this, miSignOut -> {
            LogUtil.v(TAG, "MiSignOut onChanged()");
            if (mirrorConnectService.isConnected()) {
                noLinkRlBg.setVisibility(View.GONE);
                showHideFragment(tvTemplateFragment);
                currentFragment = tvTemplateFragment;
            } else {
                noLinkRlBg.setVisibility(View.VISIBLE);
                showConnectFragment();
            }
        });

        LiveEventBus.get(MiSignIn.class).observe(this, miSignIn -> {
            // Sign-in checks only the company state, so a signed-in user without a company goes to
            // the connect child even when the mirror is connected.
            boolean hasCompany = mCompanyStatusService.userHasCompany();
            LogUtil.v(TAG, "MiSignIn changed hasCompany: " + hasCompany);
            if (hasCompany){
                noLinkRlBg.setVisibility(View.GONE);
                showHideFragment(tvTemplateAlbumFragment);
                currentFragment = tvTemplateAlbumFragment;
            } else {
                noLinkRlBg.setVisibility(View.VISIBLE);
                showConnectFragment();
            }
        });
    }

    private void addFragment() {
        // findChildFragment用户fragment重启后，会重置fragment，需要重新获取一下。
        TvTemplateAlbumFragment templateAlbum = findChildFragment(TvTemplateAlbumFragment.class);
        if (templateAlbum == null) {
            tvTemplateAlbumFragment = new TvTemplateAlbumFragment();
            tvTemplateFragment = new TvTemplateFragment();

            // All three children are loaded once into the same container, and the index picks the
            // one shown: 0 for the album child, 1 for the connect child, with the others hidden.
            connectFragment = (ISupportFragment) ARouter.getInstance().build("/airkiss/connect").navigation();
            if (miAccountService.isSignIn() && mCompanyStatusService.userHasCompany()) {
                noLinkRlBg.setVisibility(View.GONE);
                loadMultipleRootFragment(R.id.fragment_container, 0, tvTemplateAlbumFragment, connectFragment, tvTemplateFragment);
            } else {
                noLinkRlBg.setVisibility(View.VISIBLE);
                loadMultipleRootFragment(R.id.fragment_container, 1, tvTemplateAlbumFragment, connectFragment, tvTemplateFragment);
            }
        } else {
            tvTemplateAlbumFragment = templateAlbum;
            tvTemplateFragment = findChildFragment(TvTemplateFragment.class);
            // This freshly routed instance is used only for its class, to look up the connect
            // child that the fragment manager restored.
            ISupportFragment iSupportFragment = (ISupportFragment) ARouter.getInstance()
                    .build("/airkiss/connect")
                    .navigation();
            connectFragment = findChildFragment(iSupportFragment.getClass());
        }
    }

    /**
     * Clears the sync flag so the album child's template tab cannot open the template until the
     * next SyncEvent, then asks a visible template child to leave selection mode.
     */
    public void showConnectFragment() {
        DsManager.INSTANCE.getDelegate().putBoolean("xiamitv_exhibition","click_synchronization",false, 1);
        showHideFragment(connectFragment);
        currentFragment = (Fragment) connectFragment;

        if (tvTemplateFragment != null && tvTemplateFragment.isVisible()) {
            tvTemplateFragment.exitSelectType();
        } else if (tvTemplateAlbumFragment != null && tvTemplateAlbumFragment.isVisible()) {
            tvTemplateAlbumFragment.exitSelectType();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the recorded child again; the cast is needed because showHideFragment takes an
        // ISupportFragment.
        showHideFragment((ISupportFragment) currentFragment);
    }

    @Override
    public void invalidate() {

    }

    @Override
    public void onModeChange(Fragment fragment, boolean isSelectTye) {

    }

    /**
     * Applies the same rule as addFragment: the album child for a signed-in user with a company,
     * otherwise the connect child with the no-link background.
     */
    @Override
    public void onDisconnect() {
        if (miAccountService.isSignIn() && mCompanyStatusService.userHasCompany()) {
            noLinkRlBg.setVisibility(View.GONE);
            showHideFragment(tvTemplateAlbumFragment);
            currentFragment = tvTemplateAlbumFragment;
        } else {
            noLinkRlBg.setVisibility(View.VISIBLE);
            showConnectFragment();
        }
    }

}
