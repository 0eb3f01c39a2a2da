/*
 * Captures an index and a client so the two-argument selection callback can be passed where a
 * no-argument action is expected.
 */
package com.sohu.focus.customerfollowup.client.assign

import com.sohu.focus.customerfollowup.data.ClientDetail

internal class ItemSelectAction(
    private val onItemSelectChange: (Int, ClientDetail) -> Unit,
    private val index: Int,
    private val clientDetail: ClientDetail,
) : () -> Unit {
    override fun invoke() {
        onItemSelectChange(index, clientDetail)
    }
}
