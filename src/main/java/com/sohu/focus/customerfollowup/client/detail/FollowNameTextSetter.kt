/*
 * Puts the display name that EnumUtils.getFollowName maps from the record's followType into the
 * view; each instance is bound to one record.
 */
package com.sohu.focus.customerfollowup.client.detail

import com.sohu.focus.customerfollowup.data.FollowListData
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

class FollowNameTextSetter(
    private val data: FollowListData
) : (ExcludeFontPaddingTextView) -> Unit {
    override fun invoke(textView: ExcludeFontPaddingTextView) {
        textView.text = EnumUtils.getFollowName(data.followType)
    }
}
