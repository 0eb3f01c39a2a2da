/*
 * Supplies the activity's default view-model factory, reading it from the activity each time it is
 * invoked.
 */
package com.sohu.focus.customerfollowup.workcard.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private class ViewModelFactoryProvider(private val activity: ComponentActivity
   ) : () -> ViewModelProvider.Factory {
       override fun invoke(): ViewModelProvider.Factory {
           return activity.defaultViewModelProviderFactory
       }
   }
