/*
 * Shows a company's administrators and lets the signed-in user manage them: the owner can transfer
 * ownership, remove admins or add one, and any other admin can only leave. The company id is read
 * once from stored company info and passed to every request. AdminModel loads the list into
 * LiveData. Each emission leaves any choice mode, fills the adapter, rebuilds the list without the
 * user, and picks the bottom buttons by whether the user holds role 0. Transfer and remove show
 * that reduced list in single or multiple choice mode with a confirm bar; confirmed actions call
 * AdminService via RxJava and, on success, reload the list and post a CompanyStatusEvent.
 */
package com.xiaomi.mitv.phone.tventerprise;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.utils.LogUtil;
import com.android.lib.datastore.DsManager;
import com.android.lib.netcommon.gson.GsonUtils;
import com.android.lib.netcommon.http.HttpService;
import com.android.lib.uicommon.view.ViewDelegateKt;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.xiaomi.mitv.phone.tventerprise.adapter.AdminListAdapter;
import com.xiaomi.mitv.phone.tventerprise.beans.AdminInfo;
import com.xiaomi.mitv.phone.tventerprise.service.AdminService;
import com.xiaomi.mitv.phone.tventerprise.vm.AdminModel;
import com.xiaomi.mitv.vpa.app.MiuixFragmentForJava;
import com.xiaomi.mitv.vpa.app.view.LoadingView;
import com.xiaomi.mitv.vpa.app.view.TitleView;
import com.xiaomi.mitv.vpa.data.CompanyInfo;
import com.xiaomi.mitv.vpa.data.DataWrapper;
import com.xiaomi.mitv.vpa.data.NetResp;
import com.xiaomi.mitv.vpa.event.CompanyStatusEvent;
import com.xiaomi.mitv.vpa.folme.FolmeDelegateKt;
import com.xiaomi.mitv.vpa.service.ApiError;
import com.xiaomi.mitv.vpa.service.CompanyStatusService;
import com.xiaomi.mitv.vpa.service.DefaultObserver;
import com.xiaomi.mitv.vpa.service.MiAccountService;
import com.xiaomi.mitv.vpa.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import miuix.appcompat.app.AlertDialog;

/**
 * One click listener serves all six action views; onClick tells them apart by comparing the
 * clicked view's identity with each field.
 */
public class AdministratorListFragment extends MiuixFragmentForJava implements View.OnClickListener {

    private static final String TAG = "AdministratorListFragment";
    TitleView mTitleView;
    RecyclerView mRecyclerView;
    TextView mTransforView;
    TextView mRemoveView;
    TextView mAddView;
    TextView mExitView;
    AdminListAdapter mAdminListAdapter;
    /**
     * Same instance for the fragment's life, cleared and refilled on every successful load; choice
     * modes show this list so the user can never select their own entry.
     */
    List<AdminInfo> mAdminListExceptSelf = new ArrayList<>();
    /**
     * Holds the full list from the last successful load, replaced by reference; back navigation
     * out of a choice mode puts it back into the adapter.
     */
    List<AdminInfo> mAdminList = new ArrayList<>();
    /**
     * Holds the most recently created add dialog so the add request's callbacks can dismiss it;
     * each call to showAddAdminDialog replaces it.
     */
    AlertDialog mAddInputDialog;
    private AdminModel mAdminModel;
    /**
     * Set only in the constructor and stays null when no company info is stored; every request and
     * reload uses it as the company id.
     */
    String mComId;
    LoadingView mLoadingView;
    View mBottomContainerView;
    TextView mTransforDoubleCheckView;
    TextView mRemoveDoubleCheckView;
    View mDoubleCheckContainer;

    /**
     * Reads the stored company JSON when the fragment instance is created, not on each view
     * creation, so a later change to the stored info reaches this screen only through a new
     * instance.
     */
    public AdministratorListFragment() {
        super(R.layout.em_fragment_administrator_list);
        CompanyInfo info = (CompanyInfo) GsonUtils.fromJson(
                DsManager.INSTANCE.getDelegate().getString("CompanyModel",
                        "key_company_info", "", 1),
                CompanyInfo.class);
        if (info != null) {
            mComId = info.comId;
        }
    }

