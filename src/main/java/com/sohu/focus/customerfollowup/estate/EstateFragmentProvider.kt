/*
 * Hands back the same fragment instance each time it is invoked as a function.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.fragment.app.Fragment

class EstateFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
