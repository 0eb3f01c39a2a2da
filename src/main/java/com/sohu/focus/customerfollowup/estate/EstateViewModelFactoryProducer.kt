/*
 * Supplies the view model factory lazily. Each call resolves the owner through the producer and
 * uses that owner's default factory when it has one. Otherwise it falls back to the given
 * fragment's default factory.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class EstateViewModelFactoryProducer(private val ownerProducer: () -> ViewModelStoreOwner, private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Prefer the owner's own default factory, fall back to the fragment's
        return ownerProducer.invoke().let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        } ?: fragment.defaultViewModelProviderFactory
    }
}
