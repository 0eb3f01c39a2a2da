/*
 * Converts OptionsField to and from JSON with Moshi. fromJson matches each key against a fixed
 * name table and decodes its value with one of four per-type delegate adapters. For each key it
 * reads, it clears one bit of a mask. If all ten keys were seen, it calls the constructor
 * directly; otherwise it uses a cached reflective default-argument constructor so that absent keys
 * take the class defaults. toJson writes all ten properties in declaration order, and the cached
 * constructor is the only state kept between calls.
 */
package com.sohu.focus.customerfollowup.client.list.customize.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [OptionsField]
 */
@Suppress(
    "SpellCheckingInspection",
    "PropertyName",
    "RedundantVisibilityModifier",
    "SimpleRedundantLet",
    "LocalVariableName",
    "RedundantExplicitType",
    "UnnecessaryLabelOnLoop",
    "LongMethod",
    "RemoveExplicitTypeArguments",
    "ObjectPropertyName",
    "UnusedImport",
    "DEPRECATION"
)
public class OptionsFieldJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<OptionsField>() {
    /**
     * The position of each name here is the index that selectName returns, so this order must
     * match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "typeName", "id", "name", "rank",
            "fieldContent", "min", "max", "keyText", "fixed")

    /**
     * One non-null String adapter serves type, typeName, id, name, min, max and keyText.
     */
    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "type")

    private val intAdapter: com.squareup.moshi.JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "rank")

    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "fieldContent")

    private val booleanAdapter: com.squareup.moshi.JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "fixed")

    /**
     * Looked up on the first partial decode and reused afterwards; two racing threads may each
     * look it up, and the last write wins.
     */
    @Volatile
    private var constructorRef: Constructor<OptionsField>? = null

    /**
     * The capacity of 34 is exactly the length of "GeneratedJsonAdapter(OptionsField)": 21 + 12 +
     * 1.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("OptionsField").append(')')
    }

    override fun fromJson(reader: JsonReader): OptionsField {
        var type: String? = null
        var typeName: String? = null
        var id: String? = null
        var name: String? = null
        // rank and fixed start as 0 and false rather than null because they go to primitive
        // constructor parameters; when their key is absent, the mask makes the constructor use the
        // class default instead.
        var rank: Int? = 0
        var fieldContent: String? = null
        var min: String? = null
        var max: String? = null
        var keyText: String? = null
        var fixed: Boolean? = false
        // Starts with every bit set; branch i clears bit i, so after the loop, a bit still set
        // among the low ten marks a key that never appeared.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in the table are skipped with their whole value, so extra server
                    // fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a non-null property throws the exception built by
                    // unexpectedNull, naming the property and the reader's path, instead of
                    // falling back to the default.
                    type = stringAdapter.fromJson(reader) ?: throw
                            com.squareup.moshi.internal.Util.unexpectedNull("type", "type",
                            reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    typeName = stringAdapter.fromJson(reader) ?: throw
                            com.squareup.moshi.internal.Util.unexpectedNull("typeName", "typeName",
                            reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    id = stringAdapter.fromJson(reader) ?: throw
                            com.squareup.moshi.internal.Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    name = stringAdapter.fromJson(reader) ?: throw
                            com.squareup.moshi.internal.Util.unexpectedNull("name", "name", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    rank = intAdapter.fromJson(reader) ?: throw
                            com.squareup.moshi.internal.Util.unexpectedNull("rank", "rank", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    // fieldContent is the only property that accepts an explicit null; its bit is
                    // cleared either way, and absent or null both end as null.
                    fieldContent = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    min = stringAdapter.fromJson(reader) ?: throw
                            com.squareup.moshi.internal.Util.unexpectedNull("min", "min", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    max = stringAdapter.fromJson(reader) ?: throw
                            com.squareup.moshi.internal.Util.unexpectedNull("max", "max", reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    keyText = stringAdapter.fromJson(reader) ?: throw
                            com.squareup.moshi.internal.Util.unexpectedNull("keyText", "keyText",
                            reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    fixed = booleanAdapter.fromJson(reader) ?: throw
                            com.squareup.moshi.internal.Util.unexpectedNull("fixed", "fixed",
                            reader)
                    mask = mask and 0xfffffdff.toInt()
                }
            }
        }
        reader.endObject()
        // With all ten bits cleared the mask is 0xfffffc00. For example, if only type and id
        // arrive, the mask is 0xfffffffa and the reflective path is taken instead.
        if (mask == 0xfffffc00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return OptionsField(
                type = type!!,
                typeName = typeName!!,
                id = id!!,
                name = name!!,
                rank = rank!!,
                fieldContent = fieldContent,
                min = min!!,
                max = max!!,
                keyText = keyText!!,
                fixed = fixed!!
            )
        }

        // The signature is the ten property types, then an Int mask and the marker type, which is
        // the shape of Kotlin's default-argument constructor.
        val localConstructor: Constructor<OptionsField> = this.constructorRef ?:
                OptionsField::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java,
                String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        // Each set bit in mask tells the constructor to ignore the passed value and use that
        // property's default; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
                type,
                typeName,
                id,
                name,
                rank,
                fieldContent,
                min,
                max,
                keyText,
                fixed,
                mask,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value_: OptionsField?) {
        // A null top-level value is rejected here; callers wanting null output must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written, including defaults, in the same order as the options table.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("typeName")
        stringAdapter.toJson(writer, value_.typeName)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("rank")
        intAdapter.toJson(writer, value_.rank)
        writer.name("fieldContent")
        nullableStringAdapter.toJson(writer, value_.fieldContent)
        writer.name("min")
        stringAdapter.toJson(writer, value_.min)
        writer.name("max")
        stringAdapter.toJson(writer, value_.max)
        writer.name("keyText")
        stringAdapter.toJson(writer, value_.keyText)
        writer.name("fixed")
        booleanAdapter.toJson(writer, value_.fixed)
        writer.endObject()
    }
}
