package com.sohu.focus.customerfollowup.client.manager

import androidx.compose.runtime.Composable

/**
 * InsetsTestActivity
 */


@Composable

fun InsetsPadding(){


}

// Composable content that draws nothing.
private val EmptyContent: @Composable () -> Unit = {}
