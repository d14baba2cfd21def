/*
 * Shows whether four runtime permission groups (location, microphone, storage, camera) are
 * currently granted, as a Compose screen of rows. The four flags are Compose state, and
 * checkPermissionState rewrites them on every onResume, so the agree or refuse labels recompose
 * after the user comes back from anywhere else. Every row's click runs the same jumpPermissionPage
 * lambda, which calls a PermissionUtil that onCreate creates only after setContent.
 */
package com.xiaomi.mitv.phone.tventerprise

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.core.content.ContextCompat
import com.android.lib.uicommon.support.BaseActivity
import com.android.lib.uicommon.theme.EmTheme
import com.android.lib.uicommon.utils.ActivityCollector
import com.xiaomi.mitv.phone.tventerprise.composewidget.EmTopBar
import com.xiaomi.mitv.phone.tventerprise.composewidget.SettingTwoLineItem
import com.xiaomi.mitv.phone.tventerprise.utils.PermissionUtil

class AuthorityActivity : BaseActivity() {
    /**
     * Held in mutableStateOf so that AuthorityScreen, which reads these fields, recomposes when
     * checkPermissionState assigns them; all four start false until the first onResume.
     */
    private var locationPermission by mutableStateOf(false)
    private var microphonePermission by mutableStateOf(false)
    private var storePermission by mutableStateOf(false)
    private var cameraPermission by mutableStateOf(false)

    private lateinit var permissionUtil: PermissionUtil
    /**
     * The lambda reads the lateinit permissionUtil only when a row is clicked, not when the lambda
     * is created. Assigning the field after setContent in onCreate therefore works, because clicks
     * are dispatched only after onCreate has returned.
     */
    private val jumpPermissionPage = {
        permissionUtil.jumpPermissionPage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means the system is re-creating this activity from saved state, so the
        // shared activity controller is flagged before the UI is built.
        if (savedInstanceState != null) {
            Log.d("NONULL", "AuthorityActivity")
            ActivityCollector.getActivityController().isActivityAbnormalEnd = true
        }
        setContent {
            EmTheme {
                AuthorityScreen()
            }
        }

        permissionUtil = PermissionUtil(this)
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on first display and again on return from another screen, so any
        // permission changed in the meantime shows up here.
        checkPermissionState()
    }

    /**
     * Each flag is true only when checkSelfPermission returns PERMISSION_GRANTED for the
     * application context. For example, if only RECORD_AUDIO is granted, then only
     * microphonePermission becomes true.
     */
    private fun checkPermissionState() {
        locationPermission = ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        microphonePermission = ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED

        // storePermission在任一读或写未授权时为false。
        storePermission = (ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
                == PackageManager.PERMISSION_GRANTED)

        cameraPermission = ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Each row maps its flag to em_agree when true or em_refuse when false. Reading the state
     * fields here subscribes this composable to them.
     */
    @Composable
    fun AuthorityScreen() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // title
            // 上边：返回键
            // 下边：标题（页面功能）
            EmTopBar(title = "", leftIconClick = { finish() })
            Text(
                text = "权限说明",
                modifier = Modifier.padding(start = 24.dp, top = 8.dp),
                color = colorResource(id = R.color.em_color_cc000000),
                fontSize = 30.sp
            )
            // All four rows pass the same jumpPermissionPage lambda, so a click on any row takes
            // the same action whichever permission it shows.
            SettingTwoLineItem(
                Modifier.padding(top = 30.dp),
                stringResource(id = R.string.em_location_authority),
                stringResource(id = R.string.em_location_authority_desc),
                endText = stringResource(id = if (locationPermission) R.string.em_agree else R.string.em_refuse),
                itemClick = jumpPermissionPage
            )

            SettingTwoLineItem(
                Modifier.padding(top = 15.dp),
                stringResource(id = R.string.em_microphone_authority),
                stringResource(id = R.string.em_microphone_authority_desc),
                endText = stringResource(id = if (microphonePermission) R.string.em_agree else R.string.em_refuse),
                itemClick = jumpPermissionPage
            )

            SettingTwoLineItem(
                Modifier.padding(top = 15.dp),
                stringResource(id = R.string.em_store_authority),
                stringResource(id = R.string.em_store_authority_desc),
                endText = stringResource(id = if (storePermission) R.string.em_agree else R.string.em_refuse),
                itemClick = jumpPermissionPage
            )

            SettingTwoLineItem(
                Modifier.padding(top = 15.dp),
                stringResource(id = R.string.em_camera_authority),
                stringResource(id = R.string.em_camera_authority_desc),
                endText = stringResource(id = if (cameraPermission) R.string.em_agree else R.string.em_refuse),
                itemClick = jumpPermissionPage
            )

            // weight(1f) lets this Box take all the height left below the rows. Aligning the image
            // to BottomCenter, with 33dp of bottom padding, keeps it near the screen's bottom
            // edge.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(bottom = 33.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    painter = painterResource(id = R.drawable.privacy),
                    contentDescription = null,
                    modifier = Modifier.align(alignment = Alignment.BottomCenter)
                )
            }
        }
    }

    /**
     * Calls the member composable directly; with every flag at its default of false, the preview
     * shows all four rows as refused.
     */
    @Preview(showSystemUi = true, showBackground = true)
    @Composable
    fun PreviewAuthorityScreen() {
        AuthorityScreen()
    }
}
