/*
 * Exposes one fixed fragment as a no-argument function that returns that same fragment on every
 * call.
 */
package com.sohu.focus.customerfollowup.statistics.management

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentSupplier(
    private val viewModelsFragment: Fragment,
) : Lambda<Fragment>(0), kotlin.jvm.functions.Function0<Fragment> {
    override fun invoke() = viewModelsFragment
}
