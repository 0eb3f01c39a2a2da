/*
 * Debounces the add-follow button and opens AddClientFollowActivity through the owner's result
 * launcher, passing the client and whether the owner came from the public list. The last accepted
 * click time lives in a shared Ref.LongRef, so it persists between invocations.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.fragment.app.FragmentActivity
import com.sohu.focus.customerfollowup.client.detail.follow.AddClientFollowActivity
import com.sohu.focus.customerfollowup.data.ClientDetail
import kotlin.jvm.internal.Ref

internal class FollowClickGuard(
    private val time: Long,
    private val lastClickTime: Ref.LongRef,
    private val clientDetailInfo: ClientDetail?,
    private val activity: FragmentActivity,
    private val owner: ClientDetailActivity
) : Function0<Unit> {
    override fun invoke() {
        val currentTimeMillis = System.currentTimeMillis()
        // Ignore clicks that arrive within `time` ms of the last accepted one
        if (currentTimeMillis - this.time >= this.lastClickTime.element) {
            if (this.clientDetailInfo != null) {
                val isFromPublic = owner.isFromPublic()
                owner.addClientFollowLauncher.launch(
                    AddClientFollowActivity.newIntent(
                        this.activity,
                        this.clientDetailInfo,
                        isFromPublic
                    )
                )
            }
            // The stamp is updated even when clientDetailInfo is null, so an empty click still
            // starts a new quiet window.
            this.lastClickTime.element = currentTimeMillis;
        }
    }
}
