/*
 * Converts WorkCardDeviceInfo to and from JSON objects for Moshi. Reading fills fourteen locals,
 * one per recognized key, and clears one bit per key in a mask; writing emits every property in a
 * fixed order. When every key was seen, the primary constructor is called directly. Otherwise the
 * Kotlin defaults constructor is looked up once by reflection and cached in constructorRef; the
 * mask then makes each missing key take the class's declared default. The three delegate adapters
 * are fetched once at construction and shared by both directions.
 */
package com.sohu.focus.customerfollowup.workcard.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Takes the Moshi instance only to resolve the delegate adapters in the property initializers; no
 * reference to it is kept.
 */
class WorkCardDeviceInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WorkCardDeviceInfo>() {
    /**
     * The position of each key here is the index selectName returns, so the when branches 0..13
     * and the mask bit (1 shl index) depend on this order; adding a key needs a new index, a new
     * bit and a wider final mask check.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("micStatus", "diskFullStatus",
                              "chargingStatus", "batteryStatus", "oTAStatus", "powerOff", "batteryTempStatus",
                              "diskMountStatus", "fileCount", "online", "recordStatus", "deviceName",
                              "updateTime", "otaVersion")

    /**
     * Serves the non-null Int properties; fromJson treats a null result as an error rather than
     * falling back to the default.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, emptySet(), "micStatus")

    /**
     * Boxed Integer adapter, so a JSON null reads as null and is stored as such for the five
     * nullable Int properties.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "diskFullStatus")

    /**
     * Shared by deviceName, updateTime and otaVersion, none of which accept null when read.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "deviceName")

    /**
     * Volatile so a constructor cached by one thread is visible to others; a race only repeats the
     * reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<WorkCardDeviceInfo>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("WorkCardDeviceInfo").append(')')
    }

    /**
     * Reads one JSON object. Keys may come in any order, unknown keys are skipped, and a repeated
     * key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): WorkCardDeviceInfo {
        var micStatus: Int? = 0
        var diskFullStatus: Int? = null
        var chargingStatus: Int? = 0
        var batteryStatus: Int? = null
        var oTAStatus: Int? = null
        var powerOff: Int? = null
        var batteryTempStatus: Int? = null
        // This 0 differs from the class default of 1, but it is never used when the key is absent:
        // bit 7 stays set, and the defaults constructor substitutes 1.
        var diskMountStatus: Int? = 0
        var fileCount: Int? = 0
        var online: Int? = 0
        var recordStatus: Int? = 0
        var deviceName: String? = null
        var updateTime: String? = null
        var otaVersion: String? = null


        // All 32 bits start set, and bit i is cleared when the key at options index i is read, so
        // any set bit among the low 14 marks an absent key.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be consumed too, or the next hasNext would see it instead of
                    // the following key.
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a non-null property fails here through Util.unexpectedNull,
                    // which names the property and the reader's path, instead of falling back to
                    // the default.
                    micStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("micStatus",
                                                                                         "micStatus", reader)
                    // Clears bit 0. Each branch clears the bit for its own index, for example
                    // index 9 (online) clears 0x200.
                    mask = mask and 0x0000_0001.inv()
                }
                1 -> {
                    // An explicit null still clears the bit, so the property ends up null, which
                    // matches its default.
                    diskFullStatus = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x0000_0002.inv()
                }
                2 -> {
                    chargingStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chargingStatus",
                                                                                              "chargingStatus",
                                                                                              reader)
                    mask = mask and 0x0000_0004.inv()
                }
                3 -> {
                    batteryStatus = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x0000_0008.inv()
                }
                4 -> {
                    oTAStatus = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x0000_0010.inv()

                }
                5 -> {
                    powerOff = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x0000_0020.inv()
                }
                6 -> {
                    batteryTempStatus = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x0000_0040.inv()
                }
                7 -> {
                    diskMountStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("diskMountStatus",
                                                                                               "diskMountStatus",
                                                                                               reader)
                    mask = mask and 0x0000_0080.inv()
                }
                8 -> {
                    fileCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileCount",
                                                                                         "fileCount", reader)
                    mask = mask and 0x0000_0100.inv()
                }
                9 -> {
                    online = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("online",
                                                                                      "online", reader)
                    mask = mask and 0x0000_0200.inv()
                }
                10 -> {
                    recordStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recordStatus",
                                                                                            "recordStatus", reader)
                    mask = mask and 0x0000_0400.inv()
                }
                11 -> {
                    deviceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceName",
                                                                                             "deviceName", reader)
                    mask = mask and 0x0000_0800.inv()
                }
                12 -> {
                    updateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateTime",
                                                                                             "updateTime", reader)
                    mask = mask and 0x0000_1000.inv()
                }
                13 -> {
                    otaVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("otaVersion",
                                                                                             "otaVersion", reader)
                    mask = mask and 0x0000_2000.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFC000 is -1 with the low 14 bits cleared, which means all fourteen keys were
        // present. Every non-null local was therefore assigned after null was rejected, and the !!
        // calls below cannot fail.
        if (mask == 0xFFFFC000.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return WorkCardDeviceInfo(
                micStatus = micStatus!!,
                diskFullStatus = diskFullStatus,
                chargingStatus = chargingStatus!!,
                batteryStatus = batteryStatus,
                oTAStatus = oTAStatus,
                powerOff = powerOff,
                batteryTempStatus = batteryTempStatus,
                diskMountStatus = diskMountStatus!!,
                fileCount = fileCount!!,
                online = online!!,
                recordStatus = recordStatus!!,
                deviceName = deviceName!!,
                updateTime = updateTime!!,
                otaVersion = otaVersion!!,
            )
        } else {
            // The parameter list mirrors the fourteen properties, using primitive int for non-null
            // Int and boxed Integer for nullable ones, followed by the Int mask and the marker
            // type. If it does not match the class's defaults constructor, getDeclaredConstructor
            // throws NoSuchMethodException.
            val localConstructor = this.constructorRef ?: WorkCardDeviceInfo::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also {
                    // Caches the looked-up constructor so later partial objects skip the
                    // reflective lookup.
                    this.constructorRef = it
                }
            // Example: JSON holding only micStatus and online leaves mask 0xFFFFFDFE. Bits 1–8 and
            // 10–13 stay set, so those twelve parameters ignore the passed locals and take the
            // declared defaults, such as diskMountStatus 1 and deviceName "-". The trailing null
            // fills the marker parameter.
            return localConstructor.newInstance(micStatus,
                                                diskFullStatus,
                                                chargingStatus,
                                                batteryStatus,
                                                oTAStatus,
                                                powerOff,
                                                batteryTempStatus,
                                                diskMountStatus,
                                                fileCount,
                                                online,
                                                recordStatus,
                                                deviceName,
                                                updateTime,
                                                otaVersion, mask, null)
        }
    }

    /**
     * Writes all fourteen keys in declaration order, so the output always has the same key set.
     * Whether a null nullable-Int entry appears depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: WorkCardDeviceInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name call is paired with exactly one value write; a missing value would leave the
        // writer expecting one and break the object.
        writer.beginObject()
        writer.name("micStatus")
        intAdapter.toJson(writer, value_.micStatus)
        writer.name("diskFullStatus")
        nullableIntAdapter.toJson(writer, value_.diskFullStatus)
        writer.name("chargingStatus")
        intAdapter.toJson(writer, value_.chargingStatus)
        writer.name("batteryStatus")
        nullableIntAdapter.toJson(writer, value_.batteryStatus)
        writer.name("oTAStatus")
        nullableIntAdapter.toJson(writer, value_.oTAStatus)
        writer.name("powerOff")
        nullableIntAdapter.toJson(writer, value_.powerOff)
        writer.name("batteryTempStatus")
        nullableIntAdapter.toJson(writer, value_.batteryTempStatus)
        writer.name("diskMountStatus")
        intAdapter.toJson(writer, value_.diskMountStatus)
        writer.name("fileCount")
        intAdapter.toJson(writer, value_.fileCount)
        writer.name("online")
        intAdapter.toJson(writer, value_.online)
        writer.name("recordStatus")
        intAdapter.toJson(writer, value_.recordStatus)
        writer.name("deviceName")
        stringAdapter.toJson(writer, value_.deviceName)
        writer.name("updateTime")
        stringAdapter.toJson(writer, value_.updateTime)
        writer.name("otaVersion")
        stringAdapter.toJson(writer, value_.otaVersion)
        writer.endObject()
    }
}
