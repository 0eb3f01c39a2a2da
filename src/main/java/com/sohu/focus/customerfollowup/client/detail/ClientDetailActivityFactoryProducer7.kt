/*
 * Returns the default ViewModelProvider.Factory of the wrapped activity, looked up fresh on each
 * invoke call.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

public class ClientDetailActivityFactoryProducer7(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory>
    {
  public override fun invoke(): ViewModelProvider.Factory = activity.getDefaultViewModelProviderFactory()
}
