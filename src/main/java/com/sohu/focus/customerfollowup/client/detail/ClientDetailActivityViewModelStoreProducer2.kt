/*
 * Returns the ViewModelStore of the wrapped activity, so ViewModels placed there are scoped to
 * that activity.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

public class ClientDetailActivityViewModelStoreProducer2(private val activity: ComponentActivity) : Function0<ViewModelStore> {
  public override fun invoke(): ViewModelStore = activity.getViewModelStore()
}
