package com.xiaomi.mitv.phone.tventerprise

import android.content.Context
import android.content.Intent

fun startEditCompanyActivity(context: Context) {
    // From a non-Activity context this start would need FLAG_ACTIVITY_NEW_TASK.
    val intent = Intent(context, CompanyDetailActivity::class.java)
    intent.putExtra("intentCompanyType", 2)
    context.startActivity(intent)
}
