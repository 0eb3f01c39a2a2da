/*
 * Reads and writes ClientPublicPool as a JSON object of four Boolean keys through one shared Moshi
 * Boolean adapter. fromJson clears one mask bit for each key it reads. With all four keys present
 * it calls the constructor directly; otherwise it passes the mask to a defaults constructor found
 * by reflection and cached in constructorRef, so missing keys take the data class defaults. toJson
 * always writes all four keys.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ClientPublicPoolJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ClientPublicPool>() {
  /**
   * The index order here must match the when branches in fromJson: open is 0 and teamPool is 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("open", "otherTeamPool",
      "projectPool", "teamPool")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "open")

  @Volatile
  private var constructorRef: Constructor<ClientPublicPool>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ClientPublicPool").append(')') }

  /**
   * Unknown keys are skipped, a key given as JSON null throws, and a repeated key keeps its last
   * value.
   */
  override fun fromJson(reader: JsonReader): ClientPublicPool {
    var open_: Boolean? = false
    var otherTeamPool: Boolean? = false
    var projectPool: Boolean? = false
    var teamPool: Boolean? = false
    // Bit n is cleared when options index n is read; bits still set mark the parameters that take
    // their defaults.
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
          open_ = booleanAdapter.fromJson(reader)
          if (open_ == null) {
            throw Util.unexpectedNull("open_", "open", reader)
          }
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          otherTeamPool = booleanAdapter.fromJson(reader)
          if (otherTeamPool == null) {
            throw Util.unexpectedNull("otherTeamPool", "otherTeamPool", reader)
          }
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          projectPool = booleanAdapter.fromJson(reader)
          if (projectPool == null) {
            throw Util.unexpectedNull("projectPool", "projectPool", reader)
          }
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          teamPool = booleanAdapter.fromJson(reader)
          if (teamPool == null) {
            throw Util.unexpectedNull("teamPool", "teamPool", reader)
          }
          mask0 = mask0 and (8.inv())
        }
      }
    }
    reader.endObject()
    // -16 is -1 with bits 0 to 3 cleared. For example, {"open":true} leaves -2, so the reflective
    // path runs and the other three fields take their false defaults.
    if (mask0 == -16) {
      return ClientPublicPool(
        open_!!,
        otherTeamPool!!,
        projectPool!!,
        teamPool!!
      )
    }

    // The lookup names four Boolean parameters, the Int mask and the marker type; it runs once and
    // the result is reused.
    val localConstructor: Constructor<ClientPublicPool> = this.constructorRef ?:
        ClientPublicPool::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The false values passed for unread keys are ignored because their mask bits are still set;
    // the final null fills the marker slot.
    return localConstructor.newInstance(
      open_,
      otherTeamPool,
      projectPool,
      teamPool,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ClientPublicPool?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("open")
    booleanAdapter.toJson(writer, value_.open)
    writer.name("otherTeamPool")
    booleanAdapter.toJson(writer, value_.otherTeamPool)
    writer.name("projectPool")
    booleanAdapter.toJson(writer, value_.projectPool)
    writer.name("teamPool")
    booleanAdapter.toJson(writer, value_.teamPool)
    writer.endObject()
  }
}
