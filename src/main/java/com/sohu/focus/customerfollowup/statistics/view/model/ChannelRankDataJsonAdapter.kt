/*
 * Converts ChannelRankData to and from JSON objects with Moshi. fromJson walks the object once. It
 * matches each name against the options table, decodes the value with one of four shared value
 * adapters, and clears that property's bit in a 32-bit mask. Afterwards the mask decides between a
 * direct constructor call and a reflective call to the defaults-taking constructor, whose lookup
 * is cached in constructorRef. toJson writes every property under its name in one fixed order. The
 * option indices, the when branches, the mask bits and the reflective parameter list all follow
 * the same 23-property order and must change together.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class ChannelRankDataJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelRankData>() {
  /**
   * Caches the reflective constructor after the first decode that lacks a property, so later such
   * decodes skip the lookup. The field is volatile so a constructor stored by one thread is seen
   * by others; two threads racing on the first lookup each store an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ChannelRankData>? = null

  /**
   * The position of each name here is what selectName returns and what the when branches in
   * fromJson switch on, so inserting or reordering a name shifts every later branch and mask bit;
   * for example "channelId" is index 4 and clears bit 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("allInitialed", "allInitialedPercent",
      "allSubscribed", "allSubscribedPercent", "channelId", "channelName", "channelSource",
      "classifyId", "classifyName", "initialedClientsCount", "initialedClientsPercent",
      "signedClientsCount", "signedClientsPercent", "signedPercent", "sourceName",
      "subscribedClientsCount", "subscribedClientsPercent", "totalClientsCount",
      "validClientsCount", "validClientsPercent", "validPercent", "visitedClientsCount",
      "visitedClientsPercent")

  /**
   * Serves every non-null Int property. Its fromJson can still return null for a JSON null, which
   * fromJson turns into an error for those properties.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "allInitialed")

  /**
   * Shared by all the String? properties; a JSON null decodes to null without error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "allInitialedPercent")

  /**
   * Shared by the Int? properties channelId, channelSource and classifyId, which accept JSON null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "channelId")

  /**
   * Decodes signedPercent and validPercent, the only Double? properties, and allows null.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "signedPercent")

  override fun toString(): String {
    // Capacity 37 equals the length of the result: 21 characters of prefix, 15 of class name and
    // one closing parenthesis.
    return buildString(37) {
      append("GeneratedJsonAdapter(").append("ChannelRankData").append(')')
    }
  }

  /**
   * Reads one JSON object into ChannelRankData. A repeated name overwrites the earlier value, and
   * an object with none of the known names yields an instance built entirely from defaults through
   * the reflective path.
   */
  override fun fromJson(reader: JsonReader): ChannelRankData {
    var allInitialed: Int? = 0
    var allInitialedPercent: String? = null
    var allSubscribed: Int? = 0
    var allSubscribedPercent: String? = null
    var channelId: Int? = null
    var channelName: String? = null
    var channelSource: Int? = null
    var classifyId: Int? = null
    var classifyName: String? = null
    var initialedClientsCount: Int? = 0
    var initialedClientsPercent: String? = null
    var signedClientsCount: Int? = 0
    var signedClientsPercent: String? = null
    var signedPercent: Double? = null
    var sourceName: String? = null
    var subscribedClientsCount: Int? = 0
    var subscribedClientsPercent: String? = null
    var totalClientsCount: Int? = 0
    var validClientsCount: Int? = 0
    var validClientsPercent: String? = null
    var validPercent: Double? = null
    var visitedClientsCount: Int? = 0
    var visitedClientsPercent: String? = null
    // Starts with all 32 bits set; reading the name at options index n clears bit n, so after the
    // loop any set bit among the low 23 marks a property absent from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives -1 for names not in options and the matching index otherwise.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a non-null Int property stops decoding with the exception from
          // unexpectedNull, which names the property and the reader path, instead of storing null.
          allInitialed = intAdapter.fromJson(reader) ?: throw unexpectedNull("allInitialed",
              "allInitialed", reader)
          // Clearing the same bit again for a duplicate name leaves the mask unchanged.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          allInitialedPercent = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          allSubscribed = intAdapter.fromJson(reader) ?: throw unexpectedNull("allSubscribed",
              "allSubscribed", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          allSubscribedPercent = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // channelId accepts null, so an explicit JSON null still clears bit 4 and the
          // constructor receives null rather than its default value.
          channelId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          channelName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          channelSource = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          classifyId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          classifyName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          initialedClientsCount = intAdapter.fromJson(reader) ?: throw unexpectedNull(
              "initialedClientsCount", "initialedClientsCount", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          initialedClientsPercent = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          signedClientsCount = intAdapter.fromJson(reader) ?: throw unexpectedNull(
              "signedClientsCount", "signedClientsCount", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          signedClientsPercent = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          // A JSON null for signedPercent clears bit 13 just as a number does, so the default is
          // not used.
          signedPercent = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          sourceName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          subscribedClientsCount = intAdapter.fromJson(reader) ?: throw unexpectedNull(
              "subscribedClientsCount", "subscribedClientsCount", reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          subscribedClientsPercent = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          totalClientsCount = intAdapter.fromJson(reader) ?: throw unexpectedNull(
              "totalClientsCount", "totalClientsCount", reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          validClientsCount = intAdapter.fromJson(reader) ?: throw unexpectedNull(
              "validClientsCount", "validClientsCount", reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          validClientsPercent = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          validPercent = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          visitedClientsCount = intAdapter.fromJson(reader) ?: throw unexpectedNull(
              "visitedClientsCount", "visitedClientsCount", reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          visitedClientsPercent = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
      }
    }
    // Consumes the closing brace; a malformed or truncated object throws from the reader before
    // any instance is built.
    reader.endObject()
    // Equals 0xff800000 only when all 23 low bits are cleared, meaning every name appeared; each
    // non-null Int local then holds a decoded value, so the casts below succeed. If only
    // "channelId" is missing, bit 4 stays set, the mask is 0xff800010 and the reflective branch
    // runs.
    return if (mask0 == 0xff800000.toInt()) {
      // All parameters with defaults are provided, we're good to go.
      ChannelRankData(
          allInitialed = allInitialed as Int,
          allInitialedPercent = allInitialedPercent,
          allSubscribed = allSubscribed as Int,
          allSubscribedPercent = allSubscribedPercent,
          channelId = channelId,
          channelName = channelName,
          channelSource = channelSource,
          classifyId = classifyId,
          classifyName = classifyName,
          initialedClientsCount = initialedClientsCount as Int,
          initialedClientsPercent = initialedClientsPercent,
          signedClientsCount = signedClientsCount as Int,
          signedClientsPercent = signedClientsPercent,
          signedPercent = signedPercent,
          sourceName = sourceName,
          subscribedClientsCount = subscribedClientsCount as Int,
          subscribedClientsPercent = subscribedClientsPercent,
          totalClientsCount = totalClientsCount as Int,
          validClientsCount = validClientsCount as Int,
          validClientsPercent = validClientsPercent,
          validPercent = validPercent,
          visitedClientsCount = visitedClientsCount as Int,
          visitedClientsPercent = visitedClientsPercent
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      var localConstructor: Constructor<ChannelRankData>? = this.constructorRef
      // Looked up on the first decode that lacks a property and reused afterwards.
      if (localConstructor == null) {
        // Parameter types mirror the constructor in declaration order: primitive int for non-null
        // Int properties, boxed Integer or Double for nullable ones, then an int for the mask and
        // the marker class. Any mismatch makes the lookup throw NoSuchMethodException.
        localConstructor = ChannelRankData::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            String::class.java, Int::class.javaPrimitiveType, String::class.java,
            Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
            Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
            String::class.java, Int::class.javaPrimitiveType, String::class.java,
            Double::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
            String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            String::class.java, Double::class.javaObjectType, Int::class.javaPrimitiveType,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // The mask goes in with the arguments, so the constructor applies its own default for each
      // property whose bit is still set and ignores the local value passed in that slot. The final
      // null fills the marker parameter.
      localConstructor.newInstance(
          allInitialed,
          allInitialedPercent,
          allSubscribed,
          allSubscribedPercent,
          channelId,
          channelName,
          channelSource,
          classifyId,
          classifyName,
          initialedClientsCount,
          initialedClientsPercent,
          signedClientsCount,
          signedClientsPercent,
          signedPercent,
          sourceName,
          subscribedClientsCount,
          subscribedClientsPercent,
          totalClientsCount,
          validClientsCount,
          validClientsPercent,
          validPercent,
          visitedClientsCount,
          visitedClientsPercent,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all 23 properties in the same order as the options table, whether or not they were
   * present when the instance was decoded.
   */
  override fun toJson(writer: JsonWriter, value_: ChannelRankData?) {
    // The root value may not be null here; wrapping the adapter with nullSafe handles null before
    // this method is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("allInitialed")
    intAdapter.toJson(writer, value_.allInitialed)
    writer.name("allInitialedPercent")
    // Nullable properties go to their adapters even when null; whether a null pair appears in the
    // output is left to the writer's settings.
    nullableStringAdapter.toJson(writer, value_.allInitialedPercent)
    writer.name("allSubscribed")
    intAdapter.toJson(writer, value_.allSubscribed)
    writer.name("allSubscribedPercent")
    nullableStringAdapter.toJson(writer, value_.allSubscribedPercent)
    writer.name("channelId")
    nullableIntAdapter.toJson(writer, value_.channelId)
    writer.name("channelName")
    nullableStringAdapter.toJson(writer, value_.channelName)
    writer.name("channelSource")
    nullableIntAdapter.toJson(writer, value_.channelSource)
    writer.name("classifyId")
    nullableIntAdapter.toJson(writer, value_.classifyId)
    writer.name("classifyName")
    nullableStringAdapter.toJson(writer, value_.classifyName)
    writer.name("initialedClientsCount")
    intAdapter.toJson(writer, value_.initialedClientsCount)
    writer.name("initialedClientsPercent")
    nullableStringAdapter.toJson(writer, value_.initialedClientsPercent)
    writer.name("signedClientsCount")
    intAdapter.toJson(writer, value_.signedClientsCount)
    writer.name("signedClientsPercent")
    nullableStringAdapter.toJson(writer, value_.signedClientsPercent)
    writer.name("signedPercent")
    nullableDoubleAdapter.toJson(writer, value_.signedPercent)
    writer.name("sourceName")
    nullableStringAdapter.toJson(writer, value_.sourceName)
    writer.name("subscribedClientsCount")
    intAdapter.toJson(writer, value_.subscribedClientsCount)
    writer.name("subscribedClientsPercent")
    nullableStringAdapter.toJson(writer, value_.subscribedClientsPercent)
    writer.name("totalClientsCount")
    intAdapter.toJson(writer, value_.totalClientsCount)
    writer.name("validClientsCount")
    intAdapter.toJson(writer, value_.validClientsCount)
    writer.name("validClientsPercent")
    nullableStringAdapter.toJson(writer, value_.validClientsPercent)
    writer.name("validPercent")
    nullableDoubleAdapter.toJson(writer, value_.validPercent)
    writer.name("visitedClientsCount")
    intAdapter.toJson(writer, value_.visitedClientsCount)
    writer.name("visitedClientsPercent")
    nullableStringAdapter.toJson(writer, value_.visitedClientsPercent)
    // Closes the object opened by beginObject above; the two calls must stay paired.
    writer.endObject()
  }
}
