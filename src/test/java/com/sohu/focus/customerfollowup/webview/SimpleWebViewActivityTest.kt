/*
 * Drives SimpleWebViewActivity through its public start method and checks what it loads and how
 * its WebViewClient routes links. The intent that start fires is taken from the shadow application
 * and built into a real activity, so the test sees exactly what start puts in that intent.
 */
package com.sohu.focus.customerfollowup.webview

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.sohu.focus.customerfollowup.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The plain web view of the legal pages: it loads the page fresh, and hands other schemes to the system. */
@RunWith(RobolectricTestRunner::class)
class SimpleWebViewActivityTest {

    /**
     * A minimal main-frame GET request, enough for the shouldOverrideUrlLoading overload that
     * takes a request. Only the URL differs between calls.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test
    fun thePageLoadsFreshAndOtherSchemesOpenOutside() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        SimpleWebViewActivity.start(app, "隐私协议", "https://h5.app.example/app_privacy.html")
        val page = Robolectric.buildActivity(SimpleWebViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val web = page.findViewById<WebView>(R.id.webview)!!
        // The page URL gets a time query parameter appended, so only the prefix is compared.
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith("https://h5.app.example/app_privacy.html?time="))
        assertEquals("隐私协议", page.binding.title.tvTitle.text.toString())

        val client = shadowOf(web).webViewClient
        // False means the WebView loads the https page itself. True for the tel link means the
        // client handled it by starting an activity, which is read next.
        assertFalse(client.shouldOverrideUrlLoading(web, request("https://h5.app.example/app_protocol.html")))
        assertTrue(client.shouldOverrideUrlLoading(web, request("tel:4000000000")))
        val outside = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, outside.action)
        assertEquals("tel:4000000000", outside.dataString)
        assertTrue(outside.hasCategory(Intent.CATEGORY_BROWSABLE))
    }
}
