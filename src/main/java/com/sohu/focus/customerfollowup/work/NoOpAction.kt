/*
 * A shared no-argument lambda with an empty body, so calling it has no effect.
 */
package com.sohu.focus.customerfollowup.work

internal val NoOpAction = {}
