/*
 * Shows the address tags at one level of a three-level hierarchy, picked by the type extra, for
 * device type 0 or 1, and hands the chosen item back to the caller. onCreate reads the company id,
 * then initView reads the intent extras, labels the add button, asks DeviceTagModel to load the
 * list and observes its LiveData to fill the adapter and mark the preselected row. The add button
 * opens TagDetailAddActivity for a result, and an OK result reloads the list. The title's left
 * button, the back key and an item click all go through setSelectData, which finishes with
 * RESULT_OK.
 */
package com.xiaomi.mitv.phone.tventerprise;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.common.utils.LogUtil;
import com.android.lib.datastore.DsManager;
import com.android.lib.netcommon.gson.GsonUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.xiaomi.mitv.phone.tventerprise.adapter.AddressListAdapter;
import com.xiaomi.mitv.phone.tventerprise.vm.DeviceTagModel;
import com.xiaomi.mitv.vpa.app.MiuixActivityForJava;
import com.xiaomi.mitv.vpa.app.view.TitleView;
import com.xiaomi.mitv.vpa.data.CompanyInfo;
import com.xiaomi.mitv.vpa.data.DataWrapper;
import com.xiaomi.mitv.vpa.data.TagInfo;
import com.xiaomi.mitv.vpa.folme.FolmeDelegateKt;

import java.util.List;

public class AddressListActivity extends MiuixActivityForJava implements View.OnClickListener {

    /**
     * Request code for TagDetailAddActivity; onActivityResult checks only the result code, not
     * this value.
     */
    private static final int REQUEST_CODE_REGION = 21;
    /**
     * Key under which setSelectData returns the adapter's last item to the caller.
     */
    public static final String EXTRA_RESULT_DATA = "extra_result_data";

    public static final String EXTRA_RESULT_REGION="extra_result_region";

    RecyclerView mRecyclerView;
    AddressListAdapter mRegionListAdapter;

    TitleView mTitleView;

    private TitleView titleBar;
    private RecyclerView rvListRegion;
    private View grayLine;
    private RelativeLayout rlAddBtn;
    private ImageView ivAddRegion;
    private TextView tvAddRegion;
    private DeviceTagModel mDeviceModel;
    /**
     * These parent ids stay null unless the intent carries a value other than -1, and null is then
     * passed on to loadAddressList and setId.
     */
    private Long mParentParkId;
    private Long mParentBuildId;
    private Long mParentFloorId;

