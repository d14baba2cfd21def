/*
 * Shows the connected TV's card templates in a two-column grid, backed by a TemplateViewModel
 * shared at activity scope, and lets the user open, loop to the TV, delete or add templates.
 * onViewCreatedCompat wires the views, the adapter callbacks and three LiveData observers. Those
 * observers take the template list, sync-state codes and disconnect-reason codes from the view
 * model and update the grid, the sync prompt and the loading view. The first time the fragment
 * becomes visible while connected, onHiddenChanged starts a sync, and isFirstIn stops it repeating
 * until disconnect resets it. A long press enters select mode, which retitles the parent's
 * TitleView, tells the parent fragment and shows a popup for looping or deleting; back, loop or
 * delete leaves the mode again.
 */
package com.xiaomi.mitv.phone.tvexhibition;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.utils.LogUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.xiaomi.api.beans.CardTemplateBean;
import com.xiaomi.api.beans.CmdJsonBean;
import com.xiaomi.common_lib.core.utils.FileUtils;
import com.xiaomi.mitv.phone.tvexhibition.dialog.AddLocalDialog;
import com.xiaomi.mitv.phone.tvexhibition.dialog.CommonPromptDialog;
import com.xiaomi.mitv.phone.tvexhibition.utils.AnimationUtil;
import com.xiaomi.mitv.phone.tvexhibition.view.GridSpacingItemDecoration;
import com.xiaomi.mitv.phone.tvexhibition.view.LooperDeletePopwindow;
import com.xiaomi.mitv.phone.tvexhibition.view.TemplateSynchronView;
import com.xiaomi.mitv.phone.tvexhibition.vm.TemplateViewModel;
import com.xiaomi.mitv.vpa.app.MiuixFragmentForJava;
import com.xiaomi.mitv.vpa.app.view.LoadingView;
import com.xiaomi.mitv.vpa.app.view.TitleView;
import com.xiaomi.mitv.vpa.event.TvNameEvent;
import com.xiaomi.mitv.vpa.folme.FolmeDelegateKt;
import com.xiaomi.mitv.vpa.service.MirrorConnectService;
import com.xiaomi.mitv.vpa.utils.OnChoiceClickListener;
import com.xiaomi.mitv.vpa.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TvTemplateFragment extends MiuixFragmentForJava implements View.OnClickListener {
    private static final String TAG = TvTemplateFragment.class.getSimpleName();

    private static final int ALBUM_FOR_RESULT = 10000;
    private TemplateViewModel vm;
    private RecyclerView recyclerView;
    private TemplateLoopAdapter templateLoopAdapter;
    private TitleView titleView;
    /**
     * Sync prompt overlay whose loading, stop and failed states are driven by the
     * sysnchDataSuccess codes observed in synchroDataObserver.
     */
    private TemplateSynchronView sysnchonView;
    /**
     * Set in onCreate and checked against the two host types on every mode change and disconnect;
     * if the parent is neither type, titleView is not assigned here.
     */
    private Fragment parentFragment;
    /**
     * Last list delivered by templateListLiveData; sync state 2 reads its size to choose between
     * the empty view and the grid.
     */
    private List<CardTemplateBean> currTemplateListBean;

    private TextView deviceNameTv;
    private TextView disconnectBtn;
    private ImageView templateAddBtn;
    private CommonPromptDialog mCommonPromptDialog;
    private AddLocalDialog mAddLocalDialog;
    private LoadingView loadingView;

    /**
     * True until the first visible, connected onHiddenChanged starts a sync; disconnect() sets it
     * back to true so the next connection syncs again.
     */
    private boolean isFirstIn = true;
    /**
     * Copy of the last onHiddenChanged value; it starts true, so disconnect codes that arrive
     * before the fragment is first shown are ignored by the disconnectAirkan observer.
     */
    private boolean hidden = true;

    /**
     * Read by onBackPressedSupport so that back leaves select mode instead of leaving the screen.
     */
    private boolean isSelectMode = false;

    /**
     * Replaced with a new instance on each enterSelectType; hidePopWindow dismisses whichever one
     * was created last.
     */
    private LooperDeletePopwindow popWindow;

    public TvTemplateFragment() {
        super(R.layout.fragment_tv_template);
    }

    /**
     * Resolved through the ARouter path when the fragment is constructed; used for the connection
     * check, the name of the TV and closing the Airkan link.
     */
    private MirrorConnectService mirrorConnectService = (MirrorConnectService) ARouter.getInstance()
            .build("/mirror/client")
            .navigation();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent is looked up in onCreate, so titleView is available before any view callback
        // can enter select mode.
        parentFragment = getParentFragment();
        if (parentFragment instanceof TvExhibitionMainFragment) {
            titleView = ((TvExhibitionMainFragment) parentFragment).titleView;
        } else if (parentFragment instanceof TvTemplateAlbumFragment) {
            titleView = ((TvTemplateAlbumFragment) parentFragment).titleView;
        }
    }

    @Override
    protected void onViewCreatedCompat(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Scoping the ViewModelProvider to the activity gives every fragment of that activity the
        // same TemplateViewModel, and the instance outlives this fragment's view.
        ViewModelProvider.AndroidViewModelFactory viewModelFactory =
                        ViewModelProvider.AndroidViewModelFactory.getInstance(getLifecycleActivity().getApplication());
        vm = new ViewModelProvider(getLifecycleActivity(), viewModelFactory).get(TemplateViewModel.class);
        // With no TV connection at view creation, the stored templates and the cached "devicecode"
        // file are removed before any observer is registered.
        if (!mirrorConnectService.isConnected()) {
            vm.deleteAllTemplates();
            String deviceCodePath = FileUtils.getDeviceCachePath(getContext(), "devicecode");
            File tvNameFile = new File(deviceCodePath);
            FileUtils.deleteFile(tvNameFile);
        }
        loadingView = view.findViewById(R.id.loading_view);
        recyclerView = view.findViewById(R.id.recycler_view);
        deviceNameTv = view.findViewById(R.id.device_name_tv);
        deviceNameTv.setOnClickListener(this);

        templateAddBtn = view.findViewById(R.id.template_add_btn);
        templateAddBtn.setOnClickListener(this);
        FolmeDelegateKt.folmeTouchScale(templateAddBtn);

        disconnectBtn = view.findViewById(R.id.tv_disconnect_btn);
        disconnectBtn.setOnClickListener(this);
        FolmeDelegateKt.folmeTouch(disconnectBtn);


        sysnchonView = view.findViewById(R.id.sysnchon_prompt_view_fl);
        // Tapping the failed state retries the whole sync, and tapping the stop control asks the
        // view model to cancel the running one.
        sysnchonView.setFailViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                synchronizationTvData();
            }
        });
        sysnchonView.setLoadingStopViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopSynchronizationTvData();
            }
        });
        // The column count of the layout manager (2) matches the span passed to the spacing
        // decoration, which adds 20 between items.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 20, false));
        templateLoopAdapter = new TemplateLoopAdapter(getLifecycleActivity(), false);
        // Greys the delete/loop popup according to the selection flag the adapter reports;
        // long-click edits are not acted on here.
        templateLoopAdapter.setOnChioceClickLisener(new OnChoiceClickListener() {
            @Override
            public void onChoiceClick(boolean isSelect) {
                if(isSelect){
                    popWindow.setGray(true);
                }else{
                    popWindow.setGray(false);
                }
            }

            @Override
            public void onChoiceLongClick(boolean isEdit) {

            }

        });
        // A tap opens TemplateDetailActivity with the template id under the "data" extra; a long
        // press switches the whole grid into select mode.
        templateLoopAdapter.setOnTemplateItemClickListener(new OnTemplateItemClickListener() {
            @Override
            public void onItemClick(Object bean) {
                CardTemplateBean cardTemplateBean = (CardTemplateBean) bean;
                Intent intent = new Intent(getContext(), TemplateDetailActivity.class);
                intent.putExtra("data", cardTemplateBean.getTemplateId());
                startActivity(intent);
            }

            @Override
            public void onItemLongClickListener() {
                enterSelectType();
            }
        });
        recyclerView.setAdapter(templateLoopAdapter);
        // Observers are registered only after the adapter is attached, because the list observer
        // pushes data straight into templateLoopAdapter.
        synchroDataObserver();

        // Bound to this fragment's lifecycle; each TvNameEvent re-reads the name from the static
        // Mitv, and the label is left unchanged when the name is null.
        LiveEventBus
                .get(TvNameEvent.class)
                .observe(this, new Observer<TvNameEvent>() {
                    @Override
                    public void onChanged(TvNameEvent syncEvent) {
                        if(MirrorConnectService.getMitv().getName()!=null) {
                            deviceNameTv.setText(MirrorConnectService.getMitv().getName());
                        }
                    }
                });

    }




    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list on every resume; the result reaches the grid through the
        // templateListLiveData observer, not through a return value.
        vm.getAllTemplatesExcludeType();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.v(TAG, "onHiddenChanged hidden: "+hidden +" isFirstIn:"+isFirstIn+" connect:"+mirrorConnectService.isConnected());
        // The first sync runs only when all three hold, e.g. shown (hidden false), connected and
        // isFirstIn true; it then starts the loading spinner and clears isFirstIn, so later shows
        // skip it.
        if(!hidden && mirrorConnectService.isConnected() && isFirstIn){
            deviceNameTv.setText(MirrorConnectService.getMitv().getName());

            synchronizationTvData();
            loadingView.setVisibility(View.VISIBLE);
            loadingView.startLoading(true, true);
            isFirstIn = false;
        }
        // Stored after the check so the disconnect observer sees the current visibility.
        this.hidden = hidden;
    }

    @Override
    public void invalidate() {

    }

    @Override
    public void onClick(@NonNull View v) {
        if (v.getId() == R.id.tv_disconnect_btn) {
            // Type 1 with disconnect true, so confirming also closes the Airkan link; the
            // description falls back to the generic TV name string when no Mitv is set.
            showPromptDialog(1, getString(R.string.prompt_dialog_title_disconnect), String.format(getString(R.string.client_disconnect_tv_des), MirrorConnectService.getMitv() != null ? MirrorConnectService.getMitv().getName() : getString(R.string.tv_name)), true);
        } else if (v.getId() == R.id.template_add_btn) {
            showAddLocalDialog();
        }
    }

    /**
     * Updates the local views and the adapter first, then notifies the parent so it can adjust its
     * own UI, and shows the action popup last.
     */
    public void enterSelectType() {
        isSelectMode = true;
        titleView.setTitle(getString(R.string.edit_exhibition));
        titleView.setLeftVisibility(View.VISIBLE);
        titleView.setRightVisibility(View.INVISIBLE);
        templateAddBtn.setVisibility(View.GONE);
        templateAddBtn.setAnimation(AnimationUtil.moveToViewRight());
        disconnectBtn.setVisibility(View.GONE);

        templateLoopAdapter.setSelectType(true);

        if (parentFragment instanceof TvExhibitionMainFragment) {
            ((TvExhibitionMainFragment) parentFragment).onModeChange(this, true);
        } else if (parentFragment instanceof TvTemplateAlbumFragment) {
            ((TvTemplateAlbumFragment) parentFragment).onModeChange(this, true);
        }
        showPopWindow();
    }

    public void exitSelectType() {
        isSelectMode = false;
        titleView.setTitle(getString(R.string.exhibition));
        titleView.setLeftVisibility(View.INVISIBLE);
        titleView.setRightVisibility(View.VISIBLE);
        templateAddBtn.setVisibility(View.VISIBLE);
        templateAddBtn.setAnimation(AnimationUtil.moveViewFromRightToLocation());
        disconnectBtn.setVisibility(View.VISIBLE);
        // Selection state is cleared before the adapter leaves select mode, so re-entering starts
        // with nothing selected.
        templateLoopAdapter.resetAllInitData();
        templateLoopAdapter.setSelectType(false);
        if (parentFragment instanceof TvExhibitionMainFragment) {
            ((TvExhibitionMainFragment) parentFragment).onModeChange(this, false);
        } else if (parentFragment instanceof TvTemplateAlbumFragment) {
            ((TvTemplateAlbumFragment) parentFragment).onModeChange(this, false);
        }
        hidePopWindow();
    }

    public void showAddLocalDialog() {
        // The dialog is created once and reused; its listener is set again on each show.
        if (mAddLocalDialog == null) {
            mAddLocalDialog = new AddLocalDialog(getContext());
        }
        mAddLocalDialog.show();
        mAddLocalDialog.setOnClickListener(new AddLocalDialog.OnItemClickListener() {
            @Override
            public void onCreateFromTemplateClick() {
                startActivity(new Intent(getLifecycleActivity(), TemplateSelectActivity.class));
            }

            @Override
            public void onUploadFromPhoneClick() {
                // Opens the album directly when the storage group is already granted; otherwise
                // asks for it, and a grant leads to the same getAlbum call.
                if (XXPermissions.isGranted(getContext(), Permission.Group.STORAGE)) {
                    getAlbum();
                } else {
                    requesPermission();
                }

            }
        });
    }

    // type 1 disconnects on confirm, any other type deletes the selected templates
    public void showPromptDialog(int type, String title, String description, boolean disconnect) {
        // A second call while the dialog is showing is dropped, even if it carries a different
        // type or text.
        if (mCommonPromptDialog != null && mCommonPromptDialog.isShowing()) {
            return;
        }

        if (mCommonPromptDialog == null) {
            mCommonPromptDialog = new CommonPromptDialog(getLifecycleActivity());
        }
        mCommonPromptDialog.show();

        mCommonPromptDialog.setTitleText(title);
        mCommonPromptDialog.setDescriptionText(description);
        // Replacing the listener on each show makes onSureClick use this call's type and
        // disconnect flag.
        mCommonPromptDialog.setOnClickListener(new CommonPromptDialog.OnItemClickListener() {
            @Override
            public void onSureClick() {
                if (type == 1) {
                    disconnect(disconnect);
                } else {
                    deleteTemplate();
                }
            }
        });
    }

    /**
     * Unlike disconnect(), this always closes the Airkan link and neither clears the templates nor
     * resets isFirstIn.
     */
    public void disconnectSetData() {
        if (parentFragment instanceof TvExhibitionMainFragment) {
            ((TvExhibitionMainFragment) parentFragment).onDisconnect();
        } else if (parentFragment instanceof TvTemplateAlbumFragment) {
            ((TvTemplateAlbumFragment) parentFragment).onDisconnect();
        }
        mirrorConnectService.disconnectAirkan();
    }

    /**
     * The flag is true only from the disconnect button; prompts raised by disconnect codes pass
     * false, so in that case this method does not call disconnectAirkan.
     */
    private void disconnect(boolean disconnect) {
        vm.deleteAllTemplates();
        if (parentFragment instanceof TvExhibitionMainFragment) {
            ((TvExhibitionMainFragment) parentFragment).onDisconnect();
        } else if (parentFragment instanceof TvTemplateAlbumFragment) {
            ((TvTemplateAlbumFragment) parentFragment).onDisconnect();
        }
        if (disconnect) {
            mirrorConnectService.disconnectAirkan();
        }
        isFirstIn = true;
    }

    private void deleteTemplate() {
        // The selected ids are sent to the TV as a DeleteLocalTemplate command, the same beans are
        // then removed locally, and select mode is closed.
        List<CardTemplateBean> selectTemplate = templateLoopAdapter.getSelectTemplate();
        CmdJsonBean.DeleteLocalTemplate deleteLocalTemplateJsonBean = new CmdJsonBean.DeleteLocalTemplate();
        for (CardTemplateBean cardTemplateBean : selectTemplate) {
            deleteLocalTemplateJsonBean.templateIds.add(cardTemplateBean.getTemplateId());
        }
        vm.deleteLocalTemplateJsonToTv(deleteLocalTemplateJsonBean);
        vm.deleteTemplates(selectTemplate);
        exitSelectType();

    }

    public void synchroDataObserver() {
        vm.templateListLiveData.observe(this, new Observer<List<CardTemplateBean>>() {
            @Override
            public void onChanged(List<CardTemplateBean> cardTemplateBeans) {
                LogUtil.i("TemplateViewModel", "synchroDataObserver: cardTemplateBeans.size(): " + cardTemplateBeans.size());
                // The loading view is hidden only for a non-empty list; an empty list leaves it to
                // sync state 2 to decide between spinner and empty view.
                if (cardTemplateBeans != null && cardTemplateBeans.size() > 0) {
                    loadingView.setVisibility(View.GONE);
                }
                currTemplateListBean = cardTemplateBeans;
                templateLoopAdapter.updateData(cardTemplateBeans);
            }
        });

        // sync state codes: 0 and 1 show progress, 2 finished, 4 hides the prompt, 5 failed
        vm.sysnchDataSuccess.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                LogUtil.i("TemplateViewModel", "synchroDataObserver sysnchDataSuccess: " + integer);
                // State 0 shows the prompt with its stop control, and state 1 shows it with the
                // loading indicator.
                if (integer == 0) {
                    sysnchonView.setVisibility(View.VISIBLE);
                    sysnchonView.setLoadingStopVisibility(View.VISIBLE);
                } else if (integer == 1) {
                    sysnchonView.setVisibility(View.VISIBLE);
                    sysnchonView.setLoadingVisibility(View.VISIBLE);
                } else if (integer == 2) {
                    sysnchonView.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                    loadingView.stopLoading();
                    if (currTemplateListBean.size() <= 0){
                        loadingView.setVisibility(View.VISIBLE);
                        loadingView.showEmptyView(getString(R.string.template_empty_des), R.drawable.common_empty_template);
                    }
                    else{
                        loadingView.setVisibility(View.GONE);
                    }
                } else if (integer == 4) {
                    sysnchonView.setVisibility(View.GONE);
                    // The prompt is hidden and the adapter is redrawn with the data it already
                    // holds.
                    templateLoopAdapter.notifyDataSetChanged();

                } else if (integer == 5) {
                    sysnchonView.setFailedVisibility(View.VISIBLE);
                }
            }
        });

        // disconnect reason codes: 101 and 103 prompt the user, 100, 102 and 104 disconnect silently
        vm.disconnectAirkan.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                LogUtil.i("TemplateViewModel", "synchroDataObserver disconnectAirkan integer: " + integer+" hidden:"+hidden);
                // Codes are ignored while hidden. 101 only prompts; 103 prompts and tears down at
                // once through disconnectSetData. Confirming either prompt runs disconnect(false),
                // which clears templates and resets isFirstIn.
                if(!hidden) {
                    if (integer == 101) {
                        showPromptDialog(1, getString(R.string.prompt_dialog_title_disconnect), getString(R.string.tv_disconnect_tv_des), false);
                    } else if(integer == 103) {
                        showPromptDialog(1, getString(R.string.prompt_dialog_title_disconnect), getString(R.string.network_exception_disconnect_tv_des), false);
                        disconnectSetData();
                    } else if ( integer == 104 || integer == 102 || integer == 100) {
                        disconnectSetData();
                    }
                }
            }
        });


    }

    public void showPopWindow() {
        // Built on the fragment's root view with 0 as passed; any click is ignored while nothing
        // is selected.
        popWindow = new LooperDeletePopwindow(getContext(), getView(), 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (templateLoopAdapter.getSelectTemplate().isEmpty()) {
                    return;
                }
                // Looping sends the selected ids to the TV as one TemplateLooper command, then
                // leaves select mode and confirms with a toast.
                if (v.getId() == R.id.looper_to_tv_rl) {
                    List<CardTemplateBean> selectTemplate = templateLoopAdapter.getSelectTemplate();
                    CmdJsonBean.TemplateLooper templateLooperJsonBean = new CmdJsonBean.TemplateLooper();
                    for (CardTemplateBean cardTemplateBean : selectTemplate) {
                        templateLooperJsonBean.templateIds.add(cardTemplateBean.getTemplateId());
                    }
                    vm.templateLooperJsonToTv(templateLooperJsonBean);
                    exitSelectType();
                    ToastUtil.INSTANCE.showShort(R.string.template_looper_success);
                } else if (v.getId() == R.id.template_delete) {
                    // Deleting is confirmed first: type 0 makes onSureClick run deleteTemplate.
                    showPromptDialog(0, getString(R.string.prompt_dialog_title_delete), getString(R.string.delete_template_des), false);

                }
            }
        });
    }

    public void hidePopWindow() {
        // The popup exists only after the first enterSelectType, hence the null check.
        if (popWindow != null) {
            popWindow.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    }


    public void uploadImage(ArrayList<String> imgs, List<CardTemplateBean> templateBeanList) {

        // Both lists are handed to the view model unchanged; the upload and data creation happen
        // there.
        vm.uploadFileAndCreateData(imgs, templateBeanList);

    }

    public void synchronizationTvData() {
        vm.synchronizationTvData();
    }
    public void stopSynchronizationTvData() {
        vm.stopSynchronizationTvData();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true tells the caller the back press was consumed by leaving select mode.
        if (isSelectMode) {
            exitSelectType();
            return true;
        }
        return false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses the popup on stop; isSelectMode and the adapter's select state are left as
        // they are.
        hidePopWindow();
    }

    private void getAlbum() {

    }

    private void requesPermission() {
        // Requests the whole storage group; a grant opens the album, and a denial only shows a
        // short toast.
        XXPermissions.with(this).permission(Permission.Group.STORAGE).request(new OnPermissionCallback() {

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                getAlbum();
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                ToastUtil.INSTANCE.showShort(R.string.permission_request_failed);
            }
        });
    }
}
