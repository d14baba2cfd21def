/*
 * Draws a thin, faint horizontal rule inset from both sides.
 */
package com.xiaomi.mitv.phone.tventerprise.widget

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun EmDivider(
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = 27.dp
) {
    // Padding after fillMaxWidth shortens the line by twice horizontalPadding: in a 360 dp parent
    // with the default 27 dp it is 306 dp long.
    Divider(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding)
            .height(0.5.dp),
        color = Color.Black.copy(alpha = 0.1f)
    )
}
