package com.sohu.focus.customerfollowup.client.detail

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.utils.bus.Bus

class ClientDetailActivity : StatusBarActivity() {

    companion object {
        private const val EXTRA_CLIENT_ID = "extra_client_id"
        private const val EXTRA_FROM = "extra_from"

        /**
         * 顾客详情页
         * @param fromWhere 从哪个页面过来
         */
        fun start(context: Context, clientId: Int, fromWhere: Int) {
            val intent = Intent(context, ClientDetailActivity::class.java)
            intent.putExtra(EXTRA_CLIENT_ID, clientId)
            intent.putExtra(EXTRA_FROM, fromWhere)
            context.startActivity(intent)
        }

        /**
         * Unlike start, no origin extra is written, so the reader of EXTRA_FROM gets its default
         * value.
         */
        fun newIntent(context: Context, clientId: Int) = Intent(context, ClientDetailActivity::class.java).apply {
            putExtra(EXTRA_CLIENT_ID, clientId)
        }
    }

    /**
     * 底部操作条
     */
    @Composable
    fun BottomOperationBar(clientDetail: ClientDetail) {
        // The cast throws ClassCastException if this composable is hosted in a context that is not
        // a FragmentActivity; the content builder needs that activity.
        val fragmentActivity = LocalContext.current as FragmentActivity
        val modifier = Modifier

        Box(modifier) {
            // A 5dp-high surface with elevation sits under the bar only to draw a top shadow; the
            // real bar has elevation 0 so the shadow is not doubled.
            Surface(
                modifier = Modifier.height(5.dp).fillMaxWidth(),
                elevation = 5.dp
            ) {}
            Surface(
                elevation = 0.dp,
                content = bottomOperationBarContent(clientDetail,this@ClientDetailActivity,fragmentActivity)
            )
        }
    }

    /**
     * 公海池操作条
     */
    @Composable
    fun PublicPoolBar(clientDetail: ClientDetail) {
        val fragmentActivity = LocalContext.current as FragmentActivity
        val modifier = Modifier

        Box(modifier) {
            Surface(
                modifier = Modifier.height(5.dp).fillMaxWidth(),
                elevation = 5.dp
            ) {}
            Surface(
                elevation = 0.dp,
                content = publicPoolBarContent(clientDetail,fragmentActivity,this@ClientDetailActivity)
            )
        }
    }

    private fun backToPage() {
        // The refresh event is posted before finish() so the listening page receives it while this
        // activity's lifecycleScope is still active; after finish the scope may be cancelled.
        Bus.with("REFRESH_PAGE").post(lifecycleScope,Unit)
        finish()
    }

}
