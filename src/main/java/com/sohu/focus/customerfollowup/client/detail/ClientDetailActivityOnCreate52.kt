/*
 * A no-argument callback object; calling invoke has no effect at all.
 */
package com.sohu.focus.customerfollowup.client.detail

internal class ClientDetailActivityOnCreate52: Function0<Unit> {
	override fun invoke() {

	}
}
