package com.sohu.focus.customerfollowup.client.edit

import com.google.gson.reflect.TypeToken

/**
 * Subclassed so Gson keeps the generic Map<Long, List<Int>> type at runtime.
 */
class TagExpandMapType : TypeToken<Map<Long, List<Int>>>()
