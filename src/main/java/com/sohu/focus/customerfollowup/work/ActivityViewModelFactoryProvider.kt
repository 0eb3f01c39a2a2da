/*
 * Hands out the host activity's default view-model factory, so view models resolve at activity
 * scope; requireActivity throws if the fragment is detached.
 */
package com.sohu.focus.customerfollowup.work

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
