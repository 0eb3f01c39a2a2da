/*
 * Binding factory that inflates the tag layout. It ignores the parent and attach flag, so the view
 * starts unattached.
 */
package com.sohu.focus.customerfollowup.client.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import com.sohu.focus.customerfollowup.databinding.LayoutTagBinding

private object IntentLabelBinding : (LayoutInflater, ViewGroup, Boolean) -> LayoutTagBinding by { inflater, parent, attachParent ->
    LayoutTagBinding.inflate(inflater)
}
