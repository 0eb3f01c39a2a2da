/*
 * A function object used as a view update callback: it sets the given text view's text to the
 * joint client's relation.
 */
package com.sohu.focus.customerfollowup.client.edit

import com.sohu.focus.customerfollowup.data.JointClientData
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

// 显示联名客户的关系
private class BindRelationText(private val jointClient: JointClientData)
    : (ExcludeFontPaddingTextView) -> Unit{
    override fun invoke(it: ExcludeFontPaddingTextView) {
        it.text = jointClient.relation
    }
}
