/*
 * Maps an index in the option list to a content type, which is null for every index.
 */
package com.sohu.focus.customerfollowup.client.list.customize.screen

import com.sohu.focus.customerfollowup.client.list.customize.data.OptionsField

class ItemsIndexedContentType(val items: List<OptionsField>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
