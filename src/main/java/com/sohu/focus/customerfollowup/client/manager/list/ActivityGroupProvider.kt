/*
 * Returns the OptionsGroup stored in the activity intent's "group" extra; the cast throws if that
 * extra is absent or holds another type.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import com.sohu.focus.customerfollowup.client.list.data.OptionsGroup

public class ActivityGroupProvider(private val activity: AssignTwoClientListActivity) : kotlin.Function0<com.sohu.focus.customerfollowup.client.list.data.OptionsGroup> {
    public override fun invoke(): OptionsGroup {
        return activity.intent.getSerializableExtra("group") as com.sohu.focus.customerfollowup.client.list.data.OptionsGroup
    }
}
