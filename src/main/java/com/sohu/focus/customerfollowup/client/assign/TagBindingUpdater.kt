/*
 * Shows a client's intent short name in one of two tag layouts. The plain tag shows for every
 * value except "C", and tagWrapper shows only for "C".
 */
package com.sohu.focus.customerfollowup.client.assign

import android.view.View

import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.databinding.LayoutTagBinding

internal class TagBindingUpdater(
    private val clientDetail: ClientDetail,
) : (LayoutTagBinding) -> Unit {
    override fun invoke(it: LayoutTagBinding) {
        it.tag.text = clientDetail.intentShortName
        it.innerTag.text = clientDetail.intentShortName
        // Both text views always get the same text, so whichever one is visible shows the name.
        // For example, "A" gives tag VISIBLE and tagWrapper GONE, while "C" gives the reverse.
        it.tag.visibility = if (clientDetail.intentShortName != "C") View.VISIBLE else View.GONE
        it.tagWrapper.visibility =
            if (clientDetail.intentShortName != "C") View.GONE else View.VISIBLE
    }
}
