/*
 * Builds a Compose settings screen inside an activity: an account header, rows for cache, version,
 * feedback and privacy, a filing-number link and, only while signed in, a sign-out button. The
 * screen reads five mutableStateOf fields, so writing any of them from initData, the event
 * observers or doClearCache redraws the parts that read it. onCreate sets the content, then fills
 * those fields from the update check, the package manager, the cache utility and the account
 * service. It then subscribes to sign-in and sign-out events so the header follows account changes
 * made elsewhere.
 */
package com.xiaomi.mitv.phone.tventerprise

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import coil.compose.AsyncImage
import com.android.lib.uicommon.ext.getActivity
import com.android.lib.uicommon.support.BaseActivity
import com.android.lib.uicommon.theme.EmTheme
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xiaomi.mitv.phone.tventerprise.composewidget.EmTopBar
import com.xiaomi.mitv.phone.tventerprise.composewidget.SettingItem
import com.xiaomi.mitv.phone.tventerprise.utils.CleanDataUtils
import com.xiaomi.mitv.phone.tventerprise.widget.ClickableLinkText
import com.xiaomi.mitv.vpa.debug.DebugActivity
import com.xiaomi.mitv.vpa.event.MiSignIn
import com.xiaomi.mitv.vpa.event.MiSignOut
import com.xiaomi.mitv.vpa.service.MiAccountService
import com.xiaomi.mitv.vpa.service.UserInfo
import com.xiaomi.mitv.vpa.utils.ToastUtil
import com.xiaomi.mitv.vpa.utils.UpdateAppUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import miuix.appcompat.app.AlertDialog

@Route(path = "/setting/page")
class SettingActivity : BaseActivity() {

    /**
     * Backing state for the screen; each write from initData, the observers or doClearCache
     * triggers recomposition of the composables that read the field.
     */
    private var cachedSize by mutableStateOf("")
    private var versionName by mutableStateOf("")
    private var isSign by mutableStateOf(false)
    private var userInfo by mutableStateOf(UserInfo())
    private var existUpdate by mutableStateOf(false)

    /**
     * Looked up through ARouter on first access and then reused; the cast fails if navigation
     * returns null or another type, so every account call depends on this route resolving.
     */
    private val accountService: MiAccountService by lazy {
        ARouter.getInstance().build("/account/client")
            .navigation() as MiAccountService
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is set before initData runs, and the state it reads is filled in later in the
        // same onCreate call.
        setContent {
            EmTheme {
                SettingScreen()
            }
        }
        initData()
        observeData()
    }

    private fun observeData() {
        // Observers use this activity as lifecycle owner, so they stop with it; only events with
        // status 0 change state, and any other status is ignored.
        LiveEventBus.get(MiSignOut::class.java).observe(this, {
            if (it.status == 0) {
                isSign = false
            }
        })
        LiveEventBus.get(MiSignIn::class.java).observe(this, {
            if (it.status == 0) {
                isSign = true
                // User info is read again from the service at sign-in rather than taken from the
                // event.
                userInfo = accountService.getUserInfo()!!
            }
        })
    }

