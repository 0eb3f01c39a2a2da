/*
 * Ends a Compose disposable effect by removing the given observer from the view model's
 * scrollToTag, so it stops receiving updates.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Observer
import com.sohu.focus.customerfollowup.client.detail.viewmodel.ClientDetailVM

class ClientProfileDisposableEffect(
    private val vm: ClientDetailVM,
    private val observer: Observer<Any>
) :
    DisposableEffectResult {
    override fun dispose() {
        vm.scrollToTag.removeObserver(observer)
    }
}
