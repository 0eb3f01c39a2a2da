/*
 * Picks the ViewModel factory: the produced owner's default factory if it has one, otherwise the
 * fragment's own default factory.
 */
package com.sohu.focus.customerfollowup.homepage

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

internal class FactoryProvider1(
  private val ownerProducer: () -> Any,
  private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
  /**
   * ownerProducer runs again on each call; an owner without a default factory fails the safe cast
   * and falls back to the fragment.
   */
  override fun invoke(): ViewModelProvider.Factory = (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
}
