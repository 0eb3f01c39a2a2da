/*
 * Holds composable lambdas that emit empty Spacers, each meant to run as a lazy list item body
 * through LazyItemScope. Lambdas 1 to 8 each give a fixed 10dp height, while lambda-9 sizes itself
 * by padding equal to the navigation-bar insets read from LocalWindowInsets. Because the
 * properties are var, any caller can swap a lambda, and every later read sees the replacement.
 */
package com.sohu.focus.customerfollowup.statistics.management

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues

/**
 * Shared list items used by the statistics screen.
 */
internal object `ComposableSingletons$StatisticsFragmentKt` {
    // 10dp vertical gap between list sections
    var `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .height(10.dp)
        )
    }

    /**
     * Same fixed 10dp gap as lambda-1, which does not refer to it.
     */
    var `lambda-2`: @Composable LazyItemScope.() -> Unit =
        {
            Spacer(
                modifier = Modifier
                    .height(10.dp)
            )
        }

    /**
     * Same 10dp gap again; a change to the spacing has to be made in each of these eight lambdas.
     */
    var `lambda-3`: @Composable LazyItemScope.() -> Unit =
        {
            Spacer(
                modifier = Modifier
                    .height(10.dp)
            )
        }

    /**
     * A Spacer given only a height is expected to add vertical space alone, with no visible
     * content.
     */
    var `lambda-4`: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .height(10.dp)
        )
    }

    /**
     * Same fixed 10dp gap.
     */
    var `lambda-5`: @Composable LazyItemScope.() -> Unit =
        {
            Spacer(
                modifier = Modifier
                    .height(10.dp)
            )
        }

    /**
     * Same fixed 10dp gap.
     */
    var `lambda-6`: @Composable LazyItemScope.() -> Unit =
        {
            Spacer(
                modifier = Modifier
                    .height(10.dp)
            )
        }

    /**
     * Same fixed 10dp gap.
     */
    var `lambda-7`: @Composable LazyItemScope.() -> Unit =
        {
            Spacer(
                modifier = Modifier
                    .height(10.dp)
            )
        }

    /**
     * Last fixed-height spacer; lambda-9 below has no height and instead grows with the inset
     * padding.
     */
    var `lambda-8`: @Composable LazyItemScope.() -> Unit =
        {
            Spacer(
                modifier = Modifier
                    .height(10.dp)
            )
        }

    // Bottom spacer that keeps the list clear of the navigation bar
    var `lambda-9`: @Composable LazyItemScope.() -> Unit =
        {
            val nav = LocalWindowInsets.current.navigationBars
            Spacer(
                Modifier
                    .padding(
                        rememberInsetsPaddingValues(
                            nav
                        )
                    )
            )
        }
}
