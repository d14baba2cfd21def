/*
 * Shows a form for creating or renaming a location tag at one of three levels (region, building or
 * floor) for the current company and device type. Intent extras choose the level, the mode and any
 * preset parent ids. initData then loads the region and building tag lists into two chip layouts
 * and preselects the preset parents. The chip listeners and the load callbacks update the shared
 * selection fields (mRegionId, mParentParkId, mBuildIdSet, mParentBuildId). A tap on the title
 * bar's right button reads those fields and posts one add or update request through DeviceService,
 * then finishes the screen when a success callback arrives. getComId must run before initView,
 * because the final requests parse mComId.
 */
package com.xiaomi.mitv.phone.tventerprise;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.lib.datastore.DsManager;
import com.android.lib.netcommon.gson.GsonUtils;
import com.android.lib.netcommon.http.HttpService;
import com.gyf.immersionbar.ImmersionBar;
import com.xiaomi.mitv.phone.tventerprise.service.DeviceService;
import com.xiaomi.mitv.vpa.app.MiuixActivityForJava;
import com.xiaomi.mitv.vpa.app.view.TagFlexboxAdapter;
import com.xiaomi.mitv.vpa.app.view.TagFlexboxLayout;
import com.xiaomi.mitv.vpa.app.view.TagView;
import com.xiaomi.mitv.vpa.app.view.TitleView;
import com.xiaomi.mitv.vpa.data.CompanyInfo;
import com.xiaomi.mitv.vpa.data.DataWrapper;
import com.xiaomi.mitv.vpa.data.NetResp;
import com.xiaomi.mitv.vpa.data.TagInfo;
import com.xiaomi.mitv.vpa.service.ApiError;
import com.xiaomi.mitv.vpa.service.DefaultObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Screen that builds TagInfo records from the typed name plus the selected parent region and
 * building, and posts them through DeviceService.
 */
