/*
 * Lazily supplies the host activity's default ViewModel factory.
 */
package com.sohu.focus.customerfollowup.client.list

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider2(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
  /**
   * Throws if the fragment is not attached, because requireActivity is used.
   */
  override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
