/*
 * Another single stateless (Int, ClientDetail) -> Unit whose invoke ignores both arguments.
 */
package com.sohu.focus.customerfollowup.client.assign

import com.sohu.focus.customerfollowup.data.ClientDetail

internal object NoOpItemSelectCallback : (Int, ClientDetail) -> Unit {
    override fun invoke(index: Int, clientDetail: ClientDetail) {
    }
}
