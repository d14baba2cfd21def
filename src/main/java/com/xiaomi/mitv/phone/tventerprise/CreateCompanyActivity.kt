/*
 * Runs a two-step flow for setting up a company: the user types a name, then picks a default logo
 * or uploads one, and the filled CompanyInfo is sent to CompanyModel. The companyInfo, list and
 * step fields carry state between the name form, the logo grid, the album result and the model
 * observers. A normal launch creates the company and then shows a success card. A launch with STEP
 * set to STEP_LOGO skips the name form, updates the passed-in company instead, posts
 * CompanyStatusEvent(6) and closes. Every submit shows a loader that only an observer callback
 * hides.
 */
package com.xiaomi.mitv.phone.tventerprise

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.GlideEngine
import com.xiaomi.mitv.phone.tventerprise.adapter.CompanyLogoAdapter
import com.xiaomi.mitv.phone.tventerprise.beans.CompanyLogo
import com.xiaomi.mitv.phone.tventerprise.databinding.ActivityCreateCompanyBinding
import com.xiaomi.mitv.phone.tvexhibition.view.GridSpacingItemDecoration
import com.xiaomi.mitv.phone.tventerprise.vm.CompanyModel
import com.xiaomi.mitv.vpa.analytics.onetrack.TrackHelper
import com.xiaomi.mitv.vpa.app.MiuixActivity
import com.xiaomi.mitv.vpa.data.CompanyInfo
import com.xiaomi.mitv.vpa.event.CompanyStatusEvent
import com.xiaomi.mitv.vpa.utils.ToastUtil
import com.xiaomi.mitv.vpa.utils.requestPermission

class CreateCompanyActivity : MiuixActivity() {

    companion object {
        /**
         * Request code passed to the picture selector and checked in onActivityResult to recognise
         * the album result.
         */
        private const val ALBUM_FOR_RESULT = 0x111
        private const val STORAGE_PERMISSION = 0x112
        /**
         * Intent extra key; when its value equals STEP_LOGO, COMPANY_INFO must carry a serialized
         * CompanyInfo.
         */
        const val STEP = "step"
        const val STEP_NAME = "step_name"
        const val COMPANY_INFO = "company_info"
        const val STEP_LOGO = "step_logo"
    }

    /**
     * Collects the name from the first step and the logo URL from the second, then goes whole to
     * createCompany or updateCompanyInfo.
     */
    private var companyInfo = CompanyInfo()
    /**
     * Backs the logo grid: index 0 holds the add-type item, followed by uploaded logos and the
     * default logos.
     */
    private lateinit var list: ArrayList<CompanyLogo>
    private lateinit var adapter: CompanyLogoAdapter
    /**
     * Chooses between update and create on submit, and whether success closes the screen or shows
     * the success card.
     */
    private var step = STEP_NAME

