/*
 * Reads and writes ProjectList as a JSON object with six paging fields. It uses one Moshi adapter
 * per field type, built once in the constructor and reused on every call. fromJson matches keys
 * against a fixed name table and records in a bit mask which fields arrived. It calls the plain
 * constructor only when all six arrived; otherwise it uses a cached reflective constructor so that
 * missing fields take their declared defaults. toJson writes every field back in table order.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProjectListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProjectList>() {
  /**
   * The index of each name here is what selectName returns, and the when branches and mask bits in
   * fromJson depend on it; reordering names means renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currentPage", "hasNext", "list",
      "pageSize", "totalCount", "totalPage")

  /**
   * Shared by the three Int fields currentPage, pageSize and totalPage.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "currentPage")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "hasNext")

  private val listOfProjectItemAdapter: JsonAdapter<List<ProjectItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProjectItem::class.java),
      emptySet(), "list")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "totalCount")

  @Volatile
  private var constructorRef: Constructor<ProjectList>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ProjectList").append(')')
  }

  override fun fromJson(reader: JsonReader): ProjectList {
    // These starting values are placeholders: if a key never appears, its mask bit stays set and
    // the defaults constructor ignores the value passed for it.
    var currentPage: Int? = 0
    var hasNext: Boolean? = false
    var list: List<ProjectItem>? = null
    var pageSize: Int? = 0
    var totalCount: Long? = 0L
    var totalPage: Int? = 0
    // Bits 0 to 5 stand for the six fields in options order, and each bit is cleared once its
    // field is read; -1 means no field read yet.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws instead of falling back to the default, because the property is
          // non-null.
          currentPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentPage",
              "currentPage", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          hasNext = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasNext",
              "hasNext", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          list = listOfProjectItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list",
              "list", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          pageSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageSize", "pageSize", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          totalCount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount", "totalCount", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          totalPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPage", "totalPage", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 is -1 with the low six bits cleared, so every field was read. For example, a body
    // with only currentPage and list leaves mask0 = 0xfffffffa, so the reflective path runs and
    // the other four fields take their defaults.
    if (mask0 == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ProjectList(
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
      val localConstructor = this.constructorRef ?:
          ProjectList::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The arguments follow the looked-up signature: the six field values, then mask0, whose set
      // bits select defaults, then null for the marker parameter.
      return localConstructor.newInstance(
          currentPage,
          hasNext,
          list,
          pageSize,
          totalCount,
          totalPage,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ProjectList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All six keys are written every time, including values equal to their defaults, in the same
    // order as the options table.
    writer.beginObject()
    writer.name("currentPage")
    intAdapter.toJson(writer, value_.currentPage)
    writer.name("hasNext")
    booleanAdapter.toJson(writer, value_.hasNext)
    writer.name("list")
    listOfProjectItemAdapter.toJson(writer, value_.list)
    writer.name("pageSize")
    intAdapter.toJson(writer, value_.pageSize)
    writer.name("totalCount")
    longAdapter.toJson(writer, value_.totalCount)
    writer.name("totalPage")
    intAdapter.toJson(writer, value_.totalPage)
    writer.endObject()
  }
}
