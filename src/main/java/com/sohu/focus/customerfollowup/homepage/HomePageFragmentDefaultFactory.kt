/*
 * Picks the ViewModel factory for a fragment's view models: the produced owner's default factory
 * when the owner provides one, otherwise the fragment's own.
 */
package com.sohu.focus.customerfollowup.homepage

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class HomePageFragmentDefaultFactory(private val ownerProducer: () -> Any?,
                                     private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerProducer()
        // A null owner falls back to the fragment too.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
