/*
 * Renders a white, full-width block that stacks a device picture, the device name in bold and a
 * location line, all centered horizontally. The picture is picked from deviceType, and the
 * location line shows a fixed placeholder when deviceLocation is empty.
 */
package com.xiaomi.mitv.phone.tventerprise.widget

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.xiaomi.mitv.phone.tventerprise.R

@Composable
fun DeviceInfo(
    modifier: Modifier = Modifier,
    deviceType: Int = 0,
    deviceName: String,
    deviceLocation: String,
) {
    Column(
        modifier = modifier.fillMaxWidth().background(colorResource(R.color.em_color_white)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only deviceType 0, the default, selects em_tv; any other value, for example 1 or -1,
        // selects em_tv2.
        Image(
            painter = painterResource(if (deviceType == 0) R.drawable.em_tv else R.drawable.em_tv2),
            contentDescription = null
        )

        // The 27 dp side padding makes long names wrap inside the same inset that EmDivider uses
        // by default.
        Text(
            modifier = Modifier.padding(start = 27.dp, end = 27.dp, top = 4.dp),
            text = deviceName,
            color = colorResource(R.color.color_08111A),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )

        Row(
            modifier = Modifier.padding(top = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.em_ic_location),
                contentDescription = null
            )

            // A zero-length deviceLocation shows the placeholder, while a string of only spaces is
            // not empty and is shown as it is.
            Text(
                modifier = Modifier.padding(start = 2.dp),
                text = if (TextUtils.isEmpty(deviceLocation)) "暂未选择" else deviceLocation,
                color = colorResource(R.color.color_08111A_60),
                fontSize = 12.sp
            )
        }
    }
}
