/*
 * Works like DefaultFactoryProducer: each call returns the given activity's default
 * ViewModelProvider.Factory.
 */
package com.sohu.focus.customerfollowup.statistics.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

public class DefaultFactoryProducer2(private val activity: ComponentActivity) :(() -> ViewModelProvider.Factory) {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
