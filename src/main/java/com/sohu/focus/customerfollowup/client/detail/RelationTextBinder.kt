/*
 * Sets a text view's text to the joint client's relation, for use as a view update callback.
 */
package com.sohu.focus.customerfollowup.client.detail

import com.sohu.focus.customerfollowup.data.JointClientData
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

class RelationTextBinder(private val data: JointClientData) : (ExcludeFontPaddingTextView) -> Unit {
    override fun invoke(it: ExcludeFontPaddingTextView) {
        it.text = data.relation
    }
}