public class TagDetailAddActivity extends MiuixActivityForJava implements View.OnClickListener {
    public static final String EXTRA_FLAG_ID = "extra_flag_id";
    public static final String EXTRA_FLAG_HEADER = "extra_flag_header";
    public static final String EXTRA_FLAG_TYPE = "extra_flag_type";
    public static final String EXTRA_FLAG_DEVICE_TYPE = "extra_flag_device_type";
    public static final String EXTRA_FLAG_REGION_ID = "extra_flag_region_id";
    public static final String EXTRA_FLAG_FLOOR_ID = "extra_flag_floor_id";
    public static final String EXTRA_FLAG_EDIT_REGION_ID = "extra_flag_edit_region_id";
    public static final String EXTRA_FLAG_EDIT_FLOOR_ID = "extra_flag_edit_floor_id";
    /**
     * Values of the EXTRA_FLAG_EDIT_TYPE extra: 1 posts new tags through addTag, 2 updates the tag
     * whose id is given in EXTRA_FLAG_ID.
     */
    public static final int EXTRA_FLAG_NEW = 1;
    public static final int EXTRA_FLAG_EDIT = 2;
    public static final String EXTRA_FLAG_EDIT_TYPE = "extra_flag_edit_type";
    public static final String EXTRA_FLAG_BUILD_ID = "extra_flag_build_id";
    /**
     * Tag levels. They are read from EXTRA_FLAG_TYPE, passed to getAllTags to choose which list is
     * fetched, and written into TagInfo.tagLevel.
     */
    public static final int EXTRA_FLAG_REGION = 1;
    public static final int EXTRA_FLAG_BUILD = 2;
    public static final int EXTRA_FLAG_FLOOR = 3;
    public static final String  EXTRA_TAG_NAME  = "extra_tag_name";
    private Long mId;
    private int type;
    private int editType;
    String mComId;
    private int mDeviceType;
    private TitleView mTitleView;
    private TagFlexboxLayout flRegion;
    private TagFlexboxLayout flBuild;
    private TitleView titleBar;
    private TextView tvChooseRegion;
    private TextView tvChooseBuild;
    private TextView tvDeviceTitle;
    private EditText etDeviceTitleInfo;
    private List<TagInfo> mRegionList = new ArrayList<>();
    private List<TagInfo> mBuildList = new ArrayList<>();
    /**
     * Region chosen in the region chip layout, or -1 when no region chip is checked.
     */
    private long mRegionId = -1;
    /**
     * Parent region taken from the intent, or null. A non-null value overrides mRegionId when a
     * tag is built, so the region chip listener resets it to null.
     */
    private Long  mParentParkId ;
    /**
     * Checked building ids. The TreeSet keeps them in ascending order and drops duplicates, so
     * addTag emits one tag per distinct building.
     */
    private Set<Long> mBuildIdSet = new TreeSet<>();
    private Long  mParentBuildId ;
    /**
     * True while an add or update request is in flight. The right-button handler checks it so
     * repeated taps don't post a second request.
     */
    private boolean isSaveing ;
    String tagName ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_add_floor);
        isSaveing = false;
        // Must run first, because initView ends in initData and the two requests there send
        // mComId.
        getComId();
        initView();
    }

    private void initView() {
        mTitleView = findViewById(R.id.title_bar);
        mTitleView.setTitle(getString(R.string.em_device));

        ImmersionBar.with(this)
                .statusBarColor(R.color.white) // 浅色颜色
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.em_color_white)
                .navigationBarDarkIcon(true)
                .titleBar(mTitleView)
                .init();

        mTitleView.setOnLeftClickListener(new TitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });

        mTitleView.setOnRightClickListener(new TitleView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // A name that is blank after trimming blocks the save, and no result is set.
                if(TextUtils.isEmpty(etDeviceTitleInfo.getText().toString().trim())){
                    Toast.makeText(TagDetailAddActivity.this,getString(R.string.em_empty_input_name),Toast.LENGTH_LONG).show();
                    return;
                }
                // The result carries the trimmed name and is set before the request, so it is
                // already in place when a success callback calls finish.
                Intent data = new Intent();
                data.putExtra("extra_result_region", etDeviceTitleInfo.getText().toString().trim());
                setResult(Activity.RESULT_OK, data);
                if(isSaveing) return;
                // Any other edit type, such as 0 when the extra is absent, sends no request.
                switch (editType){
                    case EXTRA_FLAG_EDIT:
                        updateTag(type);
                        break;
                    case EXTRA_FLAG_NEW:
                        addTag(type);
                        break;
                }
            }
        });

        flRegion = findViewById(R.id.fl_region);
        flRegion.setOnCheckChangeListener(new TagFlexboxLayout.OnCheckChangeListener() {
            @Override
            public void onCheckChange(boolean isCheck , int pos) {
                if(isCheck){
                    // Checking a chip stores that region's id. The chip position indexes
                    // mRegionList, which the region load callback fills with the same list the
                    // adapter was given.
                    mRegionId = mRegionList.get(pos).id;
                }else{
                    mRegionId = -1;
                }
                // Drops the intent's parent region, so the chip selection (or -1 when unchecked)
                // decides tagParentParkId in addTag and updateTag.
                mParentParkId = null;
            }
        });

        flBuild = findViewById(R.id.fl_build);
        flBuild.setOnCheckChangeListener(new TagFlexboxLayout.OnCheckChangeListener() {
            @Override
            public void onCheckChange(boolean isCheck , int pos) {
                // Once the user touches the building chips, mBuildIdSet alone supplies the parent
                // building, instead of the intent value.
                mParentBuildId = null;
                if(isCheck){
                    // Edit mode keeps one building checked and the layout does not report the
                    // one it unchecks, so the tapped building replaces the set.
                    if(editType != EXTRA_FLAG_NEW){
                        mBuildIdSet.clear();
                    }
                    mBuildIdSet.add(mBuildList.get(pos).id);
                }else if(mBuildIdSet.contains(mBuildList.get(pos).id)){
                    mBuildIdSet.remove(mBuildList.get(pos).id);
                }
            }
        });


        titleBar = findViewById(R.id.title_bar);
        tvChooseRegion = findViewById(R.id.tv_choose_region);
        tvChooseBuild = findViewById(R.id.tv_choose_build);
        flBuild = findViewById(R.id.fl_build);
        tvDeviceTitle = findViewById(R.id.tv_device_title);
        etDeviceTitleInfo = findViewById(R.id.tv_device_title_info);
        // Ids use -1 as the "absent" default. Only ids that were actually supplied become non-null
        // parents, so a missing extra leaves the field null rather than -1.
        if(getIntent() != null &&
                getIntent().getExtras() != null) {
            mDeviceType = getIntent().getExtras().getInt(EXTRA_FLAG_DEVICE_TYPE);
            type = getIntent().getExtras().getInt(EXTRA_FLAG_TYPE);
            if(getIntent().getExtras().getLong(EXTRA_FLAG_REGION_ID,-1) != -1){
                mParentParkId = getIntent().getExtras().getLong(EXTRA_FLAG_REGION_ID);
            }
            if(getIntent().getExtras().getLong(EXTRA_FLAG_FLOOR_ID,-1) != -1){
                mParentBuildId = getIntent().getExtras().getLong(EXTRA_FLAG_FLOOR_ID,-1);
            }
            // The edit ids are read after the plain ones, so they win. For example, floor id 5 and
            // edit floor id 9 leave mParentBuildId at 9.
            if(getIntent().getExtras().getLong(EXTRA_FLAG_EDIT_FLOOR_ID,-1) != -1){
                mParentBuildId = getIntent().getExtras().getLong(EXTRA_FLAG_EDIT_FLOOR_ID);
            }
            if(getIntent().getExtras().getLong(EXTRA_FLAG_EDIT_REGION_ID,-1) != -1){
                mParentParkId = getIntent().getExtras().getLong(EXTRA_FLAG_EDIT_REGION_ID);
            }
            // getLong returns 0 when EXTRA_FLAG_ID is missing, so mId is never null here. It is
            // only read by updateTag.
            mId = getIntent().getExtras().getLong(EXTRA_FLAG_ID);
            editType = getIntent().getExtras().getInt(EXTRA_FLAG_EDIT_TYPE);
            tagName = getIntent().getExtras().getString(EXTRA_TAG_NAME);
            initType(type,editType);
        }

        // Creation (1) gives the building layout mode 1 and every other edit type gets mode 0. The
        // building listener clears the set on each check only in the second case.
        if(editType == 1){
            flBuild.setMode(1);
        }else{
            flBuild.setMode(0);
        }

        // The two list requests run in parallel, and their callbacks may arrive in either order.
        initData();
    }

    private void initData() {
        // Loads the region-level tags, filtered by the preset parent region and building. The
        // callback runs on the main thread because it touches views.
        HttpService
                .INSTANCE.getService(DeviceService.BASE_URL, DeviceService.class).
                getAllTags(mComId,mDeviceType,EXTRA_FLAG_REGION,mParentParkId,mParentBuildId).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<NetResp<List<TagInfo>>>() {
                    @Override
                    public void onSuccess(NetResp<List<TagInfo>> response) {
                        DataWrapper data = new DataWrapper<List<TagInfo>>();
                        if(response != null &&
                                response.getCode() == 200){
                            List<TagInfo> list = response.getData();
                            data.data = list;
                            mRegionList = list;
                            // -1 tells the adapter to preselect nothing. When several entries
                            // match, the last matching index wins.
                            int defaultSelectedIndex = -1;
                            if(mParentParkId != null) {
                                for (int i = 0; i < mRegionList.size(); i++) {
                                    if (mRegionList.get(i).id == mParentParkId) {
                                        defaultSelectedIndex = i;
                                    }
                                }
                            }
                            // Each chip is a TextView inflated from the region button layout and
                            // labelled with the tag name.
                            flRegion.setAdapter(new TagFlexboxAdapter<TagInfo>(mRegionList,defaultSelectedIndex) {
                                @Override
                                public View getView(TagView parent, TagInfo item, int pos) {
                                    TextView tv = (TextView) LayoutInflater.from(getBaseContext()).inflate(R.layout.em_view_button_region, parent, false);
                                    tv.setText(getItem(pos).tagName);
                                    return tv;
                                }
                            });
                        }else{
                            data.error = new ApiError(7, response.getMsg());
                        }
                    }

                    @Override
                    public void onFail(ApiError error) {
                        super.onFail(error);
                        DataWrapper data = new DataWrapper<List<TagInfo>>();
                        data.error = error;
                    }
                });

        // Same request for building-level tags. Its result feeds mBuildList, which the building
        // chip listener indexes by position.
        HttpService
                .INSTANCE.getService(DeviceService.BASE_URL, DeviceService.class).
                getAllTags(mComId,mDeviceType,EXTRA_FLAG_BUILD,mParentParkId,mParentBuildId).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<NetResp<List<TagInfo>>>() {
                    @Override
                    public void onSuccess(NetResp<List<TagInfo>> response) {
                        DataWrapper data = new DataWrapper<List<TagInfo>>();
                        if(response != null &&
                                response.getCode() == 200){
                            List<TagInfo> list = response.getData();
                            data.data = list;
                            mBuildList = list;
                            int defaultSelectedIndex = -1;
                            // The preselected building also goes into mBuildIdSet, so a save
                            // without any chip taps still has a building. For example, preset id 7
                            // found at index 2 checks chip 2 and puts 7 in the set.
                            if(mParentBuildId != null) {
                                for (int i = 0; i < mBuildList.size(); i++) {
                                    if (mBuildList.get(i).id == mParentBuildId) {
                                        mBuildIdSet.add(mBuildList.get(i).id);
                                        defaultSelectedIndex = i;
                                    }
                                }
                            }
                            flBuild.setAdapter(new TagFlexboxAdapter<TagInfo>(mBuildList,defaultSelectedIndex) {
                                @Override
                                public View getView(TagView parent, TagInfo item, int pos) {
                                    TextView tv = (TextView) LayoutInflater.from(getBaseContext()).inflate(R.layout.em_view_button_region, parent, false);
                                    tv.setText(getItem(pos).tagName);
                                    return tv;
                                }
                            });
                        }else{
                            data.error = new ApiError(7, response.getMsg());
                        }

                    }

                    @Override
                    public void onFail(ApiError error) {
                        super.onFail(error);
                        DataWrapper data = new DataWrapper<List<TagInfo>>();
                        data.error = error;
                    }
                });
    }

    /**
     * Builds a list of new TagInfo records, sends it as a JSON array, and finishes the screen from
     * the success callback.
     */
    private void addTag(int type) {
        List<TagInfo> list = new ArrayList<>();
        // A floor can be created under several buildings at once. Each checked building yields its
        // own record with the same name, level and parent region.
        if(type == EXTRA_FLAG_FLOOR){
            if(mBuildIdSet.size() >0){
                Iterator targetValue = mBuildIdSet.iterator();
                while(targetValue.hasNext()) {
                    // The set holds boxed Long values, so the cast unboxes each id. Iteration
                    // follows ascending id order, for example {3, 7} gives records for 3 then 7.
                    long buildId =  (long)targetValue.next();
                    TagInfo info = new TagInfo();
                    info.comId = Long.parseLong(mComId);
                    info.tagLevel = type;
                    info.tagDeviceType = mDeviceType;
                    // The chip selection is applied first and the intent's parent region second,
                    // so the intent value wins while it is still non-null.
                    if(mRegionId != -1)
                        info.tagParentParkId = mRegionId;
                    if(mParentParkId != null)
                        info.tagParentParkId = mParentParkId;
                    info.tagName = etDeviceTitleInfo.getText().toString().trim();
                    info.tagParentBuildingId = buildId;
                    list.add(info);
                }
            }else{
                TagInfo info = new TagInfo();
                info.comId = Long.parseLong(mComId);
                info.tagDeviceType = mDeviceType;
                info.tagLevel = type;
                if(mRegionId != -1)
                    info.tagParentParkId = mRegionId;
                if(mParentParkId != null)
                    info.tagParentParkId = mParentParkId;
                info.tagName = etDeviceTitleInfo.getText().toString().trim();
                if(mParentBuildId != null)
                    info.tagParentBuildingId = mParentBuildId;
                list.add(info);
            }

        }else {
            TagInfo info = new TagInfo();
            info.comId = Long.parseLong(mComId);
            info.tagDeviceType = mDeviceType;
            info.tagLevel = type;
            if(mRegionId != -1)
                info.tagParentParkId = mRegionId;
            // A new region takes no parent region from the intent. mRegionId stays -1 in that case
            // because initType hides the region chips.
            if(type != EXTRA_FLAG_REGION && mParentParkId != null)
                info.tagParentParkId = mParentParkId;
            info.tagName = etDeviceTitleInfo.getText().toString().trim();
            if(mParentBuildId != null)
                info.tagParentBuildingId = mParentBuildId;
            list.add(info);
        }
        // Set before the request is built, so a tap during the request returns early in the
        // right-button handler.
        isSaveing = true;
        // The body is the Gson JSON of the list, labelled as UTF-8 JSON.
        RequestBody requestBody = FormBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                GsonUtils.toJson(list));
        HttpService
                .INSTANCE.getService(DeviceService.BASE_URL, DeviceService.class).
                addTag(mDeviceType,requestBody).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<NetResp<String>>() {
                    @Override
                    public void onSuccess(NetResp<String> response) {
                        // A reply with a non-200 code still finishes the screen, after showing the
                        // server's message instead of the success text.
                        if(response != null){
                            if(response.getCode() == 200) {
                                Toast.makeText(TagDetailAddActivity.this,getString(R.string.em_add_success),Toast.LENGTH_LONG).show();
                            }else{
                                Toast.makeText(TagDetailAddActivity.this,response.getMsg(),Toast.LENGTH_LONG).show();
                            }

                        }
                        isSaveing = false;
                        finish();
                    }

                    @Override
                    public void onFail(ApiError error) {
                        // On a transport failure the screen stays open with the flag cleared, so
                        // the user can tap save again.
                        super.onFail(error);
                        isSaveing = false;
                        Toast.makeText(TagDetailAddActivity.this,getString(R.string.em_add_fail),Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Sends one TagInfo for the existing tag mId, carrying the edited name and its current
     * parents, as a single JSON object.
     */
    private void updateTag(int type) {
        TagInfo info = new TagInfo();
        info.comId = Long.parseLong(mComId);
        info.tagDeviceType = mDeviceType;
        info.tagLevel = type;
        info.id = mId;
        // Prefers the intent's building. Otherwise it uses the smallest id in the sorted set,
        // which is the single checked building in edit mode.
        if(mParentBuildId != null)
            info.tagParentBuildingId = mParentBuildId;
        else if(!mBuildIdSet.isEmpty())
            info.tagParentBuildingId = mBuildIdSet.iterator().next();
        // Same order as addTag: the intent's parent region overrides the chip choice until the
        // region listener clears it.
        if(mRegionId != -1)
            info.tagParentParkId = mRegionId;
        if(mParentParkId != null)
            info.tagParentParkId = mParentParkId;
        // Set before sending, and cleared in both callbacks.
        isSaveing = true;
        info.tagName = etDeviceTitleInfo.getText().toString().trim();
        RequestBody requestBody = FormBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                GsonUtils.toJson(info));
        HttpService
                .INSTANCE.getService(DeviceService.BASE_URL, DeviceService.class).
                updateTag(mDeviceType,requestBody).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<NetResp<String>>() {
                    @Override
                    public void onSuccess(NetResp<String> response) {
                        if(response != null){
                            if(response.getCode() == 200) {
                                Toast.makeText(TagDetailAddActivity.this,getString(R.string.em_edit_success),Toast.LENGTH_LONG).show();
                            }else{
                                Toast.makeText(TagDetailAddActivity.this,response.getMsg(),Toast.LENGTH_LONG).show();
                            }

                        }
                        isSaveing = false;
                        finish();
                    }

                    @Override
                    public void onFail(ApiError error) {
                        super.onFail(error);
                        isSaveing = false;
                        Toast.makeText(TagDetailAddActivity.this,getString(R.string.em_edit_fail),Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Sets the labels, title, hint and visible choosers for the level. mDeviceType 0 selects one
     * wording set and any other value the alternate set. Creation and edit get different titles,
     * and any other edit type keeps the title set in initView.
     */
    private void initType(int type,int editType) {
        // Chooser captions are fixed strings picked by device type, and they are set even when the
        // level later hides them.
        tvChooseBuild.setText(mDeviceType == 0 ? "选择大楼" : "选择城市");
        tvChooseRegion.setText(mDeviceType == 0 ? "选择园区" : "选择区域");
        switch (type) {
            case EXTRA_FLAG_BUILD:
                if(editType == EXTRA_FLAG_NEW){
                    mTitleView.setTitle(getString(mDeviceType == 0 ? R.string.em_new_build : R.string.em_new_city));
                }else if (editType == EXTRA_FLAG_EDIT){
                    mTitleView.setTitle(getString(mDeviceType == 0 ? R.string.em_edit_build: R.string.em_edit_city));
                }
                // A building only needs a parent region, so the building chooser and its caption
                // are hidden.
                flBuild.setVisibility(View.GONE);
                tvChooseBuild.setVisibility(View.GONE);
                tvDeviceTitle.setText(mDeviceType == 0 ? R.string.em_build_name : R.string.em_city_name);
                // In edit mode the current name is prefilled. Otherwise the field shows an input
                // hint.
                if(!TextUtils.isEmpty(tagName)) {
                    etDeviceTitleInfo.setText(tagName);
                }else {
                    etDeviceTitleInfo.setHint(getString(mDeviceType == 0 ? R.string.em_please_input_build : R.string.em_please_input_city));
                }
                // Limits the name to 20 units as counted by TitleInfoWatcher. Attaching the
                // watcher after the prefill means the prefilled text is not trimmed.
                etDeviceTitleInfo.addTextChangedListener(new TitleInfoWatcher(etDeviceTitleInfo, 20));
                break;
            case EXTRA_FLAG_REGION:
                if(editType == EXTRA_FLAG_NEW){
                    mTitleView.setTitle(getString(mDeviceType == 0 ? R.string.em_new_region : R.string.em_new_area));
                }else if (editType == EXTRA_FLAG_EDIT){
                    mTitleView.setTitle(getString(mDeviceType == 0 ? R.string.em_edit_region : R.string.em_edit_area));
                }
                tvDeviceTitle.setText(getString(mDeviceType == 0 ? R.string.em_region_name : R.string.em_area_name));
                if(!TextUtils.isEmpty(tagName)) {
                    etDeviceTitleInfo.setText(tagName);
                }else {
                    etDeviceTitleInfo.setHint(getString(mDeviceType == 0 ? R.string.em_please_input_reigion : R.string.em_please_input_area));
                }
                // A region has no parent, so both choosers and their captions are hidden.
                flRegion.setVisibility(View.GONE);
                tvChooseRegion.setVisibility(View.GONE);
                tvChooseBuild.setVisibility(View.GONE);
                flBuild.setVisibility(View.GONE);
                etDeviceTitleInfo.addTextChangedListener(new TitleInfoWatcher(etDeviceTitleInfo, 20));
                break;
            case EXTRA_FLAG_FLOOR:
                if(editType == EXTRA_FLAG_NEW){
                    mTitleView.setTitle(getString(mDeviceType == 0 ? R.string.em_new_floor : R.string.em_new_shop));
                }else if (editType == EXTRA_FLAG_EDIT){
                    mTitleView.setTitle(getString(mDeviceType == 0 ? R.string.em_edit_floor : R.string.em_edit_shop));
                }
                tvDeviceTitle.setText(getString(mDeviceType == 0 ? R.string.em_floor_name : R.string.em_shop_name));
                if(!TextUtils.isEmpty(tagName)) {
                    etDeviceTitleInfo.setText(tagName);
                }else {
                    etDeviceTitleInfo.setHint(getString(mDeviceType == 0 ? R.string.em_please_input_floor : R.string.em_please_input_shop));
                }
                etDeviceTitleInfo.addTextChangedListener(new TitleInfoWatcher(etDeviceTitleInfo, 20));
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    /**
     * Caps an EditText at maxLength units. Code points 0 to 255 count 1 unit and all others count
     * 2, so a limit of 20 allows 20 Latin letters or 10 CJK characters. The field's initial 10 is
     * always replaced by the constructor argument.
     */
    class TitleInfoWatcher implements TextWatcher {
        private int maxLength = 10;
        private EditText mEditText;

        public TitleInfoWatcher(EditText editText , int maxLength){
            mEditText = editText;
            this.maxLength = maxLength;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs after each edit. When the total is within the limit, it does nothing.
            int sLen = getWordCount(s.toString());
            if (sLen > maxLength) {
                int count2 = count + start;
                CharSequence newStr = s.subSequence(start, start + count);
                int countCr = getWordCount(newStr.toString());
                // Keeps the text before the insertion and trims only the inserted part, to the
                // budget left by the text outside it. Example with limit 20: 18 units already
                // present plus a pasted "你好" (4 units) gives sLen 22, countCr 4 and budget 20 − 18
                // = 2, so only "你" is kept.
                String info = s.subSequence(0, start).toString() + getLimitString(newStr, maxLength - (sLen - countCr));
                // When the insertion reached the end of the text, the caret goes to the end.
                // Otherwise the tail after the insertion is re-appended and the caret lands just
                // after the kept part.
                if (count2 == s.length()) {
                    // setText fires this watcher again, and because the new text fits the limit,
                    // that nested call changes nothing.
                    mEditText.setText(info);
                    mEditText.setSelection(mEditText.getText().length());
                } else {
                    mEditText.setText(info + s.subSequence(start + count, s.length()).toString());
                    mEditText.setSelection(start + getLimitString(newStr, maxLength - (sLen - countCr)).length());
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        /**
         * Counts width per char index. A character outside the Basic Multilingual Plane spans two
         * indexes, each giving a code point above 255, so it counts 4 units.
         */
        public int getWordCount(String s) {
            int length = 0;
            for (int i = 0; i < s.length(); i++) {
                int ascii = Character.codePointAt(s, i);
                if (ascii >= 0 && ascii <= 255) {
                    length++;
                } else length += 2;
            }
            return length;
        }

        /**
         * Copies chars from the start while the running width stays within maxLength, and stops at
         * the first char that would exceed it. A budget of 0 or less returns an empty string.
         */
        private String getLimitString(CharSequence str, int maxLength) {
            int wordCount = 0;
            StringBuilder cutString = new StringBuilder();
            for (int i = 0; i < str.length(); i++) {
                int ascii = Character.codePointAt(str, i);
                if (ascii >= 0 && ascii <= 255) {
                    wordCount++;
                } else {
                    wordCount += 2;
                }
                // For example, with a budget of 3, "a你b" keeps "a你" (1 + 2 = 3) and stops at "b"
                // (4).
                if (wordCount <= maxLength) {
                    cutString.append(str.charAt(i));
                } else {
                    break;
                }
            }
            return cutString.toString();
        }
    }

    /**
     * Reads the stored company record as JSON from the data store and parses it into a
     * CompanyInfo. Only comId is kept.
     */
    private void getComId(){
        CompanyInfo company = GsonUtils.fromJson(DsManager
                .INSTANCE.getDelegate()
                .getString("CompanyModel", "key_company_info", "", 1),
                CompanyInfo.class);
        // When no company is stored or the JSON does not parse, mComId keeps its previous value,
        // which is null on first creation.
        if(company != null)
            mComId = company.comId;
    }
}
