/*
 * Creates a LayoutTagBinding through view binding's one-argument inflate. The parent and
 * attachToParent arguments are not used.
 */
package com.sohu.focus.customerfollowup.client.assign

import android.view.LayoutInflater
import android.view.ViewGroup

import com.sohu.focus.customerfollowup.databinding.LayoutTagBinding

internal object TagBindingInflater : (LayoutInflater, ViewGroup, Boolean) -> LayoutTagBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) =
        LayoutTagBinding.inflate(
            inflater
        )
}
