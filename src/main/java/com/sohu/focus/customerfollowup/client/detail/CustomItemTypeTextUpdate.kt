/*
 * Sets the type label's text to the subscription's typeDesc each time the update runs.
 */
package com.sohu.focus.customerfollowup.client.detail

import com.sohu.focus.customerfollowup.data.SubscriptionListData
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

class CustomItemTypeTextUpdate(
    private val data: SubscriptionListData,
) : (ExcludeFontPaddingTextView) -> Unit {
    override fun invoke(it: ExcludeFontPaddingTextView) {
        it.text = data.typeDesc
    }
}
