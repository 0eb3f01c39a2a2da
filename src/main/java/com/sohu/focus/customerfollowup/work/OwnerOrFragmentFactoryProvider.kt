/*
 * Picks the view-model factory for an owner supplied by ownerProducer. It uses the owner's default
 * factory when the owner implements HasDefaultViewModelProviderFactory, and otherwise the
 * fragment's default factory.
 */
package com.sohu.focus.customerfollowup.work

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class OwnerOrFragmentFactoryProvider(
    private val ownerProducer: () -> Any,
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // ownerProducer runs once per call, and any other owner type falls through to the
        // fragment.
        return ownerProducer().takeIf { it is HasDefaultViewModelProviderFactory }
            ?.let { (it as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory }
            ?: fragment.defaultViewModelProviderFactory
    }
}
