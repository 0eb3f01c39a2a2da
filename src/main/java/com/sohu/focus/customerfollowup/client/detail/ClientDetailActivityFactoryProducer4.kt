/*
 * Supplies the activity's default ViewModelProvider.Factory, read again each time invoke runs,
 * with nothing cached here.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

public class ClientDetailActivityFactoryProducer4(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory>
    {
  public override fun invoke(): ViewModelProvider.Factory = activity.getDefaultViewModelProviderFactory()
}
