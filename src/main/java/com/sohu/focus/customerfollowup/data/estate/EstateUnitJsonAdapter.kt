/*
 * Converts EstateUnit objects to and from JSON with Moshi, using the keys buildingId, id, name,
 * rank and type, and writes them back in that order. fromJson records each known key it meets by
 * clearing one bit in an int mask. If all five keys arrived, it calls the constructor directly;
 * otherwise it falls back to a reflective defaults constructor, which it looks up once and caches.
 * Unknown keys are skipped, and a JSON null for any known key stops parsing with an error.
 */
package com.sohu.focus.customerfollowup.data.estate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EstateUnitJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EstateUnit>() {
  /**
   * selectName returns indices in this order, so the when branches 0 to 4 and mask bits 0 to 4
   * must stay aligned with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("buildingId", "id", "name",
      "rank", "type")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "buildingId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "rank")

  @Volatile
  private var constructorRef: Constructor<EstateUnit>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("EstateUnit").append(')')
    }

  override fun fromJson(reader: JsonReader): EstateUnit {
    var buildingId: Long = 0L
    var id: Long = 0L
    var name: String? = null
    var rank: Int = 0
    var type: Int = 0
    // Every bit starts set, and a set bit means the key was absent. For example, JSON holding only
    // id and name clears bits 1 and 2, leaving 0xfffffff9.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null fails here through Util.unexpectedNull instead of being stored, because
          // the field is non-null.
          buildingId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buildingId",
              "buildingId", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          rank = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rank", "rank", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 means the low five bits were all cleared, so every key was present and no
    // defaults are needed.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return EstateUnit(
          buildingId = buildingId,
          id = id,
          name = name!!,
          rank = rank,
          type = type
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<EstateUnit> = this.constructorRef ?:
          EstateUnit::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // After type come 0 for a further Int parameter that the JSON never supplies, then mask0,
      // whose still-set bits make the constructor use defaults; bit 5 is always set. The trailing
      // null fills the marker slot.
      return localConstructor.newInstance(
          buildingId,
          id,
          name,
          rank,
          type,
          0,
          mask0,
          null
      )
    }
  }

  override
      fun toJson(writer: JsonWriter, value_: EstateUnit?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All five keys are always written, so output from this adapter takes the direct-constructor
    // path when it is read back.
    writer.beginObject()
    writer.name("buildingId")
    longAdapter.toJson(writer, value_.buildingId)
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("rank")
    intAdapter.toJson(writer, value_.rank)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
