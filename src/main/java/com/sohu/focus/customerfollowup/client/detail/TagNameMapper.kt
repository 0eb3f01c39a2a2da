/*
 * Maps a tag to its tagName, for use as a label-selector function.
 */
package com.sohu.focus.customerfollowup.client.detail

import com.sohu.focus.customerfollowup.data.Tag

object TagNameMapper : (Tag) -> CharSequence {
    override fun invoke(it: Tag): CharSequence {
        return it.tagName
    }
}
