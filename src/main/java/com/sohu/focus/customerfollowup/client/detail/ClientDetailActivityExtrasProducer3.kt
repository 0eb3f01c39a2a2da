/*
 * Gives CreationExtras for ViewModel creation, preferring the caller's producer over the defaults
 * of the activity.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

public class ClientDetailActivityExtrasProducer3(private val extrasProducer: Function0<CreationExtras>?,
    private val activity: ComponentActivity) : Function0<CreationExtras> {
  /**
   * The fallback to the activity is taken only when extrasProducer is null.
   */
  public override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.getDefaultViewModelCreationExtras()
}
