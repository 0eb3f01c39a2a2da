/*
 * Returns the same fragment on every call, so it can serve as the ownerProducer of
 * OwnerFactoryProducer or OwnerStoreProducer.
 */
package com.sohu.focus.customerfollowup.plan

import androidx.fragment.app.Fragment

import kotlin.jvm.functions.Function0

class OwnerFragmentProducer(private val fragment: Fragment) :
    Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
