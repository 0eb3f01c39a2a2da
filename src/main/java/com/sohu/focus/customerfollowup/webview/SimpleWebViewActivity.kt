/*
 * Shows a web page in a WebView under a title bar that has a back button. Callers use start, which
 * passes the title and url as extras. onCreate reads them, adds a time query parameter to the url,
 * configures the WebView and loads the page. Back presses step through the WebView's history
 * before the activity closes.
 */
package com.sohu.focus.customerfollowup.webview

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.databinding.ActivityWebviewBinding

class SimpleWebViewActivity : StatusBarActivity() {

    companion object {



        fun start(context: Context,title: String,url: String){
            Intent(context,SimpleWebViewActivity::class.java).apply {
                putExtra("extra_title",title)
                putExtra("extra_url",url)
                context.startActivity(this)

            }
        }
    }

    val binding : ActivityWebviewBinding by lazy {
        ActivityWebviewBinding.inflate(LayoutInflater.from(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = intent.getStringExtra("extra_title") ?: ""
        val url = intent.getStringExtra("extra_url")?.let {
            it + "?time=${System.currentTimeMillis()}"
        } ?: ""
        setContentView(binding.root)

        binding.title.btnBack.setOnClickListener {
            onBackPressed()
        }

        binding.title.tvTitle.text = title

        // Remote debugging of web contents is enabled only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled(
            (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        )
        binding.webview.webViewClient = object : WebViewClient() {
            //新版本
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                var tag = false
                // Returning false lets the WebView load the request itself, so a request without a
                // url loads normally.
                if (request?.url == null) return tag
                val url = request.url.toString()

                val id = url.contains("#")
                // A url that contains "#" is loaded explicitly into this view, and then the
                // default handling runs.
                if (id) {
                    view?.loadUrl(url)
                    return super.shouldOverrideUrlLoading(view, request)
                }

                try {
                    // Schemes other than http and https go to other apps as a browsable VIEW
                    // intent with no component or selector; NEW_TASK is added because the intent
                    // starts from the application context.
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        view?.context?.applicationContext?.startActivity(intent)
                        tag = true
                    } else {//普通链接页面间跳转
                        tag = super.shouldOverrideUrlLoading(view, request)
                    }
                } catch (e: Exception) {
                    // If starting the intent throws, for example when no app handles the scheme,
                    // the load is still reported as handled, so the WebView does not open it.
                    tag = true
                }
                return tag
            }
        }


        val settings = binding.webview.settings
        settings.javaScriptEnabled = true
        //打开本地缓存提供JS调用,至关重要,这个是用来让h5页面使用localStorage属性
        settings.domStorageEnabled = true
        //设置缓存模式
            //根据 cache-control获取数据。
            settings.cacheMode = WebSettings.LOAD_DEFAULT

        //允许Https页面加载部分Http混合内容(如图片),不加载Http脚本
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        //支持缩放
        settings.setSupportZoom(false)
        //隐藏原声缩放控件
        settings.builtInZoomControls = false
        settings.displayZoomControls = false

        //自适应屏幕。
//        这里是开启对WebView布局的自适应支持
        settings.useWideViewPort = true
        //缩小页面内容以适应屏幕宽度
        settings.loadWithOverviewMode = true
        settings.userAgentString = "okhttp"
        binding.webview.loadUrl(url)
    }

    /**
     * The title bar's back button also calls this method.
     */
    override fun onBackPressed() {
        if (binding.webview.canGoBack()) {
            binding.webview.goBack()
        } else {
            finish()
        }
    }
}
