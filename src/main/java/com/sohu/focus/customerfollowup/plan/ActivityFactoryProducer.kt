/*
 * Supplies the ViewModel factory of the activity that hosts the fragment, looked up on each call
 * rather than stored.
 */
package com.sohu.focus.customerfollowup.plan

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import kotlin.jvm.functions.Function0

class ActivityFactoryProducer(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    /**
     * requireActivity throws IllegalStateException while the fragment is detached, so call this
     * only once it is attached.
     */
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
