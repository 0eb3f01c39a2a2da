/*
 * Another no-op (String) -> Unit callback that discards whatever message it receives.
 */
package com.sohu.focus.customerfollowup.client.detail.viewmodel

val AbandonClientCallbackTwo: (String) -> Unit = {}
