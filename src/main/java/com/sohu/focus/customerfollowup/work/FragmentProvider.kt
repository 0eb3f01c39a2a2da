/*
 * Wraps a fragment in a function that always returns that same instance.
 */
package com.sohu.focus.customerfollowup.work

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
