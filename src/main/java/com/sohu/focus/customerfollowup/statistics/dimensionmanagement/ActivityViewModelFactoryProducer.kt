/*
 * Function object that returns the host activity's default ViewModel factory, so fragments can
 * share activity-scoped view models.
 */
package com.sohu.focus.customerfollowup.statistics.dimensionmanagement

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    /**
     * requireActivity throws if the fragment is not attached.
     */
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
