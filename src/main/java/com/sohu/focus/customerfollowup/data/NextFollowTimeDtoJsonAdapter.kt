/*
 * Moshi JSON adapter for NextFollowTimeDto. fromJson reads the three boolean keys and records
 * which ones appeared in a bit mask. If all three appeared, it calls the constructor directly.
 * Otherwise it calls Kotlin's synthetic defaults constructor by reflection, so missing keys take
 * the class defaults. toJson writes all three keys back in a fixed order.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NextFollowTimeDtoJsonAdapter(moshi: Moshi) : JsonAdapter<NextFollowTimeDto>() {
    /**
     * Index order here (0 hangOn, 1 valid, 2 invalid) must match the branches in fromJson's when
     * and the mask bits 0x01, 0x02 and 0x04.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hangOn", "valid", "invalid")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "hangOn")

    /**
     * Caches the reflective constructor lookup. Concurrent first calls may each look it up, and
     * whichever result is stored last is kept.
     */
    @Volatile
    private var constructorRef: Constructor<NextFollowTimeDto>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("NextFollowTimeDto").append(')')
    }

    override fun fromJson(reader: JsonReader): NextFollowTimeDto {
        // The false starting values are only placeholders. If a key is missing, its mask bit stays
        // set and the defaults constructor ignores the placeholder, so hangOn becomes true.
        var hangOn: Boolean? = false
        var valid: Boolean? = false
        var invalid: Boolean? = false
        reader.beginObject()
        // All bits start at 1, meaning "use default", and each key that is read clears its bit.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here fails through Util.unexpectedNull instead of falling back
                    // to the default. If a key appears twice, the later value wins.
                    hangOn = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("hangOn", "hangOn", reader)
                    // $mask is inverted
                    mask0 = mask0 and 0x01.inv()
                }
                1 -> {
                    valid = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("valid", "valid", reader)
                    // $mask is inverted
                    mask0 = mask0 and 0x02.inv()
                }
                2 -> {
                    invalid = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("invalid", "invalid", reader)
                    // $mask is inverted
                    mask0 = mask0 and 0x04.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF8 means bits 0 to 2 are cleared. For example, input {"valid":true} leaves mask0
        // = 0xFFFFFFFD, so the reflective path runs and hangOn gets its default of true.
        return if (mask0 == 0xFFFFFFF8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            NextFollowTimeDto(
                hangOn = hangOn!!,
                valid = valid!!,
                invalid = invalid!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("DEPRECATION")
            val localConstructor: Constructor<NextFollowTimeDto> = this.constructorRef ?:
                NextFollowTimeDto::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // The trailing null fills the marker parameter that the synthetic constructor
            // requires. mask0 tells it which arguments to replace with defaults.
            localConstructor.newInstance(
                hangOn,
                valid,
                invalid,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws, and every non-null value writes all three keys, including defaults.
     */
    override fun toJson(writer: JsonWriter, value_: NextFollowTimeDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("hangOn")
        booleanAdapter.toJson(writer, value_.hangOn)

        writer.name("valid")
        booleanAdapter.toJson(writer, value_.valid)

        writer.name("invalid")
        booleanAdapter.toJson(writer, value_.invalid)

        writer.endObject()
    }
}
