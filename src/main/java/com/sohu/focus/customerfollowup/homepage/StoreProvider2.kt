/*
 * Returns the ViewModelStore of the owner from ownerProducer, which is called again on every
 * invoke.
 */
package com.sohu.focus.customerfollowup.homepage

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class StoreProvider2(private val ownerProducer: () -> ViewModelStoreOwner) :
  () -> ViewModelStore {
  override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
