/*
 * Converts ProspectusCreateResult to and from a JSON object with Moshi. Reading matches each key
 * against a fixed name list, decodes the value with a long or string adapter and records which of
 * the six properties were seen in a bit mask. When every property is present, the constructor is
 * called directly. Otherwise a reflective constructor receives the mask so the missing properties
 * get their defaults. Writing emits all six keys in a fixed order.
 */
package com.sohu.focus.customerfollowup.plan.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProspectusCreateResultJsonAdapter(moshi: Moshi) :
        JsonAdapter<ProspectusCreateResult>() {

    /**
     * Index order here must match the when branches in fromJson: 0 is estateProspectusId through 5
     * is createDate.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("estateProspectusId",
            "watermark", "title", "brokerName", "brokerPhone", "createDate")

    /**
     * Boxed Long type, so a JSON null is accepted and stored for estateProspectusId.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "estateProspectusId")

    /**
     * One adapter is shared by all five string properties, and each use rejects null by throwing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "watermark")

    /**
     * Lazily cached reflective constructor. Two threads racing here at worst repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ProspectusCreateResult>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ProspectusCreateResult").append(')')
    }

    override fun fromJson(reader: JsonReader): ProspectusCreateResult? {
        var estateProspectusId: Long? = null
        var watermark: String? = null
        var title: String? = null
        var brokerName: String? = null
        var brokerPhone: String? = null
        var createDate: String? = null
        // All bits start set. Reading property i clears bit i, so a set bit among the low six
        // marks a property absent from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Keys not in options are consumed with their values, so extra fields are
                    // ignored.
                    reader.skipValue()
                }
                0 -> {
                    estateProspectusId = nullableLongAdapter.fromJson(reader)
                    // Clears bit 0 even when the value read is null, because a present JSON null
                    // counts as set.
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    watermark = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "watermark", "watermark", reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    brokerName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "brokerName", "brokerName", reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    brokerPhone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "brokerPhone", "brokerPhone", reader)
                    mask0 = mask0 and (0x10.inv())
                }
                5 -> {
                    createDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "createDate", "createDate", reader)
                    mask0 = mask0 and (0x20.inv())
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFC0 means bits 0 to 5 are all cleared. With only title missing, mask0 is
        // 0xFFFFFFC4 and the reflective path is taken.
        if (mask0 == 0xFFFFFFC0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return ProspectusCreateResult(
                    estateProspectusId = estateProspectusId,
                    watermark = watermark as String,
                    title = title as String,
                    brokerName = brokerName as String,
                    brokerPhone = brokerPhone as String,
                    createDate = createDate as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ProspectusCreateResult> = this.constructorRef ?:
                    ProspectusCreateResult::class.java.getDeclaredConstructor(
                            Long::class.javaObjectType,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                            ).also { this.constructorRef = it }
            // The arguments follow the declared parameter list above: the six values, false, then
            // mask0 and null for the marker. Unread string slots are passed as null for the
            // constructor to replace.
            return localConstructor.newInstance(
                    estateProspectusId,
                    watermark,
                    title,
                    brokerName,
                    brokerPhone,
                    createDate,
                    false,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ProspectusCreateResult?) {
        // Only non-null values can be written here, so callers use nullSafe() for nullable input.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including a null estateProspectusId, which goes through the
        // nullable adapter.
        writer.beginObject()
        writer.name("estateProspectusId")
        nullableLongAdapter.toJson(writer, value.estateProspectusId)
        writer.name("watermark")
        stringAdapter.toJson(writer, value.watermark)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("brokerName")
        stringAdapter.toJson(writer, value.brokerName)
        writer.name("brokerPhone")
        stringAdapter.toJson(writer, value.brokerPhone)
        writer.name("createDate")
        stringAdapter.toJson(writer, value.createDate)
        writer.endObject()
    }
}
