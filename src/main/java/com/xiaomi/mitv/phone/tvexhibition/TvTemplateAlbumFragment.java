/*
 * Holds a tab view over its own album list, template and connect children, loaded into one
 * container with the album list shown first. The shared click_synchronization flag is set by
 * SyncEvent and cleared when the connect child is shown. That flag decides whether the template
 * tab opens the template or the connect child. onModeChange locks the other tab while a child is
 * in selection mode, and the album list loads its data the first time this fragment is shown.
 */
package com.xiaomi.mitv.phone.tvexhibition;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.utils.LogUtil;
import com.android.lib.datastore.DsManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.xiaomi.mitv.phone.tvexhibition.view.ExhibitionTabView;
import com.xiaomi.mitv.vpa.app.MiuixFragmentForJava;
import com.xiaomi.mitv.vpa.app.view.TitleView;
import com.xiaomi.mitv.vpa.event.SyncEvent;
import com.xiaomi.mitv.vpa.service.CompanyStatusService;
import com.xiaomi.mitv.vpa.service.MirrorConnectService;

import me.yokeyword.fragmentation.ISupportFragment;

public class TvTemplateAlbumFragment extends MiuixFragmentForJava implements ExhibitionMainListener {
    private static final String TAG = "TvTemplateAlbumFragment";
    private ExhibitionTabView exhibitionTabView;
    private AlbumListFragment albumListFragment;
    private TvTemplateFragment tvTemplateFragment;
    private ISupportFragment connectFragment;

    private TvExhibitionMainFragment parentFragment;
    public TitleView titleView;
    /**
     * Cleared after the first unhide, so albumListFragment.loadData runs only once per instance.
     */
    private boolean isFirstIn = true;
    private MirrorConnectService mirrorConnectService;
    private CompanyStatusService mCompanyStatusService;

    public TvTemplateAlbumFragment() {
        super(R.layout.fragment_tv_template_album);
        // Resolved in the constructor, so the services exist before onHiddenChanged reads the
        // connection state.
        mirrorConnectService = (MirrorConnectService) ARouter.getInstance().build("/mirror/client").navigation();
        mCompanyStatusService = (CompanyStatusService) ARouter.getInstance().build("/admin/company").navigation();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires this fragment to be a child of TvExhibitionMainFragment; it reuses
        // that parent's title view.
        parentFragment = (TvExhibitionMainFragment) getParentFragment();
        titleView = parentFragment.titleView;
    }

    @Override
    protected void onViewCreatedCompat(View view, @Nullable Bundle savedInstanceState) {
        exhibitionTabView = view.findViewById(R.id.exhibition_tab_view);
        initView();
    }

    public void initView() {
        albumListFragment = new AlbumListFragment();
        // A separate TvTemplateFragment from the one the parent screen holds.
        tvTemplateFragment = new TvTemplateFragment();
        connectFragment = (ISupportFragment) ARouter.getInstance().build("/airkiss/connect").navigation();
        loadMultipleRootFragment(R.id.fragment_container, 0, albumListFragment, tvTemplateFragment, connectFragment);

        // A sync switches to the template child only when the mirror is connected and the user has
        // a company; otherwise the flag is still set but the view stays.
        LiveEventBus.get(SyncEvent.class).observe(this, new Observer<SyncEvent>() {
            @Override
            public void onChanged(SyncEvent syncEvent) {
                DsManager.INSTANCE.getDelegate().putBoolean("xiamitv_exhibition","click_synchronization",true, 1);
                if (mirrorConnectService.isConnected() && mCompanyStatusService.userHasCompany()) {
                    showHideFragment(tvTemplateFragment);
                }
            }
        });

        exhibitionTabView.setTemplateOnClickListener(new ExhibitionTabView.OnTabClickListener() {
            @Override
            public void onTemplateClick() {
                // Needs both the mirror connection and a sync since the connect child was last
                // shown; for example, a connected mirror with the flag still false leads to the
                // connect child.
                boolean isClick= DsManager.INSTANCE.getDelegate().getBoolean("xiamitv_exhibition","click_synchronization",false, 1);
                if (mirrorConnectService.isConnected() && isClick) {
                    showHideFragment(tvTemplateFragment);
                } else {
                    toConnectFragment();
                }
            }

            @Override
            public void onAlbumClick() {
                showHideFragment(albumListFragment);
            }
        });
    }

    private void toConnectFragment() {
        DsManager.INSTANCE.getDelegate().putBoolean("xiamitv_exhibition","click_synchronization",false, 1);
        showHideFragment(connectFragment);
    }

    @Override
    public void invalidate() {

    }

    public void setAlbumTabEnable(boolean b) {
        exhibitionTabView.setAlbumTabEnable(b);
    }

    public void setTemplateTabEnable(boolean b) {
        exhibitionTabView.setTemplateTabEnable(b);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.v(TAG, "onHiddenChanged hidden: " + hidden + " isFirstIn:" + isFirstIn + " connect:" + mirrorConnectService.isConnected());
        // Data is loaded on the first show, and only once, even if the fragment is hidden and
        // shown again.
        if (!hidden && isFirstIn) {
            albumListFragment.loadData();
            isFirstIn = false;
        }
    }

    /**
     * If neither child is visible, for example while the connect child is showing, nothing
     * happens.
     */
    public void exitSelectType() {
        if (tvTemplateFragment.isVisible()) {
            tvTemplateFragment.exitSelectType();
        } else if (albumListFragment.isVisible()) {
            albumListFragment.exitSelectType();
        }
    }

    @Override
    public void onModeChange(Fragment fragment, boolean isSelectTye) {
        // Selection mode in one child disables the other tab, and leaving selection mode enables
        // it again.
        if (fragment instanceof AlbumListFragment) {
            if (isSelectTye) {
                setTemplateTabEnable(false);
            } else {
                setTemplateTabEnable(true);
            }
        }
        if (fragment instanceof TvTemplateFragment) {
            if (isSelectTye) {
                setAlbumTabEnable(false);
            } else {
                setAlbumTabEnable(true);
            }
        }
    }

    @Override
    public void onDisconnect() {
        // A lost connection always sends this fragment to its connect child and clears the sync
        // flag.
        toConnectFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover a destroy that happens before initView has created the children.
        if (tvTemplateFragment != null) {
            tvTemplateFragment.onDestroy();
        }
        if (albumListFragment != null) {
            albumListFragment.onDestroy();
        }
    }
}
