/*
 * Binds an intent name onto a tag layout: both text views show the name, the value "C" swaps the
 * plain tag for the wrapper, and a null or empty name clears the backgrounds.
 */
package com.sohu.focus.customerfollowup.client.detail

import android.view.View
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.databinding.LayoutTagBinding

internal class ClientDetailActivityIntentLabel41(
    private val intentName: String?
) : (LayoutTagBinding) -> Unit {
    override fun invoke(it: LayoutTagBinding) {
        it.tag.text = intentName
            it.innerTag.text = intentName
            // Exactly one of tag and tagWrapper is visible: "C" selects the wrapper, and null or
            // any other value selects the plain tag.
            it.tag.visibility = if (intentName == "C") View.GONE else View.VISIBLE
            it.tagWrapper.visibility = if (intentName == "C") View.VISIBLE else View.GONE
            if (intentName.isNullOrEmpty()) {
                it.tag.background = null
            } else {
                it.tag.setBackgroundResource(R.drawable.bg_client_status_tag)
            }
            if (intentName.isNullOrEmpty()) {
                it.tagWrapper.background = null
            } else {
                it.tagWrapper.setBackgroundResource(R.drawable.bg_client_status_tag)
            }
    }
}
