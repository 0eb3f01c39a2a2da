/*
 * Returns the extras used to create a ViewModel, taken from the given producer or else from the
 * activity.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

public class ClientDetailActivityExtrasProducer6(private val extrasProducer: Function0<CreationExtras>?,
    private val activity: ComponentActivity) : Function0<CreationExtras> {
  /**
   * The producer's result is passed on unchanged, and the activity is asked only when it is null.
   */
  public override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.getDefaultViewModelCreationExtras()
}
