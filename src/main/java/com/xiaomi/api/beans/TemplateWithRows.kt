package com.xiaomi.api.beans

import androidx.room.Embedded
import androidx.room.Relation

/**
 * A stored template with its rows, as the template queries read them.
 */
class TemplateWithRows(
    @Embedded val template: CardTemplateBean,
    @Relation(parentColumn = "templateId", entityColumn = "templateId")
    val rows: List<CardTemplateBean.Row>
)
