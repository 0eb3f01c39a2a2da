/*
 * When invoked, returns the wrapped activity's default ViewModel factory, so it can serve as a
 * factory-producer callback.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ClientDetailActivitySpecialViewModelsDefault1(private val activity: ComponentActivity):Function0<ViewModelProvider.Factory> {
	override fun invoke(): ViewModelProvider.Factory {
		return activity.defaultViewModelProviderFactory
	}
}
