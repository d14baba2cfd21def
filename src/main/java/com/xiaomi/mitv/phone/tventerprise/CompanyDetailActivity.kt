/*
 * Creates a new company or edits an existing one, choosing the mode from an int extra: CREATE (1,
 * the default) or EDIT (2). In CREATE mode the size and type dialogs edit only the local
 * companyInfo, and the right title button sends everything at once through vm.createCompany. In
 * EDIT mode the activity fetches the company, and each dialog change is pushed at once through
 * updateCompanyInfo. Server results come back in two ways: as LiveData on CompanyModel, which
 * replaces companyInfo or supplies a logo URL, and as CompanyStatusEvent codes on LiveEventBus,
 * which stop the loading view, close the screen or trigger a refetch.
 */
package com.xiaomi.mitv.phone.tventerprise

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xiaomi.mitv.phone.tventerprise.databinding.EmActivityCompanyDetailBinding
import com.xiaomi.mitv.phone.tventerprise.utils.FileUtil
import com.xiaomi.mitv.phone.tventerprise.view.BottomPopEditView
import com.xiaomi.mitv.phone.tventerprise.vm.CompanyModel
import com.xiaomi.mitv.vpa.app.MiuixActivity
import com.xiaomi.mitv.vpa.app.MiuixApp
import com.xiaomi.mitv.vpa.data.CompanyInfo
import com.xiaomi.mitv.vpa.event.CompanyStatusEvent
import com.xiaomi.mitv.vpa.folme.folmeTouchBlack
import com.xiaomi.mitv.vpa.utils.ToastUtil
import miuix.appcompat.app.AlertDialog
import org.json.JSONArray

/**
 * The literal key and the value 2 equal INTENT_COMPANY_TYPE and EDIT, so this always opens the
 * edit mode.
 */
fun startEditCompanyActivity(context: Context) {
    val intent = Intent(context, CompanyDetailActivity::class.java)
    intent.putExtra("intentCompanyType", 2)
    context.startActivity(intent)
}

class CompanyDetailActivity : MiuixActivity() {

    private lateinit var binding: EmActivityCompanyDetailBinding

    companion object {
        const val INTENT_COMPANY_TYPE = "intentCompanyType"
        private const val TAG = "CompanyDetailActivity"
        private const val INDUSTRY_TYPE_JSON = "industry.json"
        const val CREATE = 1
        const val EDIT = 2
    }

    /**
     * A placeholder only; onCreate overwrites it from the intent before any UI branch uses it.
     */
    private var type = CREATE

    private var companyInfo = CompanyInfo()


    /**
     * Set when a new logo URL arrives. The next loadAvatar call then returns early without
     * touching the avatar views and clears the flag, so only one load is skipped.
     */
    private var updateImageUrl = false


    private lateinit var vm: CompanyModel

    /**
     * Built lazily on the first tap and then cached, so the preselected index comes from comType
     * at that moment. indexOf returns -1 for an unknown value, which leaves no item checked, and
     * later changes to companyInfo do not move the selection.
     */
    private val companySizeDialog by lazy {
        val intElse = CompanyInfo.companySizeArray.indexOf(companyInfo.comType)
        AlertDialog.Builder(
            this
        )
            .setTitle(R.string.em_company_size)
            .setSingleChoiceItems(CompanyInfo.companySizeArray, intElse) { dialog, which ->
                dialog.dismiss()
                // Writes into whatever companyInfo is current when the item is chosen. In CREATE
                // mode updateCompanyInfo returns early, so the value travels later with
                // createCompany.
                companyInfo.comType = CompanyInfo.companySizeArray[which]
                binding.companySizeSelect.text = CompanyInfo.companySizeArray[which]
                updateCompanyInfo()
            }
            .setNegativeButton(R.string.xpopup_cancel, null)
            .create()
    }

    /**
     * Reads industry.json from assets on the first tap and expects an array of objects that each
     * have a "name" string. If the text is not a JSON array, the JSONArray constructor throws a
     * JSONException at that first tap.
     */
    private val companyTypeDialog by lazy {

        val jsonString = FileUtil.getJsonFromAssets(INDUSTRY_TYPE_JSON, this)
        Log.d(TAG, "industry json is $jsonString")
        val jsonArray = JSONArray(jsonString)
        var index = -1
        // Collects the names and remembers where comIndustry matches. With duplicate names the
        // last match wins; with no match the index stays -1 and nothing is preselected.
        val companyTypeArray = Array(jsonArray.length()) {
            val industryName = jsonArray.getJSONObject(it).getString("name")
            if (industryName == companyInfo.comIndustry) {
                index = it
            }
            industryName
        }
        AlertDialog.Builder(this)
            .setTitle(R.string.em_company_type)
            .setSingleChoiceItems(companyTypeArray, index) { dialog, which ->
                dialog.dismiss()
                companyInfo.comIndustry = companyTypeArray[which]
                binding.companyTypeSelect.text = companyTypeArray[which]
                updateCompanyInfo()
            }
            .setNegativeButton(R.string.xpopup_cancel, null)
            .create()
    }

