/*
 * Turns a key function over (index, option) into a function of the index alone by looking up the
 * option at that index.
 */
package com.sohu.focus.customerfollowup.client.list.customize.screen

import com.sohu.focus.customerfollowup.client.list.customize.data.OptionsField

class ItemsIndexedKey(val key: (Int, OptionsField) -> Any, val items: List<OptionsField>) :
    (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
