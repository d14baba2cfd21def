/*
 * Shows a Compose privacy-settings screen whose rows open the policy and agreement pages in
 * ReadClausesActivity, open AuthorityActivity, or show a PrivacyDialog or ServiceDialog. onCreate
 * sets the content and, inside the same content lambda, derives isLogin from the account service
 * and a stored company record. Because isLogin is Compose state, PrivacyScreen recomposes when it
 * becomes true and adds one extra row that opens ServiceDialog.
 */
package com.xiaomi.mitv.phone.tventerprise

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alibaba.android.arouter.launcher.ARouter
import com.android.lib.datastore.DsManager
import com.android.lib.netcommon.gson.GsonUtils
import com.android.lib.uicommon.support.BaseActivity
import com.android.lib.uicommon.theme.EmTheme
import com.xiaomi.mitv.phone.tventerprise.composewidget.SettingItem
import com.xiaomi.mitv.phone.tventerprise.composewidget.EmTopBar
import com.xiaomi.mitv.phone.tventerprise.view.PrivacyDialog
import com.xiaomi.mitv.phone.tventerprise.view.ServiceDialog
import com.xiaomi.mitv.phone.tventerprise.widget.EmDivider
import com.xiaomi.mitv.vpa.data.CompanyInfo
import com.xiaomi.mitv.vpa.service.MiAccountService

class PrivacyActivity : BaseActivity() {
    /**
     * Resolved through ARouter by route path only on first access, then cast to MiAccountService.
     * A result of any other type, or null, makes this cast throw.
     */
    private val accountService: MiAccountService by lazy {
        ARouter.getInstance().build("/account/client")
            .navigation() as MiAccountService
    }

    /**
     * Reads of this flag inside PrivacyScreen are tracked, so changing it triggers recomposition.
     * It starts false, which hides the service row until the check in onCreate runs.
     */
    private var isLogin by mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            EmTheme {
                PrivacyScreen()
            }
            // Reads the stored company info as a JSON string and parses it into CompanyInfo. Only
            // a non-null parse result counts toward isLogin.
            val companyModel = GsonUtils.fromJson(
                DsManager.delegate.getString("CompanyModel", "key_company_info", "", 1),
                CompanyInfo::class.java
            )
            // Both conditions must hold. For example, a signed-in account with no parsable company
            // record gives false, so the extra row stays hidden.
            isLogin = accountService.isSignIn() && companyModel != null
        }
    }

    @Composable
    fun PrivacyScreen() {
        // Stacks items from the top on a white, full-screen background. Section captions are plain
        // Text, and each tappable row is a SettingItem whose trailing lambda is its click handler.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The left icon closes this activity.
            EmTopBar(
                title = "",
                leftIconClick = { finish() }
            )
            Text(
                text = "隐私设置",
                color = colorResource(id = R.color.em_color_cc000000),
                fontSize = 30.sp,
                modifier = Modifier
                    .padding(
                        start = 24.dp, top = 8.dp
                    )
            )
            Text(
                text = "隐私政策",
                fontSize = 12.sp,
                color = colorResource(id = R.color.em_color_8c93b0),
                modifier = Modifier
                    .padding(
                        start = 26.dp, top = 21.dp
                    )
            )
            SettingItem(
                startText = "隐私政策",
                modifier = Modifier.padding(top = 8.dp)
            ) {
                // Passes the page address and a localized title to ReadClausesActivity, using this
                // activity as the context.
                ReadClausesActivity.start(
                    this@PrivacyActivity,
                    "https://privacy.example/policy/zh_CN/",
                    getString(R.string.em_privacy_policy)
                )
            }
            SettingItem(startText = "用户协议") {
                ReadClausesActivity.start(
                    this@PrivacyActivity,
                    "https://static-staging.example/assist/user-agreement",
                    getString(R.string.em_user_agreement)
                )
            }
            EmDivider(modifier = Modifier.padding(top = 20.dp))
            Text(
                text = "权限相关",
                fontSize = 12.sp,
                color = colorResource(id = R.color.em_color_8c93b0),
                modifier = Modifier
                    .padding(
                        start = 26.dp, top = 28.dp
                    )
            )
            SettingItem(
                modifier = Modifier.padding(top = 8.dp),
                startText = "权限说明",
            ) {
                // An explicit intent to a screen in this app, with no extras.
                val intent =
                    Intent(this@PrivacyActivity, AuthorityActivity::class.java)
                startActivity(intent)
            }
            Text(
                text = stringResource(id = R.string.em_cancel_agreement),
                fontSize = 12.sp,
                color = colorResource(id = R.color.em_color_8c93b0),
                modifier = Modifier
                    .padding(
                        start = 26.dp, top = 8.dp
                    )
            )
            SettingItem(
                modifier = Modifier.padding(top = 8.dp),
                startText = stringResource(id = R.string.em_cancel_agreement)
            ) {
                // A new dialog object is created on every tap.
                PrivacyDialog(this@PrivacyActivity).showDownloadDialog()
            }
            // This row is shown only for a signed-in user who has a stored company record.
            if (isLogin) {
                SettingItem(
                    startText = stringResource(id = R.string.em_cancel_APP_service),
                ) {
                    ServiceDialog(this@PrivacyActivity).showDownloadDialog()
                }
            }
            // weight(1f) gives this Box all the vertical space left by the rows above it. The
            // image's BottomCenter alignment overrides the Box's TopStart default, so the image
            // sits centered 33 dp above the bottom edge.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(bottom = 33.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    painter = painterResource(R.drawable.privacy),
                    contentDescription = null
                )
            }
        }
    }

    /**
     * The preview renders without EmTheme, and isLogin keeps its initial false value, so the
     * conditional service row does not appear.
     */
    @Preview(showBackground = true)
    @Composable
    fun PreviewPrivacyScreen() {
        PrivacyScreen()
    }
}
