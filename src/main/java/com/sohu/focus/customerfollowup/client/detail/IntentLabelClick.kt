/*
 * No-op click action: invoking it does nothing.
 */
package com.sohu.focus.customerfollowup.client.detail

private object IntentLabelClick : () -> Unit by {}