    private fun initData() {
        existUpdate = UpdateAppUtil.isExistUpdate()
        // A missing package or a null versionName leaves versionName blank; the trace is printed
        // and setup continues.
        try {
            versionName = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // Any failure while sizing the cache keeps cachedSize empty, so the cache row shows no
        // size.
        try {
            cachedSize = CleanDataUtils.getTotalCacheSize(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // isSign first mirrors the service; userInfo is copied only when the service also returns
        // a non-null user, otherwise it stays the default UserInfo().
        isSign = accountService.isSignIn()
        if (accountService.getUserInfo() != null && accountService.isSignIn()) {
            isSign = true
            userInfo = accountService.getUserInfo()!!
        }
    }

    @Composable
    fun SettingScreen() {
        // Captured here because the click lambdas below run outside composition and cannot read
        // LocalContext themselves.
        val context = LocalContext.current
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            // composed lets remember create the interaction source inside the modifier; with
            // indication null, top-bar taps show no ripple but each one counts toward the debug
            // screen, while the left icon finishes the activity.
            EmTopBar(Modifier.composed {
                clickable(interactionSource = remember {
                    MutableInteractionSource()
                }, indication = null) {
                    handleDebugClick(context)
                }
            }, stringResource(R.string.em_setting_more), leftIconClick = {
                context.getActivity()?.finish()
            })

            // Avatar taps open the sign-in route, but UserInfo only forwards this lambda while
            // signed out.
            UserInfo(Modifier.padding(top = 30.dp)) {
                ARouter.getInstance().build("/account/signInProxy").navigation()
            }

            // weight(1f) gives the item list all the leftover height, which pushes the filing link
            // and exit button to the bottom.
            SettingItems(
                Modifier.Companion.weight(1f)
            )


            val icpNumber = "京ICP备10046444号-91A"
            val filingUrl = "https://beian.miit.gov.cn"
            // Tapping the filing number opens ReadClausesActivity with the filing site address and
            // an empty second argument.
            Box(modifier = Modifier.fillMaxWidth()) {
                ClickableLinkText(icpNumber, modifier = Modifier
                    .align(Alignment.Center)
                    .padding(top = 10.dp, bottom = 25.dp)) {
                    ReadClausesActivity.start(this@SettingActivity, " $filingUrl", "")
                }
            }

            // Shown only while isSign is true; a tap asks for confirmation before any sign-out.
            if (isSign) {
                Box(
                    modifier = Modifier
                        .height(65.dp)
                        .fillMaxWidth()
                        .padding(start = 20.dp, end = 20.dp, bottom = 15.dp)
                        .clip(RoundedCornerShape(dimensionResource(R.dimen.em_popup_list_cancel_radius)))
                        .background(color = colorResource(R.color.em_color_btn_gray_nor))
                        .clickable { showExitDialog(context) },
                ) {
                    Text(
                        stringResource(R.string.em_setting_account_exit),
                        modifier = Modifier.align(Alignment.Center),
                        color = colorResource(R.color.em_color_f22424),
                        fontSize = 16.sp
                    )
                }
            }

        }
    }

    @Composable
    fun SettingItems(modifier: Modifier = Modifier) {
        Column(modifier = modifier) {
            SettingItem(
                modifier = Modifier.padding(top = 40.dp),
                startText = stringResource(R.string.em_setting_cache),
                endText = cachedSize,
            ) {
                // Clears the cache on the click thread, then re-reads the size into cachedSize,
                // which updates this row's end text.
                doClearCache()
            }
            // When existUpdate is true, the row shows a fixed update notice with a right icon and
            // opens UpdateAppActivity. Otherwise it shows versionName, and a tap only shows a
            // short toast. existUpdate is read once in initData.
            SettingItem(
                startText = stringResource(R.string.em_setting_version),
                endText = if (existUpdate) "有新版本更新可用" else versionName,
                showEndTextRightIcon = existUpdate,
            ) {
                if (existUpdate) {
                    val intent = Intent(this@SettingActivity, UpdateAppActivity::class.java)
                    startActivity(intent)
                } else {
                    ToastUtil.showShort("当前已是最新版本")
                }
            }

            SettingItem(
                startText = stringResource(R.string.em_setting_feedback)
            ) {
                val intent = Intent(this@SettingActivity, FeedbackActivity::class.java)
                startActivity(intent)
            }

            SettingItem(startText = stringResource(R.string.em_setting_privacy)) {
                val intent = Intent(
                    this@SettingActivity,
                    PrivacyActivity::class.java
                )
                startActivity(intent)
            }
        }
    }

    @Composable
    fun UserInfo(modifier: Modifier = Modifier, avatarClick: () -> Unit) {
        Column(modifier = modifier.fillMaxWidth(), horizontalAlignment = Alignment.Companion.CenterHorizontally) {
            // While signed in, the avatar gets an empty click handler, so taps do nothing; while
            // signed out, it forwards to avatarClick. remember keeps one interaction source across
            // recompositions.
            val avatarModifier = Modifier
                .clip(CircleShape)
                .size(80.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = if (isSign) {
                        {}
                    } else {
                        avatarClick
                    }
                )

            // The default avatar drawable shows while the image loads and if loading fails.
            AsyncImage(
                model = userInfo.avatarAddress,
                contentDescription = null,
                modifier = avatarModifier,
                placeholder = painterResource(R.drawable.em_big_default_avator),
                error = painterResource(R.drawable.em_big_default_avator),
            )

            // While signed out, both texts show fixed prompts instead of userInfo fields, so the
            // userInfo still held after a sign-out event is not displayed.
            Text(
                text = if (isSign) userInfo.userName else "未登录",
                modifier = Modifier.padding(top = 16.dp),
                color = colorResource(R.color.em_color_default_black),
                fontSize = 20.sp
            )
            Text(
                text = if (isSign) userInfo.userId else "点击头像登录",
                modifier = Modifier.padding(top = 2.dp),
                color = colorResource(R.color.em_color_default_black_30_transparent),
                fontSize = 12.sp
            )
        }
    }

    @Composable
    @Preview(showSystemUi = true)
    fun PreviewSettingScreen(){
        SettingScreen()
    }

    /**
     * The positive button signs out and the negative one only dismisses; the dialog is built on
     * the context passed in from composition.
     */
    private fun showExitDialog(context: Context) {
        AlertDialog.Builder(context)
            .setTitle("确定要退出登录吗")
            .setPositiveButton(R.string.em_setting_account_exit) { dialog, which ->
                doExitAccount()
            }
            .setNegativeButton(R.string.cancel) { dialog, which ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    /**
     * Sign-out and finish happen only if the service still reports a signed-in user; otherwise the
     * screen stays open.
     */
    private fun doExitAccount() {
        if (accountService.isSignIn()) {
            accountService.signOut()
            finish()
        }
    }

    private fun doClearCache() {
        CleanDataUtils.clearAllCache(this)
        cachedSize = CleanDataUtils.getTotalCacheSize(this)
    }

    /**
     * Plain field, not Compose state; it resets to 0 only on reaching DEBUG_COUNT, and each new
     * activity instance starts it again from 0.
     */
    private var debugCount = 0

    // Opens the debug screen after DEBUG_COUNT taps on the top bar
    fun handleDebugClick(context: Context) {
        // Example with DEBUG_COUNT 6: taps one to five only raise the count, and the sixth sets it
        // back to 0 and starts DebugActivity, so six more taps open it again.
        debugCount += 1
        if (debugCount == DEBUG_COUNT) {
            debugCount = 0
            val intent = Intent(context, DebugActivity::class.java)
            // Started from the given context with a null options bundle.
            ContextCompat.startActivity(context, intent, null)
        }
    }

    companion object {
        /**
         * Total top-bar taps needed per cycle, with no time limit between taps.
         */
        const val DEBUG_COUNT = 6
    }

}
