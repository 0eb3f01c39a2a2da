/*
 * Function object returning the activity's default ViewModelProvider.Factory, for places that
 * expect a factory-producer lambda.
 */
package com.sohu.focus.customerfollowup.statistics.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

public class DefaultFactoryProducer(private val activity: ComponentActivity) :(() -> ViewModelProvider.Factory) {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
