/*
 * Converts SubscriptionList to and from a JSON object, using Moshi adapters for each field type.
 * fromJson reads the JSON keys in any order and records which of the seven fields appeared in a
 * bit mask. When every field appeared, it calls the primary constructor directly. Otherwise it
 * calls a reflective constructor that fills in the Kotlin defaults for the missing fields, and
 * caches that constructor after the first lookup. toJson always writes all seven fields in a fixed
 * order.
 */
package com.sohu.focus.customerfollowup.statistics.subscription.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubscriptionListJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionList>() {
  /**
   * The position of each name here is the index that selectName returns, which selects both the
   * when branch and the mask bit below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currentPage",
      "hasNext", "list", "pageSize", "totalCount", "totalPage", "extra")

  /**
   * This single adapter is reused for all four Int fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "currentPage")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "hasNext")

  private val listOfSubscriptionDetailAdapter: JsonAdapter<List<SubscriptionDetail>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SubscriptionDetail::class.java),
      emptySet(), "list")

  private val extraAdapter: JsonAdapter<Extra> = moshi.adapter(Extra::class.java, emptySet(),
      "extra")

  /**
   * Concurrent first calls may each look up the constructor, and the last write is the one kept.
   */
  @Volatile
  private var constructorRef: Constructor<SubscriptionList>? = null

  override fun toString(): String {
    return StringBuilder(38).append("GeneratedJsonAdapter(").append("SubscriptionList")
        .append(')').toString()
  }

  override fun fromJson(reader: JsonReader): SubscriptionList {
    var currentPage: Int? = 0
    var hasNext: Boolean? = false
    var list: List<SubscriptionDetail>? = null
    var pageSize: Int? = 0
    var totalCount: Int? = 0
    var totalPage: Int? = 0
    var extra: Extra? = null
    // All bits start set, and bit i is cleared when the field at option index i is read.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys not in options are skipped with their values, so extra JSON fields are ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws here instead of falling back to the default.
          currentPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentPage",
              "currentPage", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          hasNext = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasNext",
              "hasNext", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          list = listOfSubscriptionDetailAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "list", "list", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          pageSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageSize",
              "pageSize", reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          totalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount",
              "totalCount", reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          totalPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPage",
              "totalPage", reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          extra = extraAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extra", "extra",
              reader)
          mask0 = mask0 and 0x00000040.inv()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 means the low seven bits are all cleared, so every field was present.
    if (mask0 == 0xffffff80.toInt()) {
      return SubscriptionList(
          currentPage!!,
          hasNext!!,
          list!!,
          pageSize!!,
          totalCount!!,
          totalPage!!,
          extra!!
      )
    } else {
      // Example: with only list and extra present, mask0 is 0xffffffbb, so bits 0, 1, 3, 4 and 5
      // tell the constructor to use defaults for those parameters.
      val localConstructor: Constructor<SubscriptionList>? = this.constructorRef
          ?: SubscriptionList::class.java.getDeclaredConstructor(Integer.TYPE, java.lang.Boolean.TYPE, List::class.java, Integer.TYPE, Integer.TYPE, Integer.TYPE, Extra::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The last null is passed as the DEFAULT_CONSTRUCTOR_MARKER argument.
      return localConstructor!!.newInstance(
          currentPage,
          hasNext,
          list,
          pageSize,
          totalCount,
          totalPage,
          extra,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SubscriptionList?) {
    // Null values are rejected, so callers must wrap this adapter with nullSafe() to write
    // nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("currentPage")
    intAdapter.toJson(writer, value_.currentPage)
    writer.name("hasNext")
    booleanAdapter.toJson(writer, value_.hasNext)
    writer.name("list")
    listOfSubscriptionDetailAdapter.toJson(writer, value_.list)
    writer.name("pageSize")
    intAdapter.toJson(writer, value_.pageSize)
    writer.name("totalCount")
    intAdapter.toJson(writer, value_.totalCount)
    writer.name("totalPage")
    intAdapter.toJson(writer, value_.totalPage)
    writer.name("extra")
    extraAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }
}
