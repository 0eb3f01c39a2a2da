/*
 * A click callback that does nothing when it is invoked.
 */
package com.sohu.focus.customerfollowup.sandtable

private object LevelTwoContentToggle : () -> Unit {
    override fun invoke() {
        // does nothing
    }
}
