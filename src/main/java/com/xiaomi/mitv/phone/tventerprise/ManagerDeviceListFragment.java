/*
 * Shows a company's devices as a paged, filterable list, with a header for the company name, logo
 * and device count, and a multi-select edit mode. Setup reads the company id from the data store,
 * wires the title bar, adapter and ViewModel, and subscribes to company and device events. Each
 * resume then observes the paged list for the current filter. Filter choices come back through
 * onResult, which stores the type and location fields and asks the ViewModel to refresh. Edit mode
 * opens a bottom popup whose delete and timer-switch actions work on the adapter's selected set.
 * Successful deletes refresh the list, leave edit mode, post a device event and reload the count.
 */
package com.xiaomi.mitv.phone.tventerprise;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.utils.LogUtil;
import com.android.lib.datastore.DsManager;
import com.android.lib.netcommon.gson.GsonUtils;
import com.android.lib.netcommon.http.HttpService;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.xiaomi.mitv.phone.tventerprise.adapter.DeviceListAdapter;
import com.xiaomi.mitv.phone.tventerprise.beans.DeviceList2Info;
import com.xiaomi.mitv.phone.tventerprise.beans.NetworkState;
import com.xiaomi.mitv.phone.tventerprise.service.DeviceService;
import com.xiaomi.mitv.phone.tventerprise.vm.DeviceListModel;
import com.xiaomi.mitv.vpa.app.MiuixApp;
import com.xiaomi.mitv.vpa.app.MiuixFragmentForJava;
import com.xiaomi.mitv.vpa.app.view.FilterView;
import com.xiaomi.mitv.vpa.app.view.LoadingView;
import com.xiaomi.mitv.vpa.app.view.TitleView;
import com.xiaomi.mitv.vpa.data.CompanyInfo;
import com.xiaomi.mitv.vpa.data.NetResp;
import com.xiaomi.mitv.vpa.data.TagResult;
import com.xiaomi.mitv.vpa.data.TagResultCallback;
import com.xiaomi.mitv.vpa.event.CompanyStatusEvent;
import com.xiaomi.mitv.vpa.event.DeviceStateEvent;
import com.xiaomi.mitv.vpa.folme.FolmeDelegateKt;
import com.xiaomi.mitv.vpa.service.ApiError;
import com.xiaomi.mitv.vpa.service.CompanyStatusService;
import com.xiaomi.mitv.vpa.service.DefaultObserver;
import com.xiaomi.mitv.vpa.utils.FilterUtil;
import com.xiaomi.mitv.vpa.utils.OnChoiceClickListener;
import com.xiaomi.mitv.vpa.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import miuix.appcompat.app.AlertDialog;

public class ManagerDeviceListFragment extends MiuixFragmentForJava implements View.OnClickListener, TagResultCallback {
    FilterView filterView;
    private DeviceListModel mDeviceListModel;
    DeviceListAdapter mDeviceListAdapter;
    RecyclerView mRecyclerView;
    TextView mTvEmptyMsg;
    TextView mTvDeviceTag;
    TextView mTvDeviceNum;
    TextView mTvCompanyName;
    ImageView mIvAddScan;
    ImageView mIvCompanyIcon;
    TextView mIvExistCompanyIcon;
    TitleView mTitleView;
    private LoadingView loadingView;
    private static final String TAG = "ManagerDeviceListFragment";
    ImageView mIvClose;
    TextView mTvFilterInfo;
    /**
     * Read once in getComId from stored company JSON. It stays null when nothing parses, and it is
     * passed as is to the filter view and to the count and delete requests.
     */
    String mComId;
    ConstraintLayout mLlCompany;
    TextView mBtFilter;
    TextView mBtManager;
    private CompanyStatusService mCompanyStatusService;

