/*
 * A single stateless (Int, ClientDetail) -> Unit that ignores both arguments.
 */
package com.sohu.focus.customerfollowup.client.assign

import com.sohu.focus.customerfollowup.data.ClientDetail

internal object NoOpItemCallback : (Int, ClientDetail) -> Unit{
    override fun invoke(index: Int, clientDetail: ClientDetail) {
    }
}
