/*
 * Returns the ViewModelStore of whatever owner ownerProducer yields, asking for the owner on each
 * call.
 */
package com.sohu.focus.customerfollowup.plan

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.functions.Function0

class OwnerStoreProducer(private val ownerProducer: Function0<Any>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // This is a hard cast, so an owner that is not a ViewModelStoreOwner throws
        // ClassCastException here.
        return (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
    }
}
