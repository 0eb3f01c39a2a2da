/*
 * Holds a tag's id, group id and name for Moshi JSON; the three flags marked ignore are neither
 * read nor written by Moshi and keep their defaults when parsed.
 */
package com.sohu.focus.customerfollowup.data

import android.net.Uri
import com.google.gson.Gson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Tag(

    /**
     * 标签id
     */
    val tagId: Int = 0,

    /**
     * 标签组id
     */
    val tagGroupId: Int = 0,

    /**
     * 标签名称
     */
    val tagName: String = "",

    /**
     * 是否为添加标签
     */
    @Json(ignore = true)
    val isAdd: Int? = 0,

    /**
     * 是否为占位标签
     */
    @Json(ignore = true)
    var isPlaceHolderTag:Int? = 0,

    /*
    *   默认选中状态
    * */
    @Json(ignore = true)
    var isSelect:Boolean = false
) : Serializable {

    /**
     * Gson serializes every field, including the Moshi-ignored flags, and Uri.encode
     * percent-encodes the result.
     */
    override fun toString(): String {
        return Uri.encode(Gson().toJson(this))
    }
}
