/*
 * Supplies a ViewModelProvider.Factory. It uses the produced owner's default factory when the
 * owner has one, and otherwise falls back to the fragment's own default factory.
 */
package com.sohu.focus.customerfollowup.indicator

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

import kotlin.jvm.functions.Function0

class ViewModelFactoryFirst(private val ownerProducer: Function0<Fragment>, private val fragment: Fragment): Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // as? yields null for owners without a default factory, which triggers the fallback.
        return (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
