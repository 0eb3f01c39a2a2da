/*
 * Shows a paged, searchable list of clients in SelectClientFragment and returns the one the user
 * picks. State moves through RelationClientVM. loadData sends the keyword and page to
 * getSelectClient. The clientList observer then updates the total count, the error view, load-more
 * and pageNum. currentSelected enables the confirm button. performSearch resets paging before it
 * loads, and the confirm button sends the chosen client back under "client".
 */
package com.sohu.focus.customerfollowup.search.consult.relation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.BaseActivity
import com.sohu.focus.customerfollowup.client.edit.RelationClientVM
import com.sohu.focus.customerfollowup.data.RelatedSelectClientDetail
import com.sohu.focus.customerfollowup.data.RelatedSelectClientList
import com.sohu.focus.customerfollowup.databinding.ActivitySearchClientBinding
import com.sohu.focus.customerfollowup.ui.statusbar.StatusBarCompat
import com.sohu.focus.customerfollowup.widget.FillWidthButton
import java.io.Serializable
import java.util.HashMap

class SelectClientActivity : BaseActivity() {
    private val binding by lazy { ActivitySearchClientBinding.inflate(layoutInflater) }
    private val clientVM: RelationClientVM by viewModels()
    /**
     * Set in loadData and cleared on every clientList emission; load-more skips loading while it
     * is true, so the same page is not requested twice.
     */
    private var isLoading = false
    /**
     * One-based page to request next. It rises only after a successful response with hasNext and
     * is reset to 1 by performSearch. For example, page 1 with hasNext makes it 2, so the next
     * load-more sends pageNo=2.
     */
    private var pageNum = 1
    private var fromClientId: Int? = null
    /**
     * Captured only in performSearch, so typed text that was never submitted does not affect
     * load-more or retry requests.
     */
    private var searchKey = ""

