/*
 * Opens SplitScreenEditActivity with the chosen template attached under the extra key
 * intent_template_info; JvmName fixes the class name seen from Java.
 */
@file:JvmName("SplitScreenEditActivityKt")

package com.xiaomi.mitv.phone.tventerprise.split

import android.content.Context
import android.content.Intent
import com.xiaomi.mitv.vpa.data.TemplateInfo

fun startSplitScreenEditActivity(context: Context, templateInfo: TemplateInfo) {
    val intent = Intent(context, SplitScreenEditActivity::class.java)
    intent.putExtra("intent_template_info", templateInfo)
    context.startActivity(intent)
}
