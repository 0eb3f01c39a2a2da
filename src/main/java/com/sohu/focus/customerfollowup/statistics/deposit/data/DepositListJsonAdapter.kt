/*
 * Converts DepositList to and from JSON through Moshi. fromJson matches each key against options
 * and decodes it with a per-type adapter. It then clears that key's bit in a mask, and at the end
 * the mask chooses between the plain constructor and the cached defaults constructor. toJson
 * writes the six JSON fields in a fixed order.
 */
package com.sohu.focus.customerfollowup.statistics.deposit.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see [DepositList]
 */
class DepositListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DepositList>() {
  /**
   * Index order here fixes the when branches in fromJson and the mask bit each key clears, so
   * reordering must change both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currentPage", "hasNext", "list",
      "pageSize", "totalCount", "totalPage")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "currentPage")
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "hasNext")
  private val listOfDepositDetailAdapter: JsonAdapter<List<DepositDetail>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DepositDetail::class.java),
      emptySet(), "list")

  /**
   * Caches the reflective constructor lookup; two threads racing only repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<DepositList>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("DepositList").append(')') }

  override fun fromJson(reader: JsonReader): DepositList {
    // Start values are placeholders; a field's real value comes either from JSON or, when its mask
    // bit stays set, from the class default.
    var currentPage: Int? = 0
    var hasNext: Boolean? = false
    var list: List<DepositDetail>? = null
    var pageSize: Int? = 0
    var totalCount: Int? = 0
    var totalPage: Int? = 0
    // All bits set means every field is still missing; bit 0 is currentPage up to bit 5 for
    // totalPage.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null fails here rather than falling back to the default.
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
            list = listOfDepositDetailAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("list", "list", reader)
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
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // True only when all six low bits were cleared, so every key appeared; with only currentPage
    // and list, mask ends as 0xfffffffa and takes the other path.
    if (mask0 == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return DepositList(
          currentPage = currentPage!!,
          hasNext = hasNext!!,
          list = list!!,
          pageSize = pageSize!!,
          totalCount = totalCount!!,
          totalPage = totalPage!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<DepositList> = this.constructorRef ?:
          DepositList::class.java.getDeclaredConstructor(Int::class.java, Boolean::class.java,
          List::class.java, Int::class.java, Int::class.java, Int::class.java, Boolean::class.java,
          Boolean::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Stores the lookup so later partial objects skip reflection.
        this.constructorRef = it
      }
      // The two false values fill isError and isNetworkError, whose mask bits stay set so their
      // defaults apply; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          currentPage,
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
   * Writes every JSON field, never isError or isNetworkError; a null value throws instead of
   * writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: DepositList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currentPage")
    intAdapter.toJson(writer, value_.currentPage)
    writer.name("hasNext")
    booleanAdapter.toJson(writer, value_.hasNext)
    writer.name("list")
    listOfDepositDetailAdapter.toJson(writer, value_.list)
    writer.name("pageSize")
    intAdapter.toJson(writer, value_.pageSize)
    writer.name("totalCount")
    intAdapter.toJson(writer, value_.totalCount)
    writer.name("totalPage")
    intAdapter.toJson(writer, value_.totalPage)
    writer.endObject()
  }
}
