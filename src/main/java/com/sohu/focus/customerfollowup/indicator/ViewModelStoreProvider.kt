/*
 * Each call runs the owner producer again and returns that owner's ViewModelStore, so the owner is
 * only chosen when the store is needed.
 */
package com.sohu.focus.customerfollowup.indicator

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        // 这里就是调用 producer() 拿到最终的 Owner
        return ownerProducer().viewModelStore
    }
}
