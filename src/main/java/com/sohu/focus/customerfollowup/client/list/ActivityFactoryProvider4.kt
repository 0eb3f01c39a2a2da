/*
 * On each call, returns the default ViewModel factory of the activity hosting the fragment.
 */
package com.sohu.focus.customerfollowup.client.list

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider4(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
  /**
   * Call only while the fragment is attached.
   */
  override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
