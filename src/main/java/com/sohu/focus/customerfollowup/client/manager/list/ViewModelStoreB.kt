/*
 * Each invocation reads and returns the activity's ViewModelStore, so nothing is cached in this
 * object.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

//提供Activity的ViewModelStore
class ViewModelStoreB(private val activity: ComponentActivity) : () -> ViewModelStore {
	override fun invoke(): ViewModelStore {
		return activity.viewModelStore
	}
}
