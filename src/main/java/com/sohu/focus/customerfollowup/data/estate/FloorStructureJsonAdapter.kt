/*
 * Converts FloorStructure to and from JSON with Moshi, using six keys: id, name, rank,
 * realEstateStructureList, unitId and horizontalLine. fromJson clears one mask bit for each key it
 * sees. When all six are present it calls the constructor directly; otherwise a cached reflective
 * defaults constructor lets absent keys take the data class defaults. The local-only maxRow and
 * selectType are never read or written, so after a round trip they hold their default 0.
 */
package com.sohu.focus.customerfollowup.data.estate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FloorStructureJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FloorStructure>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "rank",
      "realEstateStructureList", "unitId", "horizontalLine")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Because this adapter is typed nullable, a JSON null for the list is kept as null instead of
   * throwing, unlike the other keys.
   */
  private val nullableListOfRealEstateStructureAdapter:
      JsonAdapter<List<RealEstateStructure>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      RealEstateStructure::class.java), emptySet(), "realEstateStructureList")

  @Volatile
  private var constructorRef: Constructor<FloorStructure>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("FloorStructure").append(')')
    }

  override fun fromJson(reader: JsonReader): FloorStructure {
    var id: Int = 0
    var name: String? = null
    var rank: Int = 0
    var realEstateStructureList: List<RealEstateStructure>? = null
    var unitId: Int = 0
    var horizontalLine: Int = 0
    // A set bit marks an absent key. For example, {"id":3} clears only bit 0, giving 0xfffffffe,
    // so the defaults path yields name "", rank -1, an empty list, unitId -1 and horizontalLine 1.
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
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          rank = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rank", "rank", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          realEstateStructureList = nullableListOfRealEstateStructureAdapter.fromJson(reader)
          // The bit is cleared even when the value is null, so an explicit null replaces the
          // emptyList default.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          unitId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unitId", "unitId",
              reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          horizontalLine = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("horizontalLine", "horizontalLine", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 means the low six bits are cleared; the two ignored properties then take their
    // defaults from the direct call.
    if (mask0 == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return FloorStructure(
          id = id,
          name = name!!,
          rank = rank,
          realEstateStructureList = realEstateStructureList,
          unitId = unitId,
          horizontalLine = horizontalLine
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<FloorStructure> = this.constructorRef ?:
          FloorStructure::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, List::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The two zeros fill the maxRow and selectType slots. Bits 6 and 7 of mask0 are never
      // cleared, so the constructor substitutes the defaults for those two. The final null fills
      // the marker slot.
      return localConstructor.newInstance(
          id,
          name,
          rank,
          realEstateStructureList,
          unitId,
          horizontalLine,
          0,
          0,
          mask0,
          null
      )
    }
  }

  override
      fun toJson(writer: JsonWriter, value_: FloorStructure?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("rank")
    intAdapter.toJson(writer, value_.rank)
    // A null list is written as null, so this key is always present in the output.
    writer.name("realEstateStructureList")
    nullableListOfRealEstateStructureAdapter.toJson(writer, value_.realEstateStructureList)
    writer.name("unitId")
    intAdapter.toJson(writer, value_.unitId)
    writer.name("horizontalLine")
    intAdapter.toJson(writer, value_.horizontalLine)
    writer.endObject()
  }
}
