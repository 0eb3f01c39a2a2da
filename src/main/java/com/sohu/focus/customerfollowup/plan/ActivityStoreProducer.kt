/*
 * Supplies the ViewModelStore of the fragment's host activity, so ViewModels kept there outlive
 * the fragment and are shared by fragments of that activity.
 */
package com.sohu.focus.customerfollowup.plan

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

import kotlin.jvm.functions.Function0

class ActivityStoreProducer(private val fragment: Fragment) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
