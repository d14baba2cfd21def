/*
 * Shows a company's exhibition album as a three-column grid under a header with company, device
 * count, filter summary and upload banner. From there the user can add, filter, select, delete,
 * loop to a TV, or re-set the online state of items. List data comes from AlbumViewModel:
 * loadAlbumList and loadMoreAlbumList feed albumListMutableLiveData, which observeDatas merges
 * into albumDataList and passes to AlbumAdapter. updateData drives the loading indicators and
 * completeCount drives the upload banner and dialog. Adding runs gallery picker, then
 * onActivityResult, then AlbumOnlineSetActivity through albumOnlineLauncher, then vm.uploadAlbum.
 * The filter fields are shared state passed to every list load, where -1 and null mean unfiltered.
 */
package com.xiaomi.mitv.phone.tvexhibition;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.utils.LogUtil;
import com.android.common.utils.MediaFile;
import com.android.lib.netcommon.http.HttpService;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.GlideEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.xiaomi.api.beans.CmdJsonBean;
import com.xiaomi.mitv.phone.tventerprise.beans.ExhibitionData;
import com.xiaomi.mitv.phone.tvexhibition.databinding.FragmentAlbumListBinding;
import com.xiaomi.mitv.phone.tvexhibition.dialog.CommonPromptDialog;
import com.xiaomi.mitv.phone.tvexhibition.event.AlbumListRefreshEvent;
import com.xiaomi.mitv.phone.tvexhibition.utils.AnimationUtil;
import com.xiaomi.mitv.phone.tventerprise.utils.Util;
import com.xiaomi.mitv.phone.tvexhibition.view.GridSpacingItemDecoration;
import com.xiaomi.mitv.phone.tvexhibition.view.LooperDeletePopwindow;
import com.xiaomi.mitv.phone.tventerprise.view.UploadStatusView;
import com.xiaomi.mitv.phone.tventerprise.vm.AlbumViewModel;
import com.xiaomi.mitv.vpa.analytics.onetrack.TrackHelper;
import com.xiaomi.mitv.vpa.api.CommonService;
import com.xiaomi.mitv.vpa.app.AppConfig;
import com.xiaomi.mitv.vpa.app.MiuixApp;
import com.xiaomi.mitv.vpa.app.MiuixFragmentForJava;
import com.xiaomi.mitv.vpa.app.dialog.MLAlertDialog;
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
import com.xiaomi.mitv.vpa.service.MirrorConnectService;
import com.xiaomi.mitv.vpa.utils.OnChoiceClickListener;
import com.xiaomi.mitv.vpa.utils.PermissionUtilsKt;
import com.xiaomi.mitv.vpa.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Description: user album list
 */
public class AlbumListFragment extends MiuixFragmentForJava implements View.OnClickListener {

