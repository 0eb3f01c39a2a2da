package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi JSON adapter for OrderClientList. fromJson reads the name, telephone and cardNum keys,
 * each of which may be a string or null, and tracks which keys appeared in an inverted bit mask.
 * If all three appeared, the constructor is called directly. Otherwise it reflectively calls
 * Kotlin's synthetic defaults constructor, which puts an empty string in place of each missing
 * key. toJson writes the three keys in the same order.
 */
class OrderClientListJsonAdapter(moshi: Moshi) : JsonAdapter<OrderClientList>() {
    /**
     * Indices 0 to 2 line up with the when branches and with mask bits 0x01, 0x02 and 0x04.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "telephone", "cardNum")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    /**
     * Holds the reflective constructor so that getDeclaredConstructor runs at most once per
     * adapter in the usual case.
     */
    @Volatile
    private var constructorRef: Constructor<OrderClientList>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("OrderClientList").append(')')
    }

    override fun fromJson(reader: JsonReader): OrderClientList {
        // The null starting values are used only when a key is actually present. Missing keys keep
        // their mask bit set and get "" from the class default.
        var name: String? = null
        var telephone: String? = null
        var cardNum: String? = null
        reader.beginObject()
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null is accepted and still clears the bit, so an explicit null stays
                    // null and does not become the empty default.
                    name = nullableStringAdapter.fromJson(reader)
                    // $mask is inverted
                    mask0 = mask0 and 0x01.inv()
                }
                1 -> {
                    telephone = nullableStringAdapter.fromJson(reader)
                    // $mask is inverted
                    mask0 = mask0 and 0x02.inv()
                }
                2 -> {
                    cardNum = nullableStringAdapter.fromJson(reader)
                    // $mask is inverted
                    mask0 = mask0 and 0x04.inv()
                }
            }
        }
        reader.endObject()
        // Example: {"name":null} gives mask0 = 0xFFFFFFFE, which differs from 0xFFFFFFF8. The
        // reflective path then gives name = null, telephone = "" and cardNum = "".
        return if (mask0 == 0xFFFFFFF8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            OrderClientList(
                name = name,
                telephone = telephone,
                cardNum = cardNum
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("DEPRECATION")
            val localConstructor: Constructor<OrderClientList> = this.constructorRef ?:
                OrderClientList::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // The argument order must match the parameter types passed to getDeclaredConstructor:
            // three Strings, the Int mask, then the marker, which is passed as null.
            localConstructor.newInstance(
                name,
                telephone,
                cardNum,
                mask0,
                null
            )
        }
    }

    /**
     * A null object throws. Null fields are handed to nullableStringAdapter unchanged.
     */
    override fun toJson(writer: JsonWriter, value_: OrderClientList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)

        writer.name("telephone")
        nullableStringAdapter.toJson(writer, value_.telephone)

        writer.name("cardNum")
        nullableStringAdapter.toJson(writer, value_.cardNum)

        writer.endObject()
    }
}
