/*
 * Adapts a key function taking index and client into a key lookup by index alone, reading the
 * entry from the list.
 */
package com.sohu.focus.customerfollowup.client.assign

import com.sohu.focus.customerfollowup.data.ClientDetail

internal class CancelAssignItemsKey(
    private val list: List<ClientDetail?>,
    private val key: (Int, ClientDetail?) -> Any
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(index, list[index])
    }
}