    private lateinit var editNamePopView: BottomPopEditView
    /**
     * The first access already calls show(), so the show() at the name row's click acts on a
     * dialog that is visible; later taps re-show the cached instance. editNamePopView must be
     * assigned before this runs, and onCreate does that before any click can fire.
     */
    private val companyNameDialog by lazy {

        val dialog = AlertDialog
            .Builder(this)
            .setView(editNamePopView)
            .show()

        editNamePopView.negativeBtn.setOnClickListener {
            dialog.dismiss()
        }

        editNamePopView.positiveBtn.setOnClickListener {
            // An empty name leaves the dialog open and shows only a toast; companyInfo is not
            // changed.
            if (TextUtils.isEmpty(editNamePopView.editText.text)) {
                val message = getString(R.string.em_company_name_can_not_be_null)
                ToastUtil.showLong(message)
                return@setOnClickListener
            }

            companyInfo.comName = editNamePopView.editText.text.toString()
            dialog.dismiss()
            updateCompanyInfo()
            // Refreshes the labels right away instead of waiting for a server round trip.
            updateUi()
        }

        return@lazy dialog
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        binding = EmActivityCompanyDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupImmersionBar()


        // The factory instantiates CompanyModel directly, so each onCreate gets a new instance
        // rather than one kept in the activity's ViewModelStore.
        vm = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(CompanyModel::class.java)

        // A missing key falls back to CREATE, but an intent with no extras at all gives null, and
        // the !! then throws.
        type = intent.extras?.getInt(INTENT_COMPANY_TYPE, CREATE)!!
        if (CREATE == type) {
            binding.grayView.visibility = View.VISIBLE
            binding.companyNameEdit.visibility = View.VISIBLE
            binding.companyNameSelect.visibility = View.INVISIBLE
            binding.titleView.setTitle(getString(R.string.em_create_company))
            binding.name.visibility = View.GONE
            // Status 0 stops the loading view and closes the screen; status 1 only stops the
            // loading view. Other codes are ignored in this mode.
            LiveEventBus.get(CompanyStatusEvent::class.java).observe(this) { event ->
                when (event.status) {
                    0 -> {
                        binding.loadingView.stopLoading()
                        finish()
                    }

                    1 -> {
                        binding.loadingView.stopLoading()
                    }
                }

            }

        } else {
            // edit
            binding.grayView.visibility = View.INVISIBLE
            binding.companyNameSelect.visibility = View.VISIBLE
            binding.titleView.setTitle("")
            binding.titleView.setRightVisibility(View.INVISIBLE)
            binding.titleView.setLeftRes(R.drawable.common_back_black_icon)
            binding.name.visibility = View.VISIBLE
            binding.companyNameEdit.visibility = View.INVISIBLE
            // Status 3 closes the screen, and status 5 or 6 refetches the company so that
            // companyInfoData refreshes the UI.
            LiveEventBus.get(CompanyStatusEvent::class.java).observe(this) { event ->
                when (event.status) {
                    3 -> finish()
                    5, 6 -> vm.getCompanyInfo()
                }
            }
            // The result arrives later through companyInfoData in observeData, not as a return
            // value.
            vm.getCompanyInfo()
        }

        editNamePopView = BottomPopEditView(this)

        binding.titleView.setOnLeftClickListener {
            finish()
        }
        // An empty name field stops the create with a toast. Otherwise the name is copied into
        // companyInfo and the loading view runs until a status 0 or 1 event arrives.
        binding.titleView.setOnRightClickListener {
            if (TextUtils.isEmpty(binding.companyNameEdit.text)) {
                Toast.makeText(
                    this,
                    getString(R.string.em_can_not_create_company_name_is_null),
                    Toast.LENGTH_LONG
                ).show()
                return@setOnRightClickListener
            }

            companyInfo.comName = binding.companyNameEdit.text.toString()

            binding.loadingView.startLoading(true, true)
            vm.createCompany(companyInfo)

        }


        binding.name.setOnClickListener {
            KeyboardUtils.hideSoftInput(binding.companyNameEdit)
            editNamePopView.editText.setText(companyInfo.comName)
            // Puts the cursor after the current name.
            editNamePopView.editText.setSelection(companyInfo.comName.length)
            companyNameDialog.show()
        }

        binding.size.setOnClickListener {
            KeyboardUtils.hideSoftInput(binding.companyNameEdit)
            companySizeDialog.show()
        }

        // Both avatar views open the same logo screen with the current companyInfo.
        binding.addAvatarIv.setOnClickListener {
            startUpdateCompanyLogoActivity(this, companyInfo)
        }
        binding.companyAvatarIv.setOnClickListener {
            startUpdateCompanyLogoActivity(this, companyInfo)
        }

        binding.type.setOnClickListener {
            KeyboardUtils.hideSoftInput(binding.companyNameEdit)
            companyTypeDialog.show()
        }

        binding.type.folmeTouchBlack()
        binding.size.folmeTouchBlack()
        binding.name.folmeTouchBlack()

        // Registered last, after the mode is set up; LiveData hands an observer its latest value
        // once the activity is active, so a fetch that has already finished still reaches
        // updateUi.
        observeData()
    }


