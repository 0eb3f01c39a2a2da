/*
 * Shows one web page full-screen under a back-arrow title bar, driven by the "title" and "url"
 * extras that the companion start helper puts on the intent. onCreate hands Compose content to
 * ClientDetail, which reads both extras, keeps the title in remembered state and gives
 * CustomWebView its settings and callbacks. CustomWebView passes the WebView back through
 * getWebView, and the activity stores it in webView. The back arrow checks that field, stepping
 * back through the page history before it finishes the activity. A title sent by the page fills
 * the bar only when no title extra was given.
 */
package com.sohu.focus.customerfollowup.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentActivity
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.google.accompanist.insets.LocalWindowInsets
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.widget.CustomWebView
import com.sohu.focus.customerfollowup.widget.onClick

class SimpleWebActivity : StatusBarActivity() {

    /**
     * Stays null until CustomWebView calls getWebView; until then the back arrow just finishes the
     * activity.
     */
    private var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ClientDetail(this)
        }
    }

    @Composable
    fun ClientDetail(activity: FragmentActivity) {
        ProvideWindowInsets {
            Column(
                Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(rememberInsetsPaddingValues(LocalWindowInsets.current.systemBars))
                    .background(color = Color.White),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // remember keeps the title across recompositions. A missing extra becomes an empty
                // string, so that onReceivedTitle can fill it in later.
                val titleState = remember { mutableStateOf(intent.getStringExtra("title") ?: "") }
                // The back arrow steps back through the WebView history while there is any, and
                // closes the screen only once it reaches the first page.
                TitleBar(titleProvider = { titleState.value }) {
                    if (webView?.canGoBack() == true) {
                        webView?.goBack()
                    } else {
                        finish()
                    }
                }

                // Without a url extra, the address is only a query string holding the current time
                // in milliseconds, such as "?time=123", with no scheme or host.
                val url = intent.getStringExtra("url") ?: ("?time=${System.currentTimeMillis()}")
                // weight(1f) gives the web view all the height left in the Column below the 44dp
                // title bar.
                CustomWebView(
                    Modifier.fillMaxWidth().weight(1f),
                    url,
                    getWebView = { webView = it },
                    back = { view ->
                        if (view?.canGoBack() == true) {
                            // This callback receives the view itself, so it works even if the
                            // webView field was never set.
                            view.goBack()
                        } else {
                            finish()
                        }
                    },
                    reload = {},
                    setting = {
                        it?.apply {
                            //允许JS执行
                            javaScriptEnabled = true
                            // Compatibility mode lets the WebView load some insecure subresources
                            // inside a secure page, in the way a modern browser does.
                            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                            //自适应屏幕
                            useWideViewPort = true
                            loadWithOverviewMode = true
                            setSupportZoom(false)
                            builtInZoomControls = true
                            displayZoomControls = true
                            javaScriptCanOpenWindowsAutomatically = true
                            //缓存
                            cacheMode = WebSettings.LOAD_DEFAULT
                            // DOM storage must be on for pages that use localStorage.
                            domStorageEnabled = true // 和localStorage 并用
                        }
                    },
                    onProgressChange = {},
                    onReceivedTitle = {
                        // only fill in the page title when no title was passed in
                        if (titleState.value.isNullOrEmpty()) {
                            // A null page title is stored as an empty string, so a later
                            // onReceivedTitle call can still replace it.
                            titleState.value = it ?: ""
                        }
                    }
                )
            }
        }
    }

    @Composable
    fun TitleBar(titleProvider: () -> String, onClick: () -> Unit = {}) {
        val context = LocalContext.current as Activity
        Box(
            modifier = Modifier
                .background(color = Color.White)
                .fillMaxWidth()
                .height(44.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // onClick comes before padding in the chain, so the tap area includes the 15dp side
            // padding. fillMaxHeight makes the tap area the full 44dp height of the bar.
            Image(
                painter = painterResource(id = R.drawable.icon_title_bar_back), contentDescription = null,
                modifier = Modifier
                    .fillMaxHeight()
                    .onClick {
                        onClick()
                    }
                    .padding(horizontal = 15.dp)
            )
            // The title is centred across the full width of the bar, independent of the arrow's
            // position.
            Text(
                text = titleProvider(),
                modifier = Modifier
                    .align(Alignment.Center),
                color = Color.Black,
                fontSize = 17.sp,
                fontWeight = FontWeight.W700
            )
        }
    }

    companion object {
        /**
         * Passing an empty title lets the page's own title show in the bar.
         */
        fun start(context: Context, title: String, url: String) {
            context.startActivity(
                Intent(context, SimpleWebActivity::class.java)
                    .putExtra("title", title)
                    .putExtra("url", url)
            )
        }
    }

}
