/*
 * Keeps the full Map<Long, List<Int>> generic type so that Gson can deserialize both keys and
 * values.
 */
package com.sohu.focus.customerfollowup.client.edit

import com.google.gson.reflect.TypeToken

class ClassificationExpandMapType : TypeToken<Map<Long, List<Int>>>()
