/*
 * Supplies the CreationExtras used when a view model is created.
 */
package com.sohu.focus.customerfollowup.workcard.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

private class ViewModelExtrasProvider(
       private val extrasProducer: (() -> CreationExtras)?,
       private val activity: ComponentActivity) : () -> CreationExtras {
       override fun invoke(): CreationExtras {
           // If no producer is given, the activity's default extras are used; otherwise the
           // producer's result is used as is.
           return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
       }
   }
