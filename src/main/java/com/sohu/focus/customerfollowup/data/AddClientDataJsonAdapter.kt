/*
 * Converts AddClientData to and from a JSON object with the keys preTelList and id, handing each
 * value to a Moshi adapter obtained once at construction. While reading, fromJson records in a bit
 * mask which keys it saw. If both keys were seen, it calls the constructor directly; otherwise it
 * reflectively calls the default-argument constructor so that absent fields get their defaults.
 * toJson always writes both keys.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddClientDataJsonAdapter(moshi:Moshi):JsonAdapter<AddClientData>() {
    private val options = JsonReader.Options.of("preTelList","id")
    private val arrayOfIntAdapter: JsonAdapter<Array<Int>> = moshi.adapter(Types.arrayOf(Int::class.javaObjectType), emptySet(), "preTelList")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    // Cached constructor with default-argument mask, used when some fields are absent
    @Volatile
    private var constructorRef: Constructor<AddClientData>? = null

    override fun fromJson(reader: JsonReader): AddClientData? {
        var preTelList: Array<Int>? = null
        var id: Int = 0
        // All bits start set; reading preTelList clears bit 0 and reading id clears bit 1, so each
        // set bit marks an absent field.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()){
            when (reader.selectName(options)) {
                0 -> { preTelList = arrayOfIntAdapter.fromJson(reader)
                    if (preTelList == null){
                        // An explicit JSON null is rejected rather than treated as absent.
                        throw Util.unexpectedNull("preTelList","preTelList",reader)
                    }
                    mask0 = mask0 and (1.inv())
                }
                1 -> { id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id","id",reader)
                    mask0 = mask0 and (2.inv())
                }
                -1->{
                    //未知name,跳过
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // With both keys read the mask is -1 & ~1 & ~2 = -4; a repeated key clears the same bit
        // again and does not change this.
        return if (mask0==-4){
            AddClientData(preTelList!!,id)
        }else{
            // The lookup is cached in the volatile field; concurrent first calls at worst repeat
            // it.
            val constructor = this.constructorRef ?: AddClientData::class.java.getDeclaredConstructor(Array<Int>::class.java,Int::class.java,Int::class.java,Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // A mask of -2 (only preTelList read) leaves bit 1 set, so id takes its default of 0
            // instead of the passed value.
            constructor.newInstance(preTelList,id,mask0,null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AddClientData?) {
        // A null value throws, so callers must use nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("preTelList")
        arrayOfIntAdapter.toJson(writer,value.preTelList)
        writer.name("id")
        intAdapter.toJson(writer,value.id)
        writer.endObject()
    }

    override fun toString(): String = buildString(capacity = 35){
        append("GeneratedJsonAdapter(").append("AddClientData").append(')')
    }
}
