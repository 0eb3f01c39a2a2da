package com.sohu.focus.customerfollowup.client.assign

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.client.assign.model.Broker
import com.sohu.focus.customerfollowup.widget.TitleBar

//分配顾问选择顾问页面
class SingleSelectBrokerActivity : StatusBarActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars, which is why the Scaffold below pads itself by the
        // navigation-bar insets.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            // A missing "clientId" extra arrives as -1; "clientName" may be null. Both are passed
            // on unchecked.
            SelectBrokerContent(this, intent.getStringExtra("clientName"), intent.getIntExtra("clientId", -1))
        }
    }

    @Composable
    fun SelectBrokerContent(
        activity: FragmentActivity,
        clientName: String?,
        clientId: Int
    ) {
        val vm = viewModel<CancelAssignVM>()
        val map = vm.teamMapLiveData.observeAsState()
        val allBrokers = vm.allBrokerList.observeAsState()
        val textState = remember { mutableStateOf("") }
        val seekBarVisible = remember { mutableStateOf(false) }
        val seekValue = remember { mutableStateOf("") }
        // Keyed by Int, so selecting the same key twice replaces the earlier Broker rather than
        // adding a duplicate.
        val selectedBrokerMap = remember {
            mutableStateMapOf<Int, Broker>()//选择的顾问
        }
        // A constant key runs this block once when the composition starts, so the team tree is not
        // re-requested on every recomposition.
        LaunchedEffect(key1 = null, block = {
            vm.getTreeWithBroker()
            vm.addLoadingObserver(this@SingleSelectBrokerActivity, supportFragmentManager)
        })
        ProvideWindowInsets {
            val inset = LocalWindowInsets.current
            Scaffold(modifier = Modifier.padding(rememberInsetsPaddingValues(insets = inset.navigationBars)),
                topBar = {
                    val onBackClicked = remember(this@SingleSelectBrokerActivity) {
                        { finish() }
                    }
                    TitleBar("选择顾问", onClick = onBackClicked)
                }, bottomBar = {
                    BrokerSearchBar(map, selectedBrokerMap, activity, vm, clientId, seekBarVisible, textState, this@SingleSelectBrokerActivity)
                }, content = { innerPadding ->
                    BrokerListContent(map, selectedBrokerMap, clientName, allBrokers, textState, seekBarVisible, seekValue, vm, innerPadding)
                })
        }
    }

    companion object {
        /**
         * The extra keys here must match the ones read in onCreate; a rename on one side silently
         * yields null and -1.
         */
        fun newIntent(context: Context, clientName: String?, clientId: Int): Intent =
            Intent(context, SingleSelectBrokerActivity::class.java).apply {
                putExtra("clientName", clientName)
                putExtra("clientId", clientId)
            }
    }
}
