/*
 * Turns a list of Tag into JSON and parses it back with Gson, through the JsonNavType hooks.
 */
package com.sohu.focus.customerfollowup.client.list.customize.navType

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sohu.focus.customerfollowup.data.Tag

class TagsArgType : JsonNavType<List<Tag>>() {
    override fun List<Tag>.getJsonParse(): String = Gson().toJson(this)
    /**
     * The TypeToken subclass keeps the generic List<Tag> type at runtime for Gson.
     */
    override fun fromJsonParse(value: String): List<Tag> =
        Gson().fromJson(value, object : TypeToken<List<Tag>>() {}.type)
}
