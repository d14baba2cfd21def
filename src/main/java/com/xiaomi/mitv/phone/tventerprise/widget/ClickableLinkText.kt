/*
 * Shows a string as one tappable span that runs a callback. The whole text gets one gray 14 sp
 * style and one LINK annotation covering 0 until its length, and ClickableText passes every tap to
 * onClick.
 */
package com.xiaomi.mitv.phone.tventerprise.widget

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.sp
import com.xiaomi.mitv.phone.tventerprise.R

@Composable
fun ClickableLinkText(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    val annotatedText = buildAnnotatedString {
        append(text)
        addStyle(
            style = SpanStyle(
                color = colorResource(R.color.em_color_default_black_40_transparent),
                fontSize = 14.sp
            ),
            start = 0,
            end = text.length
        )
        addStringAnnotation(
            tag = "LINK",
            annotation = onClick.toString(),
            start = 0,
            end = text.length
        )
    }

    // The tapped character offset is not consulted, so a tap anywhere on the text calls onClick.
    ClickableText(
        text = annotatedText,
        modifier = modifier,
        onClick = { offset ->
            onClick()
        }
    )

}