    /**
     * Replaced on every showBottom call; hideBottom dismisses only the most recent instance.
     */
    private PopupWindow mBottomPopWindow;
    /**
     * Inflated popup layout. setBottomViewStatus searches it, so showBottom must have run before
     * any selection callback reaches that method.
     */
    View contentView;
    RelativeLayout mRlFilterResult;
    private TextView deleteTextView;
    private TextView tvSwitchTextView;
    /**
     * Compound drawables of the popup's delete label in left, top, right, bottom order. Index 1
     * (top) is the one tinted gray or black. Stays null until the popup is first built.
     */
    private Drawable[] deleteDrawables;
    private Drawable[] switchDrawables;
    /**
     * -1 means no device-type filter. showFilterTv returns early on -1, and hideFilterTv resets to
     * it.
     */
    int mDeviceType = -1;
    String mDeviceTypeName = "";
    /**
     * Null location ids mean no location filter. They are set from a TagResult in onResult and
     * cleared in hideFilterTv.
     */
    private Long mRegionId = null;
    private Long mBuildId = null;
    private Long mFloorId = null;
    private String mRegionStr = "";
    private String mBuildStr = "";
    private String mFloorStr = "";

    public ManagerDeviceListFragment() {
        super(R.layout.em_fragment_device_list);
    }

    /**
     * True while the popup is up for the current edit session. The first item tap opens edit mode
     * through onChoiceClick, and later taps only update the popup.
     */
    private boolean isShowEditList = false;
    @Override
    protected void onViewCreatedCompat(View view, Bundle bundle) {

        // Must run before initDialog and refreshCount, because both read mComId.
        this.getComId();
        mTitleView = view.findViewById(R.id.title_view);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.em_color_white)
                .navigationBarDarkIcon(true)
                .titleBar(mTitleView)
                .init();
        mTvCompanyName = view.findViewById(R.id.tv_company_name);
        mTvEmptyMsg = view.findViewById(R.id.tv_empty_msg);
        mTvDeviceTag = view.findViewById(R.id.tv_device_tag);
        mTvDeviceNum = view.findViewById(R.id.tv_device_num);
        mIvCompanyIcon = view.findViewById(R.id.iv_company_icon);
        mIvExistCompanyIcon = view.findViewById(R.id.name_icon_exist);
        mIvAddScan = view.findViewById(R.id.iv_add_scan);
        FolmeDelegateKt.folmeTouchScale(mIvAddScan);
        mIvAddScan.setOnClickListener(this);
        mIvClose = view.findViewById(R.id.iv_close);
        mIvClose.setOnClickListener(this);
        mTvFilterInfo = view.findViewById(R.id.tv_filter_info);
        mRlFilterResult = view.findViewById(R.id.rl_filter_result);
        loadingView = view.findViewById(R.id.loading_view);

        mTitleView.setTitle(getString(R.string.em_ee_device));
        mTitleView.setRightMenuText(getString(R.string.em_select_all));
        mTitleView.setRightMenuTextColor(getResources().getColor(R.color.em_color_0d84ff));
        mTitleView.setRightMenuVisibility(View.GONE);
        mTitleView.setOnRightMenuClickListener(new TitleView.OnRightMenuClickListener() {
            @Override
            public void onRightMenuClick() {
                // The label is swapped before the adapter acts. hideEditList resets
                // isShowSelectAllText to true, so each new edit session starts on "select all".
                if (mDeviceListAdapter.isShowSelectAllText) {
                    mTitleView.setRightMenuText(getString(R.string.em_cancel_select_all));
                    mDeviceListAdapter.selectAll();
                } else {
                    mTitleView.setRightMenuText(getString(R.string.em_select_all));
                    mDeviceListAdapter.cancelSelectAll();
                }
            }
        });

