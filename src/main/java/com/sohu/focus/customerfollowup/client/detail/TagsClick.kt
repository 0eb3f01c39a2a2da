/*
 * Click action that forwards to the tag callback only when a client detail exists and has at least
 * one tag.
 */
package com.sohu.focus.customerfollowup.client.detail

import com.sohu.focus.customerfollowup.data.ClientDetail

private class TagsClick(private val clientDetailInfo: ClientDetail?, private val onTagClick: () -> Unit) : () -> Unit by {
    if (clientDetailInfo != null && !clientDetailInfo.tags.isNullOrEmpty()) {
        onTagClick()
    }
}
