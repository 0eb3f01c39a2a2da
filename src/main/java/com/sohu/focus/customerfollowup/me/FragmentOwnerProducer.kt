/*
 * Wraps one fragment as a no-argument function that returns that same fragment on each call.
 */
package com.sohu.focus.customerfollowup.me

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment) : kotlin.Function0<androidx.fragment.app.Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
