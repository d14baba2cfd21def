/*
 * Stores and reads card templates and their rows through Room, turning each joined
 * TemplateWithRows result into a CardTemplateBean with CardTemplateBean.parseTemplate. Writes go
 * two steps: the template record first, then its rows, which are set to the template's id on
 * insert. Most reads come as a blocking list and as a Flow, which Room emits again whenever the
 * template table changes. Queries that put CardTemplateBean constants into the SQL need them to be
 * compile-time constants, since annotation strings are fixed at build time.
 */
package com.xiaomi.common_lib.core.db.dao

import android.util.Log
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.xiaomi.api.beans.CardTemplateBean
import com.xiaomi.api.beans.TemplateWithRows
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Dao
abstract class TemplateDao {

    /**
     * For each template, the template record is inserted before its rows, with REPLACE on both, so
     * an existing template or row with the same key is overwritten. A template whose rows list is
     * null stores only its own record.
     */
    open fun insertTemplates(vararg templates: CardTemplateBean) {
        templates.forEach {
            // Link every row to its template before both are stored
            it.rows?.forEach { row ->
                row.templateId = it.templateId
            }
            insertTemplatesInner(it)
            if (it.rows != null) {
                insertRows(*it.rows!!.toTypedArray())
            }
        }
    }

    /**
     * Does the same as the vararg overload, for callers holding a List. Rows get their templateId
     * set here too, so callers need not set it themselves.
     */
    open fun insertTemplates(templates: List<CardTemplateBean>) {
        templates.forEach {
            it.rows?.forEach { row ->
                row.templateId = it.templateId
            }
            insertTemplatesInner(it)
            if (it.rows != null) {
                insertRows(*it.rows!!.toTypedArray())
            }
        }
    }

    /**
     * Returns the new row ids in argument order; REPLACE makes a repeated templateId overwrite the
     * stored record instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertTemplatesInner(vararg templates: CardTemplateBean):Array<Long>


    open fun updateTemplates(vararg templates: CardTemplateBean) {
        updateTemplatesInner(*templates)
        templates.forEach {
            if (it.rows != null) {
                updateRows(*it.rows!!.toTypedArray())
            }
        }
    }

    /**
     * List overload of the update above; it passes the row list straight to the list form of
     * updateRows, with no array copy.
     */
    open fun updateTemplates(templates: List<CardTemplateBean>) {
        updateTemplatesInner(templates)
        templates.forEach {
            if (it.rows != null) {
                updateRows(it.rows!!)
            }
        }
    }


    @Update
    abstract fun updateTemplatesInner(vararg templates: CardTemplateBean): Int

    @Update
    abstract fun updateTemplatesInner(templates: List<CardTemplateBean>): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertRows(vararg rows: CardTemplateBean.Row): Array<Long>

    @Update
    abstract fun updateRows(vararg rows: CardTemplateBean.Row): Int

    @Update
    abstract fun updateRows(rows: List<CardTemplateBean.Row>): Int

    /**
     * Matches records by primary key only; the returned count is how many were removed, 0 if none
     * existed.
     */
    @Delete
    abstract fun deleteTemplates(vararg templates: CardTemplateBean): Int


    /**
     * Returns null when no template has this id, and logs at error level; otherwise it logs the
     * joined result and converts it.
     */
    fun getTemplate(tempId: String): CardTemplateBean? {
        val template = getTemplateByIdInner(tempId)
        return if (template != null) {
            Log.d("MI.database","tempId is $tempId,tempWithRows is $template")
            CardTemplateBean.parseTemplate(template)
        } else {
            Log.e("MI.database","tempId is $tempId ,template not exists")
            null
        }
    }

    @androidx.room.Transaction
    @Query("SELECT * FROM template WHERE templateId = :tempId")
    abstract fun getTemplateByIdInner(tempId: String): TemplateWithRows?

    @androidx.room.Transaction
    @Query("SELECT * FROM template WHERE templateId = :tempId limit 1")
    abstract fun getTemplateByIdInnerKt(tempId: String): Flow<TemplateWithRows>

    /**
     * Each time the table changes, the newest joined result is converted again and emitted.
     */
    fun getTemplateKt(tempId: String): Flow<CardTemplateBean> {
        return getTemplateByIdInnerKt(tempId).map {
            val template = CardTemplateBean.parseTemplate(it)
            template
        }
    }

