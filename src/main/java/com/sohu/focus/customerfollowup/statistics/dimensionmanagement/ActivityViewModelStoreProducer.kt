/*
 * Function object that returns the host activity's ViewModelStore, so view models live as long as
 * the activity does.
 */
package com.sohu.focus.customerfollowup.statistics.dimensionmanagement

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
