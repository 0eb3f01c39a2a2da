/*
 * Every call returns the same Fragment given to the constructor, for use as an owner producer.
 */
package com.sohu.focus.customerfollowup.indicator

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(
    private val f: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        // 返回 Fragment 自身作为 owner
        return f
    }
}
