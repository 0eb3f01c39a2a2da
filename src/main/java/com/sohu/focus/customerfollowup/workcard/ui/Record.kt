/*
 * Value type holding a name with a Long size and modification time.
 */
package com.sohu.focus.customerfollowup.workcard.ui

data class Record(val name: String, val size: Long, val modifiedTime: Long)
