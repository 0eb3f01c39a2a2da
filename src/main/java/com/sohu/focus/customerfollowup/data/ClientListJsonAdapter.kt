/*
 * Converts JSON objects to and from ClientList using Moshi, and hands each field to a child
 * adapter that it gets once from the Moshi instance. fromJson records in a bit mask which of the
 * seven known keys appeared. When all seven appeared, it calls the constructor directly. Otherwise
 * it passes the mask to a defaults constructor that it finds by reflection and caches in
 * constructorRef. toJson writes the same seven keys in a fixed order.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ClientListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ClientList>() {
  /**
   * Positions in this list are the indices that selectName returns, so the when branches in
   * fromJson must follow this order: currentPage is 0 and totalPage is 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currentPage", "extra", "hasNext",
      "list", "pageSize", "totalCount", "totalPage")

  /**
   * One Int adapter is shared by currentPage, pageSize, totalCount and totalPage.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "currentPage")

  /**
   * This is the only field whose adapter result may be null, and fromJson stores it without a null
   * check.
   */
  private val nullableExtraAdapter: JsonAdapter<Extra?> = moshi.adapter(Extra::class.java,
      emptySet(), "extra")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "hasNext")

  private val listOfClientDetailAdapter: JsonAdapter<List<ClientDetail>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ClientDetail::class.java),
      emptySet(), "list")

  @Volatile
  private var constructorRef: Constructor<ClientList>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ClientList").append(')') }

  /**
   * Reads one object. A key that appears twice keeps its last value, and a key given as JSON null
   * throws for every field except extra.
   */
  override fun fromJson(reader: JsonReader): ClientList {
    // These starting values are placeholders: for any field left unset, its mask bit stays on and
    // the defaults constructor ignores the value passed.
    var currentPage: Int? = 0
    var hasNext: Boolean? = false
    var pageSize: Int? = 0
    var totalCount: Int? = 0
    var totalPage: Int? = 0
    // All bits are set at the start, and bit n is cleared when the key at index n in options is
    // read; a bit still set tells the constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    var extra: Extra? = null
    var list: List<ClientDetail>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          currentPage = intAdapter.fromJson(reader)
          if (currentPage == null) {
            throw Util.unexpectedNull("currentPage", "currentPage", reader)
          }
          // The bit is cleared only after the null check, so a cleared bit guarantees that the !!
          // below sees a non-null value.
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          extra = nullableExtraAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          hasNext = booleanAdapter.fromJson(reader)
          if (hasNext == null) {
            throw Util.unexpectedNull("hasNext", "hasNext", reader)
          }
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          list = listOfClientDetailAdapter.fromJson(reader)
          if (list == null) {
            throw Util.unexpectedNull("list", "list", reader)
          }
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          pageSize = intAdapter.fromJson(reader)
          if (pageSize == null) {
            throw Util.unexpectedNull("pageSize", "pageSize", reader)
          }
          mask0 = mask0 and (16.inv())
        }
        5 -> {
          totalCount = intAdapter.fromJson(reader)
          if (totalCount == null) {
            throw Util.unexpectedNull("totalCount", "totalCount", reader)
          }
          mask0 = mask0 and (32.inv())
        }
        6 -> {
          totalPage = intAdapter.fromJson(reader)
          if (totalPage == null) {
            throw Util.unexpectedNull("totalPage", "totalPage", reader)
          }
          mask0 = mask0 and (64.inv())
        }
      }
    }
    reader.endObject()
    // -128 is -1 with bits 0 to 6 cleared, meaning all seven keys were read. For example, an
    // object without extra clears 1+4+8+16+32+64 = 125 and leaves -126, so it takes the reflective
    // path with extra defaulted.
    if (mask0 == -128) {
      return ClientList(
        currentPage = currentPage!!,
        extra = extra,
        hasNext = hasNext!!,
        list = list!!,
        pageSize = pageSize!!,
        totalCount = totalCount!!,
        totalPage = totalPage!!
      )
    }

    // The lookup names nine parameter types plus the Int mask and the marker type; the two Boolean
    // slots after the seven JSON fields are never read from JSON.
    val localConstructor: Constructor<ClientList> = this.constructorRef ?:
        ClientList::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        Extra::class.java, Boolean::class.javaPrimitiveType,
            List::class.java, Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // Passes false for the two extra Boolean slots, whose mask bits 7 and 8 are still set from the
    // initial -1, so the constructor applies their defaults. The trailing null fills the marker
    // parameter.
    return localConstructor.newInstance(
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

  /**
   * Always writes all seven keys in this order and passes extra to its adapter even when it is
   * null; nothing beyond these seven properties is written.
   */
  override fun toJson(writer: JsonWriter, value_: ClientList?) {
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
