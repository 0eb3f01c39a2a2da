/*
 * Presents the fragment given at construction as a no-argument supplier, returning that identical
 * instance on each invocation.
 */
package com.sohu.focus.customerfollowup.statistics.management

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentSupplierAlt(
    private val viewModelsFragment: Fragment,
) : Lambda<Fragment>(0), kotlin.jvm.functions.Function0<Fragment> {
    override fun invoke() = viewModelsFragment
}
