/*
 * Supplies CreationExtras for view model creation. The activity's default extras are the fallback,
 * reached only when the optional producer is null, since a present producer cannot return null.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

//优先使用extrasProducer提供的CreationExtras，否则使用Activity默认的
class CreationExtrasC(
	private val extrasProducer: (() -> CreationExtras)?,
	private val activity: ComponentActivity
) : () -> CreationExtras {
	override fun invoke(): CreationExtras {
		return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
	}
}
