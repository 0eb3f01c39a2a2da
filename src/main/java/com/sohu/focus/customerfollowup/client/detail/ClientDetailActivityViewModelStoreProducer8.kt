/*
 * Gives the ViewModelStore owned by the wrapped activity, where ViewModels built through it are
 * kept.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

public class ClientDetailActivityViewModelStoreProducer8(private val activity: ComponentActivity) : Function0<ViewModelStore> {
  public override fun invoke(): ViewModelStore = activity.getViewModelStore()
}
