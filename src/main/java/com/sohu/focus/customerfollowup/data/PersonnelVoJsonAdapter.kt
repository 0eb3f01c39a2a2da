package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi JSON adapter for PersonnelVo. fromJson reads brokerId as a Long and brokerName as a
 * non-null String, rejecting JSON null for either. It clears one mask bit per key it reads. When
 * both keys are present the constructor is called directly. Otherwise the synthetic defaults
 * constructor is looked up once, cached and invoked so that missing keys take -1 or "". toJson
 * always writes both keys.
 */
class PersonnelVoJsonAdapter(moshi: Moshi) : JsonAdapter<PersonnelVo>() {
    /**
     * Index 0 maps to brokerId and mask bit 0x01, and index 1 maps to brokerName and mask bit
     * 0x02.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("brokerId", "brokerName")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "brokerId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "brokerName")

    @Volatile
    private var constructorRef: Constructor<PersonnelVo>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("PersonnelVo").append(')')
    }

    override fun fromJson(reader: JsonReader): PersonnelVo {
        // 0L is only a placeholder. A missing brokerId leaves bit 0 set, so the defaults
        // constructor substitutes -1.
        var brokerId: Long? = 0L
        var brokerName: String? = null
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
                    // A JSON null fails through Util.unexpectedNull. A non-numeric value is
                    // handled by longAdapter and is not replaced with the default.
                    brokerId = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("brokerId", "brokerId", reader)
                    // $mask is inverted
                    mask0 = mask0 and 0x01.inv()
                }
                1 -> {
                    brokerName = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("brokerName", "brokerName", reader)
                    // $mask is inverted
                    mask0 = mask0 and 0x02.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC means bits 0 and 1 are both cleared. For example, {"brokerName":"x"} leaves
        // mask0 = 0xFFFFFFFE, so brokerId falls back to -1.
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PersonnelVo(
                brokerId = brokerId!!,
                brokerName = brokerName!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("DEPRECATION")
            val localConstructor: Constructor<PersonnelVo> = this.constructorRef ?:
                PersonnelVo::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            localConstructor.newInstance(
                brokerId,
                brokerName,
                mask0,
                null
            )
        }
    }

    /**
     * A null object throws, and a non-null object writes brokerId and then brokerName.
     */
    override fun toJson(writer: JsonWriter, value_: PersonnelVo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("brokerId")
        longAdapter.toJson(writer, value_.brokerId)

        writer.name("brokerName")
        stringAdapter.toJson(writer, value_.brokerName)

        writer.endObject()
    }
}
