/*
 * Picks a ViewModel factory for a lazily supplied owner: that owner's default factory if it
 * provides one, otherwise the fragment's own default factory.
 */
package com.sohu.focus.customerfollowup.statistics.dimensionmanagement

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    /**
     * ownerProducer runs on every call; nothing is cached.
     */
    override fun invoke(): ViewModelProvider.Factory =
        (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