    @androidx.room.Transaction
    @Query("SELECT * FROM template WHERE templateId in (:tempIds)")
    abstract fun getTemplateByIdsInner(tempIds: List<String>): List<TemplateWithRows>

    /**
     * An empty id list gives an empty result. Ids with no template are simply missing from the
     * output, so the result can be shorter than the input, and its order follows the query, not
     * tempIds.
     */
    fun getTemplatesByIds(tempIds: List<String>): List<CardTemplateBean> {
        val templates = arrayListOf<CardTemplateBean>()
        val templateByIdsInner = getTemplateByIdsInner(tempIds)
        templateByIdsInner?.forEach {
            templates.add(CardTemplateBean.parseTemplate(it))
        }
        return templates
    }

    @Transaction
    @Query("SELECT * FROM template WHERE templateType = :type ORDER BY updateTime asc")
    abstract fun getAllTemplatesByTypeInnerKt(type: Int): Flow<List<TemplateWithRows>>

    @Transaction
    @Query("SELECT * FROM template WHERE templateType = :type ORDER BY updateTime asc")
    abstract fun getAllTemplatesByTypeInner(type: Int): List<TemplateWithRows>

    /**
     * Oldest update first, as the query orders by updateTime ascending; the whole list is rebuilt
     * on each emission.
     */
    fun getTemplatesByTypeKt(type: Int): Flow<List<CardTemplateBean>> {
        return getAllTemplatesByTypeInnerKt(type).map { templatesWithRows ->
            val templates = arrayListOf<CardTemplateBean>()
            templatesWithRows.forEach {
                val template = CardTemplateBean.parseTemplate(it)
                templates.add(template)
            }
            templates
        }
    }

    fun getTemplatesByType(type: Int): List<CardTemplateBean> {
        val templates = arrayListOf<CardTemplateBean>()
        val templatesWithRows = getAllTemplatesByTypeInner(type)
        templatesWithRows.forEach {
            val template = CardTemplateBean.parseTemplate(it)
            templates.add(template)
        }
        return templates
    }

    @Transaction
    @Query("SELECT * FROM template WHERE templateType != :notIncludeType")
    abstract fun getAllTemplatesExcludeTypeInner(notIncludeType: Int): List<TemplateWithRows>

    /**
     * No ORDER BY here, so the order of the result is not fixed, unlike the type-based reads.
     */
    fun getAllTemplatesExcludeType(notIncludeType: Int): List<CardTemplateBean> {
        val templates = arrayListOf<CardTemplateBean>()
        val templatesWithRows = getAllTemplatesExcludeTypeInner(notIncludeType)
        templatesWithRows.forEach { row ->
            val template = CardTemplateBean.parseTemplate(row)
            templates.add(template)
        }
        return templates
    }


    /**
     * Leaves out UI toolkit templates and any template whose style equals TEMPLATE_STYLE_EMPTY
     * exactly; styles that only end with that value are still returned.
     */
    @Transaction
    @Query("SELECT * FROM template WHERE templateType != ${CardTemplateBean.TEMPLATE_TYPE_UI_TOOLKIT} and templateStyle !=  '${CardTemplateBean.TEMPLATE_STYLE_EMPTY}' ORDER BY updateTime asc")
    abstract fun getAllTemplatesInnerKt(): Flow<List<TemplateWithRows>>

    @Transaction
    @Query("SELECT * FROM template WHERE templateType != ${CardTemplateBean.TEMPLATE_TYPE_UI_TOOLKIT} and templateStyle !=  '${CardTemplateBean.TEMPLATE_STYLE_EMPTY}' ORDER BY updateTime asc")
    abstract fun getAllTemplatesInner(): List<TemplateWithRows>

    fun getAllTemplatesKt(): Flow<List<CardTemplateBean>> {
        return getAllTemplatesInnerKt().map { templatesWithRows ->
            val templates = arrayListOf<CardTemplateBean>()
            templatesWithRows.forEach {
                val template = CardTemplateBean.parseTemplate(it)
                templates.add(template)
            }
            templates
        }
    }

    fun getAllTemplates(): List<CardTemplateBean> {
        val templates = arrayListOf<CardTemplateBean>()
        val templatesWithRows = getAllTemplatesInner()
        templatesWithRows.forEach {
            val template = CardTemplateBean.parseTemplate(it)
            templates.add(template)
        }
        return templates
    }

    /**
     * Counts every template, including UI toolkit and preview-style ones that getAllTemplates
     * leaves out.
     */
    @Query("SELECT count(*) FROM template")
    @Transaction
    abstract fun getTemplatesCount(): Int

