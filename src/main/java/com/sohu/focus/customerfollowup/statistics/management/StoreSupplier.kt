/*
 * Returns the ViewModelStore of whichever owner the producer yields, calling the producer on each
 * invocation so the store is looked up lazily.
 */
package com.sohu.focus.customerfollowup.statistics.management

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class StoreSupplier(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : Lambda<ViewModelStore>(0), kotlin.jvm.functions.Function0<ViewModelStore> {
    override fun invoke() = ownerProducer.invoke().viewModelStore
}
