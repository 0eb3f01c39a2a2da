/*
 * Converts RelatedSelectClientList to and from JSON with Moshi, giving each field to a child
 * adapter taken from the supplied Moshi instance. fromJson reads the object once, matches keys
 * against a fixed name table and records in a bit mask which keys appeared. If all seven appeared
 * it calls the normal constructor; otherwise it reflects on the defaults constructor so absent
 * fields take their declared defaults. That constructor is cached in a field shared by all calls,
 * and toJson writes every field in a fixed key order.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RelatedSelectClientListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RelatedSelectClientList>() {
  /**
   * Key order fixes the index selectName returns in fromJson, and index n clears mask bit n, so
   * reordering names means renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currentPage", "extra",
      "hasNext", "list", "pageSize", "totalCount", "totalPage")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "currentPage")

  private val nullableExtraAdapter: JsonAdapter<Extra?> = moshi.adapter(Extra::class.java,
      emptySet(), "extra")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "hasNext")

  /**
   * Built from a parameterized List type so elements decode as RelatedSelectClientDetail rather
   * than generic maps.
   */
  private val nullableListOfRelatedSelectClientDetailAdapter:
      JsonAdapter<List<RelatedSelectClientDetail>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RelatedSelectClientDetail::class.java),
      emptySet(), "list")

  @Volatile
  private var constructorRef: Constructor<RelatedSelectClientList>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("RelatedSelectClientList").append(')') }

  override fun fromJson(reader: JsonReader): RelatedSelectClientList {
    // Placeholders only: a missing key keeps this value, but its mask bit stays set, so the class
    // default replaces it.
    var currentPage: Int? = 0
    var hasNext: Boolean? = false
    var pageSize: Int? = 0
    var totalCount: Int? = 0
    var totalPage: Int? = 0
    // All bits set means no key seen yet; each key read clears its own bit.
    var mask0 = -1
    var extra: Extra? = null
    var list: List<RelatedSelectClientDetail>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped together with their whole value, so extra server fields do
          // not break parsing.
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null here throws, while a missing key falls back to the default.
          currentPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentPage",
              "currentPage", reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          // A null for extra or list is stored and still counts as present.
          extra = nullableExtraAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          hasNext = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasNext",
              "hasNext", reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          list = nullableListOfRelatedSelectClientDetailAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          pageSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageSize",
              "pageSize", reader)
          mask0 = mask0 and (16.inv())
        }
        5 -> {
          totalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount",
              "totalCount", reader)
          mask0 = mask0 and (32.inv())
        }
        6 -> {
          totalPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPage",
              "totalPage", reader)
          mask0 = mask0 and (64.inv())
        }
      }
    }
    reader.endObject()
    // -128 is -1 with bits 0 to 6 cleared, meaning all seven keys were seen;
    // {"currentPage":2,"list":[]} leaves -1 & ~1 & ~8 = -10, so the reflective branch runs.
    return if (mask0 == -128) {
      RelatedSelectClientList(
          currentPage = currentPage!!,
          extra = extra,
          hasNext = hasNext!!,
          list = list,
          pageSize = pageSize!!,
          totalCount = totalCount!!,
          totalPage = totalPage!!
      )
    } else {
      // Some fields were absent: use the synthetic defaults constructor with the presence mask.
      val localConstructor: Constructor<RelatedSelectClientList> = this.constructorRef
          ?: RelatedSelectClientList::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Extra::class.java, Boolean::class.javaPrimitiveType, List::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The two false values fill the constructor's two extra Boolean parameters; mask0 still has
      // bits 7 and 8 set, so those take their defaults, and the trailing null fills the marker
      // slot.
      @Suppress("UNCHECKED_CAST", "RedundantNullableReturnType")
      localConstructor.newInstance(
          currentPage,
          extra,
          hasNext,
          list,
          pageSize,
          totalCount,
          totalPage,
          false,
          false,
          mask0,
          null
      )
    }
  }

  /**
   * Null extra or list still gets its key written; whether it shows in the output depends on the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: RelatedSelectClientList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currentPage")
    intAdapter.toJson(writer, value_.currentPage)
    writer.name("extra")
    nullableExtraAdapter.toJson(writer, value_.extra)
    writer.name("hasNext")
    booleanAdapter.toJson(writer, value_.hasNext)
    writer.name("list")
    nullableListOfRelatedSelectClientDetailAdapter.toJson(writer, value_.list)
    writer.name("pageSize")
    intAdapter.toJson(writer, value_.pageSize)
    writer.name("totalCount")
    intAdapter.toJson(writer, value_.totalCount)
    writer.name("totalPage")
    intAdapter.toJson(writer, value_.totalPage)
    writer.endObject()
  }
}
