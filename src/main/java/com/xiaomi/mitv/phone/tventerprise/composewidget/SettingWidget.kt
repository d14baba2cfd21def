/*
 * Compose building blocks for a settings screen: one-line and two-line clickable rows, a title bar
 * with optional start and end icons, and a row that hosts a platform SwitchButton view. Every row
 * fills the width on a white background with 27dp side padding. A weighted end text takes up the
 * leftover space, and taps go out through caller-supplied lambdas. The switch row holds no checked
 * state of its own: the view is built once, is given the caller's isChecked whenever that value
 * changes, and sends user toggles back through onCheckedChanged.
 */
package com.xiaomi.mitv.phone.tventerprise.composewidget

import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.xiaomi.mitv.phone.tventerprise.R
import com.xiaomi.mitv.vpa.app.view.SwitchButton

@Composable
fun SettingItem(
    modifier: Modifier = Modifier,
    startText: String,
    startTextColor: Int = R.color.em_color_default_black,
    endText: String = "",
    endTextRightIcon: Int = R.drawable.red_ic,
    showEndTextRightIcon: Boolean = false,
    showEndArrow: Boolean = true,
    itemClick: () -> Unit = {},
) {
    // clickable comes before padding, so the tap area and ripple include the 27dp side padding and
    // cover the whole row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(50.dp)
            .background(color = colorResource(id = R.color.em_color_white))
            .clickable(onClick = { itemClick() })
            .padding(start = 27.dp, end = 27.dp),
        verticalAlignment = Alignment.CenterVertically, // 垂直居中
        horizontalArrangement = Arrangement.Start
    ) {
        // This text has no weight, so Row measures it first at its natural width; a long start
        // text leaves less room for the end text.
        Text(
            text = startText,
            color = colorResource(id = startTextColor),
            fontSize = 17.sp,
            maxLines = 1
        )
        // weight(1f) makes this text fill the gap between the start text and the trailing icons,
        // and TextAlign.End pushes its content against them. With the default empty endText it
        // acts only as a spacer. It has no maxLines, so a long value wraps inside the fixed
        // height.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(start = 10.dp),
            text = endText,
            color = colorResource(id = R.color.em_color_default_black_40_transparent),
            fontSize = 14.sp,
            textAlign = TextAlign.End,
        )
        // endTextRightIcon is used only when this flag is true; the icon is drawn at 7dp, 6dp
        // after the end text.
        if (showEndTextRightIcon) {
            Surface(modifier = Modifier.padding(start = 6.dp)) {
                Image(
                    painter = painterResource(id = endTextRightIcon),
                    contentDescription = null,
                    modifier = Modifier.size(7.dp)
                )
            }
        }
        // showEndArrow defaults to true, so rows that should show no arrow must pass false.
        if (showEndArrow) {
            Image(
                painter = painterResource(id = R.drawable.em_list_arrow),
                contentDescription = null,
                modifier = Modifier.padding(start = 6.dp)
            )
        }
    }
}

/**
 * Two-line variant of SettingItem with the same end text, icon and arrow tail, but 60dp tall, with
 * a bold 17sp title above a 13sp subtitle.
 */
@Composable
fun SettingTwoLineItem(
    modifier: Modifier = Modifier,
    startMainText: String,
    startSecondText: String,
    startTextColor: Int = R.color.em_color_default_black,
    endText: String = "",
    startSecondTextColor: Int = R.color.em_color_second_title,
    endTextRightIcon: Int = R.drawable.red_ic,
    showEndTextRightIcon: Boolean = false,
    showEndArrow: Boolean = true,
    itemClick: () -> Unit = {},
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(60.dp)
            .background(color = colorResource(id = R.color.em_color_white))
            .clickable(onClick = { itemClick() })
            .padding(start = 27.dp, end = 27.dp),
        verticalAlignment = Alignment.CenterVertically, // 垂直居中
        horizontalArrangement = Arrangement.Start
    ) {
        // The column has no weight, so both titles keep their natural width and the end text gets
        // what remains.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = startMainText,
                color = colorResource(id = startTextColor),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1
            )
            // The 2dp top padding separates the subtitle from the title; its colour is set
            // separately through startSecondTextColor.
            Text(
                modifier = Modifier.padding(top = 2.dp),
                text = startSecondText,
                color = colorResource(id = startSecondTextColor),
                fontSize = 13.sp,
                maxLines = 1
            )
        }

        Text(
            modifier = Modifier
                .weight(1f)
                .padding(start = 10.dp),
            text = endText,
            color = colorResource(id = R.color.em_color_default_black_40_transparent),
            fontSize = 14.sp,
            textAlign = TextAlign.End,
        )
        if (showEndTextRightIcon) {
            Surface(modifier = Modifier.padding(start = 6.dp)) {
                Image(
                    painter = painterResource(id = endTextRightIcon),
                    contentDescription = null,
                    modifier = Modifier.size(7.dp)
                )
            }
        }
        if (showEndArrow) {
            Image(
                painter = painterResource(id = R.drawable.em_list_arrow),
                contentDescription = null,
                modifier = Modifier.padding(start = 6.dp)
            )
        }
    }
}

