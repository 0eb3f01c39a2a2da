/*
 * Supplies a ViewModel factory lazily: the owner producer runs on every call, not at construction.
 */
package com.sohu.focus.customerfollowup.statistics.management

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class FactorySupplierAlt(
    private val ownerProducer: () -> Any,
    private val viewModelsFragment: Fragment,
) : Lambda<ViewModelProvider.Factory>(0), kotlin.jvm.functions.Function0<ViewModelProvider.Factory> {
    /**
     * An owner that has a default factory supplies it. Any other kind of owner falls back, through
     * the safe cast, to the given fragment's default factory.
     */
    override fun invoke(): ViewModelProvider.Factory =
        (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: viewModelsFragment.defaultViewModelProviderFactory
}
