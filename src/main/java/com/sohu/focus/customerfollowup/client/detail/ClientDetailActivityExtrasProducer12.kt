/*
 * Supplies CreationExtras for building a ViewModel, from a producer the caller passed or from the
 * activity's own defaults.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

public class ClientDetailActivityExtrasProducer12(private val extrasProducer: Function0<CreationExtras>?,
    private val activity: ComponentActivity) : Function0<CreationExtras> {
  /**
   * The activity defaults are used only when no producer was passed.
   */
  public override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.getDefaultViewModelCreationExtras()
}
