/*
 * Converts ProductData to and from JSON objects with Moshi, sending every value through one shared
 * adapter per type (Long, String, Boolean, Int). fromJson matches each name against options, whose
 * order fixes each field's index, stores the value in a local and clears that index's bit in an
 * Int mask. If every field was seen, it calls the primary constructor directly. Otherwise it calls
 * Kotlin's defaults constructor, found once by reflection and cached in constructorRef, so absent
 * fields take ProductData's defaults. toJson writes all fourteen fields in a fixed order.
 */
package com.sohu.focus.customerfollowup.work.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductData>() {

    /**
     * A name's position in this list is the index selectName returns and the bit that fromJson
     * clears in mask, so reordering names means renumbering both the when branches and the bit
     * shifts.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("createTime",
        "drawingKey", "extInfo", "hasAccess", "icon", "isAdminShow", "isGroup", "isShow",
        "isTagRange", "name", "productId", "secondaryDomain", "updateTime", "productOrderStatus")

    /**
     * The third argument only labels the property in Moshi's error message if no adapter is found;
     * the adapter itself is reused for every Long field, updateTime included.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "createTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "drawingKey")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "hasAccess")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "productId")

    @Volatile
    private var constructorRef: Constructor<ProductData>? = null

    override fun toString(): String {
        // Capacity 33 is the exact length of "GeneratedJsonAdapter(ProductData)", so the builder
        // never has to grow.
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("ProductData").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ProductData? {
        // Primitive locals start at non-null placeholders and string locals at null; a placeholder
        // reaches the object only as an argument that the defaults constructor ignores, because
        // its mask bit is still set.
        var createTime: Long? = 0L
        var drawingKey: String? = null
        var extInfo: String? = null
        var hasAccess: Boolean? = false
        var icon: String? = null
        var isAdminShow: Boolean? = false
        var isGroup: Boolean? = false
        var isShow: Boolean? = false
        var isTagRange: Boolean? = false
        var name: String? = null
        var productId: Int? = 0
        var secondaryDomain: String? = null
        var updateTime: Long? = 0L
        // Placeholder 0 differs from the declared default 1: when productOrderStatus is absent,
        // bit 13 stays set and the constructor substitutes 1, so the result is 1, not 0.
        var productOrderStatus: Int? = 0
        // Bit n is cleared once the field at option index n has been read
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names not in options (selectName returns -1) are skipped along with their
                    // values, so extra JSON keys do no harm.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for any field is rejected with the exception
                    // Util.unexpectedNull builds; it does not fall back to the default. A repeated
                    // key simply overwrites the earlier value.
                    createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime", "createTime",
                        reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    drawingKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("drawingKey",
                        "drawingKey", reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    extInfo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extInfo", "extInfo",
                        reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    hasAccess = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasAccess",
                        "hasAccess", reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    isAdminShow = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAdminShow",
                        "isAdminShow", reader)
                    mask = mask and (1 shl 5).inv()
                }
                6 -> {
                    isGroup = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isGroup", "isGroup",
                        reader)
                    mask = mask and (1 shl 6).inv()
                }
                7 -> {
                    isShow = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isShow", "isShow", reader)
                    mask = mask and (1 shl 7).inv()
                }
                8 -> {
                    isTagRange = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isTagRange",
                        "isTagRange", reader)
                    mask = mask and (1 shl 8).inv()
                }
                9 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and (1 shl 9).inv()
                }
                10 -> {
                    productId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "productId", reader)
                    mask = mask and (1 shl 10).inv()
                }
                11 -> {
                    secondaryDomain = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("secondaryDomain",
                        "secondaryDomain", reader)
                    mask = mask and (1 shl 11).inv()
                }
                12 -> {
                    updateTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateTime",
                        "updateTime", reader)
                    mask = mask and (1 shl 12).inv()
                }
                13 -> {
                    productOrderStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productOrderStatus",
                        "productOrderStatus", reader)
                    mask = mask and (1 shl 13).inv()
                }
            }
        }
        reader.endObject()
        // Bits 0–13 stand for the fourteen fields, and -0x4000 is -1 with exactly those bits
        // cleared. Example: if every key is read, the mask is -1 with 0x3FFF removed, which is
        // -0x4000. If only name is missing, bit 9 (0x200) remains, so the mask is -0x3E00 and
        // decoding takes the defaults path.
        return if (mask == -0x4000) {
            // Every bit being cleared means every local was assigned a non-null value, so each !!
            // holds.
            ProductData(
                createTime = createTime!!,
                drawingKey = drawingKey!!,
                extInfo = extInfo!!,
                hasAccess = hasAccess!!,
                icon = icon!!,
                isAdminShow = isAdminShow!!,
                isGroup = isGroup!!,
                isShow = isShow!!,
                isTagRange = isTagRange!!,
                name = name!!,
                productId = productId!!,
                secondaryDomain = secondaryDomain!!,
                updateTime = updateTime!!,
                productOrderStatus = productOrderStatus!!
            )
        } else {
            // The signature is the fourteen property types, then the Int bitmask, then the marker
            // type; together these form Kotlin's synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST") val localConstructor = constructorRef ?:
            (ProductData::class.java.getDeclaredConstructor(Long::class.java,
                String::class.java, String::class.java, Boolean::class.java, String::class.java,
                Boolean::class.java, Boolean::class.java, Boolean::class.java, Boolean::class.java,
                String::class.java, Int::class.java, String::class.java, Long::class.java,
                Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
                constructorRef = this
            })
            // For each parameter whose mask bit is set, Kotlin's defaults constructor uses the
            // declared default instead of the passed argument; the trailing null fills the marker
            // parameter.
            localConstructor.newInstance(
                createTime,
                drawingKey,
                extInfo,
                hasAccess,
                icon,
                isAdminShow,
                isGroup,
                isShow,
                isTagRange,
                name,
                productId,
                secondaryDomain,
                updateTime,
                productOrderStatus,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ProductData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all fourteen fields, defaults included, in the same order as options. Output from
        // toJson therefore takes the direct-constructor path when read back, because every key is
        // present and none is null.
        writer.beginObject()
        writer.name("createTime")
        longAdapter.toJson(writer, value_.createTime)
        writer.name("drawingKey")
        stringAdapter.toJson(writer, value_.drawingKey)
        writer.name("extInfo")
        stringAdapter.toJson(writer, value_.extInfo)
        writer.name("hasAccess")
        booleanAdapter.toJson(writer, value_.hasAccess)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("isAdminShow")
        booleanAdapter.toJson(writer, value_.isAdminShow)
        writer.name("isGroup")
        booleanAdapter.toJson(writer, value_.isGroup)
        writer.name("isShow")
        booleanAdapter.toJson(writer, value_.isShow)
        writer.name("isTagRange")
        booleanAdapter.toJson(writer, value_.isTagRange)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("productId")
        intAdapter.toJson(writer, value_.productId)
        writer.name("secondaryDomain")
        stringAdapter.toJson(writer, value_.secondaryDomain)
        writer.name("updateTime")
        longAdapter.toJson(writer, value_.updateTime)
        writer.name("productOrderStatus")
        intAdapter.toJson(writer, value_.productOrderStatus)
        writer.endObject()
    }
}
