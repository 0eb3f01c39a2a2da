/*
 * Lets the user search clients, pick one and return it to the caller as the activity result. The
 * search bar and mode menu set searchType and the input limits, performSearch snapshots the text
 * into searchKey and resets paging, and loadData turns searchType, searchKey and pageNum into a
 * request to PlanSelectViewModel. The clientList observer then clears isLoading, updates the count
 * and error views, and advances pageNum when more pages exist. The list is shown by
 * PlanSelectClientFragment, while the Compose bottom button reads clientVM.currentSelected to
 * enable confirmation and to build the result.
 */
package com.sohu.focus.customerfollowup.plan.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.BaseActivity
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.data.ClientList
import com.sohu.focus.customerfollowup.databinding.ActivitySearchClientBinding
import com.sohu.focus.customerfollowup.databinding.ItemSearchMenuBinding
import com.sohu.focus.customerfollowup.plan.viewmodel.PlanSelectViewModel
import com.sohu.focus.customerfollowup.ui.statusbar.StatusBarCompat
import com.sohu.focus.customerfollowup.widget.FillWidthButton
import com.sohu.focus.customerfollowup.widget.SearchMenu
import com.sohu.focus.customerfollowup.widget.setFontWeight

class PlanSelectClientActivity : BaseActivity() {

    companion object {
        /**
         * Opens the screen with no preselected client and no result expected.
         */
        fun start(context: Context) {
            val starter = Intent(context, PlanSelectClientActivity::class.java)
            context.startActivity(starter)
        }

        /**
         * The client goes under "currentClient", which onCreate reads back to preselect it; with
         * the default null the extra is null and onCreate skips the preselection.
         */
        fun newIntent(context: Context, client: ClientDetail? = null): Intent {
            return Intent(context, PlanSelectClientActivity::class.java).apply {
                putExtra("currentClient", client)
            }
        }
    }

    private var searchType = 0 // 0: 按客户信息  1:按手机尾号, 2: 按前三后四位手机号
    /**
     * Set once mode 1 or 2 is picked and never cleared here, so switching back to client-info mode
     * keeps the label highlighted after any phone mode has been used.
     */
    private var searchTypeChange = false
    private val binding: ActivitySearchClientBinding by lazy {
        ActivitySearchClientBinding.inflate(layoutInflater)
    }

    private val clientVM: PlanSelectViewModel by viewModels()

    /**
     * Next page to request; reset to 1 by performSearch and advanced only by the clientList
     * observer when the result reports hasNext.
     */
    private var pageNum = 1
    /**
     * Snapshot of the input taken in performSearch, so load-more and retry reuse the last
     * submitted key even if the field has been edited since.
     */
    private var searchKey = ""
    /**
     * True while a request is pending; the load-more listener checks it so the same page is not
     * asked for twice before pageNum advances.
     */
    private var isLoading = false

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.translucentStatusBar(this, true)
        StatusBarCompat.changeToLightStatusBar(this)
        setContentView(binding.root)

        // A serialized ClientDetail passed by newIntent seeds the selection, so the confirm button
        // starts enabled and the view model knows which id was already chosen.
        intent.getSerializableExtra("currentClient").let {
            if (it != null) {
                clientVM.currentSelected.value = (it as ClientDetail)
                clientVM.hasSelectedClientId = clientVM.currentSelected.value?.id
            }
        }
        binding.llTimeSelectBar.visibility = View.GONE
        binding.title.tvTitle.text = "选择客户"
        binding.title.btnBack.setOnClickListener {
            finish()
        }
        binding.refresh.setEnableRefresh(false)
        // finishLoadMore(300) runs even when a request is skipped, so the footer never stays in
        // its loading state.
        binding.refresh.setOnLoadMoreListener {
            if (!isLoading) {
                loadData()
            }
            it.finishLoadMore(300)
        }

        // 搜索提示
        AppData.projectConfig.observe(this) {
            it?.let {
                // The tip is shown only when the project config allows searching all clients; a
                // null config leaves the current visibility unchanged.
                binding.llSearchTip.visibility = if (it.brokerSearchClientScope.all) View.VISIBLE else View.GONE
            }
        }
        AppData.getProjectConfig()

        binding.searchWrappper.visibility = View.VISIBLE
        clientVM.addLoadingObserver(this, supportFragmentManager)

