/*
 * Shows an about screen built with Compose. onCreate sets the content to AboutContent, which pads
 * the body by the system-bar insets on a white surface and renders the body built from this
 * activity. TitleBar turns quick repeated taps on its title into a single onMultiClick callback,
 * using Compose state plus a delayed reset on the main thread. The companion start method opens
 * the screen from any Context.
 */
package com.sohu.focus.customerfollowup.me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewConfiguration
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.upgrade.UpgradeViewModel
import com.sohu.focus.customerfollowup.widget.TitleClickableBar

class AboutActivity : StatusBarActivity() {

    /**
     * Scoped to this activity by viewModels() and created lazily on first access; internal, so
     * other code in this module can reach it.
     */
    internal val upgradeViewModel: UpgradeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AboutContent()
        }
    }

    @Composable
    private fun AboutContent() {
        ProvideWindowInsets {
            Surface(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        rememberInsetsPaddingValues(LocalWindowInsets.current.systemBars)
                    ),
                color = Color.White
            ) {
                // The body object is built from this activity and invoked right away inside the
                // surface's composable scope.
                AboutContentBody(this@AboutActivity)()
            }
        }
    }

    @Composable
    internal fun TitleBar(
        onMultiClick: () -> Unit = {}
    ) {
        val currentCount = remember { mutableStateOf(0) }
        // Keyed on the remembered state object, which never changes, so the same lambda is kept
        // across recompositions.
        val onTitleClick: () -> Unit = remember(currentCount) {
            { currentCount.value += 1 }
        }

        // Runs again each time the count changes. For example, the first tap sets the count to 1,
        // fires no callback and schedules a reset. A second tap within the double-tap timeout sets
        // it to 2, which disposes the old effect, fires onMultiClick and sets the count back to 0.
        DisposableEffect(currentCount.value) {
            if (currentCount.value > 1) {
                currentCount.value = 0
                onMultiClick()
            }
            // a click streak ends when no further click follows in time
            val handler = Handler(Looper.getMainLooper())
            // Every count change reschedules this reset, so the timeout window restarts from the
            // latest tap.
            handler.postDelayed(
                { currentCount.value = 0 },
                ViewConfiguration.getDoubleTapTimeout().toLong()
            )
            // Cancels the previous key's pending reset, so a second tap is not wiped out before it
            // is counted.
            onDispose { handler.removeCallbacksAndMessages(null) }
        }
        TitleClickableBar("关于我们", onClick = remember(onTitleClick) {
            {
                onTitleClick()
            }
        })
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    AboutActivity::class.java
                )
            )
        }
    }
}
