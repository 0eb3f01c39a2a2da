/*
 * Click action that only forwards to the given callback, with no guard or state of its own.
 */
package com.sohu.focus.customerfollowup.client.detail

private class CommonMarkLabelClick(private val onFastClick: () -> Unit) :
        () -> Unit by { onFastClick() }