        // Load-more stays off until the first result reports hasNext.
        binding.refresh.setEnableLoadMore(false)
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch()
                true
            } else {
                false
            }
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // The clear icon appears only while the field has text.
                    binding.iconWrapper.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                }
            }
        })
        binding.searchTv.setOnClickListener {
            performSearch()
        }

        binding.tvCancel.setOnClickListener {
            finish()
        }

        binding.iconWrapper.setOnClickListener {
            binding.etSearch.setText("")
            // Clearing the text also re-runs the search, so the list goes back to the unfiltered
            // result.
            performSearch()
        }

        binding.tvRetry.setOnClickListener {
            loadData()
        }

        // Puts PlanSelectClientFragment in the list container with an empty argument bundle.
        supportFragmentManager.beginTransaction().apply {
            replace(
                com.sohu.focus.customerfollowup.R.id.fragmentClientList,
                PlanSelectClientFragment::class.java,
                Bundle()
            )
            commit()
        }

        binding.searchWrappper.setOnClickListener {
            // Per opening of the menu: stays true if the menu is dismissed without a choice, so
            // the dismiss handler restores the label style saved below.
            var clearOtherFlag = true
            // 点击其他地方
            val color = binding.tvSearchLabel.currentTextColor
            val typeface = binding.tvSearchLabel.typeface
            val moreText = binding.tvSearchLabelMore.text
            val moreTextColor = binding.tvSearchLabelMore.currentTextColor
            binding.tvSearchLabel.setTextColor(getColor(R.color.color_134AED))
            binding.tvSearchLabel.setFontWeight(FontWeight.Bold)
            binding.tvSearchLabelMore.setTextColor(getColor(R.color.color_134AED))
            binding.tvSearchLabelMore.text = "\ue904"
            val panelBinding = ItemSearchMenuBinding.inflate(LayoutInflater.from(this))
            val panel = SearchMenu(this, it)
            panel.setOnDismiss {
                if (clearOtherFlag) {
                    binding.tvSearchLabel.setTextColor(color)
                    binding.tvSearchLabel.typeface = typeface
                    binding.tvSearchLabelMore.setTextColor(moreTextColor)
                    binding.tvSearchLabelMore.text = moreText
                }
            }
            panelBinding.tvPanelClientInfo.setOnClickListener {
                // Cleared before dismiss() so the dismiss handler does not overwrite the style
                // this option sets next.
                clearOtherFlag = false
                panel.dismiss()
                binding.tvSearchLabel.text = "按客户信息"
                binding.tvSearchLabel.setTextColor(getColor(R.color.color_666666))
                binding.tvSearchLabelMore.setTextColor(getColor(R.color.color_666666))
                binding.tvSearchLabel.typeface = Typeface.DEFAULT
                binding.tvSearchLabelMore.text = "\ue906"

                // After a phone mode was used, client-info mode keeps the highlighted label
                // instead of the grey one set just above.
                if (searchTypeChange) {
                    binding.tvSearchLabel.setTextColor(getColor(R.color.color_134AED))
                    binding.tvSearchLabel.setFontWeight(FontWeight.Bold)
                    binding.tvSearchLabelMore.setTextColor(getColor(R.color.color_134AED))
                }
                searchType = 0
                binding.etSearch.setText("")
                binding.etSearch.hint = "输入客户姓名或者手机号"
                binding.etSearch.inputType = InputType.TYPE_CLASS_TEXT
                // An unbounded length filter replaces the 4 or 7 character limit left by the phone
                // modes.
                binding.etSearch.filters = arrayOf<InputFilter>(
                    InputFilter.LengthFilter(
                        Integer.MAX_VALUE
                    )
                )
            }
            panelBinding.tvPanelPhoneNumber.setOnClickListener {
                clearOtherFlag = false
                panel.dismiss()
                binding.tvSearchLabel.text = "按手机尾号"
                binding.tvSearchLabel.setTextColor(getColor(R.color.color_134AED))
                binding.tvSearchLabelMore.setTextColor(getColor(R.color.color_134AED))
                binding.tvSearchLabelMore.text = "\ue906"
                searchType = 1
                searchTypeChange = true
                // Clearing the text on each mode switch keeps a key typed for another mode from
                // surviving under the new length limit.
                binding.etSearch.setText("")
                binding.etSearch.hint = "输入后4位手机号"
                binding.etSearch.inputType = InputType.TYPE_CLASS_NUMBER
                // Only the last four digits are accepted in this mode.
                binding.etSearch.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(4))
            }
            panelBinding.tvPanelPrePhoneNumber.setOnClickListener {
                clearOtherFlag = false
                panel.dismiss()
                binding.tvSearchLabel.text = "按前三后四位手机号"
                binding.tvSearchLabel.setTextColor(getColor(R.color.color_134AED))
                binding.tvSearchLabelMore.setTextColor(getColor(R.color.color_134AED))
                binding.tvSearchLabelMore.text = "\ue906"
                searchType = 2
                searchTypeChange = true
                binding.etSearch.setText("")
                binding.etSearch.hint = "请输入前三后四位手机号"
                binding.etSearch.inputType = InputType.TYPE_CLASS_NUMBER
                // Seven digits: three leading plus four trailing, split by loadData.
                binding.etSearch.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(7))
            }

            // Highlights whichever mode is active when the menu opens.
            panelBinding.tvPanelClientInfo.setTextColor(if (searchType == 0) getColor(R.color.color_134AED) else getColor(R.color.color_666666))
            panelBinding.tvPanelPhoneNumber.setTextColor(if (searchType == 1) getColor(R.color.color_134AED) else getColor(R.color.color_666666))
            panelBinding.tvPanelPrePhoneNumber.setTextColor(if (searchType == 2) getColor(R.color.color_134AED) else getColor(R.color.color_666666))

            panel.setContentView(panelBinding.root)
            panel.show()
        }

        binding.tvTotalCount.visibility = View.GONE

        // Deferred with post because commit() only schedules the transaction, so the fragment and
        // its binding exist only after it has run.
        binding.root.post {
            val fragment =
                (binding.fragmentClientList.getFragment() as PlanSelectClientFragment).binding
            fragment.rvClient.clipToPadding = false
        }

        // 加载数据
        clientVM.clientList.observe(this) {
            // Any emission ends the loading state, including the reset emitted by performSearch.
            isLoading = false
            binding.tvTotalCount.visibility = if (it.totalCount > 0) View.VISIBLE else View.GONE
            // On error only the error view changes; the count text, load-more state and pageNum
            // stay as they were, so retry asks for the same page again.
            if (it.isError) {
                binding.llError.visibility = View.VISIBLE
            } else {
                binding.llError.visibility = View.GONE
                binding.tvTotalCount.text = "共${it.totalCount}人"
                if (it.hasNext) {
                    binding.refresh.setEnableLoadMore(true)
                    // The page just received was pageNum, so the next load-more asks for the one
                    // after it.
                    pageNum++
                } else {
                    binding.refresh.setEnableLoadMore(false)
                }
            }
        }

        binding.btnCompose.setContent {
            BottomButton()
        }

        loadData()
    }

    private fun performSearch() {
        // Marks in the view model that the user has run an explicit search.
        clientVM.firstEnter = false
        searchKey = binding.etSearch.text.toString()
        // Empties the list before the new request; with hasNext false the observer neither enables
        // load-more nor advances pageNum on this emission.
        clientVM.clientList.value =
            clientVM.clientList.value?.copy(
                currentPage = 1,
                hasNext = false,
                list = listOf(),
                totalCount = 0
            ) ?: ClientList(1, null, false, listOf(), 20)
        // Reset after the emission above so the first request of the new search is for page 1.
        pageNum = 1
        loadData()
    }

    private fun loadData() {
        // Set before building the request; the invalid-key branch below clears it again because no
        // result will arrive to do so.
        isLoading = true
        val map = HashMap<String, Any>()
        when (searchType) {
            0 -> {
                map["keyword"] = searchKey
            }

            1 -> {
                map["finalNum"] = searchKey
            }

            else -> {
                // An empty key sends both phone parts empty, which requests the unfiltered list.
                if (searchKey.isEmpty()) {
                    map["topThree"] = ""
                    map["finalNum"] = ""
                } else if (searchKey.length == 7) {
                    map["topThree"] = searchKey.substring(0..2)
                    map["finalNum"] = searchKey.substring(3..6)
                } else {
                    // Any other length is not sent, so the list stays as performSearch left it.
                    isLoading = false
                    return
                }
            }
        }
        // Paging and the client-ownership limit are added in every mode that sends a request.
        map["pageNo"] = pageNum
        map["pageSize"] = 20
        map["limitClientBelong"] = true
        clientVM.searchClientList(searchType, map)
    }

    @SuppressLint("WrongConstant")
    override fun onStart() {
        super.onStart()
        // Reapplied on each start: a light status bar with content laid out behind it, matching
        // the translucent bar set in onCreate.
        this.window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }

    @Composable
    private fun BottomButton() {
        // Observed as Compose state so the button re-enables when the fragment changes the
        // selection.
        val selected by clientVM.currentSelected.observeAsState()
        Box(
            modifier = Modifier
                .background(Color.Transparent)
                .padding(top = 5.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // A thin empty Surface with elevation draws a shadow line above the white button bar.
            Surface(
                modifier = Modifier
                    .height(5.dp)
                    .fillMaxWidth(),
                elevation = 5.dp,
            ) {
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(80.dp)
                    .background(Color.White)
                    .padding(horizontal = 15.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                FillWidthButton(
                    text = "确定",
                    modifier = Modifier.padding(top = 15.dp),
                    enabled = selected != null,
                ) {
                    // The result carries the selection under "client" with RESULT_OK before the
                    // screen closes.
                    setResult(RESULT_OK, Intent().apply {
                        putExtra("client", clientVM.currentSelected.value)
                    })
                    finish()
                }
            }
        }
    }
}