    /**
     * Type 1 is fixed in the SQL; there is no parameter here.
     */
    @Transaction
    @Query("SELECT * FROM template WHERE templateType = 1 ORDER BY updateTime asc")
    abstract fun getScreenSaverTemplatesInner(): List<TemplateWithRows>

    fun getScreenSaverTemplates(): List<CardTemplateBean> {
        val templates = arrayListOf<CardTemplateBean>()
        val templatesWithRows = getScreenSaverTemplatesInner()
        templatesWithRows.forEach {
            val template = CardTemplateBean.parseTemplate(it)
            templates.add(template)
        }
        return templates
    }

    /**
     * In LIKE, '%' matches any run of characters and '_' exactly one, so this returns styles that
     * end with TEMPLATE_STYLE_EMPTY after at least one other character. For a style of that value
     * with "x" before it, the row matches; the bare value alone does not. The type argument is not
     * used in the query.
     */
    @Transaction
    @Query("SELECT * FROM template WHERE templateStyle like '%_${CardTemplateBean.TEMPLATE_STYLE_EMPTY}' ORDER BY updateTime asc")
    abstract fun getPreviewTemplatesInner(type: Int = 1): List<TemplateWithRows>

    fun getPreviewTemplates(): List<CardTemplateBean> {
        val templates = arrayListOf<CardTemplateBean>()
        val templatesWithRows = getPreviewTemplatesInner()
        templatesWithRows.forEach {
            val template = CardTemplateBean.parseTemplate(it)
            templates.add(template)
        }
        return templates
    }

    /**
     * Returns only the count of type 1 templates; the ORDER BY has no effect on a count.
     */
    @Transaction
    @Query("SELECT count(*) FROM template WHERE templateType = 1 ORDER BY updateTime asc")
    abstract fun getScreenSaverTemplatesCount(): Int

    @Delete
    abstract fun deleteTemplate(template: CardTemplateBean): Int

    /**
     * This deletes the template record with this id from the `template` table.
     */
    @Query("delete from `template` where templateId = :templateId")
    abstract fun deleteTemplateById(templateId: String): Int

    /**
     * Suspend forms for coroutine callers; Room runs them off the calling thread and returns the
     * number of records deleted.
     */
    @Suppress("RoomVerbIn")
    @Delete
    abstract suspend fun deleteTemplatesKt(templates: Array<CardTemplateBean>): Int

    @Suppress("RoomVerbIn")
    @Delete
    abstract suspend fun deleteTemplateKt(template: CardTemplateBean): Int

    @Suppress("RoomVerbIn")
    @Query("delete from `template` where templateId = :templateId")
    abstract suspend fun deleteTemplateByIdKt(templateId: String): Int



    /**
     * Clears every template except UI toolkit ones, which stay in the table.
     */
    @Query("delete from template where templateType != ${CardTemplateBean.TEMPLATE_TYPE_UI_TOOLKIT}")
    abstract fun deleteAllTemplates(): Int

    @Query("select templateId from template where templateType = :type")
    abstract fun getAllTemplateIdsByType(type: Int): List<String>

    /**
     * Returns ids that match the filter of getAllTemplates and also differ from the given type.
     */
    @Query("select templateId from template where templateType != :type and templateType != ${CardTemplateBean.TEMPLATE_TYPE_UI_TOOLKIT} and templateStyle !=  '${CardTemplateBean.TEMPLATE_STYLE_EMPTY}'")
    abstract fun getAllTemplateIdsExcludeType(type: Int): List<String>

    /**
     * Removes the same styles that getPreviewTemplates reads, but keeps UI toolkit templates of
     * those styles.
     */
    @Query("delete from template where templateType != ${CardTemplateBean.TEMPLATE_TYPE_UI_TOOLKIT} and templateStyle like '%_${CardTemplateBean.TEMPLATE_STYLE_EMPTY}'")
    abstract fun deleteAllFixedTemplates(): Unit

    @Query("SELECT count(*) FROM template")
    abstract suspend fun getTemplatesCountKt(): Int

    /**
     * Deleting first and then inserting makes the given list replace the whole set of matching
     * styles, instead of being added to it. An empty list just clears them.
     */
    open fun updateFixedTemplates(list: List<CardTemplateBean>) {
        deleteAllFixedTemplates()
        insertTemplates(list)

    }
}
