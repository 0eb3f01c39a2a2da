/*
 * Converts Mark to and from a JSON object with the keys mark, count and markName, reading and
 * writing values through Moshi's Int and String adapters. fromJson clears one bit of a mask for
 * each key it reads. When all three keys were seen, it calls the Mark constructor directly;
 * otherwise it reflectively calls the synthetic defaults constructor, which is looked up once and
 * then cached, so Kotlin fills in the missing defaults.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "ReplaceJavaStaticMethodWithKotlinAnalog")
public class MarkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Mark>() {
    /**
     * Key order fixes the indexes that selectName returns: 0 for mark, 1 for count and 2 for
     * markName.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mark", "count", "markName")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "mark")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "markName")

    /**
     * Filled on first use. Racing threads may each look the constructor up, but they store
     * equivalent ones, and volatile publishes the write.
     */
    @Volatile
    private var constructorRef: Constructor<Mark>? = null

    override fun toString(): String {
        val result =
        StringBuilder(26).apply {
            append("GeneratedJsonAdapter(").append("Mark").append(')')
        }
        return result.toString()
    }

    override fun fromJson(reader: JsonReader): Mark {
        var mark: Int = 0
        var count: Int = 0
        var markName: String? = null
        var localConstructorRef = constructorRef
        // Starts with every bit set. Bit i is cleared when the key at options index i is read, so
        // a bit still set tells the defaults constructor to use that parameter's default.
        var localConstructorRefDefMask = -1

        reader.beginObject()
        while (reader.hasNext()) {
             when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key simply overwrites the earlier value.
                0 -> {
                    // An explicit JSON null throws rather than falling back; only a missing key
                    // gets the default of -1.
                    val tmp_mark = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("mark", "mark", reader)
                    mark = tmp_mark
                    // un-set the destination bit for this field
                    localConstructorRefDefMask = localConstructorRefDefMask and (1 shl 0).inv()
                }
                1 -> {
                    val tmp_count = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("count", "count", reader)
                    count = tmp_count
                    // un-set the destination bit for this field
                    localConstructorRefDefMask = localConstructorRefDefMask and (1 shl 1).inv()
                }
                2 -> {
                    val tmp_markName = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("markName", "markName", reader)
                    markName = tmp_markName
                    // un-set the destination bit for this field
                    localConstructorRefDefMask = localConstructorRefDefMask and (1 shl 2).inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with its low three bits cleared, meaning all keys were read. For
        // example, {"mark":2} leaves the mask at 0xfffffffe, so count becomes 0 and markName
        // becomes "" through the else branch.
        if (localConstructorRefDefMask == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Mark(
                mark = mark
,
                count = count
,
                markName = markName
                    as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            localConstructorRef = this.constructorRef ?:
                Mark::class.java.getDeclaredConstructor(kotlin.Int::class.javaPrimitiveType,
                        kotlin.Int::class.javaPrimitiveType, kotlin.String::class.java,
                        kotlin.Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // The last two arguments are the mask and the marker slot, passed as null. For an
            // unset field, the placeholder passed here (0 or null) is ignored in favour of its
            // default.
            return localConstructorRef.newInstance(
                mark,
                count,
                markName,
                localConstructorRefDefMask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Mark?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when it holds its default value, so this output reads back
        // through fromJson's direct-constructor path.
        writer.beginObject()
        writer.name("mark")
        intAdapter.toJson(writer, value_.mark)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("markName")
        stringAdapter.toJson(writer, value_.markName)
        writer.endObject()
    }
}
