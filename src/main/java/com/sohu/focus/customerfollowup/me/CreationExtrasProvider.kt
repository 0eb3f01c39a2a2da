/*
 * Supplies ViewModel creation extras, preferring the caller's producer and falling back to the
 * activity's defaults.
 */
package com.sohu.focus.customerfollowup.me

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 提供创建额外参数
 */
class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    /**
     * When no producer is given (null), defaultViewModelCreationExtras is used instead.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
