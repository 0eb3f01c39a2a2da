/*
 * Converts OptionsGroup to and from JSON with Moshi, using per-type adapters created once in the
 * constructor. fromJson reads keys in any order, skips unknown ones and tracks which fields
 * appeared in a bitmask. If all six appeared it calls the constructor directly; otherwise it uses
 * the cached default-arguments constructor so missing fields take their defaults. toJson writes
 * those six fields in a fixed order and never writes count.
 */
package com.sohu.focus.customerfollowup.client.list.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OptionsGroupJsonAdapter(moshi: Moshi) : JsonAdapter<OptionsGroup>() {
  /**
   * selectName returns the index in this list, so the order here must match the branches 0 to 5 in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name",
      "optionGroupJson", "rankNo", "type", "updateTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableOptionsGroupJsonAdapter: JsonAdapter<OptionsGroupJson?> =
      moshi.adapter(OptionsGroupJson::class.java, emptySet(), "optionGroupJson")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "updateTime")

  /**
   * Volatile so a constructor cached by one thread is visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<OptionsGroup>? = null

  override fun toString(): String = "GeneratedJsonAdapter(OptionsGroup)"

  override fun fromJson(reader: JsonReader): OptionsGroup {
    // If a field is absent, its mask bit stays set and the class default replaces this value; for
    // example, a missing id becomes -1, not 0.
    var id: Int? = 0
    var name: String? = null
    var optionGroupJson: OptionsGroupJson? = null
    var rankNo: Int? = 0
    var type: Int? = 0
    var updateTime: Long? = 0L
    // Each cleared bit marks a property read from the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a non-null field throws rather than falling back to the default.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and (0xFFFFFFFE.toInt())
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and (0xFFFFFFFD.toInt())
        }
        2 -> {
          optionGroupJson = nullableOptionsGroupJsonAdapter.fromJson(reader)
          mask0 = mask0 and (0xFFFFFFFB.toInt())
        }
        3 -> {
          rankNo = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rankNo", "rankNo",
              reader)
          mask0 = mask0 and (0xFFFFFFF7.toInt())
        }
        4 -> {
          type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and (0xFFFFFFEF.toInt())
        }
        5 -> {
          updateTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateTime",
              "updateTime", reader)
          // Bit 6, not bit 5, because bit 5 belongs to count, the sixth constructor parameter,
          // which is never read from JSON.
          mask0 = mask0 and (0xFFFFFFBF.toInt())
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFA0 has bits 0 to 4 and bit 6 cleared, so this holds only when all six JSON fields
    // were present; count's bit 5 stays set and count keeps its default.
    return if (mask0 == (0xFFFFFFA0.toInt())) {
      OptionsGroup(
          id = id as Int,
          name = name as String,
          optionGroupJson = optionGroupJson,
          rankNo = rankNo as Int,
          type = type as Int,
          updateTime = updateTime as Long
      )
    } else {
      val localConstructor: Constructor<OptionsGroup> = this.constructorRef ?:
          OptionsGroup::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, OptionsGroupJson::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The 0 passed for count is ignored because its mask bit is set; the constructor uses the
      // default for every set bit, and null fills the marker parameter.
      localConstructor.newInstance(
          id,
          name,
          optionGroupJson,
          rankNo,
          type,
          0,
          updateTime,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: OptionsGroup?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("optionGroupJson")
    nullableOptionsGroupJsonAdapter.toJson(writer, value_.optionGroupJson)
    writer.name("rankNo")
    intAdapter.toJson(writer, value_.rankNo)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("updateTime")
    longAdapter.toJson(writer, value_.updateTime)
    writer.endObject()
  }
}
