package com.sohu.focus.customerfollowup.workcard.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument function producing the CreationExtras used when a view model is created for the
 * activity.
 */
class WifiConfigDetailActivityCreationExtrasLambda(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val activity: ComponentActivity
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    /**
     * A supplied producer always wins when it returns non-null; the existing comment covers the
     * fallback.
     */
    override fun invoke(): CreationExtras {
        val function0: Function0<CreationExtras?>? = this.extrasProducer
        // Falls back to the activity's default extras when no producer is given or it yields null
        return function0?.invoke() ?: this.activity.defaultViewModelCreationExtras
    }
}
