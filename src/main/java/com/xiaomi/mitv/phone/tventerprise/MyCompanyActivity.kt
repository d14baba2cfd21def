/*
 * Shows the user's company card, administrator count and cloud storage usage, and opens the edit,
 * administrator list, album manager and meeting config screens. Each resume shows the loading view
 * and asks the view model for company info. When that info arrives, updateUi fills the card and
 * requests storage info with the company id. The storage result hides the loading view and draws
 * the usage bar. A company status event of 3 or 7 closes the screen.
 */
package com.xiaomi.mitv.phone.tventerprise

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.android.common.utils.LogUtil
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.tools.PictureFileUtils
import com.xiaomi.mitv.phone.tventerprise.databinding.ActivityMyCompanyBinding
import com.xiaomi.mitv.phone.tventerprise.vm.CompanyModel
import com.xiaomi.mitv.vpa.app.MiuixActivity
import com.xiaomi.mitv.vpa.data.CompanyInfo
import com.xiaomi.mitv.vpa.event.CompanyStatusEvent
import androidx.lifecycle.ViewModelProvider

@Route(path = "/tventerprise/my_company")
class MyCompanyActivity : MiuixActivity() {

    companion object {
        private const val TAG = "MyCompanyActivity"
    }

    private lateinit var binding: ActivityMyCompanyBinding

    private lateinit var vm: CompanyModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyCompanyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // create() builds a fresh view model on every onCreate instead of taking one kept by a
        // ViewModelProvider, so its state does not survive configuration changes.
        vm = ViewModelProvider.AndroidViewModelFactory.getInstance(
            application
        ).create(CompanyModel::class.java)
        // Observers are attached here, before onResume starts the first fetch, so the first
        // results are not missed.
        observeData()

        binding.companyCard.setOnClickListener {
            startEditCompanyActivity(this)
        }

        binding.myCompanyAdmin.setOnClickListener {
            startActivity(Intent(this, AdministratorListActivity::class.java))
        }

        binding.titleBar.setOnLeftClickListener {
            finish()
        }

        binding.viewCloudInfo.setOnClickListener {
            ARouter.getInstance().build("/tventerprise/album_manager").navigation()
        }

        binding.myCompanyMeeting.setOnClickListener {
            startActivity(Intent(this, MeetingConfigActivity::class.java))
        }

        setupImmersionBar()
    }

    /**
     * Runs on every return to this screen, so edits made elsewhere are reloaded; the loading view
     * stays up until storage data arrives, not just company info.
     */
    override fun onResume() {
        super.onResume()
        binding.loadingView.visibility = View.VISIBLE
        binding.loadingView.startLoading(true, true)
        vm.getCompanyInfo()
    }

    private fun setupImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.airkissColorTopGradient)
            .navigationBarColor(R.color.airkissColorSecondText).navigationBarDarkIcon(true).fullScreen(true)
            .titleBar(binding.titleBar).init()
    }

    private fun observeData() {
        vm.companyInfoData.observe(this) { resource: CompanyInfo? ->
            updateUi(resource!!)
        }
        LiveEventBus.get(CompanyStatusEvent::class.java)
            .observe(this) { event ->
                // Leave the page when the company status is 3 or 7
                if (event.status == 3 || event.status == 7) {
                    finish()
                }
            }

        vm.cloudStorInfoData.observe(this) { data ->
            val out = data!!
            binding.loadingView.stopLoading()
            binding.loadingView.visibility = View.GONE

            // Clamping used to total keeps the bar at most 100: used 120 of total 100 counts as
            // 100.
            val used = if (out.usedSize > out.totalSize) {
                out.totalSize
            } else {
                out.usedSize
            }
            val progress = used.toFloat() / out.totalSize.toFloat() * 100;

            LogUtil.d(TAG, " use progress is $progress")
            // Rounding up means any nonzero usage shows: used 1 of 300 gives 0.33, drawn as 1.
            binding.progressBar.progress = Math.ceil(progress.toDouble()).toInt()
            val usedSize = PictureFileUtils.formatFileSize(used, 0)
            val totalSize = PictureFileUtils.formatFileSize(out.totalSize, 0)
            // Both texts use the clamped used size, formatted the same way as the total.
            binding.tvStorageInfo.text = "已使用$usedSize/$totalSize"
            binding.tvTip.text = "* 内测期间，免费提供${totalSize}储存空间"
        }
    }

    private fun updateUi(companyInfo: CompanyInfo) {
        binding.companyCard.setCompanyInfo(companyInfo)
        binding.adminCount.text = getString(R.string.em_admin_size, companyInfo.adminCount)

        // Storage is fetched only after company info, because it needs the comId.
        vm.getStorageInfo(companyInfo.comId)
    }


}
