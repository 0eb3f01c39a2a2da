/*
 * Adapts the shared refresh holder into a no-argument action that runs whichever function the
 * holder contains at call time.
 */
package com.sohu.focus.customerfollowup.client.assign

import kotlin.jvm.internal.Ref

private class InvokeRefreshAction(
    private val refresh: Ref.ObjectRef<() -> Unit>,
) : () -> Unit {
  override fun invoke() {
    refresh.element()
  }
}
