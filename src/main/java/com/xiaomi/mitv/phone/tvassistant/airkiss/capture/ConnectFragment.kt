/*
 * Drives the screen where the user types a four-character code to connect to a device and then
 * starts mirroring. Mavericks calls invalidate on each ConnectViewModel state change, and that
 * method switches the layout between the code-entry group and the connected group according to
 * infoState. User input flows the other way: the SplitEditText listeners and the mirror card feed
 * viewModel.tryConnectAirkan, inputChange and disConnect. The Wi-Fi name row is refreshed whenever
 * the screen becomes visible and on each connectivity broadcast. LiveEventBus sign-in and company
 * events toggle the not-logged-in overlay.
 */
package com.xiaomi.mitv.phone.tvassistant.airkiss.capture

import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.android.common.utils.LogUtil
import com.android.common.utils.NetworkUtil
import com.android.lib.uicommon.FragmentViewBindingDelegate
import com.android.lib.uicommon.theme.getThemeAttrColor
import com.android.lib.uicommon.theme.getThemeAttrRes
import com.android.lib.uicommon.view.dp2px
import com.android.lib.uicommon.view.getScreenRealWidth
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.king.view.splitedittext.SplitEditText
import com.xiaomi.mitv.phone.tvassistant.airkiss.KeyBoardListener
import com.xiaomi.mitv.phone.tvassistant.airkiss.R
import com.xiaomi.mitv.phone.tvassistant.airkiss.databinding.FragmentAirkissConnectBinding
import com.xiaomi.mitv.vpa.app.MiuixFragment
import com.xiaomi.mitv.vpa.event.CompanyStatusEvent
import com.xiaomi.mitv.vpa.event.ConnectError
import com.xiaomi.mitv.vpa.event.MiSignIn
import com.xiaomi.mitv.vpa.event.MiSignOut
import com.xiaomi.mitv.vpa.event.SyncEvent
import com.xiaomi.mitv.vpa.folme.folmeTouchClean
import com.xiaomi.mitv.vpa.folme.folmeTouchTintOpaque
import com.xiaomi.mitv.vpa.service.CompanyStatusService
import com.xiaomi.mitv.vpa.service.MiAccountService
import com.xiaomi.mitv.vpa.utils.ToastUtil

/**
 * 连接界面
 */
@Route(path = "/airkiss/connect")
class ConnectFragment : MiuixFragment(R.layout.fragment_airkiss_connect) {
    companion object {
        private const val TAG = "ConnectFragment"
    }

