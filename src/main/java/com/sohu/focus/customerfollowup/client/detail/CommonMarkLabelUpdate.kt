/*
 * Update callback that sets the label view's text to the stored content on every call.
 */
package com.sohu.focus.customerfollowup.client.detail

import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView

private class CommonMarkLabelUpdate(private val content: String) :
        (ExcludeFontPaddingTextView) -> Unit by { it.setText(content) }
