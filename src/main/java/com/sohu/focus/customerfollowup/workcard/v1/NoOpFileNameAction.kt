/*
 * A (String) -> Unit callback that accepts a file name and ignores it.
 */
package com.sohu.focus.customerfollowup.workcard.v1

internal object NoOpFileNameAction : (String) -> Unit {
    override fun invoke(fileName: String) {}
}
