/*
 * Two launchers for CreateCompanyActivity. The plain one sends no extras. The logo launcher passes
 * the company info as a Serializable extra along with a step value.
 */
package com.xiaomi.mitv.phone.tventerprise

import android.content.Context
import android.content.Intent
import com.xiaomi.mitv.vpa.data.CompanyInfo
import java.io.Serializable

fun startCreateCompanyActivity(context: Context) {
    context.startActivity(Intent(context, CreateCompanyActivity::class.java))
}

fun startUpdateCompanyLogoActivity(context: Context, companyInfo: CompanyInfo) {
    val intent = Intent(context, CreateCompanyActivity::class.java)
    intent.putExtra("company_info", companyInfo as Serializable)
    // Only this launcher sets the step extra, so only it names a starting stage.
    intent.putExtra("step", "step_logo")
    context.startActivity(intent)
}
