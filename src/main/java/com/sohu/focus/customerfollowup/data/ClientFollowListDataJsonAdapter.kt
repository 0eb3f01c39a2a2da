/*
 * Converts ClientFollowListData to and from JSON through Moshi. The constructor fetches one
 * adapter per value type, and both directions reuse them. fromJson matches each key by its index
 * in options, records every property it reads by clearing one bit in a mask, then builds the
 * object. If all seven properties were read it calls the primary constructor. Otherwise it calls
 * Kotlin's default-arguments constructor by reflection and caches that constructor in
 * constructorRef. toJson always writes all seven keys in a fixed order.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "UncheckedCast", "RedundantVisibilityModifier", "RedundantSetter",
    "RedundantGetter", "SpellCheckingInspection", "LocalVariableName", "RemoveExplicitTypeArguments",
    "HasPlatformType", "MemberVisibilityCanBePrivate", "PropertyName", "RedundantExplicitType",
    "PrivatePropertyName", "UnusedImport", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "ClassName", "UNUSED", "FunctionName", "LocalVariableName", "RemoveRedundantQualifierName")
/**
 * The order of names in options fixes the indices that selectName returns, so it must match the
 * when branches and mask bits in fromJson.
 */
public class ClientFollowListDataJsonAdapter(moshi: Moshi) : JsonAdapter<ClientFollowListData>()
        {   private val options: JsonReader.Options = JsonReader.Options.of("totalCount",
        "totalPage", "pageSize", "currentPage", "hasNext", "list", "extra")
        /**
         * This one Int adapter serves all four Int properties, even though it is requested under
         * the name totalCount.
         */
        private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "totalCount")
        private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "hasNext")
        private val listOfFollowListDataAdapter: JsonAdapter<List<FollowListData>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, FollowListData::class.java),
        emptySet(), "list")
        /**
         * The Any adapter returns whatever JSON value it finds, such as a map, list, string,
         * number or boolean, or null; extra is the only property allowed to be null.
         */
        private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
        "extra")
        /**
         * Two threads may each look up the constructor once; whichever result is stored last is
         * kept.
         */
        @Volatile
        private var
        constructorRef: Constructor<ClientFollowListData>? = null

        override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ClientFollowListData").append(')') }

        /**
         * The Int and Boolean locals start as 0 and false, not null. The reflective constructor
         * takes primitive parameters, so it needs non-null boxed values even for properties that
         * were never read.
         */
        override fun  fromJson(reader: JsonReader): ClientFollowListData? {var totalCount: Int? =
        0
        var totalPage: Int? = 0
        var pageSize: Int? = 0
        var currentPage: Int? = 0
        var hasNext: Boolean? = false
        var list: List<FollowListData>? = null
        var extra: Any? = null
        // Each property read clears its bit; if all seven were read, no defaults are needed.
        var mask: Int = -1
        reader.beginObject()
        // Index -1 means the name is not in options; that name and its value are skipped, so
        // unknown keys are ignored.
        while (reader.hasNext()) { when (reader.selectName(options)) { -1
                -> {
                reader.skipName()
                reader.skipValue() }
                0 -> {
                // A JSON null for a non-nullable property throws a JsonDataException that names
                // the property and the reader path.
                totalCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("totalCount", "totalCount", reader)

                    // Option n clears bit n, so bit 0 is cleared here and bit 6 is cleared for
                    // extra.
                    mask = mask and 0xfffffffe.toInt() }
                1 -> {
                totalPage = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("totalPage", "totalPage", reader)

                    mask = mask and 0xfffffffd.toInt() }
                2 -> {
                pageSize = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pageSize", "pageSize", reader)

                    mask = mask and 0xfffffffb.toInt() }
                3 -> {
                    currentPage = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("currentPage", "currentPage", reader)

                    mask = mask and 0xfffffff7.toInt() }
                4 -> {
                    hasNext = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("hasNext", "hasNext", reader)

                    mask = mask and 0xffffffef.toInt() }
                5 -> {
                    list = listOfFollowListDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("list", "list", reader)

                    mask = mask and 0xffffffdf.toInt() }
                6 -> {
                // A null is accepted here and still clears bit 6, so an explicit null counts as
                // provided and replaces the default.
                extra = nullableAnyAdapter.fromJson(reader)

                    mask = mask and 0xffffffbf.toInt() }
            }
        }
        reader.endObject()
        // If all seven keys were read, the mask is -1 with its low seven bits cleared, which is
        // 0xffffff80. Every cast then holds because each local was assigned.
        return if (mask == 0xffffff80.toInt()) {
                @Suppress("UNCHECKED_CAST")
                ClientFollowListData(
                    totalCount = totalCount as Int, totalPage = totalPage as Int,
                    pageSize = pageSize as Int, currentPage = currentPage as Int,
                    hasNext = hasNext as Boolean,
                    list = list as List<FollowListData>, extra = extra )
            } else {
                // Example: if only list is missing, the mask is 0xffffffa0. Bit 5 stays set, so
                // the constructor ignores the null list and uses mutableListOf() in its place.
                val localConstructorRef =
                        this.constructorRef
                        ?: ClientFollowListData::class.java.getDeclaredConstructor(Int::class.java,
                        Int::class.java, Int::class.java, Int::class.java, Boolean::class.java,
                        MutableList::class.java, Any::class.java, Int::class.java,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
                // The trailing null fills the DefaultConstructorMarker parameter.
                localConstructorRef.newInstance(totalCount, totalPage, pageSize, currentPage,
                        hasNext, list, extra, mask, null) } }

        /**
         * A null value throws; wrap the adapter with nullSafe() to allow it.
         */
        override fun  toJson(writer: JsonWriter, value_: ClientFollowListData?) {
            if (value_ == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                        "values.") } else {
                        // Every property is written on each call, defaults included, and extra
                        // hands its null to the Any adapter.
                        writer.beginObject()
                        writer.name("totalCount")
                        intAdapter.toJson(writer, value_.totalCount)
                        writer.name("totalPage")
                        intAdapter.toJson(writer, value_.totalPage)
                        writer.name("pageSize")
                        intAdapter.toJson(writer, value_.pageSize)
                        writer.name("currentPage")
                        intAdapter.toJson(writer, value_.currentPage)
                        writer.name("hasNext")
                        booleanAdapter.toJson(writer, value_.hasNext)
                        writer.name("list")
                        listOfFollowListDataAdapter.toJson(writer, value_.list)
                        writer.name("extra")
                        nullableAnyAdapter.toJson(writer, value_.extra)
                        writer.endObject() } }
}
