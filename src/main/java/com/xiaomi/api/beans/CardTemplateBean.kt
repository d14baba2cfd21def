/*
 * Describes a display template and its text rows as Room entities that can also be passed around
 * as Parcelable or Java Serializable objects. A CardTemplateBean holds the template-level settings
 * plus a list of Row objects. Each Row describes one line of text: size, color, weight, font and
 * alignment. The parse methods turn those values into Android Gravity and Typeface values. Each
 * writeToParcel must write fields in the same order its Creator reads them. Copies come either
 * from clone or from parseTemplate, which rebuilds a template from a TemplateWithRows value.
 */
package com.xiaomi.api.beans

import android.content.Context
import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.view.Gravity
import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.Serializable
import java.util.Locale
import java.util.UUID

/**
 * Stored in the templates_list table and keyed by templateId; a new instance gets a random UUID
 * unless one is passed in.
 */
@Entity(tableName = "templates_list")
class CardTemplateBean(
    //模版id
    @PrimaryKey @NonNull @ColumnInfo(name = "templateId") var templateId: String = UUID.randomUUID().toString(),
    @ColumnInfo(name = "templateImg") var templateImg: String = "",
    //模版截图
    @ColumnInfo(name = "screenShotAbsPth") var screenShotAbsPth: String = "",
    //模版类型
    @ColumnInfo(name = "type") var type: Int = 1,
    //模版使用时间
    @ColumnInfo(name = "timestamp") var timestamp: Long = System.currentTimeMillis(),
    //模版所属公司
    @ColumnInfo(name = "companyId") var companyId: String = "XiaoMi",
    //模版截图
    @ColumnInfo(name = "screenShot") var screenShot: String = "",
    //手表模板居中方向
    @ColumnInfo(name = "gravity") var gravity: String = "CENTER",
    //是否是屏保
    @ColumnInfo(name = "screenSaver") var isScreenSaver: Int = 0,
    //屏保排列顺序
    @ColumnInfo(name = "screenSaverOrderNo") var screenSaverOrderNo: Int = 0,
    //表盘的动画
    @ColumnInfo(name = "animate") var animate: Int = 0,
    //表盘动画的资源文件
    @ColumnInfo(name = "animateRes") var animateRes: String = "",
    //表盘动画的时间间隔
    @ColumnInfo(name = "animSpeed") var animSpeed: Float = 0f
) : Parcelable, IMainPageData, Serializable {
    /**
     * Starts as an empty list. clone and parseTemplate assign the list reference, so a copy shares
     * the same Row objects as its source.
     */
    @ColumnInfo(name = "rows")
    var rows: List<Row>? = ArrayList()

    @ColumnInfo(name = "location")
    var location: Location = Location.PAGE_HOME

    //手表模板的对齐方式
    fun parseGravity() : Int {
        // Matching ignores case, so "left" gives START or CENTER_VERTICAL. Every other value
        // except CENTER, including "RIGHT" and an empty string, gives END or CENTER_VERTICAL.
        return when (gravity.uppercase(Locale.ROOT)) {
            "CENTER" -> Gravity.CENTER
            "LEFT" -> Gravity.START or Gravity.CENTER_VERTICAL
            else -> Gravity.END or Gravity.CENTER_VERTICAL
        }
    }

    //操作的类型
    @Ignore var operationType: Int = 0
    //手表模板是否被选中
    @Ignore var isChecked: Boolean = false
    //展示手表模板选中的顺序
    @Ignore var checkSeq = 0
    //判断表盘是否需要修改
    @Ignore var modifiy: Boolean = false

    /**
     * The no-argument constructor sets type 3, unlike the primary constructor default of 1; every
     * other field keeps its default, including a fresh random templateId.
     */
    constructor() : this(UUID.randomUUID().toString(), "", "", 3)

    /**
     * Two templates are equal when nine fields match: templateId, templateImg, screenShotAbsPth,
     * type, timestamp, companyId, and the unstored operationType, isChecked and checkSeq.
     * Screenshot, gravity, screen-saver and animation fields, rows and location are not compared,
     * so changing the selection state changes equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is CardTemplateBean){
            if (!(templateId != other.templateId
                || templateImg != other.templateImg
                || screenShotAbsPth != other.screenShotAbsPth
                || type != other.type
                || timestamp != other.timestamp
                || companyId != other.companyId
                || operationType != other.operationType
                || isChecked != other.isChecked
                || checkSeq != other.checkSeq)
            ){
                return true
            }
        }
        return false
    }

    /**
     * Uses the same nine fields as equals, so equal templates hash alike. Each field's hash is
     * multiplied by 31 and summed with Int wraparound; for example, type 3 adds 93. Because
     * isChecked and checkSeq are included, changing them while the template is a HashSet element
     * or HashMap key changes its hash.
     */
    override fun hashCode(): Int {
        var result = (if (templateId.isEmpty()) 0 else templateId.hashCode()) * 31
        result += if (templateImg.isEmpty()) 0 else (templateImg.hashCode() * 31)
        result += if (screenShotAbsPth.isNotEmpty()) (screenShotAbsPth.hashCode() * 31) else 0
        result += type * 31
        result += timestamp.hashCode() * 31
        result += companyId.hashCode() * 31
        result += operationType * 31
        result += isChecked.hashCode() * 31
        result += checkSeq * 31
        return result
    }

    fun clone() : CardTemplateBean {
        val cloneTemplate = CardTemplateBean()
        cloneTemplate.rows = rows
        cloneTemplate.templateId = templateId
        cloneTemplate.templateImg = templateImg
        cloneTemplate.location = location
        cloneTemplate.type = type
        cloneTemplate.timestamp = timestamp
        cloneTemplate.companyId = companyId
        cloneTemplate.screenShotAbsPth = screenShotAbsPth
        cloneTemplate.screenShot = screenShot
        cloneTemplate.gravity = gravity
        cloneTemplate.isScreenSaver = isScreenSaver
        cloneTemplate.screenSaverOrderNo = screenSaverOrderNo
        cloneTemplate.animate = animate
        cloneTemplate.animateRes = animateRes
        cloneTemplate.animSpeed = animSpeed
        return cloneTemplate
    }

    /**
     * Reports templateId as the identifier for IMainPageData.
     */
    override fun id(): String {
        return templateId
    }

    override fun toString(): String {
        return "{templateId=${templateId},isChecked=${isChecked},checkSeq=${checkSeq},timestamp=${timestamp},screenShotAbs=${screenShotAbsPth}}"
    }

    /**
     * Stored in the card_content_list table under its own random UUID id, with a nullable
     * templateId column.
     */
    @Entity(tableName = "card_content_list")
    class Row(
        @PrimaryKey
        @NonNull @ColumnInfo(name = "id") var id: String = UUID.randomUUID().toString(),
        @ColumnInfo(name = "templateId") var templateId: String? = null,

        //行宽度
        @ColumnInfo(name = "width") var width: Int,
        //行高度
        @ColumnInfo(name = "height") var height: Int,
        //文字内容
        @ColumnInfo(name = "text") var text: String,
        //文字颜色
        @ColumnInfo(name = "textColor") var textColor : String,
        //字体大小
        @ColumnInfo(name = "textSize") var textSize : Int,
        //字体间距
        @ColumnInfo(name = "letterSpacing") var letterSpacing: Float = 0f,
        //字体粗细,默认normal
        @ColumnInfo(name = "fontWeight") var fontWeight: String = "normal",
        //对齐方式
        @ColumnInfo(name = "gravity") var gravity: String = "CENTER",
        @ColumnInfo(name = "theme") var theme: String = "dark",   //主题
        @ColumnInfo(name = "maxLength") var maxLength: Int = 6,   //最大长度
        //字体类型
        @ColumnInfo(name = "fontFamily") var fontFamily: String? = null
    ) : Parcelable, Serializable {

        /**
         * Unlike the template version, matching is case-sensitive: "CENTER" gives Gravity.CENTER,
         * but "center" falls to the else branch and gives END or CENTER_VERTICAL.
         */
        fun parseGravity() : Int {
            return when (gravity) {
                "CENTER" -> Gravity.CENTER
                "LEFT" -> Gravity.START or Gravity.CENTER_VERTICAL
                else -> Gravity.END or Gravity.CENTER_VERTICAL
            }
        }

        /**
         * The weight is uppercased with the default locale, and only NORMAL and REGULAR give a
         * regular face; "bold", "700" or an empty string all give bold. A null or empty fontFamily
         * uses the system default typeface. Otherwise fontFamily is loaded as an asset path, with
         * bold applied on top through Typeface.create.
         */
        fun parseTypeface(context: Context): Typeface {
            return when (fontWeight.uppercase(Locale.getDefault())) {
                "NORMAL",  //字体不加粗
                "REGULAR" -> {
                    if (fontFamily == null || fontFamily?.isEmpty()!!) {
                        return Typeface.defaultFromStyle(Typeface.NORMAL)
                    } else return Typeface.createFromAsset(context.assets, fontFamily)
                }
                //加粗
                else -> {
                    if (fontFamily == null || fontFamily?.isEmpty()!!) {
                        return Typeface.defaultFromStyle(Typeface.BOLD)
                    } else return Typeface.create(Typeface.createFromAsset(context.assets, fontFamily), Typeface.BOLD)
                }
            }
        }

        /**
         * Rows are equal when id, templateId and text match; size, color, font and alignment are
         * not compared.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is Row) {
                if (!(id != other.id
                    || templateId != other.templateId
                    || text != other.text)) return true
            }
            return false
        }

        /**
         * Mirrors equals: a null or empty templateId adds 0, and each of the three field hashes is
         * multiplied by 31 before summing.
         */
        override fun hashCode(): Int {
            var result = id.hashCode() * 31
            result += (if ((templateId.isNullOrEmpty())) 0 else templateId.hashCode()) * 31
            result += text.hashCode() * 31
            return result
        }

        /**
         * The copy gets a fresh UUID, so it does not equal its source even though every other
         * field, templateId included, is copied.
         */
        fun clone(): Row {
            val cloneUid = UUID.randomUUID().toString()
            return Row(
                cloneUid,
                templateId,
                width,
                height,
                text,
                textColor,
                textSize,
                letterSpacing,
                fontWeight,
                gravity,
                theme,
                maxLength,
                fontFamily)
        }

        /**
         * Gives a zero-sized row with empty #ffffff text at size 18 and a fresh random id.
         */
        constructor() : this(
            width = 0,
            height = 0,
            text = "",
            textColor = "#ffffff",
            textSize = 18)

        override fun toString(): String {
            return "Row(id='$id', templateId=$templateId, width=$width, height=$height, text='$text', textColor='$textColor'," +
                    " textSize=$textSize, letterSpacing=$letterSpacing, fontWeight='$fontWeight', gravity='$gravity', theme='$theme', maxLength=$maxLength)"
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes thirteen values in the order Creator.createFromParcel reads them, so adding or
         * reordering a field here needs the same change there. templateId and fontFamily may be
         * null; the other strings are read back with !!.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(templateId)
            parcel.writeInt(width)
            parcel.writeInt(height)
            parcel.writeString(text)
            parcel.writeString(textColor)
            parcel.writeInt(textSize)
            parcel.writeFloat(letterSpacing)
            parcel.writeString(fontWeight)
            parcel.writeString(gravity)
            parcel.writeString(theme)
            parcel.writeInt(maxLength)
            parcel.writeString(fontFamily)
        }

        companion object {
            /**
             * Fixed so that Java serialization keeps matching streams written with this value;
             * changing it makes earlier serialized rows unreadable.
             */
            private const val serialVersionUID: Long = 20210616103247L

            @JvmField
            val CREATOR: Parcelable.Creator<Row> = Creator()
        }

        class Creator : Parcelable.Creator<Row> {
            /**
             * Reads in the same order writeToParcel writes. A null string read for any field other
             * than templateId or fontFamily throws on its !!.
             */
            override fun createFromParcel(parcel: Parcel): Row {
                return Row(
                    id = parcel.readString()!!,
                    templateId = parcel.readString(),
                    width = parcel.readInt(),
                    height = parcel.readInt(),
                    text = parcel.readString()!!,
                    textColor = parcel.readString()!!,
                    textSize = parcel.readInt(),
                    letterSpacing = parcel.readFloat(),
                    fontWeight = parcel.readString()!!,
                    gravity = parcel.readString()!!,
                    theme = parcel.readString()!!,
                    maxLength = parcel.readInt(),
                    fontFamily = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Row?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(templateId)
        parcel.writeString(templateImg)
        parcel.writeString(screenShotAbsPth)
        parcel.writeInt(type)
        parcel.writeLong(timestamp)
        parcel.writeString(companyId)
        parcel.writeString(screenShot)
        parcel.writeString(gravity)
        parcel.writeInt(isScreenSaver)
        parcel.writeInt(screenSaverOrderNo)
        parcel.writeInt(animate)
        parcel.writeString(animateRes)
        parcel.writeFloat(animSpeed)
    }
    companion object {
        /**
         * Fixed version for Java serialization of templates; changing it makes earlier serialized
         * templates unreadable.
         */
        private const val serialVersionUID: Long = 20210616103200L

        /** Type of the templates the UI toolkit keeps; the template lists leave them out. */
        const val TEMPLATE_TYPE_UI_TOOLKIT = 4
        /** Style of an empty template; the template lists leave it out. */
        const val TEMPLATE_STYLE_EMPTY = "empty"

        @JvmField
        val CREATOR: Parcelable.Creator<CardTemplateBean> = Creator()

        fun parseTemplate(templateWithRows: TemplateWithRows) : CardTemplateBean {
            val template = CardTemplateBean()
            template.rows = templateWithRows.rows
            template.templateId = templateWithRows.template.templateId
            template.templateImg = templateWithRows.template.templateImg
            template.location = templateWithRows.template.location
            template.type = templateWithRows.template.type
            template.timestamp = templateWithRows.template.timestamp
            template.companyId = templateWithRows.template.companyId
            template.screenShotAbsPth = templateWithRows.template.screenShotAbsPth
            template.screenShot = templateWithRows.template.screenShot
            template.gravity = templateWithRows.template.gravity
            template.isScreenSaver = templateWithRows.template.isScreenSaver
            template.screenSaverOrderNo = templateWithRows.template.screenSaverOrderNo
            template.animate = templateWithRows.template.animate
            template.animateRes = templateWithRows.template.animateRes
            template.animSpeed = templateWithRows.template.animSpeed
            return template
        }
    }

    class Creator : Parcelable.Creator<CardTemplateBean> {
        /**
         * Reads the thirteen values in writeToParcel order. Named arguments make the constructor's
         * parameter order irrelevant; only the read sequence matters.
         */
        override fun createFromParcel(parcel: Parcel): CardTemplateBean {
            return CardTemplateBean(
                templateId = parcel.readString()!!,
                templateImg = parcel.readString()!!,
                screenShotAbsPth = parcel.readString()!!,
                type = parcel.readInt(),
                timestamp = parcel.readLong(),
                companyId = parcel.readString()!!,
                screenShot = parcel.readString()!!,
                gravity = parcel.readString()!!,
                isScreenSaver = parcel.readInt(),
                screenSaverOrderNo = parcel.readInt(),
                animate = parcel.readInt(),
                animateRes = parcel.readString()!!,
                animSpeed = parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<CardTemplateBean?> {
            return arrayOfNulls(size)
        }
    }
}
