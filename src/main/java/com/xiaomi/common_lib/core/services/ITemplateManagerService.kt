/*
 * Routed provider contract for deleting a template's file by its identifier.
 */
package com.xiaomi.common_lib.core.services

import com.alibaba.android.arouter.facade.template.IProvider

interface ITemplateManagerService:IProvider {
    fun deleteTemplateFile(templateId: String)
}
