/*
 * Converts SaleManagerAuth objects to and from JSON with six keys, one per constructor parameter,
 * and reuses one Boolean adapter for the four flags. fromJson clears one mask bit for each key it
 * reads. When all six keys were read, it calls the constructor directly; otherwise it passes the
 * mask to the cached defaults constructor so that unread parameters take their declared defaults.
 * toJson always writes all six keys in declaration order.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SaleManagerAuthJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SaleManagerAuth>() {
    /**
     * The positions here fix both the case numbers in fromJson and the mask bits: all is 0,
     * authManagerIds 1, none 2, part 3, allowUpdateStyle 4 and estateStatusStyle 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("all", "authManagerIds", "none",
        "part", "allowUpdateStyle", "estateStatusStyle")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "all")

    private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
        moshi.adapter<List<Long>?>(Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(), "authManagerIds")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "estateStatusStyle")

    @Volatile
    private var constructorRef: Constructor<SaleManagerAuth>? = null

    override fun fromJson(reader: JsonReader): SaleManagerAuth {
        // These starting values are placeholders. A field that is never read keeps its mask bit
        // set, and the defaults constructor replaces its value, so allowUpdateStyle still defaults
        // to true even though it starts as false here.
        var all: Boolean? = false
        var authManagerIds: List<Long>? = null
        var none: Boolean? = false
        var part: Boolean? = false
        var allowUpdateStyle: Boolean? = false
        var estateStatusStyle: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    all = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("all", "all",
                        reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    // Unlike the other keys, a JSON null is accepted here and still clears bit 1,
                    // so it yields a null list rather than the emptyList default.
                    authManagerIds = nullableListOfLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    none = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("none",
                        "none", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    part = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("part",
                        "part", reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    allowUpdateStyle = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allowUpdateStyle", "allowUpdateStyle", reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    estateStatusStyle = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("estateStatusStyle", "estateStatusStyle", reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 has the low six bits cleared, which means every key was read. For example, a
        // body with only all and part clears bits 0 and 3, giving 0xfffffff6. The defaults
        // constructor then runs with authManagerIds, none, allowUpdateStyle and estateStatusStyle
        // taking their defaults.
        return if (mask0 == 0xffffffc0.toInt()) {
            // All parameters present - invoke the constructor directly
            SaleManagerAuth(
                all = all!!,
                authManagerIds = authManagerIds,
                none = none!!,
                part = part!!,
                allowUpdateStyle = allowUpdateStyle!!,
                estateStatusStyle = estateStatusStyle!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SaleManagerAuth> = this.constructorRef ?:
            SaleManagerAuth::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, List::class.java,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments follow the declared parameter order, then the mask, then null for the
            // marker parameter that the lookup above requests.
            localConstructor.newInstance(
                all,
                authManagerIds,
                none,
                part,
                allowUpdateStyle,
                estateStatusStyle,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * A null value is rejected; callers who need null output must wrap this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: SaleManagerAuth?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("all")
        booleanAdapter.toJson(writer, value_.all)
        writer.name("authManagerIds")
        nullableListOfLongAdapter.toJson(writer, value_.authManagerIds)
        writer.name("none")
        booleanAdapter.toJson(writer, value_.none)
        writer.name("part")
        booleanAdapter.toJson(writer, value_.part)
        writer.name("allowUpdateStyle")
        booleanAdapter.toJson(writer, value_.allowUpdateStyle)
        writer.name("estateStatusStyle")
        intAdapter.toJson(writer, value_.estateStatusStyle)
        writer.endObject()
    }

    /**
     * The capacity of 37 equals the length of GeneratedJsonAdapter(SaleManagerAuth).
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("SaleManagerAuth").append(')')
    }
}
