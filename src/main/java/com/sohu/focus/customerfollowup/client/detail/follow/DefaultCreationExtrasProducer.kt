/*
 * Supplies CreationExtras for building a ViewModel: the result of the given producer when one is
 * passed, otherwise the activity's default extras.
 */
package com.sohu.focus.customerfollowup.client.detail.follow

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 跟进ViewModel创建参数
 *
 */
class DefaultCreationExtrasProducer(private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
