/*
 * Fetches the ViewModelStore from the owner produced on each call, so the owner is resolved only
 * when the store is requested, not at construction.
 */
package com.sohu.focus.customerfollowup.indicator

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.functions.Function0

class ViewModelStoreSecond(private val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStore>{
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
