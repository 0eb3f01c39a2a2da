/*
 * Holds a private action object whose invoke does nothing when called.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

private object ConsultantErrorViewAction : () -> Unit {
    override fun invoke() {
    }
}
