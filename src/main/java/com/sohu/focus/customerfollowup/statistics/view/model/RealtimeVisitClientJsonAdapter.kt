/*
 * Converts RealtimeVisitClient to and from JSON objects keyed by its seven property names.
 * fromJson reads each known key through a shared Int or String adapter and records which keys
 * appeared in a bit mask. It then builds the object with the plain constructor when every key
 * appeared, or with the reflective defaults constructor otherwise. toJson writes every property in
 * a fixed order, and the cached constructor is the only state kept between calls.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RealtimeVisitClientJsonAdapter(moshi: Moshi) : JsonAdapter<RealtimeVisitClient>() {

    /**
     * The order of names here sets the indexes that selectName returns, so 0 is newVisit and 6 is
     * visit; reordering them means renumbering the when branches and mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("newVisit",
            "newVisitPercent", "oldFirstVisit", "oldFirstVisitPercent", "oldMoreVisit",
            "oldMoreVisitPercent", "visit")

    /**
     * The boxed Int type lets JSON null map to null, and one adapter serves all four count
     * properties.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            kotlin.collections.emptySet(), "newVisit")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            kotlin.collections.emptySet(), "newVisitPercent")

    override fun toString(): String {
        val builder =  StringBuilder(41)
        builder.append("GeneratedJsonAdapter(").append("RealtimeVisitClient").append(')')
        return builder.toString()
    }

    /**
     * The defaults constructor is looked up on first need and reused; volatile makes a reference
     * stored by one thread visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<RealtimeVisitClient>? = null

    /**
     * If a key appears twice, its last value wins. An explicit JSON null clears that key's mask
     * bit, so the property becomes null rather than its default.
     */
    override fun fromJson(reader: JsonReader): RealtimeVisitClient {
        var newVisit: Int? = null
        var newVisitPercent: String? = null
        var oldFirstVisit: Int? = null
        var oldFirstVisitPercent: String? = null
        var oldMoreVisit: Int? = null
        var oldMoreVisitPercent: String? = null
        var visit: Int? = null
        reader.beginObject()
        // Bits left set mark fields missing from the JSON, which then take their defaults.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    newVisit = nullableIntAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    newVisitPercent = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    oldFirstVisit = nullableIntAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    oldFirstVisitPercent = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    oldMoreVisit = nullableIntAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    oldMoreVisitPercent = nullableStringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    visit = nullableIntAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                -1 -> {
                    // selectName returned -1 without consuming the unknown name, so the name must
                    // be skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all seven low bits turns -1 into -128, so equality means every key was present
        // and no default is needed.
        if (mask == -128) {
            return RealtimeVisitClient(newVisit, newVisitPercent, oldFirstVisit, oldFirstVisitPercent,
                    oldMoreVisit, oldMoreVisitPercent, visit)
        } else {
            var localConstructorRef = constructorRef
            if (localConstructorRef == null)  {
                // Kotlin's defaults constructor takes the seven values, then an int mask whose set
                // bits choose defaulted parameters, then a marker slot.
                localConstructorRef = RealtimeVisitClient::class.java.getDeclaredConstructor(
                        Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                        String::class.java, Int::class.javaObjectType, String::class.java,
                        Int::class.javaObjectType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructorRef
            }

            // If only visit is missing, mask is -128 plus 64, which is -64; bit 64 is set, so
            // visit gets 0 and the trailing null fills the marker slot.
            return localConstructorRef.newInstance(newVisit, newVisitPercent, oldFirstVisit, oldFirstVisitPercent,
                    oldMoreVisit, oldMoreVisitPercent, visit, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: RealtimeVisitClient?) {
        if (value_ == null) {
            // A null object is rejected; the message names the nullSafe wrapper for callers that
            // need to write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("newVisit")
            nullableIntAdapter.toJson(writer, value_.newVisit)
            writer.name("newVisitPercent")
            nullableStringAdapter.toJson(writer, value_.newVisitPercent)
            writer.name("oldFirstVisit")
            nullableIntAdapter.toJson(writer, value_.oldFirstVisit)
            writer.name("oldFirstVisitPercent")
            nullableStringAdapter.toJson(writer, value_.oldFirstVisitPercent)
            writer.name("oldMoreVisit")
            nullableIntAdapter.toJson(writer, value_.oldMoreVisit)
            writer.name("oldMoreVisitPercent")
            nullableStringAdapter.toJson(writer, value_.oldMoreVisitPercent)
            writer.name("visit")
            nullableIntAdapter.toJson(writer, value_.visit)
            writer.endObject()
        }
    }
}