/**
 * Title bar in a Box whose height and side margins come from dimension resources. The title is
 * aligned to the centre of the whole Box, not the space between the icons, so it stays put whether
 * or not either icon is shown.
 */
@Composable
fun EmTopBar(
    modifier: Modifier = Modifier,
    title: String,
    startIconResId: Int = R.drawable.common_back_black_icon,
    endIconResId: Int = R.drawable.em_icon_ok,
    showStart: Boolean = true,
    showEnd: Boolean = false,
    leftIconClick: () -> Unit = {},
    rightIconClick: () -> Unit = {},
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.common_title_view_height))
            .background(color = colorResource(id = R.color.em_color_white))
            .padding(
                start = dimensionResource(id = R.dimen.common_title_view_margin_left),
                end = dimensionResource(id = R.dimen.common_title_view_margin_left)
            )
    ) {
        if (showStart) {
            // IconButton gives the start icon a standard touch target and ripple; leftIconClick
            // defaults to a no-op.
            IconButton(
                onClick = leftIconClick,
                modifier = Modifier.align(Alignment.CenterStart)
            ) {
                Image(
                    painter = painterResource(id = startIconResId),
                    contentDescription = "返回"
                )
            }
        }

        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center),
            color = colorResource(id = R.color.black),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )

        // The end icon uses a bare clickable with indication set to null instead of IconButton, so
        // tapping it shows no ripple and its touch area is only the image's size.
        if (showEnd) {
            Image(
                painter = painterResource(id = endIconResId),
                contentDescription = "确定",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .composed {
                        // composed supplies a composable scope, which remember needs; the
                        // interaction source is then kept across recompositions of this element.
                        clickable(
                            indication = null,
                            interactionSource = remember { MutableInteractionSource() },
                            onClick = {
                                rightIconClick()
                            }
                        )
                    })
        }
    }
}


/**
 * Switch row: the row itself is not clickable, so only the hosted SwitchButton reacts to touch.
 */
@Composable
fun SwitchItem(
    modifier: Modifier = Modifier,
    startText: String,
    isChecked: Boolean,
    startTextColor: Int = R.color.em_color_default_black,
    onCheckedChanged: (Boolean) -> Unit,
) {
    // The composition's context is read here and used inside the factory to build the view.
    val context = LocalContext.current

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(50.dp)
            .background(color = colorResource(id = R.color.em_color_white))
            .padding(start = 27.dp, end = 27.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = startText,
            modifier = Modifier.weight(1f),
            color = colorResource(id = startTextColor),
            fontSize = 17.sp,
        )

        // 强制更新Switch状态
        val update = remember(isChecked) {
            { view: SwitchButton -> view.isChecked = isChecked }
        }

        // The factory runs once per view instance. Because the update lambda is remembered with
        // isChecked as its key, a new lambda is made each time isChecked changes, and AndroidView
        // applies it, keeping the view's checked state in step with the caller's value.
        AndroidView(
            factory = {
                SwitchButton(context).apply {
                    // WRAP_CONTENT lets the switch take its own size at the end of the row, after
                    // the weighted text.
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // The listener is attached once, at creation, and forwards each new checked
                    // value to the caller.
                    setOnCheckedChangeListener { _, checked ->
                        onCheckedChanged(checked)
                    }
                }
            },
            update = update
        )
    }
}


/**
 * Preview that stacks the title bar and one of each row type in a Column.
 */
@Preview(showBackground = true)
@Composable
fun PreviewSettingItem() {
    Column {
        EmTopBar(title = "设置")
        // The long end text shows how an oversized value wraps inside the weighted end slot of a
        // fixed-height row.
        SettingItem(
            startText = "清除缓存",
            endText = "50sdfsfsfsferwrsfhskjhfkshfkweuroewuroeiwsfdewrwoerm",
            showEndArrow = true,
            itemClick = {}
        )

        // showEndTextRightIcon is true here, so the default red_ic icon appears between the end
        // text and the arrow.
        SettingItem(
            startText = "版本更新",
            endText = "有新版",
            showEndTextRightIcon = true,
            showEndArrow = true,
            itemClick = {}
        )
        // isChecked is fixed at true with a no-op callback, so the preview switch always starts
        // checked.
        SwitchItem(
            startText = "定时开机",
            isChecked = true,
            onCheckedChanged = {}
        )
        // Only the required texts are passed, so this row uses the defaults: empty end text, no
        // small icon, and the arrow shown.
        SettingTwoLineItem(
            startMainText = "地理位置权限",
            startSecondText = "用于显示WIFI名称，方便用户投屏",
        )
    }
}