    /**
     * Set once the location permission is refused; after that, displayWifiName no longer asks and
     * reads the Wi-Fi name directly.
     */
    private var permissionDenied: Boolean = false
    /**
     * Resolved through ARouter on first use and cast. showSignIfNeeded reads it together with
     * company to decide whether the sign-in overlay shows.
     */
    private val account: MiAccountService by lazy {
        ARouter.getInstance().build("/account/client").navigation() as MiAccountService
    }
    private val company: CompanyStatusService by lazy {
        ARouter.getInstance().build("/admin/company").navigation() as CompanyStatusService
    }
    private val binding by FragmentViewBindingDelegate(this, FragmentAirkissConnectBinding::class.java)
    private val viewModel: ConnectViewModel by fragmentViewModel()
    /**
     * Calls realShowWifiName directly, without a permission request, so the row follows every
     * connectivity change while the receiver is registered.
     */
    private val netWorkChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            realShowWifiName()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Turns off the permission library's debug mode before displayWifiName makes any request.
        XXPermissions.setDebugMode(false)
        initView()
        // Pairs with the unregisterReceiver call in onDestroyView; both go through the host
        // activity.
        val filter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        activity?.registerReceiver(netWorkChangeReceiver, filter)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Each time the fragment becomes visible, discovery is restarted and the Wi-Fi name
        // refreshed, which may prompt for location permission.
        viewModel.mirrorClient.startDiscover()
        displayWifiName()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Keeps the keyboard from staying up after leaving this screen.
        hideSoftInputDialog()
    }

    override fun onDestroyView() {
        // Undoes both registrations made during view creation before the view is destroyed.
        activity?.unregisterReceiver(netWorkChangeReceiver)
        keyBoardListener.removeListener()
        super.onDestroyView()
    }

    /**
     * Each infoState value resets a different part of the UI; values 5 and above 6 leave the
     * screen as it is.
     */
    override fun invalidate() = withState(viewModel) {
        LogUtil.d(TAG, "invalidate: $it")
        when (it.infoState) {
            // Returns to an empty code entry: clears the code, shows the entry group and greys out
            // the start button.
            0 -> {
                binding.textInfo.setText(R.string.airkiss_connect_sync)
                binding.setOtp.setText(null)
                binding.groupConnect.visibility = View.VISIBLE
                binding.groupConnected.visibility = View.GONE
                disableStart()
            }
            // Branches 1 and 4 differ only in their message; both clear the code, refocus it and
            // reopen the keyboard through onInputError.
            1 -> {
                binding.textInfo.setText(R.string.airkiss_projection_code_expire)
                onInputError()
            }
            // Only shows a toast; the layout is left unchanged.
            2 -> {
                ToastUtil.showShort(R.string.airkiss_phone_nowifi)
            }
            // Stops the loading animation and swaps to the connected group. The group shows the
            // device name, which is empty when currDevice or its name is null, and the start
            // button is enabled.
            3 -> {
                binding.otpLoading.cancelAnimation()
                binding.otpLoading.visibility = View.GONE
                binding.setOtp.setText(null)
                binding.groupConnect.visibility = View.GONE
                hideSoftInputDialog()
                binding.groupConnected.visibility = View.VISIBLE
                binding.tvName.text = it.currDevice?.name ?: ""
                binding.tvMirrorTip.setText(R.string.airkiss_tcp_connected)
                enableStart()
            }
            4 -> {
                binding.textInfo.setText(R.string.airkiss_tvdevice_not_find)
                onInputError()
            }
            // If isSupportVisible is false and the entry holds exactly four characters, only the
            // timeout text is set; otherwise the code is cleared under the start prompt. While
            // visible, the timeout text is set. In every case the entry group is shown again.
            6 -> {
                if (!isSupportVisible()) {
                    if (binding.setOtp.text == null || binding.setOtp.text!!.length != 4) {
                        binding.textInfo.setText(R.string.airkiss_mirror_start_info)
                        binding.setOtp.setText(null)
                        disableStart()
                    } else {
                        binding.textInfo.setText(R.string.airkiss_connect_time_out)
                    }
                } else {
                    binding.textInfo.setText(R.string.airkiss_connect_time_out)
                }
                binding.groupConnect.visibility = View.VISIBLE
                binding.groupConnected.visibility = View.GONE
            }
            else -> {
                //do nothing
            }
        }
    }

    /**
     * Wires every listener once per view; the LiveEventBus observers are bound to this fragment's
     * lifecycle.
     */
    private fun initView() {
        viewModel.registerEvent()
        // Sign-in and sign-out recheck the overlay only when status is 0; company status events
        // recheck it unconditionally.
        LiveEventBus.get(MiSignIn::class.java).observe(this) { event ->
            if (event.status == 0) {
                showSignIfNeeded()
            }
        }
        LiveEventBus.get(MiSignOut::class.java).observe(this) { event ->
            if (event.status == 0) {
                showSignIfNeeded()
            }
        }
        LiveEventBus.get(CompanyStatusEvent::class.java).observe(this) {
            showSignIfNeeded()
        }
        // Errors are always logged, but the toast appears only while this screen is visible.
        LiveEventBus.get(ConnectError::class.java).observe(this) { event ->
            LogUtil.d(TAG, "Tcp connect exception: ${event.clazz}, ${event.msg}")
            if (isSupportVisible()) {
                ToastUtil.showShort(R.string.airkiss_connection_error)
            }
        }
        binding.otpLoading.setAnimation("lottie/airkiss/otp_loading.json")
        binding.otpLoading.repeatCount = ValueAnimator.INFINITE
        val anchorView = binding.setOtp
        // Splits the entry width into four 68 dp dividers and three equal gaps. For a 408 px
        // screen at density 1, width is 360 and borderSpacing is (360 - 4*68) / 3 ≈ 29.3.
        val dividerWidth = anchorView.dp2px(68f)
        val dividerHeight = anchorView.dp2px(1.5f)
        val width = anchorView.getScreenRealWidth() - anchorView.dp2px(48f).toInt()
        anchorView.layoutParams.width = width
        anchorView.borderSpacing = (width - 4 * dividerWidth) / 3
        anchorView.setOnTextInputListener(object : SplitEditText.OnTextInputListener {
            // Moves the loading indicator along the entry: indices 0 to 3 place it under a cell,
            // and any higher index parks it near the right end.
            override fun onTextInputChanged(text: String?, viewIndex: Int) {
                // Skips the layout work once the fragment is no longer added, since binding
                // belongs to the fragment's view.
                if (!isAdded) {
                    return
                }
                val lp = (binding.otpLoading.layoutParams as ViewGroup.MarginLayoutParams)
                if (viewIndex < 4) {
                    // With the numbers above, offset is 34 - 2.25 = 31.75, and viewIndex 2 gives
                    // 31.75 + 2*68 - 2*1.5 + 2*29.3 ≈ 223 px.
                    val offset = dividerWidth / 2 - anchorView.dp2px(2.25f)
                    lp.marginStart =
                        (offset + viewIndex * dividerWidth - viewIndex * dividerHeight + viewIndex * anchorView.borderSpacing).toInt()
                } else {
                    // Past the last cell: 68 + 3*(68 - 1.5 + 29.3) ≈ 355.5, minus 20 gives 335 px.
                    val max =
                        dividerWidth + 3.toFloat() * (dividerWidth - dividerHeight + anchorView.borderSpacing)
                    lp.marginStart = (max - anchorView.dp2px(20f)).toInt()
                }
                binding.otpLoading.layoutParams = lp
                // Typing changes the start button and the view model only while disconnected; once
                // connected, the indicator is still moved but nothing else changes.
                if (viewModel.mirrorClient.isDisconnected()) {
                    if (viewIndex == 4) {
                        binding.otpLoading.cancelAnimation()
                        binding.otpLoading.visibility = View.GONE
                    }
                    // Exactly four characters enables start and closes the keyboard; any other
                    // length greys the button out again.
                    if (4 == text.toString().length) {
                        enableStart()
                        hideSoftInputDialog()
                    } else {
                        disableStart()
                    }
                    viewModel.inputChange(viewIndex)
                }
            }

            // Clearing focus stops and hides the loading animation through the focus listener
            // below, before the connection attempt starts.
            override fun onTextInputCompleted(text: String) {
                anchorView.clearFocus()
                viewModel.tryConnectAirkan(text)
            }
        })
        // The IME done key connects with whatever text is present, without the four-character
        // check that the mirror card applies.
        anchorView.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                viewModel.tryConnectAirkan(anchorView.text.toString())
                true
            } else {
                false
            }
        }
        // Forces typed letters to upper case.
        anchorView.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
        // Focus alone drives the loading indicator: gaining focus shows and plays it, and losing
        // focus stops and hides it.
        binding.setOtp.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.otpLoading.visibility = View.VISIBLE
                binding.otpLoading.playAnimation()
            } else {
                binding.otpLoading.cancelAnimation()
                binding.otpLoading.visibility = View.GONE
            }
        }
        // The card serves two roles: when connected it posts a SyncEvent, and otherwise it retries
        // the connection only if four characters are entered.
        binding.cvMirror.setOnClickListener {
            if (viewModel.mirrorClient.isConnected()) {
                LiveEventBus.get(SyncEvent::class.java).postOrderly(SyncEvent)
            } else {
                binding.setOtp.let {
                    if (4 == it.text.toString().length) {
                        viewModel.tryConnectAirkan(it.text.toString())
                    }
                }
            }
        }
        binding.tvDisconnect.setOnClickListener {
            viewModel.disConnect()
        }
        showSignIfNeeded()

        // Closing the keyboard drops focus from the entry, which hides the loading indicator
        // through the focus listener.
        keyBoardListener.addKeyBoardListener(activity) { isKeyboardShow, _ ->
            if (!isKeyboardShow) {
                binding.setOtp.clearFocus()
            }
        }
        // Tapping the Wi-Fi name opens the system Wi-Fi settings.
        binding.tvWifiName.setOnClickListener {
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }
    }

    private fun hideSoftInputDialog() {
        hideSoftInput()
    }

    /**
     * Shows the start button as active; disableStart reverses each of these four changes.
     */
    private fun enableStart() {
        binding.tvStart.setTextColor(binding.tvStart.getThemeAttrColor(R.attr.airkissColorSecondText))
        binding.cvMirror.setCardBackgroundColor(binding.cvMirror.getThemeAttrColor(R.attr.airkissColorThirdText))
        binding.cvMirror.folmeTouchTintOpaque()
        binding.flMirrorShadow.setBackgroundResource(binding.flMirrorShadow.getThemeAttrRes(R.attr.airkiss_capture_mirror_shadow))
    }

    private fun disableStart() {
        binding.tvStart.setTextColor(binding.tvStart.getThemeAttrColor(R.attr.airkissColorDisableText))
        binding.cvMirror.setCardBackgroundColor(binding.cvMirror.getThemeAttrColor(R.attr.airkissColorBtDisable))
        binding.cvMirror.folmeTouchClean()
        binding.flMirrorShadow.background = null
    }

    /**
     * Hides the overlay only when the account is signed in and the user has a company; if either
     * is missing, the overlay shows.
     */
    private fun showSignIfNeeded() {
        if (account.isSignIn() && company.userHasCompany()) {
            binding.notLoginView.visibility = View.GONE
        } else {
            binding.notLoginView.visibility = View.VISIBLE
        }
    }

    /**
     * Handles a failed code: empties the entry, returns focus and the keyboard to it, and starts
     * the loading animation unless it is already running.
     */
    private fun onInputError() {
        binding.setOtp.setText(null)
        binding.setOtp.requestFocus()
        showSoftInput(binding.setOtp)
        binding.otpLoading.visibility = View.VISIBLE
        if (!binding.otpLoading.isAnimating) {
            binding.otpLoading.playAnimation()
        }
    }

    private fun displayWifiName() {
        // Requests permission only on Android O and later, before any refusal and while visible;
        // in every other case the name is read straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !permissionDenied && isSupportVisible()) {
            XXPermissions.with(this).permission(Permission.ACCESS_FINE_LOCATION).request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    realShowWifiName()
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // Remembered so later visits skip the request; the name row is blanked.
                    permissionDenied = true
                    binding.tvWifiName.text = ""
                }
            })
        } else {
            realShowWifiName()
        }
    }

    /**
     * Shows the connected SSID in the Wi-Fi row, or clears the row when the device is not on wifi
     * or the SSID is unknown.
     */
    private fun realShowWifiName() {
        // 1024 is the network type NetworkUtil reports for a wifi connection
        if (NetworkUtil.getNetworkType() == 1024) {
            try {
                val wifiManager = activity?.applicationContext?.getSystemService(Context.WIFI_SERVICE) as WifiManager?
                if (wifiManager != null) {
                    var ssid = wifiManager.connectionInfo?.ssid
                    // WifiManager reports the placeholder "<unknown ssid>" when it cannot give the
                    // name, and that case blanks the row.
                    if ("<unknown ssid>" != ssid) {
                        // Named networks come wrapped in double quotes, so "Home" becomes Home;
                        // unquoted values are shown as they are.
                        if (ssid != null && ssid.startsWith("\"") && ssid.endsWith("\"")) {
                            ssid = ssid.substring(1, ssid.length - 1)
                        }
                        binding.tvWifiName.text = binding.tvWifiName.context?.getString(R.string.airkiss_wifi_name, ssid)
                    } else {
                        binding.tvWifiName.text = ""
                        LogUtil.d(TAG, "wifi name $ssid")
                    }
                }
            } catch (e: Exception) {
                LogUtil.e(TAG, "get wifi name error")
            }
        } else {
            binding.tvWifiName.text = ""
        }
    }

    /**
     * Declared last but initialised with the fragment, so it is ready before initView and
     * onDestroyView use it.
     */
    private val keyBoardListener: KeyBoardListener = KeyBoardListener()
}
