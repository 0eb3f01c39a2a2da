/*
 * Function object that resolves the owner on each call and returns that owner's ViewModelStore.
 */
package com.sohu.focus.customerfollowup.statistics.dimensionmanagement

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