        mTitleView.setRightRes(R.drawable.em_ic_setting);
        mTitleView.setRightVisibility(View.VISIBLE);
        mTitleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                startActivity(new Intent(getLifecycleActivity(), SettingActivity.class));
            }
        });
        mTitleView.setLeftRes(R.drawable.em_icon_back);
        mTitleView.setLeftVisibility(View.VISIBLE);
        mTitleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                // In edit mode the left icon is the close icon set by showEditList, so it leaves
                // edit mode. Otherwise it finishes the host activity.
                if (mDeviceListAdapter.getEditMode()) {
                    hideEditList();
                } else {
                    getLifecycleActivity().finish();
                }
            }
        });

        mLlCompany = view.findViewById(R.id.ll_company);
        mLlCompany.setVisibility(View.GONE);
        mBtFilter = view.findViewById(R.id.bt_filter);
        FolmeDelegateKt.folmeTouch(mBtFilter);
        mBtManager = view.findViewById(R.id.bt_manager);
        FolmeDelegateKt.folmeTouch(mBtManager);
        mBtFilter.setOnClickListener(this);
        mBtManager.setOnClickListener(this);
        mLlCompany.setOnClickListener(this);
        mRecyclerView = view.findViewById(R.id.rv_list_device);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
        // The ViewModel is scoped to this fragment, through the application-backed factory, so it
        // survives view recreation within the fragment.
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(getLifecycleActivity().getApplication());
        mDeviceListModel = new ViewModelProvider(this, factory).get(DeviceListModel.class);

        mDeviceListAdapter = new DeviceListAdapter(getLifecycleActivity());
        mDeviceListAdapter.setOnChoiceClickListener(new OnChoiceClickListener() {
            @Override
            public void onChoiceClick(boolean state) {
                LogUtil.d(TAG, "onChoiceClick state:" + state);
                // A tap on an item's check box enters edit mode when it is not active. This also
                // builds the popup, so the setBottomViewStatus call below finds contentView.
                if (!isShowEditList) {
                    showEditList();
                }
                setBottomViewStatus(state);
            }

            @Override
            public void onChoiceLongClick(boolean state) {

            }
        });
        // The adapter reports whether the selection is complete, and the title's right menu text
        // is chosen from that flag.
        mDeviceListAdapter.setOnSelectAllClickListener(new DeviceListAdapter.OnSelectAllClickListener() {
            @Override
            public void onNotSelectAllClick(boolean isAll) {
                if (isAll) {
                    mTitleView.setRightMenuText("全选");
                } else {
                    mTitleView.setRightMenuText("取消全选");
                }
            }
        });
        mRecyclerView.setAdapter(mDeviceListAdapter);
        // The spinner runs until initialLoad first emits. Any state other than LOADED then shows
        // the empty message.
        loadingView.startLoading(true, true);

        mDeviceListModel.initialLoad.observe(this, new Observer<NetworkState>() {
            @Override
            public void onChanged(NetworkState networkState) {
                loadingView.stopLoading();
                if (networkState.equals(NetworkState.Companion.getLOADED())) {
                    mTvEmptyMsg.setVisibility(View.GONE);
                } else {
                    mTvEmptyMsg.setVisibility(View.VISIBLE);
                }
            }
        });
        initDialog();

        // The company service is looked up by route path. updateCompanyInfo dereferences it right
        // away, so the lookup must return the service here.
        mCompanyStatusService = (CompanyStatusService) ARouter.getInstance().build("/admin/company").navigation();
        updateCompanyInfo();
        refreshCount();
        observeData();

        LiveEventBus.get(DeviceStateEvent.class).observe(this, new Observer<DeviceStateEvent>() {
            @Override
            public void onChanged(DeviceStateEvent deviceStateEvent) {
                // Statuses 1 and 2 reload the list with no filter and reset edit mode. The delete
                // callbacks in this class post status 2, so this observer also runs after a local
                // delete.
                if (deviceStateEvent.status == 1 || deviceStateEvent.status == 2) {
                    mDeviceListModel.refresh(-1, null, null, null);
                    // 刷新数量
                    refreshCount();
                    hideEditList();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from scanning, settings or the timer screen reloads
        // the list with whatever filter fields are stored.
        loadDevices();
    }

    private void loadDevices() {
        // The current type and location fields are passed to the ViewModel. Only non-null paged
        // lists reach the adapter.
        mDeviceListModel.getDevice(mDeviceType, mRegionId, mBuildId, mFloorId).observe(this, new Observer<PagedList<DeviceList2Info>>() {
            @Override
            public void onChanged(PagedList<DeviceList2Info> deviceListInfos) {
                if (deviceListInfos != null) {
                    mDeviceListAdapter.submitList(deviceListInfos);
                }
            }
        });
    }

    private void observeData() {
        // Every company status event refreshes the header. Only status 2 also reloads the list and
        // the count.
        LiveEventBus.get(CompanyStatusEvent.class).observe(this, event -> {
            updateCompanyInfo();
            if (event.status == 2) {
                loadDevices();
                refreshCount();
            }
        });
    }

    private void updateCompanyInfo() {
        CompanyInfo info = mCompanyStatusService.getUserCompanyInfo();
        if (info != null) {
            mTvCompanyName.setText(info.comName);
            // When a logo URL exists, Glide loads it with a center crop and 20 px rounded corners.
            // The default avatar covers loading, error and null-model cases, and the text badge is
            // hidden.
            if (!info.comLogo.isEmpty()) {
                RequestOptions options = new RequestOptions()
                        .transform(new CenterCrop(), new RoundedCorners(20))
                        .placeholder(R.drawable.common_avatar_default)
                        .error(R.drawable.common_avatar_default)
                        .fallback(R.drawable.common_avatar_default);
                Glide.with(this).load(info.comLogo).apply(options)
                        .into(mIvCompanyIcon);
                mIvExistCompanyIcon.setVisibility(View.GONE);
            } else {
                // No logo: show the first character of the company name on a colored background
                String companyName = info.comName.substring(0, 1);
                mIvExistCompanyIcon.setText(companyName);
                mIvExistCompanyIcon.setVisibility(View.VISIBLE);

                // The badge color comes from an app-wide string parsed by Color.parseColor, so it
                // must be in a form that method accepts. The corner radius is 5.1 dp converted to
                // pixels.
                String color = MiuixApp.Companion.getColor();

                float h = ConvertUtils.dp2px(5.1f);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(Color.parseColor(color));
                gradientDrawable.setCornerRadius(h);
                mIvExistCompanyIcon.setBackgroundDrawable(gradientDrawable);
            }
        }
    }

    private void hideEditList() {
        LogUtil.d(TAG, "hideEditList");
        // Guarded because this runs from network callbacks and event-bus posts that can arrive
        // after the fragment is detached, when getString would throw.
        if (isAdded()) {
            // Undoes showEditList step by step: it drops the selection, restores the back icon and
            // settings button, resets the select-all label, dismisses the popup and shows the
            // filter and manager buttons again.
            mDeviceListAdapter.setEditMode(false);
            mDeviceListAdapter.clearSelectDevices();
            mIvAddScan.setVisibility(View.VISIBLE);
            mTitleView.setRightMenuVisibility(View.GONE);
            mTitleView.setRightVisibility(View.VISIBLE);
            mTitleView.setLeftVisibility(View.VISIBLE);
            mTitleView.setLeftRes(R.drawable.em_icon_back);
            mTitleView.setRightMenuText(getString(R.string.em_select_all));
            mDeviceListAdapter.isShowSelectAllText = true;
            hideBottom();
            isShowEditList = false;
            mBtFilter.setVisibility(View.VISIBLE);
            mBtManager.setVisibility(View.VISIBLE);
        }
    }

    private void showBottom() {
        // A new popup and new drawable arrays are built each time. The label fields then point
        // into the latest popup, which is the one setBottomViewStatus and showEditList recolor.
        contentView = LayoutInflater.from(getLifecycleActivity()).inflate(R.layout.em_popwindow_bottom_menu, null);
        tvSwitchTextView = contentView.findViewById(R.id.tv_switch);
        switchDrawables = tvSwitchTextView.getCompoundDrawables();
        deleteTextView = contentView.findViewById(R.id.tv_delete);
        deleteDrawables = deleteTextView.getCompoundDrawables();
        // Full width and 77 dp tall. It is anchored to the bottom of the window through the
        // recycler view's window.
        mBottomPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(77), true);
        TextView tvDelete = contentView.findViewById(R.id.tv_delete);
        LinearLayout llDeletebg = contentView.findViewById(R.id.ll_delete_bg);
        FolmeDelegateKt.folmeTouchIcon(llDeletebg, tvDelete);
        tvDelete.setOnClickListener(this);
        TextView tvSwitch = contentView.findViewById(R.id.tv_switch);
        LinearLayout llSwitchbg = contentView.findViewById(R.id.ll_switch_bg);
        FolmeDelegateKt.folmeTouchIcon(llSwitchbg, tvSwitch);
        tvSwitch.setOnClickListener(this);
        mBottomPopWindow.setContentView(contentView);
        // Made non-focusable before showing, so key events such as back stay with the activity and
        // onBackPressedSupport can close edit mode.
        mBottomPopWindow.setFocusable(false);
        mBottomPopWindow.setOutsideTouchable(false);
        mBottomPopWindow.showAtLocation(mRecyclerView, Gravity.BOTTOM, 0, 0);
        LogUtil.d(TAG, "showBottomPopWindow");
    }

    private void hideBottom() {
        if (mBottomPopWindow != null) {
            mBottomPopWindow.dismiss();
        }
        LogUtil.d(TAG, "hideBottomPopWindow");
    }


    /**
     * Recomputed on every selection change. The switch area starts visible with the default timer
     * label. It is hidden unless every item shares the first item's deviceType, is not a lite TV
     * and supports timed shutdown. The loop stops at the first mismatch, so the label switches to
     * the close-device text only when a type-0 item is seen before that point. With an empty
     * selection the container stays visible.
     */
    private void setBottomViewStatus(boolean state) {
        View switchContainer = contentView.findViewById(R.id.switch_container);
        switchContainer.setVisibility(View.VISIBLE);
        TextView textSwitch = contentView.findViewById(R.id.tv_switch);
        textSwitch.setText(getString(R.string.timer_switch_device));
        HashSet<DeviceList2Info> multiAdminInfos = mDeviceListAdapter.getmSelectMutiAdminInfosSet();
        if (multiAdminInfos.size() > 0) {
            boolean isSameDeviceType = true;
            int deviceType = multiAdminInfos.iterator().next().deviceType;
            for (DeviceList2Info info : multiAdminInfos) {
                if (info.deviceType == 0) {
                    TextView textSwitchTitle = contentView.findViewById(R.id.tv_switch);
                    textSwitchTitle.setText(getString(R.string.timer_switch_close_device));
                }
                if (deviceType != info.deviceType || info.isLiteTv() || !info.supportTimedShutdown) {
                    isSameDeviceType = false;
                    break;
                }
            }
            RelativeLayout rl = contentView.findViewById(R.id.switch_container);
            if (!isSameDeviceType) {
                rl.setVisibility(View.GONE);
            } else {
                rl.setVisibility(View.VISIBLE);
            }
        }
        // state comes from the adapter's choice callback. True tints both labels and their top
        // icons black, and false tints them gray.
        if (state) {
            deleteTextView.setTextColor(Color.BLACK);
            deleteDrawables[1].setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);

            tvSwitchTextView.setTextColor(Color.BLACK);
            switchDrawables[1].setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
        } else {
            deleteTextView.setTextColor(Color.GRAY);
            deleteDrawables[1].setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);

            tvSwitchTextView.setTextColor(Color.GRAY);
            switchDrawables[1].setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
        }
    }

    private void refreshCount() {
        // Fetches the count on the io scheduler and applies it on the main thread. Only code 200
        // while attached updates the text, with the response data inserted into the em_device_num
        // format. Failures go only to DefaultObserver.
        String url = DeviceService.BASE_URL;
        DeviceService deviceService = HttpService.INSTANCE.getService(url, DeviceService.class);
        deviceService.getDeviceCnt(mComId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<NetResp<String>>() {
                    @Override
                    public void onSuccess(NetResp<String> response) {
                        if (response != null && response.getCode() == 200 && isAdded()) {
                            mTvDeviceNum.setText(getResources().getString(R.string.em_device_num, response.getData()));
                        }
                    }

                    @Override
                    public void onFail(ApiError response) {
                        super.onFail(response);
                    }
                });
    }

    private void initDialog() {
        // Passes this fragment as the result callback, so the dialog's choices arrive in onResult.
        // The company id is captured once, at setup.
        filterView = new FilterView(getLifecycleActivity(), mComId, this);
    }

    private void showFilterTv() {
        // Without a device type, nothing is shown or refreshed. The stored location fields are
        // still passed by loadDevices on the next resume.
        if (mDeviceType == -1) {
            return;
        }
        // The filter summary bar replaces the count and tag while a filter is active.
        mTvDeviceNum.setVisibility(View.GONE);
        mTvDeviceTag.setVisibility(View.GONE);
        mRlFilterResult.setVisibility(View.VISIBLE);
        mTvFilterInfo.setText(FilterUtil.getFilterDesc(mDeviceTypeName, mRegionStr, mBuildStr, mFloorStr, true));
        //查询过滤设备
        mDeviceListModel.refresh(mDeviceType, mRegionId, mBuildId, mFloorId);
    }

    private void hideFilterTv() {
        // All fields go back to their unfiltered defaults before the refresh, so later loadDevices
        // calls also load the full list.
        mRegionId = null;
        mBuildId = null;
        mFloorId = null;
        mRegionStr = "";
        mBuildStr = "";
        mFloorStr = "";
        mDeviceType = -1;
        mDeviceTypeName = "";

        mTvDeviceNum.setVisibility(View.VISIBLE);
        mTvDeviceTag.setVisibility(View.VISIBLE);
        mRlFilterResult.setVisibility(View.GONE);
        //恢复正常设备列表
        mDeviceListModel.refresh(-1, null, null, null);
    }

    private void startScan() {
        Intent intent = new Intent(getContext(), ScanActivity.class);
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. The popup's delete and switch labels share this listener with the
        // page's own buttons.
        int id = view.getId();
        if (id == R.id.ll_company) {
            CompanyDetailActivityKt.startEditCompanyActivity(this.getContext());
        } else if (id == R.id.bt_filter) {
            filterView.filterDialog();
        } else if (id == R.id.iv_close) {//关闭过滤
            hideFilterTv();
        } else if (id == R.id.iv_add_scan) {
            startScan();
        } else if (id == R.id.tv_pop_more) {
            startActivity(new Intent(getLifecycleActivity(), SettingActivity.class));
        } else if (id == R.id.tv_delete) {
            deleteDevice();
        } else if (id == R.id.bt_manager) {
            showEditList();
        } else if (id == R.id.tv_switch) {
            // Needs at least one selected device. It collects every selected tvId, takes
            // deviceType from the first element the set yields and passes all three to the
            // timer-switch route, then leaves edit mode.
            HashSet<DeviceList2Info> multiAdminInfos = mDeviceListAdapter.getmSelectMutiAdminInfosSet();
            ArrayList<String> tvIds = new ArrayList<>();
            if (multiAdminInfos.size() <= 0) {
                ToastUtil.showShort(getString(R.string.em_please_choose_device));
                return;
            }
            Iterator<DeviceList2Info> iterator = multiAdminInfos.iterator();
            int deviceType = multiAdminInfos.iterator().next().deviceType;
            while (iterator.hasNext()) {
                tvIds.add(iterator.next().tvId);
            }
            ARouter.getInstance()
                    .build("/exhibition/timeswitch")
                    .withStringArrayList("extra_devices_id", tvIds)
                    .withString("extra_company_id", mComId)
                    .withInt("extra_device_type", deviceType)
                    .navigation();
            hideEditList();
        }
    }


    /**
     * Asks for confirmation before deleting. One selected device is named by its tvName, and
     * several are described by a count string formatted into the question.
     */
    private void deleteDevice() {
        final HashSet<DeviceList2Info> multiAdminInfos = mDeviceListAdapter.getmSelectMutiAdminInfosSet();
        if (multiAdminInfos.size() <= 0) {
            ToastUtil.showShort(getString(R.string.em_please_choose_device));
            return;
        }
        String showName;
        if (multiAdminInfos.size() == 1) {
            showName = multiAdminInfos.iterator().next().tvName;
        } else {
            showName = getString(R.string.em_del_more_device, String.valueOf(multiAdminInfos.size()));
        }
        String deviceA = getResources().getString(R.string.em_delete_device_question);
        deviceA = String.format(deviceA, showName);
        new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.em_delete_sure))
                .setMessage(deviceA)
                .setPositiveButton(R.string.xpopup_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        final HashSet<String> tvSet = new HashSet<>();
                        final HashSet<String> wSet = new HashSet<>();
                        // Type 0 ids go to tvSet and all others to wSet. For example, two type-0
                        // devices plus one type-1 device call delTvs(tvSet, wSet, true), whose
                        // success then calls delWaterScreens(wSet, false) to finish and refresh.
                        for (DeviceList2Info info : multiAdminInfos) {
                            if (info.deviceType == 0) {
                                tvSet.add(info.tvId);
                            } else {
                                wSet.add(info.tvId);
                            }
                        }

                        if (tvSet.size() > 0 && wSet.size() > 0) {
                            delTvs(tvSet, wSet, true);
                        } else if (wSet.size() > 0) {
                            delWaterScreens(wSet, false);
                        } else if (tvSet.size() > 0) {
                            delTvs(tvSet, null, false);
                        }
                    }
                })
                .setNegativeButton(R.string.xpopup_cancel, null)
                .create().show();
    }

    private void showEditList() {
        // With an empty adapter this only shows a toast, so edit mode and the popup never open on
        // an empty list.
        if (mDeviceListAdapter.getItemCount() <= 0) {
            Toast.makeText(_mActivity, getString(R.string.em_list_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        LogUtil.d(TAG, "showEditList");
        mDeviceListAdapter.setEditMode(true);
        mIvAddScan.setVisibility(View.GONE);
        mTitleView.setRightMenuVisibility(View.VISIBLE);
        mTitleView.setRightVisibility(View.GONE);
        mTitleView.setLeftVisibility(View.VISIBLE);
        mTitleView.setLeftRes(R.drawable.em_icon_close);
        // showBottom must come first, since it fills the label fields and drawable arrays
        // recolored below. Nothing is selected yet, so both actions start gray.
        showBottom();
        deleteTextView.setTextColor(Color.GRAY);
        deleteDrawables[1].setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
        tvSwitchTextView.setTextColor(Color.GRAY);
        switchDrawables[1].setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
        mBtFilter.setVisibility(View.GONE);
        mBtManager.setVisibility(View.GONE);
        isShowEditList = true;
    }

    private void getComId() {
        // Reads the company JSON stored under CompanyModel / key_company_info, with an empty
        // string as the default. mComId is set only when parsing yields an object.
        String companyInfoJson = DsManager.INSTANCE.getDelegate().getString("CompanyModel", "key_company_info", "", 1);
        CompanyInfo companyInfo = GsonUtils.fromJson(companyInfoJson, CompanyInfo.class);
        if (companyInfo != null) {
            mComId = companyInfo.comId;
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back in edit mode only exits edit mode and consumes the event. Otherwise the base class
        // handles it.
        if (mDeviceListAdapter.getEditMode()) {
            hideEditList();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onResult(TagResult result) {
        // A null result clears every filter field and returns to the full list.
        if (result != null) {
            mRegionId = result.mRegionId;
            mBuildId = result.mBuildId;
            mFloorId = result.mFloorId;
            mRegionStr = result.mRegionStr;
            mBuildStr = result.mBuildStr;
            mFloorStr = result.mFloorStr;
            mDeviceType = result.mDeviceType;
            mDeviceTypeName = result.getDeviceTypeName();
            showFilterTv();
        } else {
            hideFilterTv();
        }
    }

    /**
     * When hasdoNext is false, success refreshes the list, leaves edit mode, posts device event 2
     * and reloads the count. When it is true, success continues with the other id set instead, and
     * that call does the refresh. Code 102 shows a permission toast, and other codes show nothing.
     */
    private void delTvs(final HashSet<String> setId, final HashSet<String> setWSId, final boolean hasdoNext) {
        String url = DeviceService.BASE_URL;
        DeviceService deviceService = HttpService.INSTANCE.getService(url, DeviceService.class);
        deviceService.delTvList(mComId, setId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<NetResp<String>>() {
                    @Override
                    public void onSuccess(NetResp<String> response) {
                        if (response != null && response.getCode() == 200) {
                            if (!hasdoNext) {
                                mDeviceListModel.refresh(-1, null, null, null);
                                hideEditList();
                                LiveEventBus.get(DeviceStateEvent.class).post(new DeviceStateEvent(2));
                                refreshCount();
                            } else {
                                // Only chained calls pass a non-null second set. The single-group
                                // call passes null.
                                if (setWSId != null) {
                                    delWaterScreens(setWSId, false);
                                }
                            }
                        } else if (response != null && response.getCode() == 102) {
                            Toast.makeText(getLifecycleActivity(), getString(R.string.em_delete_permission), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFail(ApiError response) {
                        // The failure toast is shown only while attached, because _mActivity and
                        // getString need the fragment attached.
                        if (isAdded()) {
                            Toast.makeText(_mActivity, getString(R.string.em_delete_fail), Toast.LENGTH_SHORT).show();
                        }
                        super.onFail(response);
                    }
                });
    }

    /**
     * The last step of any delete. Success refreshes the unfiltered list, leaves edit mode,
     * reloads the count and posts device event 2. Code 102 shows the permission toast.
     */
    private void delWaterScreens(final HashSet<String> setId, final boolean hasdoNext) {
        String url = DeviceService.BASE_URL;
        DeviceService deviceService = HttpService.INSTANCE.getService(url, DeviceService.class);
        deviceService.delWaterScreenList(mComId, setId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<NetResp<String>>() {
                    @Override
                    public void onSuccess(NetResp<String> response) {
                        if (response != null && response.getCode() == 200) {
                            mDeviceListModel.refresh(-1, null, null, null);
                            hideEditList();
                            refreshCount();
                            LiveEventBus.get(DeviceStateEvent.class).post(new DeviceStateEvent(2));
                        } else if (response != null && response.getCode() == 102) {
                            Toast.makeText(getLifecycleActivity(), getString(R.string.em_delete_permission), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFail(ApiError response) {
                        if (isAdded()) {
                            Toast.makeText(_mActivity, getString(R.string.em_delete_fail), Toast.LENGTH_SHORT).show();
                        }
                        super.onFail(response);
                    }
                });
    }

    /**
     * No action. Filter results are handled in onResult.
     */
    @Override
    public void invalidate() {

    }

    /**
     * No action. A cancelled filter dialog leaves the current filter as it is.
     */
    @Override
    public void cancel() {

    }
}
