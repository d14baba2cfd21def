/*
 * Shows the pending app update kept in the "updateAppInfo" MMKV store. onCreate reads the download
 * URL and update log, and UpdateAppUtil splits the log into bug-fix and new-feature lists. Each
 * section is shown only when its list has entries. The update button passes the URL to
 * UpdateAppUtil.updateApp and closes the screen, while the title's left button only closes it.
 */
package com.xiaomi.mitv.phone.tventerprise

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.tencent.mmkv.MMKV
import com.xiaomi.mitv.phone.tventerprise.databinding.ActivityUpdateAppBinding
import com.xiaomi.mitv.vpa.utils.UpdateAppUtil

class UpdateAppActivity : AppCompatActivity() {
    lateinit var binding: ActivityUpdateAppBinding
    /**
     * Both lists start empty and are filled only by classifyLog in onCreate; a list it leaves
     * empty hides its section.
     */
    var newFunctionList: MutableList<String> = mutableListOf()
    var fixBugList: MutableList<String> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpdateAppBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val store = MMKV.mmkvWithID("updateAppInfo")
        // Either value is null when nothing was stored under its key, and both are handed to
        // UpdateAppUtil as they are.
        val downloadUrl: String? = store.getString("downloadUrl", null)
        val updateLog = store.getString("updateLog", null)
        UpdateAppUtil.classifyLog(updateLog, fixBugList, newFunctionList)
        if (fixBugList.size == 0) {
            binding.fixBugContainer.visibility = View.GONE
        } else {
            binding.fixBugContainer.visibility = View.VISIBLE
        }
        if (newFunctionList.size == 0) {
            binding.newFunctionContainer.visibility = View.GONE
        } else {
            binding.newFunctionContainer.visibility = View.VISIBLE
        }
        binding.fixBugContentTv.text = UpdateAppUtil.setNumberForLog(fixBugList)
        binding.newFunctionContentTv.text = UpdateAppUtil.setNumberForLog(newFunctionList)
        binding.updateBtu.setOnClickListener {
            // finish() follows the call, so the screen closes whatever updateApp does with the
            // URL.
            UpdateAppUtil.updateApp(this, downloadUrl)
            finish()
        }
        binding.titleView.setOnLeftClickListener {
            finish()
        }
        ImmersionBar.with(this)
            .statusBarColor(R.color.em_color_white)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.em_color_white)
            .navigationBarDarkIcon(true)
            .titleBar(binding.titleView)
            .init()

    }
}
