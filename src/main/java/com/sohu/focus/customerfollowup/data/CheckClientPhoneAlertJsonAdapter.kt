/*
 * Moshi adapter that maps a JSON object to and from CheckClientPhoneAlert. When reading, each
 * recognised key stores its value in a local and clears one bit of a mask. Once the object ends,
 * the mask picks the constructor. If all seven keys came, the primary constructor is used.
 * Otherwise a reflective defaults constructor is used, and each set bit makes it fill in the
 * declared default. When writing, all seven properties are written in declaration order.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CheckClientPhoneAlertJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckClientPhoneAlert>() {
    /**
     * The position of each name here is the index selectName returns, and the when branches and
     * mask bits (1 shl index) depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "name",
        "brokerName", "followTime", "showDetail", "clientType")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "brokerName")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "showDetail")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "clientType")

    /**
     * Holds the reflective defaults constructor after its first lookup, so later partial objects
     * skip getDeclaredConstructor.
     */
    @Volatile
    private var constructorRef: Constructor<CheckClientPhoneAlert>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CheckClientPhoneAlert)"

    override fun fromJson(reader: JsonReader): CheckClientPhoneAlert {
        var result: CheckClientPhoneAlert? = null
        reader.beginObject()
        // The 0 placeholders are never used for a missing id or type, because its mask bit stays
        // set and the defaults constructor then substitutes -1.
        var id: Int? = 0
        var type: Int? = 0
        var name: String? = null
        var brokerName: String? = null
        var followTime: String? = null
        var showDetail: Boolean? = null
        var clientType: Int? = null
        // All bits start set, and each key that is read clears its bit; with a repeated key the
        // last value wins.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // id, type and name are non-null, so an explicit JSON null fails here instead
                    // of falling back to a default.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                        reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    // An explicit null clears the bit and keeps null, so {"brokerName":null}
                    // yields null, not the default "".
                    brokerName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    followTime = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    showDetail = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    clientType = nullableIntAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
            }
        }
        reader.endObject()
        // All fields present: call the primary constructor, otherwise the defaults constructor
        if (mask == -128) {

            result = CheckClientPhoneAlert(
                id = id!!,
                type = type!!,
                name = name!!,
                brokerName = brokerName,
                followTime = followTime,
                showDetail = showDetail,
                clientType = clientType
            )
        } else {
            // Parameter list is the seven properties, then the int mask, then the marker the
            // Kotlin defaults constructor requires.
            val localConstructor = this.constructorRef ?:
                    CheckClientPhoneAlert::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, String::class.java,
                            String::class.java, String::class.java,
                            Boolean::class.javaObjectType, Int::class.javaObjectType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            // Example: only id and name present gives mask -1 and not 5, which is -6, so type
            // becomes -1, brokerName "", showDetail true, clientType 1.
            result = localConstructor.newInstance(
                id,
                type,
                name,
                brokerName,
                followTime,
                showDetail,
                clientType,
                mask,
                null
            )
        }

        return result
    }

    override fun toJson(writer: JsonWriter, value_: CheckClientPhoneAlert?) {
        // Nulls are rejected here; callers must use nullSafe() to accept them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)

        writer.name("type")
        intAdapter.toJson(writer, value_.type)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("brokerName")
        // The nullable adapters write a JSON null for a null property, unlike the non-null ones
        // above.
        nullableStringAdapter.toJson(writer, value_.brokerName)

        writer.name("followTime")
        nullableStringAdapter.toJson(writer, value_.followTime)

        writer.name("showDetail")
        nullableBooleanAdapter.toJson(writer, value_.showDetail)

        writer.name("clientType")
        nullableIntAdapter.toJson(writer, value_.clientType)

        writer.endObject()
    }
}
