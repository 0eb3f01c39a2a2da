/*
 * Acts as an AndroidView update callback that copies the broker's name into the text view each
 * time it runs.
 */
package com.sohu.focus.customerfollowup.client.assign

import com.sohu.focus.customerfollowup.client.assign.model.Broker
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

class BrokerNameSetter(private val item: Broker) : (ExcludeFontPaddingTextView) -> Unit {
    override fun invoke(it: ExcludeFontPaddingTextView) {
        it.text = item.name
    }
}
