/*
 * A handler that accepts a message string and ignores it.
 */
package com.sohu.focus.customerfollowup.client.edit

val GetCustomFieldListCallback:(String)->Unit = {
}
