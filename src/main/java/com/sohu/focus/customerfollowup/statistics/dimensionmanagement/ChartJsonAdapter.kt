/*
 * Converts Chart objects to and from JSON objects through Moshi, using the keys child, code,
 * color, name, percent, screenColor and value. fromJson reads the object in one pass and hands
 * each known key to the adapter for its type, which is set up in the constructor. Each key it
 * reads clears one bit of mask0. After the object closes, the mask decides whether Chart is built
 * directly or through a cached reflective constructor that fills in Chart's defaults for absent
 * keys. toJson always writes all seven keys in a fixed order and reaches nested charts through the
 * list adapter.
 */
package com.sohu.focus.customerfollowup.statistics.dimensionmanagement

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChartJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Chart>() {
    /**
     * Option indexes 0 to 6 match the branches in fromJson and the bit positions in mask0, so
     * reordering these names means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("child", "code",
        "color", "name", "percent", "screenColor", "value")

    /**
     * Each element of child goes through a Chart adapter obtained from moshi, so nested charts are
     * read and written recursively.
     */
    private val nullableListOfChartAdapter: JsonAdapter<List<Chart>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Chart::class.java),
        emptySet(), "child")

    /**
     * Shared by code and value; the two string adapters are likewise shared by color/name and
     * percent/screenColor.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "color")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "percent")

    /**
     * Caches the reflective constructor after the first lookup; at worst, concurrent callers look
     * it up more than once.
     */
    @Volatile
    private var constructorRef: Constructor<Chart>? = null

    override fun fromJson(reader: JsonReader): Chart {
        // Every bit starts at 1, and reading key i clears bit i, so a 0 bit marks a key that was
        // present.
        var mask0 = 0xffffffff.toInt()
        var child: List<Chart>? = null
        // These zeros are only placeholders; if the key is absent, the mask tells the constructor
        // to use Chart's default instead.
        var code: Int? = 0
        var color: String? = null
        var name: String? = null
        var percent: String? = null
        var screenColor: String? = null
        var value: Int? = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys and their values are skipped rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    child = this.nullableListOfChartAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    code = this.intAdapter.fromJson(reader)
                    // An explicit JSON null for a non-null property throws instead of falling back
                    // to the default.
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    color = this.stringAdapter.fromJson(reader)
                    if (color == null) {
                        throw Util.unexpectedNull("color", "color", reader)
                    }
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    name = this.stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    percent = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    screenColor = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    value = this.intAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull("value__", "value", reader)
                    }
                    mask0 = mask0 and (1 shl 6).inv()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 has only the low seven bits clear, meaning all seven keys were read. If only
        // color is missing, mask0 is 0xffffff84 (bit 2 still set), so the reflective path runs.
        // The !! casts hold on the direct path because each value was null-checked when it was
        // read.
        if (mask0 == 0xffffff80.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Chart(
                child = child,
                code = code!!,
                color = color!!,
                name = name!!,
                percent = percent,
                screenColor = screenColor,
                value = value!!
            )
        }
        // Reflectively invoke the synthetic defaults constructor
        val constructorRef =
            this.constructorRef ?: Chart::class.java.getDeclaredConstructor(
                List::class.java, Int::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.java, Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The mask tells the constructor which arguments to replace with Chart's defaults, and the
        // trailing null fills the marker parameter.
        return constructorRef.newInstance(child, code, color, name, percent, screenColor, value,
            mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: Chart?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("child")
        // A null child is written through the nullable adapter rather than being skipped.
        this.nullableListOfChartAdapter.toJson(writer, value_.child)
        writer.name("code")
        this.intAdapter.toJson(writer, value_.code)
        writer.name("color")
        this.stringAdapter.toJson(writer, value_.color)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("percent")
        this.nullableStringAdapter.toJson(writer, value_.percent)
        writer.name("screenColor")
        this.nullableStringAdapter.toJson(writer, value_.screenColor)
        writer.name("value")
        this.intAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    /**
     * 27 is the exact length of the text built here: 21 characters, plus 5 for Chart, plus 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Chart").append(')')
    }
}