    private var searchType: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.translucentStatusBar(this, true)
        StatusBarCompat.changeToLightStatusBar(this)
        setContentView(binding.root)
        // Ids already related are handed to the view model before the first load.
        intent.getIntegerArrayListExtra("extra_exist_ids")?.let {
            clientVM.existRelatedList = it
        }
        intent.getSerializableExtra("currentClient")?.let {
            clientVM.currentSelected.value = (it as RelatedSelectClientDetail)
        }
        // Int.MAX_VALUE is the default when no "clientId" extra is given; loadData then leaves
        // relatedFromClientId out of the request.
        fromClientId = intent.getIntExtra("clientId", Int.MAX_VALUE)
        binding.searchWrappper.isVisible = false
        binding.llTimeSelectBar.isVisible = false
        binding.title.tvTitle.text = "选择客户"
        binding.title.btnBack.setOnClickListener {
            finish()
        }
        binding.refresh.setEnableRefresh(false)
        binding.refresh.setOnLoadMoreListener {
            if (!isLoading) {
                loadData()
            }
            // The load-more indicator is closed after 300 ms even when no request was started
            // because one was still in flight.
            it.finishLoadMore(300)
        }
        clientVM.addLoadingObserver(this, supportFragmentManager)
        // Load-more stays off until a response reports hasNext.
        binding.refresh.setEnableLoadMore(false)
        // Both the unspecified and the search IME actions submit; returning true consumes the
        // event.
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED ||
                    actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch()
                true
            } else {
                false
            }
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The clear icon is shown only while the field has text.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    val textLength = it.isNotEmpty()
                    binding.iconWrapper.isVisible = textLength
                }
            }

        })
        binding.searchTv.setOnClickListener {
            performSearch()
        }
        binding.tvCancel.setOnClickListener {
            finish()
        }
        // Emptying the field and searching reloads the list without a keyword.
        binding.iconWrapper.setOnClickListener {
            binding.etSearch.setText("")
            performSearch()
        }
        // Retry reuses the current searchKey and pageNum; a failed response does not advance
        // pageNum, so the same page is requested again.
        binding.tvRetry.setOnClickListener {
            loadData()
        }
        supportFragmentManager.beginTransaction().replace(
                R.id.fragmentClientList,
                SelectClientFragment::class.java,
                Bundle(),
        ).commit()
        binding.tvTotalCount.isVisible = false
        // The commit above runs asynchronously, so reaching the fragment's RecyclerView is
        // deferred to a later main-thread message.
        binding.root.post {
            val selectClientFragment =
                binding.fragmentClientList.getFragment<SelectClientFragment>()
            selectClientFragment.binding.rvClient.clipToPadding = false
        }
        clientVM.clientList.observe(this) {
            isLoading = false
            // The count label is hidden whenever totalCount is 0, including after the reset in
            // performSearch.
            binding.tvTotalCount.isVisible = it.totalCount > 0
            if (it.isError) {
                binding.llError.isVisible = true
            } else {
                binding.llError.isVisible = false
                with(binding) {
                    tvTotalCount.text = "共${it.totalCount}人"
                    if (it.hasNext) {
                        refresh.setEnableLoadMore(true)
                        pageNum++
                    } else {
                        refresh.setEnableLoadMore(false)
                    }
                }
            }
        }
        binding.btnCompose.setContent {
            BottomButton()
        }
        loadData()
    }

    @Composable
    private fun BottomButton() {
        // Reading currentSelected as state makes the button recompose when the selection changes.
        val currentClient = clientVM.currentSelected.observeAsState()
        Box(
                Modifier
                    .background(Color.Transparent)
                    .padding(top = 5.dp),
        ) {
            Surface(
                    Modifier
                        .height(5.dp)
                        .fillMaxWidth(),
                    elevation = 5.dp
            ) {
            }
            Box(
                    Modifier
                        .fillMaxWidth()
                        .height(80.dp)
                        .background(Color.White)
                        .padding(horizontal = 15.dp)
            ) {
                // The confirm button is enabled only once a client has been selected; the chosen
                // client is returned to the caller under "client" with RESULT_OK.
                FillWidthButton("确定", enabled = currentClient.value != null,
                                modifier = Modifier.padding(top = 15.dp),
                                onClick = {
                                    val intent = Intent()
                                    intent.putExtra("client", clientVM.currentSelected.value as Serializable?)
                                    setResult(Activity.RESULT_OK, intent)
                                    finish()
                                })
            }

        }
    }

    /**
     * Starts a new search from page 1 with the field's current text.
     */
    private fun performSearch() {
        clientVM.firstEnter = false
        searchKey = binding.etSearch.text.toString()
        clientVM.clientList.apply {
            // Posting an emptied list also fires the clientList observer. It clears isLoading,
            // hides the count, and turns load-more off because hasNext is false. If there was no
            // value yet, a fresh page-1 list is created.
            this.value = this.value?.copy(1, hasNext = false, list = listOf(), totalCount = 0)
                ?: RelatedSelectClientList(1, null, false, listOf(), 20)
            // Reset before loadData so the request carries pageNo=1.
            pageNum = 1
        }
        loadData()
    }

    private fun loadData() {
        isLoading = true
        val params = HashMap<String, Any>().also { map ->
            map["keyword"] = searchKey
            // The related-from id is sent only when a real clientId was supplied.
            fromClientId?.takeIf { it != Int.MAX_VALUE }?.let {
                map["relatedFromClientId"] = it
            }
            map["pageNo"] = pageNum
            // Page size is fixed at 20 and matches the pageNum arithmetic above.
            map["pageSize"] = 20
        }

        clientVM.getSelectClient(params)
    }

    override fun onStart() {
        // The full-screen layout and light status bar flags are applied again on every start.
        super.onStart()
        //设置statusBar颜色
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    companion object {
        /**
         * Launches without expecting a result. Neither helper adds the extras read in onCreate, so
         * callers add them themselves.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, SelectClientActivity::class.java))
        }

        /**
         * Use this intent with a result-launching API so the "client" extra set by the confirm
         * button reaches the caller.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, SelectClientActivity::class.java)
        }
    }
}