    /**
     * Binds all views and listeners first, then hides the list and bottom bar behind the loading
     * view until the first result arrives through observeDatas.
     */
    @Override
    protected void onViewCreatedCompat(View view, Bundle savedInstanceState) {
        mTitleView = view.findViewById(R.id.title_bar);
        mTitleView.setTitle(getResources().getString(R.string.em_admin_title));
        mLoadingView = view.findViewById(R.id.loading_view);
        mBottomContainerView = view.findViewById(R.id.admin_operation_container);
        mTitleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                getLifecycleActivity().onBackPressed();
            }
        });

        // This container holds the confirm buttons for transfer and remove; only one of them is
        // visible at a time, chosen by the edit mode entered.
        mDoubleCheckContainer = view.findViewById(R.id.admin_operation_doublecheck_container);

        mTransforDoubleCheckView = view.findViewById(R.id.admin_transfer_doublecheck_text);
        mTransforDoubleCheckView.setOnClickListener(this);
        FolmeDelegateKt.folmeTouch(mTransforDoubleCheckView);

        mRemoveDoubleCheckView = view.findViewById(R.id.admin_remove__doublecheck_text);
        mRemoveDoubleCheckView.setOnClickListener(this);
        FolmeDelegateKt.folmeTouch(mRemoveDoubleCheckView);

        mTransforView = view.findViewById(R.id.admin_transfer_text);
        mTransforView.setOnClickListener(this);
        FolmeDelegateKt.folmeTouchScale(mTransforView);

        mRemoveView = view.findViewById(R.id.admin_remove_text);
        mRemoveView.setOnClickListener(this);
        FolmeDelegateKt.folmeTouchScale(mRemoveView);

        mAddView = view.findViewById(R.id.admin_add_text);
        mAddView.setOnClickListener(this);
        FolmeDelegateKt.folmeTouchScale(mAddView);

        mExitView = view.findViewById(R.id.admin_exit_text);
        mExitView.setOnClickListener(this);
        FolmeDelegateKt.folmeTouchScale(mExitView);

        mRecyclerView = view.findViewById(R.id.admin_list_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
        ImmersionBar.with(this) //
                .statusBarColor(R.color.white) //
                .statusBarDarkFont(true) //
                .navigationBarColor(R.color.em_color_white)
                .navigationBarDarkIcon(true)
                .titleBar(mTitleView)
                .init();

        // The factory comes from the Application, and passing this fragment as the owner scopes
        // AdminModel to the fragment rather than the activity.
        ViewModelProvider.AndroidViewModelFactory factory =
                ViewModelProvider.AndroidViewModelFactory.getInstance(
                        getLifecycleActivity().getApplication());

        mAdminModel = new ViewModelProvider(this, factory).get(AdminModel.class);
        mAdminListAdapter = new AdminListAdapter(getLifecycleActivity());
        mRecyclerView.setAdapter(mAdminListAdapter);
        mRecyclerView.setVisibility(View.GONE);
        mBottomContainerView.setVisibility(View.GONE);
        mLoadingView.startLoading(true, true);
        // The request starts before observeDatas registers its observer; LiveData hands its
        // current value to an observer once it becomes active, so an early result is not lost.
        mAdminModel.loadAdminList(mComId);

        observeDatas();
    }

    private void observeDatas() {
        // Bound to the fragment lifecycle, so emissions arrive only while the fragment is at least
        // started and the observer is removed on destroy.
        mAdminModel.mAdminListMutableLiveData.observe(this, new Observer<DataWrapper<List<AdminInfo>>>() {
            @Override
            public void onChanged(DataWrapper<List<AdminInfo>> dataWrapper) {
                // Leaving choice mode before the adapter gets new data means a reload after a
                // successful transfer or removal returns the screen to the plain full list.
                exitEditMode();

                if (dataWrapper.error == null) {
                    // Order matters: the full list goes to the adapter, then the self-excluded
                    // copy is rebuilt for later choice modes, then the owner check decides which
                    // buttons show.
                    mAdminList = dataWrapper.data;
                    mAdminListAdapter.updateData(dataWrapper.data);
                    getAdminListExceptSelf(dataWrapper.data);
                    handleBottomActionButton(findOwner(dataWrapper.data));
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mBottomContainerView.setVisibility(View.VISIBLE);
                    mLoadingView.stopLoading();
                } else {
                    // On error the list and bottom bar keep their previous visibility, so on the
                    // first load they stay hidden and only the toast appears.
                    mLoadingView.stopLoading();
                    Toast.makeText(getLifecycleActivity(), dataWrapper.error.getMsg(),
                            Toast.LENGTH_LONG).show();
                    LogUtil.v("TAG", " loadAdminList() onFail111111");
                }

            }
        });

        // Only status 2 triggers a reload here; the statuses 5 and 3 that this fragment posts
        // itself are ignored by this observer.
        LiveEventBus.get(CompanyStatusEvent.class)
                .observe(this, (Observer<CompanyStatusEvent>) event -> {
                    if (event.status == 2) {
                        mAdminModel.loadAdminList(mComId);
                    }
                });

    }

    /**
     * Compares each id, turned into a string, with the signed-in user's id. For ids 101 and 102
     * and user "101" the result is [102]. When nobody is signed in getUserId returns an empty
     * string, so every non-null entry is kept. getUserId runs once per entry.
     */
    private void getAdminListExceptSelf(List<AdminInfo> data) {
        mAdminListExceptSelf.clear();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                AdminInfo info = data.get(i);
                if (info != null && !TextUtils.equals(
                        info.mAdminId + "", getUserId())) {
                    mAdminListExceptSelf.add(info);
                }
            }
        }
    }

    /**
     * The owner sees transfer, remove and add, and everyone else sees only exit. When no entry has
     * role 0 and nobody is signed in, both ids are empty strings and the owner buttons show.
     */
    private void handleBottomActionButton(String ownerId) {
        if (TextUtils.equals(getUserId(), ownerId)) {
            mTransforView.setVisibility(View.VISIBLE);
            mRemoveView.setVisibility(View.VISIBLE);
            mAddView.setVisibility(View.VISIBLE);
            mExitView.setVisibility(View.GONE);
        } else {
            mTransforView.setVisibility(View.GONE);
            mRemoveView.setVisibility(View.GONE);
            mAddView.setVisibility(View.GONE);
            mExitView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the id of the first non-null entry whose role is 0, as a string; returns an empty
     * string for a null list, an empty list or no such entry.
     */
    private String findOwner(List<AdminInfo> data) {
        String ownerId = "";
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                AdminInfo info = data.get(i);
                if (info != null) {
                    // role 0 marks the company owner
                    if (info.mRole == 0L) {
                        // The numeric id is turned into a string by concatenation so it can be
                        // compared with the string user id in handleBottomActionButton.
                        ownerId = info.mAdminId + "";
                        return ownerId;
                    }
                }
            }
        }
        return ownerId;
    }

    @Override
    public void onClick(View view) {
        if (view == mTransforView) {
            // A list of size one or less leaves nobody else to choose, so a toast replaces the
            // empty choice list; a null list skips the check and enters the mode.
            if (mAdminList != null && mAdminList.size() <= 1) {
                ToastUtil.INSTANCE.showLong(getString(R.string.em_admin_trans_null_tips));
            } else {
                enterSingleEditMode();
            }
        } else if (view == mRemoveView) {
            if (mAdminList != null && mAdminList.size() <= 1) {
                ToastUtil.INSTANCE.showLong(getString(R.string.em_admin_remove_null_tips2));
            } else {
                enterMutiEditMode();
            }
        } else if (view == mAddView) {
            showAddAdminDialog();
        } else if (view == mExitView) {
            showExitAdminDialog();
        } else if (view == mTransforDoubleCheckView) {
            // Reads the item at the adapter's single-selection position; if that yields null, for
            // example with nothing selected, the click does nothing.
            AdminInfo newOwnerInfo = mAdminListAdapter.getItemData(
                    mAdminListAdapter.getSingleSelectPos());
            if (newOwnerInfo != null) {
                updateOwner(mComId, newOwnerInfo.mAdminId + "");
            }
        } else if (view == mRemoveDoubleCheckView) {
            // The confirm message names the first element the set yields; HashSet iteration order
            // is not defined, so with several selected admins any one of their names may appear,
            // followed by the total count.
            HashSet<AdminInfo> adminInfos = mAdminListAdapter.getSelectMutiAdminInfosSet();
            if (adminInfos != null && adminInfos.size() > 0) {
                AdminInfo info = adminInfos.iterator().next();
                String message = adminInfos.size() == 1 ? getString(R.string.em_admin_remove_message,
                        info.mName) : getString(R.string.em_admin_remove_message2, info.mName,
                        adminInfos.size() + "");
                new AlertDialog.Builder(getLifecycleActivity()).setTitle(
                                R.string.em_admin_dialog_del_title)
                        .setPositiveButton(R.string.xpopup_ok,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Joins the selected ids with commas in the set's
                                        // iteration order; ids 102 and 105 give "102,105" or
                                        // "105,102". The empty check only starts the string, so a
                                        // single id has no comma.
                                        String adminId = "";
                                        for (AdminInfo adminInfo : adminInfos) {
                                            if (TextUtils.isEmpty(adminId)) {
                                                adminId = adminId + adminInfo.mAdminId;
                                            } else {
                                                adminId = adminId + "," + adminInfo.mAdminId;
                                            }
                                        }
                                        delAdminList(mComId,
                                                adminId);
                                    }
                                })
                        .setNegativeButton(R.string.xpopup_cancel, null)
                        .setMessage(message)
                        .create()
                        .show();
            } else {
                // The remove confirm button can be pressed with no selection; the toast tells the
                // user and no dialog opens.
                Toast.makeText(getLifecycleActivity(),
                        getString(R.string.em_admin_remove_null_tips), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The request is sent only after the user confirms; cancel just closes the dialog.
     */
    private void showExitAdminDialog() {
        new AlertDialog.Builder(getLifecycleActivity()).setTitle(
                        R.string.em_admin_dialog_exit_title)
                .setPositiveButton(R.string.xpopup_ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                exitAdmin(mComId);
                            }
                        })
                .setNegativeButton(R.string.xpopup_cancel, null)
                .setMessage(getString(R.string.em_admin_exit_message))
                .create()
                .show();
    }

    /**
     * Inflates a new input view on every call. The dialog stays open while the request runs and is
     * closed by the request's callbacks, or stays open on an empty input or a non-200 reply.
     */
    private void showAddAdminDialog() {
        View view = View.inflate(getLifecycleActivity(), R.layout.em_admin_add_input_view, null);
        EditText et = view.findViewById(R.id.input_text);
        TextView addTv = view.findViewById(R.id.btn_edit_add);
        addTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et != null) {
                    // Input is trimmed, so input of only spaces counts as empty and shows the
                    // toast without sending a request.
                    String inputAdminId = et.getText().toString().trim();
                    if (TextUtils.isEmpty(inputAdminId)) {
                        Toast.makeText(getLifecycleActivity(),
                                getString(R.string.em_admin_add_null_tips), Toast.LENGTH_LONG).show();
                        return;
                    }
                    addAdmin(mComId, inputAdminId);
                }
            }
        });

        // Keeps the id input on one line and ends overlong text with an ellipsis.
        et.setSingleLine(true);
        et.setEllipsize(TextUtils.TruncateAt.END);
        //让editText可以获取焦点
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        //请求获取焦点
        et.requestFocus();
        mAddInputDialog = new AlertDialog.Builder(getLifecycleActivity()).setView(view).create();
        mAddInputDialog.show();
    }

    /**
     * The confirm bar starts 84dp below its place and slides up, and the title starts 50dp above
     * and slides down. Unlike single mode, the title text is left unchanged here.
     */
    private void enterMutiEditMode() {
        mAdminListAdapter.setEditMode(AdminListAdapter.CHOICE_MODE_MULTIPLE);
        mAdminListAdapter.updateData(mAdminListExceptSelf);
        mDoubleCheckContainer.setVisibility(View.VISIBLE);
        mTransforDoubleCheckView.setVisibility(View.GONE);
        mRemoveDoubleCheckView.setVisibility(View.VISIBLE);
        mDoubleCheckContainer.setTranslationY(
                ViewDelegateKt.dp2px(mDoubleCheckContainer, 84));
        mDoubleCheckContainer.animate().translationY(0);

        mTitleView.setLeftRes(R.drawable.common_close_black_icon);
        mTitleView.setVisibility(View.VISIBLE);
        mTitleView.setTranslationY(-ViewDelegateKt.dp2px(mDoubleCheckContainer, 50));
        mTitleView.animate().translationY(0);
    }

    /**
     * Same entry animation as multiple mode, but only the transfer confirm button shows and the
     * title switches to the edit-mode text.
     */
    private void enterSingleEditMode() {
        mAdminListAdapter.setEditMode(AdminListAdapter.CHOICE_MODE_SINGLE);
        mAdminListAdapter.updateData(mAdminListExceptSelf);
        mDoubleCheckContainer.setVisibility(View.VISIBLE);
        mTransforDoubleCheckView.setVisibility(View.VISIBLE);
        mRemoveDoubleCheckView.setVisibility(View.GONE);
        mDoubleCheckContainer.setTranslationY(
                ViewDelegateKt.dp2px(mDoubleCheckContainer, 84));
        mDoubleCheckContainer.animate().translationY(0);

        // Only this mode changes the title text; exitEditMode puts the normal title back.
        mTitleView.setTitle(getResources().getString(R.string.em_admin_editmode_title));
        mTitleView.setLeftRes(R.drawable.common_close_black_icon);
        mTitleView.setVisibility(View.VISIBLE);
        mTitleView.setTranslationY(-ViewDelegateKt.dp2px(mDoubleCheckContainer, 50));
        mTitleView.animate().translationY(0);
    }

    /**
     * Only acts when a choice mode is active and the fragment is attached, as a request's callback
     * can run after the screen is left. It restores the normal title and back icon but not the
     * full list; callers that need the full list pass it to the adapter themselves.
     */
    private void exitEditMode() {
        // Acts only in a choice mode and while attached, because request callbacks may arrive
        // after the user has left the screen; it restores the title, icon and button bar but not
        // the full list.
        if (isAdded() && mAdminListAdapter.getCurMode() != AdminListAdapter.CHOICE_MODE_NONE) {
            mTitleView.setTitle(getResources().getString(R.string.em_admin_title));
            mTitleView.setLeftRes(R.drawable.common_back_black_icon);
            mDoubleCheckContainer.setVisibility(View.GONE);
            mAdminListAdapter.setEditMode(AdminListAdapter.CHOICE_MODE_NONE);
            mAdminListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * In a choice mode back is consumed: it leaves the mode and restores the full list itself,
     * since exitEditMode does not; otherwise the default handling runs.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (mAdminListAdapter.getCurMode() != AdminListAdapter.CHOICE_MODE_NONE) {
            exitEditMode();
            mAdminListAdapter.updateData(mAdminList);
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void invalidate() {

    }

    /**
     * Runs the request on the io scheduler and delivers the result on the main thread. Code 200
     * dismisses the dialog, posts status 5 and reloads. Any other code shows the server message
     * and keeps the dialog open for correction, and a failure dismisses it.
     */
    private void addAdmin(String companyId, String userId) {
        HttpService.INSTANCE.getService(AdminService.BASE_URL, AdminService.class)
                .addAdmin(companyId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<NetResp<String>>() {
                    @Override
                    public void onSuccess(NetResp<String> response) {
                        if (response.getCode() == 200) {
                            if (mAddInputDialog != null) {
                                mAddInputDialog.dismiss();
                            }
                            exitEditMode();
                            LiveEventBus.get(CompanyStatusEvent.class).post(
                                    new CompanyStatusEvent(5));
                            // The reload's emission refreshes the list and the owner buttons;
                            // toasts are guarded by isAdded because the fragment may be detached
                            // when the reply arrives.
                            mAdminModel.loadAdminList(mComId);
                            if (isAdded()) {
                                Toast.makeText(getLifecycleActivity(),
                                        getString(R.string.em_admin_add_success),
                                        Toast.LENGTH_LONG).show();
                            }
                        } else if (isAdded()) {
                            Toast.makeText(getLifecycleActivity(), response.getMsg(),
                                    Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFail(ApiError response) {
                        super.onFail(response);
                        if (mAddInputDialog != null) {
                            mAddInputDialog.dismiss();
                        }
                        if (isAdded()) {
                            Toast.makeText(getLifecycleActivity(),
                                    getString(R.string.em_admin_add_fail),
                                    Toast.LENGTH_LONG).show();
                        }
                        LogUtil.v(TAG, " addAdmin() onFail");
                    }
                });
    }

    /**
     * The second argument carries the comma-joined id string built in onClick, so one request
     * removes every selected admin.
     */
    private void delAdminList(String companyId, String userId) {
        HttpService.INSTANCE.getService(AdminService.BASE_URL, AdminService.class)
                .delAdminList(companyId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<NetResp<String>>() {
                    @Override
                    public void onSuccess(NetResp<String> response) {
                        if (response != null && response.getCode() == 200) {
                            // Leaving choice mode here and again when the reload arrives is
                            // harmless, since exitEditMode does nothing once the mode is none.
                            exitEditMode();
                            mAdminModel.loadAdminList(mComId);
                            LiveEventBus.get(CompanyStatusEvent.class).post(
                                    new CompanyStatusEvent(5));
                        } else if (isAdded()) {
                            Toast.makeText(getLifecycleActivity(), response.getMsg(),
                                    Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFail(ApiError response) {
                        super.onFail(response);
                        if (isAdded()) {
                            Toast.makeText(getLifecycleActivity(),
                                    getString(R.string.em_admin_delete_fail),
                                    Toast.LENGTH_LONG).show();
                        }
                        LogUtil.v(TAG, " addAdmin() onFail");
                    }
                });
    }

    /**
     * On code 200 the cached company info is cleared before status 3 is posted and the screen is
     * left through the activity's back handling; any other code only shows the server message.
     */
    private void exitAdmin(String companyId) {
        HttpService.INSTANCE.getService(AdminService.BASE_URL, AdminService.class)
                .exitAdmin(companyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<NetResp<String>>() {
                    @Override
                    public void onSuccess(NetResp<String> response) {
                        if (response != null && response.getCode() == 200) {
                            if (isAdded()) {
                                Toast.makeText(getLifecycleActivity(),
                                        getString(R.string.em_admin_exit_success), Toast.LENGTH_LONG)
                                        .show();
                            }
                            clearCache();

                            LiveEventBus.get(CompanyStatusEvent.class).post(
                                    new CompanyStatusEvent(3));
                            if (isAdded()) {
                                getLifecycleActivity().onBackPressed();
                            }
                        } else if (isAdded()) {
                            Toast.makeText(getLifecycleActivity(), response.getMsg(),
                                    Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFail(ApiError response) {
                        super.onFail(response);
                        if (isAdded()) {
                            Toast.makeText(getLifecycleActivity(),
                                    getString(R.string.em_admin_exit_fail),
                                    Toast.LENGTH_LONG).show();
                        }
                        LogUtil.v(TAG, " addAdmin() onFail");
                    }
                });
    }

    /**
     * On code 200 it leaves choice mode, reloads so the owner buttons switch to the new owner, and
     * posts status 5; a failure only logs, so the choice mode stays open with no message.
     */
    private void updateOwner(String companyId, String userId) {
        HttpService.INSTANCE.getService(AdminService.BASE_URL, AdminService.class)
                .updateOwner(companyId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<NetResp<String>>() {
                    @Override
                    public void onSuccess(NetResp<String> response) {
                        if (response != null && response.getCode() == 200) {
                            exitEditMode();
                            mAdminModel.loadAdminList(mComId);
                            LiveEventBus.get(CompanyStatusEvent.class).post(
                                    new CompanyStatusEvent(5));
                        } else if (isAdded()) {
                            Toast.makeText(getLifecycleActivity(), response.getMsg(),
                                    Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFail(ApiError response) {
                        super.onFail(response);
                        LogUtil.v(TAG, " addAdmin() onFail");
                    }
                });
    }

    /**
     * Looks up the account service by its route on every call and returns an empty string when the
     * service is missing or nobody is signed in.
     */
    private String getUserId() {
        MiAccountService miAccountService = (MiAccountService) ARouter.getInstance()
                .build("/account/client")
                .navigation();
        if (miAccountService != null && miAccountService.isSignIn()) {
            return miAccountService.getUserInfo().getUserId();
        }
        return "";
    }

    /**
     * Looks up the company status service by its route and does nothing if it is not found.
     */
    private void clearCache() {
        CompanyStatusService companyStatusService= (CompanyStatusService) ARouter.getInstance()
                .build("/admin/company")
                .navigation();
        if (companyStatusService != null) {
            companyStatusService.clearCompanyInfo();
        }
    }
}
