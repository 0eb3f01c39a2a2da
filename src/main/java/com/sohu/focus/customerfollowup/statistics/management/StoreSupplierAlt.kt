/*
 * Looks up the ViewModelStore lazily: each call invokes the owner producer again and returns that
 * owner's store.
 */
package com.sohu.focus.customerfollowup.statistics.management

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class StoreSupplierAlt(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : Lambda<ViewModelStore>(0), kotlin.jvm.functions.Function0<ViewModelStore> {
    override fun invoke() = ownerProducer.invoke().viewModelStore
}
