/*
 * Supplies the activity's ViewModelStore, reading it from the activity on each call rather than
 * keeping it at construction.
 */
package com.sohu.focus.customerfollowup.workcard.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class ViewModelStoreProvider(private val activity: ComponentActivity
   ) : () -> ViewModelStore {
       override fun invoke(): ViewModelStore {
           return activity.viewModelStore
       }
   }
