package com.sohu.focus.customerfollowup.client.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.client.detail.viewmodel.ClientCallVM
import com.sohu.focus.customerfollowup.client.detail.viewmodel.ClientDetailVM
import com.sohu.focus.customerfollowup.client.detail.viewmodel.ClientFollowVM
import com.sohu.focus.customerfollowup.client.detail.viewmodel.ClientTraceVM
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.utils.bus.Bus
import com.sohu.focus.customerfollowup.widget.dialog.ConfirmDialog
import com.sohu.focus.customerfollowup.widget.dialog.ProgressDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ClientDetailActivity: StatusBarActivity() {
    companion object {
        private const val KEY_EXTRAS = "n_extras"
        fun start(context: Context, clientId: Int, from: Int) {
            val intent = Intent(context, ClientDetailActivity::class.java)
            intent.putExtra("extra_client_id", clientId)
            intent.putExtra("extra_from", from)
            context.startActivity(intent)
        }
        fun newIntent(context: Context, clientId: Int): Intent {
            val intent = Intent(context, ClientDetailActivity::class.java)
            intent.putExtra("extra_client_id", clientId)
            return intent
        }
    }

    internal val viewModel: ClientDetailVM by viewModels()
    internal val traceViewModel: ClientTraceVM by viewModels()
    private val followViewModel: ClientFollowVM by viewModels()
    private val callViewModel: ClientCallVM by viewModels()

    /**
     * Missing extra defaults to 2; 5 marks the public pool (see isFromPublic) and 6 the blank-page
     * entry.
     */
    private val from: Int by lazy { intent.getIntExtra("extra_from", 2) }

    protected var brokerChange: Boolean = false

    internal val isFromPublic: Boolean
        get() = intent.getIntExtra("extra_from", 2) == 5

    protected var abandonChange = false

    /**
     * 新增跟进回调
     */
    internal val addClientFollowLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            // A follow-up added from the public pool closes this screen instead of refreshing it.
            if (isFromPublic) {
                finish()
            } else {
                traceViewModel.getTraceListData(viewModel.clientId) // 客户动态
                followViewModel.getFollowListData(viewModel.clientId) // 跟进记录
                // A null current value makes plus(1) yield null, so observers receive null rather
                // than a count; the same holds in the other launchers.
                viewModel.refresh.postValue(viewModel.refresh.value?.plus(1)) // 触发刷新
            }
        }
    }

    /**
     * 编辑客户资料回调
     */
    internal val editClientInfoLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            viewModel.getClientDetail(viewModel.clientId) // 获取客户详情
            traceViewModel.getTraceListData(viewModel.clientId) // 获取客户动态
            viewModel.refresh.postValue(viewModel.refresh.value?.plus(1)) // 触发刷新
        }
    }

    /**
     * 单选经纪人回调
     */
    internal val singleSelectBrokerLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            viewModel.getClientDetail(viewModel.clientId) // 获取客户详情
            traceViewModel.getTraceListData(viewModel.clientId) // 获取客户动态
            viewModel.refresh.postValue(viewModel.refresh.value?.plus(1)) // 触发刷新
            // Records that the broker changed, so later code can react to it.
            brokerChange = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is composed before the view model gets its client id below, so the composable
        // reads the id from the intent directly; a missing extra gives -1.
        setContent { ClientDetail(this, intent.getIntExtra("extra_client_id", -1)) }
        val clientId = intent.getIntExtra("extra_client_id", -1)
        viewModel.apply {
            // Pool flag and client id are set before collectObserver and the first load, so the
            // first load already uses this client's settings.
            setFromPool(isFromPublic)
            setClientId(clientId)
            collectObserver()
            // From value 6 shows the blank page before any detail arrives, and on the error codes
            // below the screen finishes directly instead of going through onBackPressed.
            if (from == 6) {
                showBlankPage.postValue(true)
            }
            getClientDetail(clientId) { msg, code ->
                if (msg.isNotEmpty()) ToastUtils.show(msg, 0)
                // Codes 17 and 42 close the screen after 1500 ms so the toast above stays readable
                // first; the coroutine is tied to lifecycleScope and is dropped if the activity is
                // destroyed sooner.
                if (code == 17 || code == 42) {
                    if (from == 6) {
                        lifecycleScope.launch {
                            delay(1500)
                            finish()
                        }
                    } else {
                        lifecycleScope.launch {
                            delay(1500)
                            // Going through onBackPressed runs onNavigationBack before finish,
                            // which the from == 6 branch skips.
                            onBackPressed()
                        }
                    }
                }
            }
            // Both bus registrations take this activity as owner and reuse the id read in
            // onCreate, not one delivered later through onNewIntent.
            Bus.with("REFRESH_CLIENT_DETAIL").register(this@ClientDetailActivity) {
                viewModel.getClientDetail(clientId)
            }
            Bus.with("CALL_CHANGE").register(this@ClientDetailActivity) {
                traceViewModel.getTraceListData(clientId) // 获取客户动态
                callViewModel.getCallListData(clientId) // 获取通话记录
            }
            gkbBindSpResponse.observe(this@ClientDetailActivity) {
                if (it.status == 1) {
                    ConfirmDialog(supportFragmentManager)
                        .size(270, 155)
                        .title("拨号成功", getColor(R.color.color_222222), 16, bold = true)
                        .content("请注意使用手机号 ${AppData.user?.phone ?: ""} 接听来电", getColor(R.color.color_666666), 14)
                        .rightButton("我知道了", getColor(R.color.color_134AED), 16) { }
                        .onDismiss { }
                        .show()
                } else {
                    ConfirmDialog(supportFragmentManager)
                        .size(270, 155)
                        .title("拨号失败", getColor(R.color.color_222222), 16, bold = true)
                        .content(it.message ?: "请联系工作人员排查问题", getColor(R.color.color_666666), 14)
                        .rightButton("我知道了", getColor(R.color.color_134AED), 16) { }
                        .onDismiss { }
                        .show()
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent is ignored; otherwise the shown data is cleared before the new client's
        // detail is loaded, so the old client's data is not left on screen.
        intent ?: return
        val clientId = intent.getIntExtra("extra_client_id", -1)
        viewModel.apply {
            setFromPool(isFromPublic)
            setClientId(clientId)
            // Observers are not registered again here; those registered in onCreate keep serving
            // the new client.
            clearData()
            getClientDetail(clientId)
        }
    }

    // 收集结果
    private fun collectObserver() {
        viewModel.apply {
            clientDetailLiveData.observe(this@ClientDetailActivity) {
                setClientDetailData(it)
            }
            addLoadingObserver(this@ClientDetailActivity, supportFragmentManager)
        }
    }

    override fun onBackPressed() {
        onNavigationBack()
        finish()
    }

    override fun onStart() {
        super.onStart()
        // The flag is cleared before the dialog shows, so a later onStart does not show it a
        // second time.
        if (viewModel.needShowCallResultDialog) {
            viewModel.needShowCallResultDialog = false
            CallResultDialog {
                // The progress dialog opens before the call result is sent; the callback then
                // reloads the trace and call lists.
                ProgressDialog.show(supportFragmentManager)
                viewModel.addCallResult(
                    viewModel.clientId,
                    viewModel.callBeginTime,
                    it) {
                    traceViewModel.getTraceListData(viewModel.clientId) // 获取客户动态
                    callViewModel.getCallListData(viewModel.clientId) // 获取通话记录
                }
            }.show(supportFragmentManager, null)
        }
    }

}
