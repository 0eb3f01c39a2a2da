/*
 * Lazily gives the ViewModelStore of the hosting activity, for activity-scoped view models.
 */
package com.sohu.focus.customerfollowup.client.list

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProvider3(private val fragment: Fragment) : Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
