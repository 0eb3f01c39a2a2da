/*
 * One process-wide mutable TreeMap, with String keys in natural order and nullable values.
 */
package com.sohu.focus.customerfollowup.data

import java.util.TreeMap

object InitializedTreeMap : TreeMap<String, Any?>()