    private lateinit var binding: ActivityCreateCompanyBinding
    private lateinit var vm: CompanyModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateCompanyBinding.inflate(layoutInflater)
        vm = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
            .create(CompanyModel::class.java)
        binding.titleView.setOnLeftClickListener {
            finish()
        }
        // initStep replaces companyInfo before any listener is set, so in logo-only mode later
        // clicks edit the passed-in company.
        initStep()
        initCompanyName()
        initCompanyLogo()
        observeData()
        setupImmersionBar()
        setContentView(binding.root)
    }

    private fun initStep(){
        // Logo-only mode hides the name form, shows the grid at once and relabels the submit
        // button.
        if (intent.getStringExtra(STEP) == STEP_LOGO){
            step = STEP_LOGO
            companyInfo = intent.getSerializableExtra(COMPANY_INFO) as CompanyInfo
            binding.createCompanyName.root.visibility = View.GONE
            showLogoView()
            binding.logoNextStepTv.text = getString(R.string.em_complete)
        }
    }

    private fun observeData(){
        // A non-empty URL becomes the only selected logo and is inserted at index 1, just after
        // the add item. For example, [add, a, b] becomes [add, url, a, b]. The loader is hidden
        // even when the URL is empty.
        vm.avatarUrlData.observe(this){
            if (!TextUtils.isEmpty(it)){
                companyInfo.comLogo = it
                val logo = CompanyLogo()
                setAllLogoNotSelected()
                logo.selected = true
                logo.logoUrl = it
                list.add(1, logo)
                adapter.setList(list)
                binding.logoNextStepTv.isEnabled = true
            }
            binding.loadingView.stopLoading()
            binding.loadingView.visibility = View.GONE
        }
        // An error only shows a toast and hides the loader, so the selection and step stay as they
        // were and the user can submit again.
        vm.errorMsg.observe(this){
            ToastUtil.showShort(it ?: "")
            binding.loadingView.stopLoading()
            binding.loadingView.visibility = View.GONE
        }
        // Fires after a successful create or update: the logo step is hidden and the success view
        // is shown, or in logo-only mode other screens get status 6 and this one closes.
        vm.companyInfoData.observe(this){
            binding.loadingView.visibility = View.GONE
            binding.logoList.visibility = View.GONE
            binding.logoTitle.visibility = View.GONE
            binding.logoNextStepTv.visibility = View.GONE
            binding.createSucceed.root.visibility = View.VISIBLE
            if (step == STEP_LOGO){
                LiveEventBus.get(CompanyStatusEvent::class.java).post(CompanyStatusEvent(6))
                finish()
            }else{
                initSucceed()
            }

        }
        // Closes this screen when any sender posts status 3 or 7 on the shared event bus.
        LiveEventBus.get(CompanyStatusEvent::class.java).observe(this){
            if (it.status == 3 || it.status == 7){
                finish()
            }
        }
    }

    /**
     * Both the complete button and the company card close the screen; the card also calls
     * startEditCompanyActivity after finish().
     */
    private fun initSucceed(){
        TrackHelper.trackCreateCompanySuccess()
        binding.createSucceed.completeTv.isEnabled = true
        binding.createSucceed.companyCard.setCompanyInfo(companyInfo)
        binding.createSucceed.completeTv.setOnClickListener {
            finish()
        }
        binding.createSucceed.companyCard.setOnClickListener {
            finish()
            startEditCompanyActivity(this)
        }
    }

    private fun initCompanyLogo(){
        // Three columns; the spacing decoration is given the same span count of 3.
        val layoutManager = GridLayoutManager(this, 3)
        binding.logoList.layoutManager = layoutManager
        adapter = CompanyLogoAdapter()
        binding.logoList.adapter = adapter
        val spacing = resources.getDimensionPixelSize(R.dimen.em_company_logo_margin)
        binding.logoList.addItemDecoration(GridSpacingItemDecoration(3, spacing, false))
        list = ArrayList()
        val addLogo = CompanyLogo()
        addLogo.setAddType()
        list.add(addLogo)
        list.addAll(CompanyLogo.getDefaultLogos().values)
        adapter.setList(list)
        adapter.addChildClickViewIds(R.id.item_logo)
        // Tapping the add item opens the album, first asking for storage permission if
        // READ_EXTERNAL_STORAGE is not granted. Tapping any other item makes it the single
        // selected logo, stores its URL and enables submit. The whole grid is redrawn so the old
        // selection mark clears.
        adapter.setOnItemChildClickListener { adap, view, position ->
            if (view.id == R.id.item_logo){
                if (list[position].isAddType){
                    if (XXPermissions.isGranted(this, Permission.READ_EXTERNAL_STORAGE)){
                        getAlbum()
                    }else{
                        requestPermission()
                    }
                }else{
                    setAllLogoNotSelected()
                    list[position].selected = true
                    binding.logoNextStepTv.isEnabled = true
                    companyInfo.comLogo = list[position].logoUrl
                }
                adap.notifyDataSetChanged()
            }
        }

        // Starts the loader before calling the model; the errorMsg or companyInfoData observer
        // hides it again.
        binding.logoNextStepTv.setOnClickListener {
            binding.loadingView.visibility = View.VISIBLE
            binding.loadingView.startLoading(true, true)
            if (step == STEP_LOGO){
                vm.updateCompanyInfo(companyInfo)
            }else{
                vm.createCompany(companyInfo)
            }
        }
    }

    private fun setAllLogoNotSelected(){
        list.forEach {
            it.selected = false
        }
    }

    private fun getAlbum(){
        // Opens the gallery for one still image, with camera, GIF, crop and editing off; the pick
        // returns through onActivityResult under ALBUM_FOR_RESULT.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .selectionMode(PictureConfig.SINGLE)
            .isWeChatStyle(true)
            .isCamera(false)
            .imageSpanCount(3)
            .isGif(false)
            .isAndroidQTransform(true)
            .isEditorImage(false)
            .isEnableCrop(false)
            .isEnablePreviewAudio(false)
            .isOriginalImageControl(true)
            .forResult(ALBUM_FOR_RESULT)
    }

    private fun requestPermission() {
        // Asks for every permission in the storage group; a grant opens the album directly, and a
        // denial only shows a toast.
        val permissions = ArrayList<String>()
        permissions.addAll(Permission.Group.STORAGE.toList())
        val tipInfo = resources.getString(R.string.request_storage_reason)
        requestPermission(permissions, "", tipInfo, object : OnPermissionCallback {

            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                getAlbum()
            }

            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                ToastUtil.showShort(R.string.permission_request_failed)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful album pick is handled. With single selection the result holds the
        // picked image, and its real path is uploaded while the loader waits for avatarUrlData or
        // errorMsg.
        if (requestCode == ALBUM_FOR_RESULT && resultCode == RESULT_OK){
            val images = PictureSelector.obtainMultipleResult(data)
            val path = images[0].realPath
            binding.loadingView.visibility = View.VISIBLE
            binding.loadingView.startLoading(true, true)
            vm.uploadAvatar(-1, path)
        }
    }


    private fun initCompanyName(){
        binding.createCompanyName.companyNameEt.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Warns each time the text reaches exactly 20 characters. The next button is
                // enabled for any non-empty text.
                if (s != null && s.length == 20){
                    Toast.makeText(
                        this@CreateCompanyActivity,
                        resources.getString(R.string.em_editView_maxLength),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                binding.createCompanyName.nextStepTv.isEnabled = s != null && s.isNotEmpty()
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        binding.createCompanyName.nextStepTv.setOnClickListener {
            // Stores the name exactly as typed, without trimming, then switches to the logo step.
            companyInfo.comName = binding.createCompanyName.companyNameEt.text.toString()
            binding.createCompanyName.root.visibility = View.GONE
            showLogoView()
        }
    }

    private fun showLogoView(){
        // Closes the keyboard left open by the name field before the grid, its title and the
        // submit button appear.
        KeyboardUtils.hideSoftInput(binding.createCompanyName.companyNameEt)
        binding.logoList.visibility = View.VISIBLE
        binding.logoNextStepTv.visibility = View.VISIBLE
        binding.logoTitle.visibility = View.VISIBLE
    }

    private fun setupImmersionBar() {
        // Dark status-bar text and dark navigation icons on white bars; the title view is handed
        // to the bar so it sits clear of the status bar in full-screen mode.
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.em_color_white)
            .navigationBarColor(R.color.em_color_white)
            .navigationBarDarkIcon(true)
            .fullScreen(true)
            .titleBar(binding.titleView)
            .init()
    }





}
