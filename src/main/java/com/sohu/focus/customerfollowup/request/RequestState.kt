/*
 * Four request phases as a sealed interface, so a when can cover all.
 */
package com.sohu.focus.customerfollowup.request

sealed interface RequestState {
    object Idle :RequestState

    object Start : RequestState

    object Requesting : RequestState

    object Complete : RequestState
}