    private int type; //1 园区,2 楼栋 3 楼层
    /**
     * Toggled by the title's right menu; showEditView applies it to the title, the add button and
     * the adapter.
     */
    boolean isEdit = false;
    String mComId;
    private int mDeviceType;//0 企业 1 门店

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_add_region);
        // Must run before initView, because initView passes mComId to loadAddressList.
        getComId();
        initView();
    }

    private void initView() {
        mTitleView = findViewById(R.id.title_bar);
        mTitleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                // The left title button does not cancel; it returns the current selection like a
                // normal pick.
                setSelectData();
            }
        });
        mTitleView.setOnRightMenuClickListener(new TitleView.OnRightMenuClickListener() {
            @Override
            public void onRightMenuClick() {
                isEdit = !isEdit;
                showEditView();
            }
        });
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.em_color_white)
                .navigationBarDarkIcon(true)
                .titleBar(mTitleView)
                .init();
        mRecyclerView = findViewById(R.id.rv_list_region);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRegionListAdapter = new AddressListAdapter(this);
        mRecyclerView.setAdapter(mRegionListAdapter);
        titleBar = findViewById(R.id.title_bar);
        rvListRegion = findViewById(R.id.rv_list_region);
        grayLine = findViewById(R.id.gray_line);
        rlAddBtn = findViewById(R.id.rl_add_btn);
        rlAddBtn.setOnClickListener(this);
        ivAddRegion = findViewById(R.id.iv_add_region);
        tvAddRegion = findViewById(R.id.tv_add_region);
        FolmeDelegateKt.folmeTouch(rlAddBtn);
        // The launching intent must carry an extras bundle, because getExtras() is dereferenced
        // here without a null check.
        mTitleView.setTitle(getIntent().getExtras().getString("extra_flag_header"));
        type = (int) getIntent().getExtras().getInt("extra_flag_type");
        mDeviceType = (int) getIntent().getExtras().getInt("extra_flag_device_type", 0);
        // -1 is the "absent" sentinel, so a region id of -1 (or no extra at all) leaves
        // mParentParkId null.
        if (getIntent().getExtras().getLong("extra_flag_region_id", -1) != -1) {
            mParentParkId = getIntent().getExtras().getLong("extra_flag_region_id");
        }

        if (getIntent().getExtras().getLong("extra_flag_build_id", -1) != -1) {
            mParentBuildId = getIntent().getExtras().getLong("extra_flag_build_id", -1);
        }
        if (getIntent().getExtras().getLong("extra_flag_floor_id", -1) != -1) {
            mParentFloorId = getIntent().getExtras().getLong("extra_flag_floor_id", -1);
        }
        // Picks the add-button label from level and device type; for example, type 2 with device
        // type 1 gives em_new_city. Any other combination keeps the layout's text.
        switch (type) {
            case 1:
                if (mDeviceType == 0) {
                    tvAddRegion.setText(getString(R.string.em_new_region));
                } else if (mDeviceType == 1) {
                    tvAddRegion.setText(getString(R.string.em_new_area));
                }
                break;
            case 2:
                if (mDeviceType == 0) {
                    tvAddRegion.setText(getString(R.string.em_new_build));
                } else if (mDeviceType == 1) {
                    tvAddRegion.setText(getString(R.string.em_new_city));
                }
                break;
            case 3:
                if (mDeviceType == 0) {
                    tvAddRegion.setText(getString(R.string.em_new_floor));
                } else if (mDeviceType == 1) {
                    tvAddRegion.setText(getString(R.string.em_new_shop));
                }
                break;
        }
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication());
        mDeviceModel = new ViewModelProvider(this, factory).get(DeviceTagModel.class);
        // Only the park and building ids go into the load; the floor id is used only to preselect
        // a row at level 3.
        mDeviceModel.loadAddressList(mComId, mDeviceType, type, mParentParkId, mParentBuildId);
        // Registering after the load request still gets the result, since LiveData hands the
        // latest value to an observer once it becomes active.
        observeDatas();
        showEditView();
        // An item click also ends the screen, returning that selection immediately.
        mRegionListAdapter.setOnItemClickListener(this::setSelectData);
    }

    /**
     * Returns whatever the adapter last recorded as selected, with RESULT_OK on every path.
     */
    private void setSelectData() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULT_DATA, mRegionListAdapter.getmLastItem());
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Edit mode hides the add button and its divider and shows a confirm label; leaving edit mode
     * restores both.
     */
    private void showEditView() {
        if (isEdit) {
            mTitleView.setRightMenuText(getString(R.string.em_confirm));//编辑状态下 不显示按钮
            grayLine.setVisibility(View.GONE);
            rlAddBtn.setVisibility(View.GONE);
        } else {
            mTitleView.setRightMenuText(getString(R.string.edit));
            grayLine.setVisibility(View.VISIBLE);
            rlAddBtn.setVisibility(View.VISIBLE);
        }
        mRegionListAdapter.setEditMode(isEdit);
//根据区域类型 调整UI
        mRegionListAdapter.setEditType(type);
    }

    private void observeDatas() {
        //监听 区域/楼栋/楼层 列表
        mDeviceModel.mAdminListMutableLiveData.observe(this, new Observer<DataWrapper<List<TagInfo>>>() {
            @Override
            public void onChanged(DataWrapper<List<TagInfo>> dataWrapper) {
                // On error the adapter is not touched, so the list keeps its previous rows and
                // only a log line is written.
                if (dataWrapper.error == null) {
                    mRegionListAdapter.updateData(dataWrapper.data);
                    // Chooses the parent id that matches this level to mark the preselected row;
                    // at level 3 that is mParentFloorId.
                    switch (type) {
                        case 1:
                            mRegionListAdapter.setId(mParentParkId);
                            break;
                        case 2:
                            mRegionListAdapter.setId(mParentBuildId);
                            break;
                        case 3:
                            mRegionListAdapter.setId(mParentFloorId);
                            break;
                    }
                } else {
                    LogUtil.v("TAG", " loadAdminList() onFail111111");
                }
            }


        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_add_btn) {
            Intent intent = new Intent(this, TagDetailAddActivity.class);
            // Edit type 1 opens the detail screen for a new tag at this level, under the same
            // parent ids.
            intent.putExtra("extra_flag_edit_type", 1);
            intent.putExtra("extra_flag_device_type", mDeviceType);
            intent.putExtra("extra_flag_type", type);
            intent.putExtra("extra_flag_region_id", mParentParkId);
            intent.putExtra("extra_flag_floor_id", mParentBuildId);
            startActivityForResult(intent, REQUEST_CODE_REGION);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed add returns without reloading; any OK result triggers a fresh load
        // with the same arguments as onCreate.
        if (resultCode != RESULT_OK)
            return;

        mDeviceModel.loadAddressList(mComId, mDeviceType, type, mParentParkId, mParentBuildId);
    }

    @Override
    public void onBackPressedSupport() {
        setSelectData();
    }

    /**
     * Parses the company JSON from the data store; if parsing yields null, mComId stays null and
     * is passed as is to loadAddressList.
     */
    private void getComId() {
        String jsonData = DsManager.INSTANCE.getDelegate().getString("CompanyModel", "key_company_info", "", 1);
        CompanyInfo companyInfo = GsonUtils.fromJson(jsonData, CompanyInfo.class);
        if (companyInfo != null) {
            mComId = companyInfo.comId;
        }
    }
}
