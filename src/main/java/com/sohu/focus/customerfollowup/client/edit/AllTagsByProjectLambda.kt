/*
 * Holds a private no-op String callback, visible only inside this file.
 */
package com.sohu.focus.customerfollowup.client.edit

private val emptyLambda: (String) -> Unit = {}