    /**
     * Request code given to the picture selector in getAlbum and matched in onActivityResult to
     * recognise the gallery result.
     */
    private static final int ALBUM_FOR_RESULT = 10000;
    private RecyclerView recyclerView;
    private ImageView addAlbumBtn;
    private FrameLayout uploadStatusFl;
    private TextView uploadStatusTv;
    private ImageView uploadStatusIv;
    private TextView manageTextView;
    private TextView filterTextView;
    private LinearLayout uploadStatusLl;
    private ConstraintLayout companyLl, companyDevice;
    private TextView exhibitionCompanyName;
    private ImageView exhibitionCompanyLogo;
    private TextView exhibitionExistCompanyLogo;
    private CompanyInfo companyInfo;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Extra key under which the album list is sent to AlbumOnlineSetActivity and read back from
     * its result, so both sides must use the same key.
     */
    public static final String DATA_EXTRA_ALBUM_LIST = "data_extra_album_list";
    private LoadingView loadingView;
    private RelativeLayout scrollRl;
    private TitleView titleView;
    private LooperDeletePopwindow popwindow;
    private CommonPromptDialog commonPromptDialog;
    private AlbumAdapter albumAdapter;
    private AlbumViewModel vm;
    /**
     * Online items counted across loaded pages: reset on a fresh load and increased by each
     * load-more page, then shown against the server total.
     */
    private int onLineCount = 0;
    private UploadStatusView uploadStatusView;
    private MLAlertDialog uploadStatusDialog;
    /**
     * List the adapter shows: cleared on a fresh load, appended on load-more, and passed whole to
     * updateData; setEmptyView decides the empty state from its size.
     */
    private List<ExhibitionData.AlbumData> albumDataList = new ArrayList<>();
    private FilterView filterView;
    /**
     * Company id set in loadData and reused for the filter view, load-more and every filtered
     * reload.
     */
    private String mComId;
    /**
     * -1 means no device-type filter; showFilterTv stops early on -1 and hideFilterTv restores it.
     * The region, build and floor ids below are likewise null when unfiltered.
     */
    private int mDeviceType = -1;
    private String mDeviceTypeName;
    private String mRegionStr;
    private String mBuildStr;
    private String mFloorStr;
    private Long mRegionId = null;
    private Long mBuildId = null;
    private Long mFloorId = null;
    TextView mLabelDeivceNum;
    ImageView mIvClose;
    TextView mTvFilterInfo;
    RelativeLayout mRlFilterResult;
    private TextView tvPicturenum;
    private TextView tvDeviceNumber;
    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the fragment is created. On RESULT_OK with data it reads the chosen list back, shows
     * the banner, starts the upload and opens the status dialog.
     */
    private ActivityResultLauncher albumOnlineLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            uploadStatusLl.setVisibility(View.VISIBLE);
            List<ExhibitionData.AlbumData> albumDataList = (List<ExhibitionData.AlbumData>) result.getData().getSerializableExtra(DATA_EXTRA_ALBUM_LIST);
            // The uploading text combines the view model's current success count with the batch
            // size, e.g. 0 and 4 when four items start.
            uploadStatusTv.setText(getString(R.string.uploading, vm.successCount.get(), albumDataList.size()));
            uploadStatusIv.setImageResource(R.drawable.icon_right_arrow);
            // During an upload, tapping the banner reopens the status dialog; after a failed batch
            // the same banner is rewired to hide itself instead.
            uploadStatusFl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    uploadStatusDialog.show();
                }
            });
            // The first item's comId is used for the whole batch, so the returned list must hold
            // at least one item.
            vm.uploadAlbum(albumDataList, albumDataList.get(0).comId);
            // Set after uploadAlbum so the dialog shows the list the view model holds once the
            // upload has begun.
            uploadStatusView.setAlbumBeans(vm.uploadAlbumList);
            uploadStatusDialog.show();
            uploadStatusView.setTitle(getString(R.string.uploading, vm.successCount.get(), albumDataList.size()));
        }
    });
    private FragmentAlbumListBinding binding;

    public AlbumListFragment() {
        super(R.layout.fragment_album_list);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept because addDevice, manageDevice and adminCount are reached through
        // it later, outside this method.
        binding = FragmentAlbumListBinding.inflate(inflater, container, false);
        final View view = binding.getRoot();
        // View model scoped to this fragment through the application factory; it must exist before
        // loadData and initFailedUpload, which both read vm.
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(getLifecycleActivity().getApplication());
        vm = new ViewModelProvider(this, factory).get(AlbumViewModel.class);
        LogUtil.d("AlbumList", view.toString());
        titleView = view.findViewById(R.id.title_view);
        titleView.setRightMenuTextColor(getResources().getColor(R.color.em_color_0d84ff));
        titleView.setTitle("");
        titleView.setLeftVisibility(View.INVISIBLE);
        titleView.setRightVisibility(View.VISIBLE);
        titleView.setRightRes(R.drawable.em_ic_setting);
        // The right icon opens the settings route, while the right menu text, visible only in
        // select mode, toggles select-all.
        titleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                ARouter.getInstance().build("/setting/page").navigation();
            }
        });
        titleView.setOnRightMenuClickListener(new TitleView.OnRightMenuClickListener() {
            @Override
            public void onRightMenuClick() {
                // Label, adapter selection and popup greying change together: when everything
                // becomes selected the popup actions are enabled, and when selection is cleared
                // they are greyed.
                if (albumAdapter.isSelectAll) {
                    titleView.setRightMenuText("取消全选");
                    albumAdapter.selectAll();
                    popwindow.setGray(false);
                } else {
                    titleView.setRightMenuText("全选");
                    albumAdapter.cancelSelectAll();
                    popwindow.setGray(true);
                }
            }
        });
        mLabelDeivceNum = view.findViewById(R.id.tv_device_tag);
        mIvClose = view.findViewById(R.id.iv_close);
        mIvClose.setOnClickListener(this);
        mTvFilterInfo = view.findViewById(R.id.tv_filter_info);
        mRlFilterResult = view.findViewById(R.id.rl_filter_result);
        loadingView = view.findViewById(R.id.loading_view);
        companyLl = view.findViewById(R.id.company_name_ll);
        companyDevice = view.findViewById(R.id.company_device);
        tvPicturenum = view.findViewById(R.id.tv_picture_num);
        tvDeviceNumber = view.findViewById(R.id.tv_device_number);
        manageTextView = view.findViewById(R.id.bt_manager);
        manageTextView.setOnClickListener(this);
        filterTextView = view.findViewById(R.id.bt_filter);
        filterTextView.setOnClickListener(this);
        exhibitionCompanyName = view.findViewById(R.id.exhibition_company_name);
        exhibitionCompanyLogo = view.findViewById(R.id.exhibition_company_logo);
        recyclerView = view.findViewById(R.id.recycler_view);
        addAlbumBtn = view.findViewById(R.id.album_add_btn);
        exhibitionExistCompanyLogo = view.findViewById(R.id.exhibition_company_logo_exist);
        scrollRl = view.findViewById(R.id.scroll_rl);
        FolmeDelegateKt.folmeTouchScale(addAlbumBtn);
        addAlbumBtn.setOnClickListener(this);
        companyLl.setOnClickListener(this);
        companyDevice.setOnClickListener(this);
        uploadStatusTv = view.findViewById(R.id.upload_status_tv);
        uploadStatusIv = view.findViewById(R.id.upload_status_iv);
        uploadStatusFl = view.findViewById(R.id.upload_status_fl);
        uploadStatusLl = view.findViewById(R.id.status_ll);
        // Order matters: initUploadView creates the status view and dialog that initFailedUpload
        // uses, and loadData sets mComId before FilterView is built with it.
        initUploadView(view);
        loadData();
        initFailedUpload();
        // FilterView receives mComId as it is now, so it is null if loadData found no company
        // info. A non-null result stores the filter and reloads through showFilterTv, while a null
        // result clears the filter.
        filterView = new FilterView(getLifecycleActivity(), mComId, new TagResultCallback() {
            @Override
            public void onResult(TagResult tagResult) {
                if (tagResult != null) {
                    mDeviceType = tagResult.mDeviceType;
                    mRegionStr = tagResult.mRegionStr;
                    mBuildStr = tagResult.mBuildStr;
                    mFloorStr = tagResult.mFloorStr;
                    // Type 1 gets the display-screen name and any other type the TV name; the name
                    // is cleared again by hideFilterTv.
                    if (mDeviceType == 1) {
                        mDeviceTypeName = "小米企业显示屏";
                    } else {
                        mDeviceTypeName = "小米企业电视";
                    }
                    mRegionId = tagResult.mRegionId;
                    mBuildId = tagResult.mBuildId;
                    mFloorId = tagResult.mFloorId;
                    showFilterTv();
                } else {
                    hideFilterTv();
                }
            }

            @Override
            public void cancel() {

            }
        });
        swipeRefresh = view.findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeResources(R.color.em_color_0d84ff);
        // Pull-to-refresh asks the service to refetch company info and reloads from the cached
        // info; the spinner stops when updateData reports 2 or 3.
        swipeRefresh.setOnRefreshListener(() -> {
            companyStatusService.fetchCompanyInfo();
            loadData();
        });
        // Three columns, matched by the span count of 3 given to the spacing decoration with a
        // spacing of 20.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));
        albumAdapter = new AlbumAdapter(getContext());
        recyclerView.setAdapter(albumAdapter);
        // Keeps the right-menu label in step with selection changes made in the adapter and shows
        // the selected count in the title, e.g. 3 selected gives "已选择3张".
        albumAdapter.setOnSelectClickListener(new AlbumAdapter.OnSelectClickListener() {
            @Override
            public void onClick(boolean isSelectAll) {
                if (isSelectAll) {
                    titleView.setRightMenuText("全选");
                } else {
                    titleView.setRightMenuText("取消全选");
                }
            }

            @Override
            public void onAlumNumClick(int count) {
                String text = "已选择" + count + "张";
                titleView.setTitle(text);
            }
        });
        // Greys the popup actions whenever the selection becomes empty; the popup's click handler
        // also ignores clicks while nothing is selected.
        albumAdapter.setOnChoiceClickListener(new OnChoiceClickListener() {
            @Override
            public void onChoiceClick(boolean isEmpty) {
                if (isEmpty) {
                    popwindow.setGray(true);
                } else {
                    popwindow.setGray(false);
                }
            }

            @Override
            public void onChoiceLongClick(boolean isEmpty) {

            }
        });
        // A tap clears the title and opens AlbumDetailActivity with the item as the "data" extra;
        // a long press enters select mode.
        albumAdapter.setOnTemplateItemClickListener(new OnTemplateItemClickListener() {
            @Override
            public void onItemClick(Object o) {
                titleView.setTitle("");
                ExhibitionData.AlbumData data = (ExhibitionData.AlbumData) o;
                Intent intent = new Intent(getContext(), AlbumDetailActivity.class);
                intent.putExtra("data", data);
                startActivity(intent);
            }

            @Override
            public void onItemLongClickListener() {
                enterSelectType();
            }

        });
        // Observers are attached after the adapter exists, because the list observer calls
        // albumAdapter.updateData.
        observeDatas();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override

            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // The grid layout manager is a LinearLayoutManager subclass, so this cast holds
                // for the manager set above.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                if (layoutManager == null || recyclerView.getAdapter() == null) {
                    return;
                }
                int totalItemCount = recyclerView.getAdapter().getItemCount();
                // 最后一个可见的 item
                int lastVisibleItemPos = layoutManager.findLastVisibleItemPosition();

                int childCount = recyclerView.getChildCount();

                // Requests the next page only when scrolling stops with the last adapter position
                // visible; the pre-decrement turns the count into the last index, e.g. 30 items
                // gives 29. The child check skips an empty grid, and the current filter is kept.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPos == --totalItemCount && childCount > 0) {
                    vm.loadMoreAlbumList(mComId,mDeviceType,mRegionId,mBuildId,mFloorId);

                }

            }

        });
        return view;
    }

    /**
     * One UploadStatusView and dialog are built once and reused for every batch; retry re-uploads
     * a single item under its own company id, and close only dismisses.
     */
    private void initUploadView(View view) {
        uploadStatusView = new UploadStatusView(getContext());
        uploadStatusDialog = new MLAlertDialog.Builder(getContext()).setView(uploadStatusView).create();
        view.findViewById(R.id.upload_status_tv).setOnClickListener(view1 -> uploadStatusDialog.show());
        uploadStatusView.setOnUploadStatusViewClickListener(new UploadStatusView.UploadStatusViewClickListener() {
            @Override
            public void onReloadClick(ExhibitionData.AlbumData albumData) {
                vm.reUploadAlbum(albumData, albumData.comId);
            }

            @Override
            public void onCloseClick() {
                uploadStatusDialog.dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The popup is rebuilt on resume in select mode because onStop dismisses it.
        if (isSelectMode) {
            showPopWindow();
        } else {
            hidePopWindow();
        }
    }

    /**
     * Works from the company info the service already holds and does not fetch it; when that info
     * is null nothing is updated and no list is loaded.
     */
    public void loadData() {
        LogUtil.v("AlbumListFragment", " loadData() companyStatusService.getUserCompanyInfo() " + companyStatusService.getUserCompanyInfo());
        companyInfo = companyStatusService.getUserCompanyInfo();
        if (companyInfo != null) {
            mComId = companyInfo.comId;
            exhibitionCompanyName.setText(companyInfo.comName);
            binding.adminCount.setText(getString(R.string.em_admin_count_album, companyInfo.adminCount));
            getDeviceCount(companyInfo.comId);
            // Device events with status 1 or 2 refresh the device count and the filter view's
            // device options.
            LiveEventBus.get(DeviceStateEvent.class).observe(this, new Observer<DeviceStateEvent>() {
                @Override
                public void onChanged(DeviceStateEvent deviceStateEvent) {
                    if (deviceStateEvent.status == 1 || deviceStateEvent.status == 2) {
                        getDeviceCount(companyInfo.comId);
                        //当tv设备在线或者下线的时候刷新过滤信息
                        if (filterView != null) {
                            filterView.getDeviceTypeInfo();
                        }
                    }


                }
            });
            // Loads with the current filter fields, so a refresh keeps an active filter.
            vm.loadAlbumList(companyInfo.comId, mDeviceType, mRegionId, mBuildId, mFloorId);
            // With a logo URL, Glide loads it center-cropped and rounded, using the default avatar
            // as placeholder, error and fallback, and hides the letter badge; otherwise the badge
            // shows the first character of the company name on a rounded coloured background.
            if (!companyInfo.comLogo.isEmpty()) {
                RequestOptions options = new RequestOptions().transform(new CenterCrop(),
                                new RoundedCorners(getResources().getDimensionPixelOffset(R.dimen.em_avatar_radius)))
                        .placeholder(R.drawable.common_avatar_default)
                        .error(R.drawable.common_avatar_default)
                        .fallback(R.drawable.common_avatar_default);
                Glide.with(this).load(companyInfo.comLogo).apply(options).into(exhibitionCompanyLogo);
                exhibitionExistCompanyLogo.setVisibility(View.GONE);
            } else {
                String logo = companyInfo.comName.substring(0, 1);
                exhibitionExistCompanyLogo.setText(logo);
                exhibitionExistCompanyLogo.setVisibility(View.VISIBLE);
                String color = MiuixApp.Companion.getColor();
                // The 5.45 dp corner radius is converted to pixels for the GradientDrawable.
                float cornerRadius = SizeUtils.dp2px(5.45f);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(Color.parseColor(color));
                drawable.setCornerRadius(cornerRadius);
                exhibitionExistCompanyLogo.setBackgroundDrawable(drawable);
            }
        }
    }

    /**
     * Rebuilds the upload banner from items kept in the local database from an earlier session.
     * Every item not SUCCESS is counted as failed and listed, e.g. 2 SUCCESS, 1 UPLOADING and 2
     * REVIEWING rows give a count of 3.
     */
    private void initFailedUpload() {
        if (vm.getAlbumDataFromDb().size() > 0) {
            uploadStatusLl.setVisibility(View.VISIBLE);
            int failCount = 0;
            List<ExhibitionData.AlbumData> dataDb = vm.getAlbumDataFromDb();
            List<ExhibitionData.AlbumData> failList = new ArrayList<>();
            for (ExhibitionData.AlbumData data : dataDb) {
                if (data.uploadStatus != ExhibitionData.UploadStatus.SUCCESS) {
                    failCount++;
                    failList.add(data);
                }
                // An item still marked UPLOADING cannot continue in this session, so it is
                // relabelled UPLOAD_FAILED; the same object is already in failList, so the list
                // shows the new status.
                if (data.uploadStatus == ExhibitionData.UploadStatus.UPLOADING) {
                    data.uploadStatus = ExhibitionData.UploadStatus.UPLOAD_FAILED;
                }
                // 上传过程中退出，下次进来后，继续审核
                if (data.uploadStatus == ExhibitionData.UploadStatus.REVIEWING) {
                    vm.imgMd5List.add(data.imgmd5);
                }
            }
            // The failed items become the view model's upload list so the dialog's retry works on
            // them.
            vm.uploadAlbumList = failList;
            String tips = getString(R.string.status_some_upload_failed, failCount);
            uploadStatusTv.setText(tips);
            uploadStatusIv.setImageResource(R.drawable.icon_status_close);
            // In this state the banner acts as a close control: it hides itself and clears the
            // stored upload data.
            uploadStatusFl.setOnClickListener(view -> {
                uploadStatusLl.setVisibility(View.GONE);
                clearUploadData();
            });
            uploadStatusView.setAlbumBeans(vm.uploadAlbumList);
            // Called after the loop so the md5 values of REVIEWING items are already collected
            // when review results are requested.
            vm.getReviewResultByMd5();
            uploadStatusView.setTitle(tips);
        }
    }

    /**
     * Picks one of four states from hasDevice and whether albumDataList has items. With items the
     * empty view hides and filter and manage show. Without items the empty view shows album text
     * when a device exists and add-device text otherwise. INVISIBLE keeps the buttons' layout
     * space.
     */
    private void setEmptyView() {
        if (vm.hasDevice) {
            addAlbumBtn.setVisibility(View.VISIBLE);
            if (albumDataList != null && albumDataList.size() > 0) {
                filterTextView.setVisibility(View.VISIBLE);
                manageTextView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
            } else {
                loadingView.setVisibility(View.VISIBLE);
                filterTextView.setVisibility(View.INVISIBLE);
                manageTextView.setVisibility(View.INVISIBLE);
                loadingView.showEmptyView(getString(R.string.em_album_empty), getString(R.string.em_album_empty_tip), R.drawable.common_emtpy_album);
            }
        } else {
            addAlbumBtn.setVisibility(View.GONE);
            // Without a device the add-device link opens the scan route with type 0.
            binding.addDevice.setOnClickListener(view -> ARouter.getInstance().build("/enterprise/scan").withSerializable("type", 0).navigation());

            if (albumDataList != null && albumDataList.size() > 0) {
                loadingView.setVisibility(View.GONE);
                filterTextView.setVisibility(View.VISIBLE);
                manageTextView.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.VISIBLE);
                filterTextView.setVisibility(View.INVISIBLE);
                manageTextView.setVisibility(View.INVISIBLE);
                loadingView.showEmptyView(getString(R.string.em_device_empty_tip1), getString(R.string.em_device_empty_tip2), R.drawable.common_emtpy_album);
            }
        }
    }

    /**
     * Makes only the first reveal through onHiddenChanged reload the data; later show/hide toggles
     * do not.
     */
    private boolean isFirstIn = true;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.v("AlbumListFragment", "onHiddenChanged hidden: " + hidden + " isFirstIn:" + isFirstIn);
        if (!hidden && isFirstIn) {
            loadData();
            isFirstIn = false;
        }
    }

    /**
     * Adding needs READ_EXTERNAL_STORAGE; when it is missing, requestPermission asks for the
     * storage group and calls getAlbum once granted. The device row only navigates when a device
     * exists.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.album_add_btn) {
            if (XXPermissions.isGranted(getContext(), Permission.READ_EXTERNAL_STORAGE)) {
                getAlbum();
            } else {
                requestPermission();
            }
        } else if (view.getId() == R.id.company_name_ll) {
            ARouter.getInstance().build("/tventerprise/my_company").navigation();
        } else if (view.getId() == R.id.company_device) {
            if (vm.hasDevice) {
                ARouter.getInstance().build("/tventerprise/deviceManager").navigation();
            }

        } else if (view.getId() == R.id.bt_filter) {
            TrackHelper.INSTANCE.trackFilterAlbumClick();
            filterView.filterDialog();
        } else if (view.getId() == R.id.iv_close) {
            hideFilterTv();
        }else if(view.getId() == R.id.bt_manager){
            enterSelectType();
        }
    }

    /**
     * Hides the device and picture counts and shows the filter summary, joining the set parts with
     * "-", e.g. region "A", build "B" and no floor give "A-B". It then reloads with the new
     * filter.
     */
    private void showFilterTv() {
        if (mDeviceType == -1) return;
        mLabelDeivceNum.setVisibility(View.GONE);
        tvPicturenum.setVisibility(View.GONE);
        mRlFilterResult.setVisibility(View.VISIBLE);
        StringBuilder filterName = new StringBuilder();
        if (!TextUtils.isEmpty(mRegionStr)) {
            filterName.append(mRegionStr);
        }
        if (!TextUtils.isEmpty(mBuildStr)) {
            filterName.append("-");
            filterName.append(mBuildStr);
        }
        if (!TextUtils.isEmpty(mFloorStr)) {
            filterName.append("-");
            filterName.append(mFloorStr);
        }
        mTvFilterInfo.setText(filterName.toString());
        vm.loadAlbumList(mComId, mDeviceType, mRegionId, mBuildId, mFloorId);
    }

    /**
     * Resets every filter field to its unfiltered value, restores the counts and reloads the full
     * list.
     */
    private void hideFilterTv() {
        mDeviceTypeName = null;
        mRegionId = null;
        mBuildId = null;
        mFloorId = null;
        mDeviceType = -1;
        mLabelDeivceNum.setVisibility(View.VISIBLE);
        tvPicturenum.setVisibility(View.VISIBLE);
        mRlFilterResult.setVisibility(View.GONE);
        vm.loadAlbumList(mComId, mDeviceType, mRegionId, mBuildId, mFloorId);
    }

    /**
     * Refuses to open the picker while an upload is running; otherwise the previous upload state
     * is cleared first so the new batch starts fresh.
     */
    private void getAlbum() {
        TrackHelper.INSTANCE.trackAddAlbumClick();
        if (vm.isUploading) {
            ToastUtils.showLong(getString(R.string.waiting_current_upload_complete));
            return;
        }
        clearUploadData();
        // Picker allows images and videos, up to 20 of each, without camera, gif, editing or
        // cropping, with original-image control on.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(2)
                .isWeChatStyle(true)
                .isCamera(false)
                .maxSelectNum(20)
                .maxVideoSelectNum(20)
                .imageSpanCount(3).isGif(false)
                .isEditorImage(false).isEnableCrop(false).isEnablePreviewAudio(false)
                .isWithVideoImage(true)
                .isOriginalImageControl(true)
                .forResult(ALBUM_FOR_RESULT);
    }

    private void clearUploadData() {
        vm.clearUploadData();
    }

    /**
     * Turns each picked file into an AlbumData marked UPLOADING with the current company id, name,
     * size and path. Images use the file itself as their screenshot path, and videos get their
     * duration.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ALBUM_FOR_RESULT && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            List<ExhibitionData.AlbumData> albumDataList = new ArrayList<>();
            for (LocalMedia localMedia : list) {
                String path = localMedia.getRealPath();
                ExhibitionData.AlbumData bean = new ExhibitionData.AlbumData();
                // Assumes the service still holds company info with a numeric comId;
                // Long.parseLong throws otherwise.
                bean.comId = Long.parseLong(companyStatusService.getUserCompanyInfo().comId);
                bean.createTime = System.currentTimeMillis();
                bean.imageType = 1;
                bean.uploadStatus = ExhibitionData.UploadStatus.UPLOADING;
                bean.fileName = FileUtils.getFileName(path);
                bean.size = Util.getFileSize(path);
                bean.filePath = path;
                if (MediaFile.isImageFileType(path)) {
                    bean.fileType = 0;
                    bean.screenShotPath = path;
                } else {
                    bean.fileLength = Util.getVideoLength(path);
                    bean.fileType = 1;
                }
                albumDataList.add(bean);
            }
            // Origin 0 marks freshly picked files; the select-mode upload action passes 1 for
            // existing album items.
            toOnlineSetActivity(albumDataList,0);
        }
    }

    private void observeDatas() {
        vm.albumListMutableLiveData.observe(getViewLifecycleOwner(), new Observer<ExhibitionData.AlbumBean>() {
            @Override
            public void onChanged(ExhibitionData.AlbumBean albumBean) {
                // A fresh load replaces the list and resets the online count, while a load-more
                // appends, so onLineCount adds up over all pages.
                if (!vm.loadMore) {
                    albumDataList.clear();
                    onLineCount = 0;
                }
                albumDataList.addAll(albumBean.albumList);
                setEmptyView();
                setScrollEnable(albumDataList != null && albumDataList.size() > 0);
                for (ExhibitionData.AlbumData data : albumBean.albumList) {
                    Log.v("图片状态", "状态" + data.onlineStatus);
                    // An item counts as online when its status is 0, or when it is 2 and now lies
                    // in [onlineTime, offlineTime), e.g. with 1000 and 2000 the time 1500 counts
                    // and 2000 does not.
                    if (data.onlineStatus == 0) {
                        onLineCount++;
                    }

                    if (data.onlineStatus == 2) {
                        long currentTime = System.currentTimeMillis();
                        if (currentTime >= data.onlineTime && currentTime < data.offlineTime) {
                            onLineCount++;
                        }
                    }
                }
                // Shows the online count over the server total, e.g. "12/40".
                tvPicturenum.setText(onLineCount + "/" + albumBean.totalCount);
                albumAdapter.updateData(albumDataList);
            }
        });

        // Status codes: 1 starts the loading view unless the pull-to-refresh spinner is already
        // showing. 2 and 3 stop both indicators and hide the loading view unless its empty
        // container is visible. 5 reports a finished deletion and is only tracked.
        vm.updateData.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == 1) {
                    if (!swipeRefresh.isRefreshing()) {
                        loadingView.setVisibility(View.VISIBLE);
                        loadingView.startLoading(true,true);
                    }
                } else if (integer == 2) {
                    swipeRefresh.setRefreshing(false);
                    loadingView.stopLoading();
                    if(loadingView.getContainerVisibility() != View.VISIBLE){
                        loadingView.setVisibility(View.GONE);
                    }
                } else if (integer == 3) {
                    swipeRefresh.setRefreshing(false);
                    loadingView.stopLoading();
                    if(loadingView.getContainerVisibility() != View.VISIBLE) {
                        loadingView.setVisibility(View.GONE);
                    }
                } else if (integer == 5) {
                    //删除成功
                    TrackHelper.INSTANCE.trackDeleteAlbumSuccess();
                }
            }
        });
        // Each update first refreshes the dialog rows; a count of 0 means nothing has finished
        // yet. The banner text changes only for first-time uploads, not retries, and the batch is
        // done when the count reaches the list size.
        vm.completeCount.observe(getViewLifecycleOwner(), integer -> {
            uploadStatusView.updateAlbumBeans(vm.uploadAlbumList, vm.uploadIndex, vm.successCount.get(), vm.isReUploading);
            if (integer.get() == 0) {
                return;
            }
            LogUtil.d("UploadStatusListAdapter", "upload completeCount is " + integer.get());
            if (!vm.isReUploading) {
                uploadStatusTv.setText(getString(R.string.uploading, vm.successCount.get(), vm.uploadAlbumList.size()));
            }
            if (integer.get() == vm.uploadAlbumList.size()) {
                TrackHelper.INSTANCE.trackAddAlbumSuccess(mComId);
                vm.uploadComplete();
                vm.isUploading = false;
                uploadStatusDialog.dismiss();
                // E.g. 5 items with 3 successes report 2 failures and turn the banner into a close
                // control. A fully successful batch shows the success text, hides the banner after
                // 3 seconds and clears the upload data at once.
                if (vm.successCount.get() < vm.uploadAlbumList.size()) {
                    String tips = getString(R.string.status_some_upload_failed, vm.uploadAlbumList.size() - vm.successCount.get());
                    uploadStatusTv.setText(tips);
                    uploadStatusIv.setImageResource(R.drawable.icon_status_close);
                    uploadStatusView.setTitle(tips);
                    uploadStatusFl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            uploadStatusLl.setVisibility(View.GONE);
                            clearUploadData();
                        }
                    });
                } else {
                    uploadStatusTv.setText(getString(R.string.status_succeed));
                    uploadStatusView.setTitle(getString(R.string.status_succeed));
                    uploadStatusLl.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            uploadStatusLl.setVisibility(View.GONE);
                        }
                    }, TimeUnit.SECONDS.toMillis(3));
                    clearUploadData();
                }
                // Reloads the list after a finished batch with the current filter, so new items
                // appear.
                vm.loadAlbumList(companyInfo.comId, mDeviceType, mRegionId, mBuildId, mFloorId);
            }
        });
        LiveEventBus.get(AlbumListRefreshEvent.class).observe(this, event -> loadData());
        LiveEventBus.get(CompanyStatusEvent.class).observe(this, event -> loadData());
    }

    /**
     * Read by onResume to rebuild the popup and by onBackPressedSupport to leave select mode.
     */
    private boolean isSelectMode = false;

    /**
     * Returns if the view has not been created yet. Otherwise it disables and greys manage and
     * filter, switches the title bar to edit mode, slides the add button out, dims and disables
     * the company rows, puts the adapter into select mode and shows the popup.
     */
    public void enterSelectType() {
        if (titleView == null) {
            return;
        }
        isSelectMode = true;
        manageTextView.setEnabled(false);
        manageTextView.setTextColor(getResources().getColor(R.color.color_8C93B0));
        filterTextView.setEnabled(false);
        filterTextView.setTextColor(getResources().getColor(R.color.color_8C93B0));
        titleView.setTitle(getString(R.string.edit_enterprise_album));
        titleView.setLeftVisibility(View.VISIBLE);
        titleView.setRightMenuText("全选");
        titleView.setRightMenuVisibility(View.VISIBLE);
        titleView.setLeftRes(R.drawable.em_icon_close);
        titleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                exitSelectType();
            }
        });
        titleView.setRightVisibility(View.INVISIBLE);

        companyLl.setAlpha(0.4f);
        companyDevice.setAlpha(0.4f);
        addAlbumBtn.setVisibility(View.GONE);
        addAlbumBtn.setAnimation(AnimationUtil.moveToViewRight());
        albumAdapter.setSelectType(true);
        companyDevice.setEnabled(false);
        companyLl.setEnabled(false);

        showPopWindow();
    }

    /**
     * Undoes enterSelectType step by step; the adapter's selection is reset before select mode is
     * switched off.
     */
    public void exitSelectType() {
        isSelectMode = false;
        manageTextView.setEnabled(true);
        manageTextView.setTextColor(getResources().getColor(R.color.color_08111A));
        filterTextView.setEnabled(true);
        filterTextView.setTextColor(getResources().getColor(R.color.color_08111A));
        titleView.setTitle("");
        titleView.setLeftVisibility(View.INVISIBLE);
        titleView.setRightVisibility(View.VISIBLE);
        titleView.setRightRes(R.drawable.em_ic_setting);
        titleView.setRightMenuVisibility(View.GONE);
        addAlbumBtn.setVisibility(View.VISIBLE);
        addAlbumBtn.setAnimation(AnimationUtil.moveViewFromRightToLocation());
        companyLl.setAlpha(1);
        companyDevice.setAlpha(1);
        albumAdapter.resetAllInitData();
        albumAdapter.setSelectType(false);
        companyDevice.setEnabled(true);
        companyLl.setEnabled(true);

        hidePopWindow();
    }

    /**
     * With content the header scrolls away and comes back on any downward scroll; with an empty
     * list flags of 0 keep it fixed.
     */
    private void setScrollEnable(boolean isEnable) {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) scrollRl.getLayoutParams();
        if (isEnable) {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED);
        } else {
            params.setScrollFlags(0);
        }
    }

    /**
     * Builds a new popup on each call; type 1 is used when the mirror service is connected and 2
     * otherwise.
     */
    public void showPopWindow() {
        int type = 1;
        if (!mirrorConnectService.isConnected()) {
            type = 2;
        }
        popwindow = new LooperDeletePopwindow(getContext(), getView(), type, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (albumAdapter.getSelectTemplate().isEmpty()) {
                    return;
                }
                // Looping collects the imgUrl of every selected item into one command for the TV,
                // then leaves select mode.
                if (v.getId() == R.id.looper_to_tv_rl) {
                    // 循环上屏
                    List<ExhibitionData.AlbumData> albumList = albumAdapter.getSelectTemplate();
                    CmdJsonBean.AlbumLooper looper = new CmdJsonBean.AlbumLooper();
                    for (ExhibitionData.AlbumData data1 : albumList) {
                        looper.imgUrl.add(data1.imgUrl);
                    }
                    vm.albumLooperJsonToTv(looper);
                    exitSelectType();
                } else if (v.getId() == R.id.template_delete) {
                    //删除相册图片
                    TrackHelper.INSTANCE.trackDeleteAlbumClick();
                    showPromptDialog();
                } else if (v.getId() == R.id.album_upload){
                    // Re-upload sends the selected items to the online-settings screen with origin
                    // 1, then leaves select mode.
                    List<ExhibitionData.AlbumData> albumList = albumAdapter.getSelectTemplate();
                    toOnlineSetActivity(albumList,1);
                    exitSelectType();
                }
            }
        });
    }

    public void hidePopWindow() {
        if (popwindow != null) {
            popwindow.dismiss();
        }
    }

    /**
     * The dialog is created once and reused, and a second call while it shows is ignored; the
     * listener is set again on each call.
     */
    public void showPromptDialog() {
        if (commonPromptDialog != null && commonPromptDialog.isShowing()) {
            return;
        }
        if (commonPromptDialog == null) {
            commonPromptDialog = new CommonPromptDialog(getLifecycleActivity());
        }
        commonPromptDialog.show();
        commonPromptDialog.setTitleText(getString(R.string.prompt_dialog_title_delete));
        commonPromptDialog.setDescriptionText(getString(R.string.delete_album_des_more));
        commonPromptDialog.setOnClickListener(new CommonPromptDialog.OnItemClickListener() {
            @Override
            public void onSureClick() {
                // Selected ids are joined with commas, e.g. 7, 9 and 12 give "7,9,12", and deleted
                // with the current filter fields; the last two numbers are passed as they stand.
                List<ExhibitionData.AlbumData> albumList = albumAdapter.getSelectTemplate();
                StringBuilder sb = new StringBuilder();
                for (ExhibitionData.AlbumData data : albumList) {
                    if (sb.toString().length() > 0) {
                        sb.append(",");
                    }
                    sb.append(data.id);
                }
                vm.deletePicture(Long.parseLong(companyStatusService.getUserCompanyInfo().comId), sb.toString(), true, mDeviceType, mRegionId, mBuildId, mFloorId, 1, 500);
                exitSelectType();
            }
        });
    }

    public void toOnlineSetActivity(List<ExhibitionData.AlbumData> albumList,int imgOrigin) {
        Intent intent = new Intent(getLifecycleActivity(), AlbumOnlineSetActivity.class);
        // The cast relies on the list being Serializable, as the ArrayList built in
        // onActivityResult is.
        intent.putExtra(DATA_EXTRA_ALBUM_LIST, (Serializable) albumList);
        intent.putExtra("Image_Origin",imgOrigin);
        albumOnlineLauncher.launch(intent);
    }

    /**
     * Both services are looked up through ARouter when the fragment is constructed and used
     * throughout its lifetime.
     */
    private CompanyStatusService companyStatusService = (CompanyStatusService) ARouter.getInstance().build("/admin/company").navigation();
    private MirrorConnectService mirrorConnectService = (MirrorConnectService) ARouter.getInstance().build("/mirror/client").navigation();

    private void requestPermission() {
        final Context context = getContext();
        // Returns without asking if the fragment is no longer attached to a context.
        if (context == null) {
            return;
        }
        ArrayList<String> permissions = new ArrayList<>();
        permissions.addAll(Arrays.asList(Permission.Group.STORAGE));
        PermissionUtilsKt.requestPermission(context,
                permissions,
                "",
                getResources().getString(R.string.request_storage_reason),
                new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permission, boolean all) {
                        getAlbum();
                    }

                    @Override
                    public void onDenied(List<String> permission, boolean never) {
                        ToastUtil.INSTANCE.showShort(R.string.permission_request_failed);
                    }
                });
    }

    @Override
    protected void onViewCreatedCompat(View view, Bundle savedInstanceState) {

    }

    /**
     * Back first closes select mode and consumes the event; otherwise false lets the host handle
     * it.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (isSelectMode) {
            exitSelectType();
            return true;
        }
        return false;
    }

    @Override
    public void invalidate() {

    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses the popup so it does not stay over other screens; onResume rebuilds it if
        // select mode is still on.
        hidePopWindow();
    }

    /**
     * Asks the backend for the company's device count on the IO scheduler and handles the reply on
     * the main thread; replies arriving after the fragment is detached are dropped.
     */
    private void getDeviceCount(String comId) {
        HttpService.INSTANCE.getService(AppConfig.URL_BACKEND, CommonService.class).getDeviceCnt(comId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<NetResp<String>>() {
                    @Override
                    public void onSuccess(NetResp<String> response) {
                        if (!isAdded()) {
                            return;
                        }
                        if (!TextUtils.isEmpty(response.getData())) {
                            // A reply of "0" means no device, and any other non-empty value is
                            // shown as the count; an empty reply changes nothing. Both branches
                            // rerun setEmptyView because hasDevice selects the empty-state text.
                            if (!TextUtils.equals("0", response.getData())) {
                                addAlbumBtn.setVisibility(View.VISIBLE);
                                vm.hasDevice = true;
                                binding.addDevice.setVisibility(View.GONE);
                                binding.manageDevice.setVisibility(View.VISIBLE);
                                tvDeviceNumber.setText(getString(R.string.em_device_count, response.getData()));
                                setEmptyView();
                            } else {
                                vm.hasDevice = false;
                                binding.addDevice.setVisibility(View.VISIBLE);
                                binding.manageDevice.setVisibility(View.GONE);
                                tvDeviceNumber.setText(getString(R.string.em_device_empty));
                                setEmptyView();
                            }
                            tvDeviceNumber.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFail(ApiError response) {
                        super.onFail(response);
                    }
                });
    }
}