    private fun observeData() {
        vm.companyInfoData.observe(this) {
            // Replaces the whole object (a null value is ignored). The dialog callbacks read
            // companyInfo when they run, so their edits go into this new instance.
            companyInfo = it ?: return@observe
            updateUi()
        }

        // A null or empty URL is ignored. Otherwise the logo URL is stored, the next avatar reload
        // is suppressed, and in EDIT mode the change is sent to the server.
        vm.avatarUrlData.observe(this) {
            if (TextUtils.isEmpty(it)) {
                return@observe
            }
            companyInfo.comLogo = it!!
            updateImageUrl = true
            updateCompanyInfo()
        }

        vm.errorMsg.observe(this) {
            // A null message posted to errorMsg makes the !! throw.
            ToastUtil.showShort(it!!)
        }
    }

    /**
     * The name goes into the editable field in CREATE mode and into the label in EDIT mode.
     * Industry and size overwrite their labels only when industry is non-empty and size is one of
     * companySizeArray; otherwise the labels keep their current text.
     */
    private fun updateUi() {
        loadAvatar(companyInfo.comLogo)
        if (CREATE == type) {
            binding.companyNameEdit.setText(companyInfo.comName)
        } else {
            binding.companyNameSelect.setText(companyInfo.comName)
        }
        if (!TextUtils.isEmpty(companyInfo.comIndustry)) {
            binding.companyTypeSelect.setText(companyInfo.comIndustry)
        }

        if (CompanyInfo.companySizeArray.contains(companyInfo.comType)) {
            binding.companySizeSelect.text = companyInfo.comType
        }
    }

    private fun setupImmersionBar() {
        ImmersionBar
            .with(this)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.em_color_white)
            .navigationBarColor(R.color.em_color_white)
            .navigationBarDarkIcon(true)
            .fullScreen(true)
            .titleBar(binding.titleView)
            .init()
    }

    /**
     * In CREATE mode edits stay local and are sent together by createCompany from the right title
     * button.
     */
    private fun updateCompanyInfo() {
        if (CREATE == type) {
            // not add
            return
        }
        vm.updateCompanyInfo(companyInfo)
    }

    /**
     * With an empty path, draws a tile from the app colour with 16dp corners and shows the name's
     * first character on it. This requires comName to be non-empty, because first() throws on an
     * empty string, and MiuixApp.color must be a string that Color.parseColor accepts.
     */
    private fun loadAvatar(path: String?) {
        // when update png, no need request
        if (updateImageUrl) {
            updateImageUrl = false
            return
        }

        if (TextUtils.isEmpty(path)) {
            val bgColor = MiuixApp.color
            val roundRadius = ConvertUtils.dp2px(16f)
            val iconDrawable = GradientDrawable()
            iconDrawable.setColor(Color.parseColor(bgColor))
            iconDrawable.cornerRadius = roundRadius.toFloat()
            binding.nameIcon.background = iconDrawable
            binding.nameIcon.visibility = View.VISIBLE
            binding.nameIcon.text = companyInfo.comName.first().toString()
        } else {
            // Centre-crops and then rounds the image to em_avatar_radius, showing the default
            // avatar while loading or on error. The letter tile is hidden so that only the image
            // remains.
            Glide.with(this)
                .load(path)
                .dontAnimate()
                .placeholder(R.drawable.common_avatar_default)
                .error(R.drawable.common_avatar_default)
                .apply(
                    RequestOptions().transform(
                        CenterCrop(),
                        RoundedCorners(resources.getDimensionPixelOffset(R.dimen.em_avatar_radius))
                    )
                )
                .into(binding.companyAvatarIv)
            binding.nameIcon.visibility = View.GONE
        }
    }

}
