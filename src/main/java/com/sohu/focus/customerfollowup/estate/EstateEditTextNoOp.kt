/*
 * A shared callback that accepts an EditText and does nothing with it.
 */
package com.sohu.focus.customerfollowup.estate

import android.widget.EditText

internal object EstateEditTextNoOp : (EditText) -> Unit {
    override fun invoke(view: EditText) {
    }
}
