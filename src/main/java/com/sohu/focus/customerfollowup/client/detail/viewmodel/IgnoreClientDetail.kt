/*
 * Provides a no-op callback that accepts a ClientDetail and does nothing with it.
 */
package com.sohu.focus.customerfollowup.client.detail.viewmodel

import com.sohu.focus.customerfollowup.data.ClientDetail

internal object IgnoreClientDetail : (ClientDetail) -> Unit {
    override fun invoke(it: ClientDetail) {
    }
}
