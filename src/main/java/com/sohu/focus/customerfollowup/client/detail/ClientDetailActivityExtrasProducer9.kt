/*
 * Yields CreationExtras for a ViewModel, taking them from the optional producer or from the
 * activity's defaults.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

public class ClientDetailActivityExtrasProducer9(private val extrasProducer: Function0<CreationExtras>?,
    private val activity: ComponentActivity) : Function0<CreationExtras> {
  /**
   * The activity's default extras are read only when extrasProducer is null.
   */
  public override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.getDefaultViewModelCreationExtras()
}
