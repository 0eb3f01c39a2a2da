/*
 * Reloads the product list through the view model without a callback, so no refresh flag is
 * changed.
 */
package com.sohu.focus.customerfollowup.work

import kotlin.Unit

internal class ReloadProductList(private val fragment: WorkFragment) : () -> Unit {
    override fun invoke() {
        fragment.vm.getProductList()
    }
}
