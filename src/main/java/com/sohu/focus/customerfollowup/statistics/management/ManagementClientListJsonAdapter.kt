/*
 * Reads a ManagementClientList from a JSON object and writes one back with Moshi. fromJson reads
 * the seven known names through four shared delegate adapters and skips any other name. A bit mask
 * records whether totalCount and totalPage were seen. If both were, it calls the constructor
 * directly; if not, it finds, caches and calls the Kotlin defaults constructor by reflection so
 * that the class's own defaults fill the gaps.
 */
package com.sohu.focus.customerfollowup.statistics.management

import com.sohu.focus.customerfollowup.data.ClientDetail
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ManagementClientListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ManagementClientList>() {
  /**
   * The order of these names sets the indexes that selectName returns, and the when branches in
   * fromJson match on those indexes, so reordering or adding a name means renumbering the
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currentPage", "extra",
      "hasNext", "list", "pageSize", "totalCount", "totalPage")

  /**
   * This one Int adapter is reused for all four integer fields: currentPage, pageSize, totalCount
   * and totalPage.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "currentPage")

  private val nullableMExtraAdapter: JsonAdapter<MExtra?> = moshi.adapter(MExtra::class.java,
      emptySet(), "extra")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "hasNext")

  private val listOfClientDetailAdapter: JsonAdapter<List<ClientDetail>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ClientDetail::class.java),
      emptySet(), "list")

  @Volatile
  private var constructorRef: Constructor<ManagementClientList>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ManagementClientList").append(')')
  }

  override fun fromJson(reader: JsonReader): ManagementClientList {
    var currentPage: Int? = null
    var extra: MExtra? = null
    var hasNext: Boolean? = null
    var list: List<ClientDetail>? = null
    var pageSize: Int? = null
    var totalCount: Int = 0
    var totalPage: Int = 0
    // Bit i set means parameter i takes its default. All bits start set, reading totalCount clears
    // bit 5, reading totalPage clears bit 6, and no other bit is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> currentPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentPage",
            "currentPage", reader)
        1 -> {
          // extra is the only nullable field, so a JSON null or an absent name both leave it null
          // without an error.
          extra = nullableMExtraAdapter.fromJson(reader)
        }
        2 -> hasNext = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasNext",
            "hasNext", reader)
        3 -> list = listOfClientDetailAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list",
            "list", reader)
        4 -> pageSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageSize",
            "pageSize", reader)
        5 -> {
          totalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount",
              "totalCount", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          totalPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPage",
              "totalPage", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with both counts gives -1 & 0xffffffdf & 0xffffffbf = 0xffffff9f and
    // takes the direct path. With only totalCount the mask is 0xffffffdf, and the reflective path
    // below supplies the default totalPage.
    if (mask0 == 0xffffff9f.toInt()) {
      // All parameters with default values are present.
      return ManagementClientList(
        currentPage = currentPage ?: throw Util.missingProperty("currentPage", "currentPage", reader),
        extra = extra,
        hasNext = hasNext ?: throw Util.missingProperty("hasNext", "hasNext", reader),
        list = list ?: throw Util.missingProperty("list", "list", reader),
        pageSize = pageSize ?: throw Util.missingProperty("pageSize", "pageSize", reader),
        totalCount = totalCount,
        totalPage = totalPage
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ManagementClientList> = this.constructorRef ?:
          ManagementClientList::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          MExtra::class.java, Boolean::class.javaPrimitiveType, List::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the declared order, then an eighth Boolean, the mask and the marker. Bit
      // 7 of mask0 stays set, so the eighth parameter takes its default. Required fields still
      // throw missingProperty when absent.
      return localConstructor.newInstance(
        currentPage ?: throw Util.missingProperty("currentPage", "currentPage", reader),
        extra,
        hasNext ?: throw Util.missingProperty("hasNext", "hasNext", reader),
        list ?: throw Util.missingProperty("list", "list", reader),
        pageSize ?: throw Util.missingProperty("pageSize", "pageSize", reader),
        totalCount,
        totalPage,
        false,
        mask0,
        /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Every property is written, including extra and both counts, even when they equal their
   * defaults. A null value_ throws instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: ManagementClientList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currentPage")
    intAdapter.toJson(writer, value_.currentPage)
    writer.name("extra")
    nullableMExtraAdapter.toJson(writer, value_.extra)
    writer.name("hasNext")
    booleanAdapter.toJson(writer, value_.hasNext)
    writer.name("list")
    listOfClientDetailAdapter.toJson(writer, value_.list)
    writer.name("pageSize")
    intAdapter.toJson(writer, value_.pageSize)
    writer.name("totalCount")
    intAdapter.toJson(writer, value_.totalCount)
    writer.name("totalPage")
    intAdapter.toJson(writer, value_.totalPage)
    writer.endObject()
  }
}
