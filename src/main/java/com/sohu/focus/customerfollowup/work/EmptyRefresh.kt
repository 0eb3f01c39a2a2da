/*
 * Refresh callback with an empty body, so calling it has no effect.
 */
package com.sohu.focus.customerfollowup.work

internal fun emptyRefresh() {}
