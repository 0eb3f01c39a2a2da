/*
 * Hands out the activity's ViewModelStore, so ViewModels kept through it live in that activity's
 * store.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

public class ClientDetailActivityViewModelStoreProducer11(private val activity: ComponentActivity) : Function0<ViewModelStore> {
  public override fun invoke(): ViewModelStore = activity.getViewModelStore()
}
