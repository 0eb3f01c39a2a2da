/*
 * Builds the activity's client-list view binding from its layoutInflater; each call inflates a new
 * view hierarchy rather than returning a cached one.
 */
package com.sohu.focus.customerfollowup.client.manager.backup

import com.sohu.focus.customerfollowup.databinding.ActivityManagerClientListBinding

internal class ClientListBindingFactory(private val activity: AssignClientListActivity) :
    () -> ActivityManagerClientListBinding {
    override fun invoke(): ActivityManagerClientListBinding {
        return ActivityManagerClientListBinding.inflate(activity.layoutInflater)
    }
}
