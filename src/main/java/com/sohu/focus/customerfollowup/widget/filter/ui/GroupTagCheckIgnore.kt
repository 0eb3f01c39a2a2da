/*
 * A check-change callback that does nothing with the checked value.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

object GroupTagCheckIgnore : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {

    }
}
