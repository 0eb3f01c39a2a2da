/*
 * Returns the fragment it was built with, the same one every call.
 */
package com.sohu.focus.customerfollowup.homepage

import androidx.fragment.app.Fragment

internal class FragmentProvider3(private val fragment: Fragment) :
  Function0<Fragment> {
  override fun invoke(): Fragment = fragment
}
