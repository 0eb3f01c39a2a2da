/*
 * Returns the wrapped fragment as the view model owner each time it is invoked.
 */
package com.sohu.focus.customerfollowup.indicator

import androidx.fragment.app.Fragment

import kotlin.jvm.functions.Function0

class ViewModelOwnerFirst(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
