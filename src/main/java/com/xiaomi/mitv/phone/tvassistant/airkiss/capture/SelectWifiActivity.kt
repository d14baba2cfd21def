/*
 * Hosts the Wi-Fi setup flow as a stack of fragments, starting on the network list. The
 * ISelectWifi callbacks push the password page and then the loading page onto the back stack, pop
 * back to the list, or close the activity. On Android O and later it asks for fine location
 * permission when created. If that is refused, a dialog offers the app settings page or closes the
 * activity.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss.capture

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.net.wifi.ScanResult
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import com.android.lib.uicommon.ActivityViewBindingDelegate
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.xiaomi.mitv.phone.tvassistant.airkiss.R
import com.xiaomi.mitv.phone.tvassistant.airkiss.databinding.ActivityAirkissSelectNetworkBinding
import com.xiaomi.mitv.vpa.app.MiuixActivity
import me.yokeyword.fragmentation.SupportHelper

@Route(path = "/airkiss/setNetwork")
class SelectWifiActivity : MiuixActivity(), ISelectWifi {
    private val binding: ActivityAirkissSelectNetworkBinding by ActivityViewBindingDelegate(
        ActivityAirkissSelectNetworkBinding::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val immersionBar = ImmersionBar.with(this)
        immersionBar.navigationBarColorInt(Color.WHITE).statusBarDarkFont(true)
            .navigationBarDarkIcon(true).autoDarkModeEnable(true).init()
        setContentView(R.layout.activity_airkiss_select_network)
        initView()
        // Below Android O no location permission is requested here at all.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            XXPermissions.with(this).permission(Permission.ACCESS_FINE_LOCATION)
                .request(object : OnPermissionCallback{
                    override fun onDenied(
                        permissions: MutableList<String>?,
                        isNever: Boolean
                    ) {
                        AlertDialog.Builder(this@SelectWifiActivity)
                            .setMessage("需要定位权限").setPositiveButton("去设置") { dialog, which ->
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                // A package URI points system settings at this app's own details
                                // page.
                                intent.data = Uri.fromParts(
                                    "package",
                                    this@SelectWifiActivity.packageName,
                                    null
                                )
                                startActivity(intent)
                            }
                            .setNegativeButton("取消") { dialog, which -> finish() }
                            .create()
                            .show()
                    }

                    // Nothing to do on grant; SelectWifiFragment checks the permission itself each
                    // time it becomes visible.
                    override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                       return
                    }
                })

        }
    }

    private fun initView() {
        loadRootFragment(R.id.fl_container, SelectWifiFragment())
        binding.titleView.setOnLeftClickListener {
            // More than one back stack entry means a page past the network list is showing,
            // possibly with the keyboard open, so the keyboard is hidden before going back.
            if(supportFragmentManager.backStackEntryCount > 1){
                SupportHelper.hideSoftInput(window.decorView)
            }
            onBackPressed()
        }
    }

    /**
     * The tapped network is passed through unchanged, even when it is null, and the page can be
     * popped back.
     */
    override fun onSetUpClicked(wifi: ScanResult?) {
        replaceFragment(
            SetUpWifiFragment.newInstance(wifi),
            addToBackStack = true
        )
    }

    override fun onWifiInfoCompleted(wifiName: String, wifiPassword: String) {
        // The entered name and password are not used here; only the loading page is pushed.
        replaceFragment(SetUpLoadingFragment(), addToBackStack = true)

    }

    override fun onSuccessClicked() {

        finish()
    }

    override fun goSelectWifiPage() {

        // Pops only when more than one entry is on the back stack; with only the list showing, the
        // call does nothing.
        if(supportFragmentManager.backStackEntryCount > 1){
            SupportHelper.hideSoftInput(window.decorView)
            pop()
        }
    }
}
