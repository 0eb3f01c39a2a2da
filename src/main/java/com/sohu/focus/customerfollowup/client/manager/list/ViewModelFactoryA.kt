/*
 * Supplies the activity's default ViewModelProvider.Factory each time it is invoked, reading it
 * from the activity at call time.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

//提供Activity默认的ViewModel工厂
class ViewModelFactoryA(private val activity: ComponentActivity) :
	() -> ViewModelProvider.Factory {
	override fun invoke(): ViewModelProvider.Factory {
		return activity.defaultViewModelProviderFactory
	}
}
