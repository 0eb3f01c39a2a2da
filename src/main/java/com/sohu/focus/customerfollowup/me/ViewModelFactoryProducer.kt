/*
 * Picks the view-model factory for a fragment. It uses the owner's default factory when the owner
 * supplies one, and otherwise the fragment's own default factory.
 */
package com.sohu.focus.customerfollowup.me

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

/**
 * ownerProducer is called on every invoke, so the owner is resolved at that moment rather than at
 * construction.
 */
class ViewModelFactoryProducer(private val ownerProducer: () -> Any, private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Prefer the owner's default factory, falling back to the fragment's own.
        val factoryPromise = (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory

        return factoryPromise
    }
}
