package com.sohu.focus.customerfollowup.message

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

/**
 * Root content for the message list screen; wraps the body in a white surface that stays clear of
 * the status and navigation bars.
 */
class MessageListActivityOnCreateContent(private val activity: MessageListActivity) {
    // Called as MessageListActivityOnCreateContent(activity)(): a class can't stand in for a composable lambda.
    @Composable
    operator fun invoke() {
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .fillMaxHeight()
                .padding(rememberInsetsPaddingValues(LocalWindowInsets.current.systemBars))
                .background(Color.White),
            content = { MessageListActivityOnCreateBody(activity)() }
        )
    }
}
