/*
 * Builds the screen's view binding by inflating ActivityManagerClientListBinding with the
 * activity's layoutInflater. Each call inflates a new binding.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import com.sohu.focus.customerfollowup.databinding.ActivityManagerClientListBinding

class ClientListBindingFactory(private val activity: AssignThreeClientListActivity) :
    () -> ActivityManagerClientListBinding {
    override fun invoke() = ActivityManagerClientListBinding.inflate(activity.layoutInflater)
}
