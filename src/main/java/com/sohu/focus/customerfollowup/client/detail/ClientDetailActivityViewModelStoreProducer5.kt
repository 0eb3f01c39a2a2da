/*
 * Supplies the activity's ViewModelStore, read on every invoke, so ViewModels held there share the
 * activity's scope.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

public class ClientDetailActivityViewModelStoreProducer5(private val activity: ComponentActivity) : Function0<ViewModelStore> {
  public override fun invoke(): ViewModelStore = activity.getViewModelStore()
}
