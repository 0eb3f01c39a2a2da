/*
 * Picks a ViewModel factory: the owner's default factory when the owner provides one, otherwise
 * the fragment's own default factory.
 */
package com.sohu.focus.customerfollowup.plan

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

import kotlin.jvm.functions.Function0

class OwnerFactoryProducer(private val ownerProducer: Function0<Any>, private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override  fun invoke(): ViewModelProvider.Factory {
        // ownerProducer is invoked on every call. The safe cast turns an owner without a default
        // factory into null, so the elvis falls back to the fragment instead of throwing.
        val factoryOwner =
            ownerProducer.invoke() as? HasDefaultViewModelProviderFactory
        return factoryOwner?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
