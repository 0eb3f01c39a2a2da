/*
 * Creates the manager client list view binding by inflating it with the activity's layout
 * inflater; each call inflates a fresh binding rather than returning a stored one.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import com.sohu.focus.customerfollowup.databinding.ActivityManagerClientListBinding

public class ActivityBindingProvider(private val activity: AssignTwoClientListActivity) : kotlin.Function0<com.sohu.focus.customerfollowup.databinding.ActivityManagerClientListBinding> {
    public override fun invoke(): ActivityManagerClientListBinding {
        return ActivityManagerClientListBinding.inflate(activity.layoutInflater)
    }
}
