/*
 * Each read of defaultTemplateData builds a fresh TemplateData with no templates.
 */
@file:JvmName("TemplateDataKt")

package com.xiaomi.mitv.vpa.data

val defaultTemplateData get() = TemplateData(mutableListOf())
