/*
 * Runs a client search screen: the user picks one of three search modes from a popup menu, types a
 * key and starts a search that turns the key into request parameters for ClientPoolViewModel.
 * Results come back through the view model's clientList LiveData, and an embedded
 * ClientListFragment displays them. The clientList observer switches the error view, total count
 * and load-more on or off, and sets the next page. The handlers share searchType, searchKey,
 * pageNum and isLoading: performSearch captures the key and resets paging before loadData reads
 * them, while load-more, retry and the "REFRESH_PAGE" bus event call loadData with whatever state
 * is current.
 */
package com.sohu.focus.customerfollowup.work

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.compose.ui.text.font.FontWeight
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.BaseActivity
import com.sohu.focus.customerfollowup.data.ClientList
import com.sohu.focus.customerfollowup.databinding.ActivitySearchClientBinding
import com.sohu.focus.customerfollowup.databinding.ItemSearchMenuBinding
import com.sohu.focus.customerfollowup.ui.statusbar.StatusBarCompat
import com.sohu.focus.customerfollowup.utils.bus.Bus
import com.sohu.focus.customerfollowup.widget.SearchMenu
import com.sohu.focus.customerfollowup.widget.setFontWeight
import com.sohu.focus.customerfollowup.work.pool.ClientListFragment
import com.sohu.focus.customerfollowup.work.pool.ClientPoolViewModel

/**
 * 客户搜索（客户信息、手机尾号、前三后四）
 */
class ClientPoolSearchActivity : BaseActivity() {

    /**
     * Inflated on first access; setContentView in onCreate is that access, so every later handler
     * works on the same view tree.
     */
    val binding: ActivitySearchClientBinding by lazy {
        ActivitySearchClientBinding.inflate(layoutInflater)
    }

    companion object {

        /**
         * Sends no extras, so the screen always opens in mode 0 with an empty key and page 1.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ClientPoolSearchActivity::class.java))
        }
    }

    private val clientVM: ClientPoolViewModel by viewModels()

    /**
     * Set true when loadData sends a request, and false when a clientList value arrives or a
     * mode-2 key is rejected; load-more skips loadData while it is true.
     */
    private var isLoading = false

    private var pageNum = 1

    /**
     * Holds the text as it was at the last performSearch; load-more, retry and the bus event reuse
     * it even if the field has been edited since.
     */
    private var searchKey = ""

    /**
     * 搜索类型：0-信息，1-后四，2-前三后四
     */
    private var searchType = 0

    /**
     * Becomes true once either phone mode is picked and is never reset, so from then on, choosing
     * the info mode again still leaves the label highlighted.
     */
    private var searchTypeChange = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.translucentStatusBar(this, true)
        StatusBarCompat.changeToLightStatusBar(this)
        setContentView(binding.root)
        binding.title.tvTitle.text = "搜索"
        binding.title.btnBack.setOnClickListener {
            finish()
        }
        binding.refresh.run {
            setEnableRefresh(false)
            setOnLoadMoreListener {
                if (!isLoading) {
                    loadData()
                }
                // Ends the footer animation after 300 ms whether or not a request was sent.
                it.finishLoadMore(300)
            }
        }
        binding.etSearch.post {
            // Posted so focus is requested after the field is attached and laid out.
            binding.etSearch.requestFocus()
        }
        // Load-more stays off until a response reports hasNext.
        binding.refresh.setEnableLoadMore(false)
        binding.searchWrappper.setOnClickListener {
            // The label's current colour, typeface and glyph are saved before highlighting, so
            // closing the menu without a pick restores them.
            val color = binding.tvSearchLabel.currentTextColor
            val fontWeight = binding.tvSearchLabel.typeface
            val moreLabel = binding.tvSearchLabelMore.text
            val tlColor = binding.tvSearchLabelMore.currentTextColor
            binding.tvSearchLabel.setTextColor(getColor(R.color.color_134AED))
            binding.tvSearchLabel.setFontWeight(FontWeight.Bold)
            binding.tvSearchLabelMore.setTextColor(getColor(R.color.color_134AED))
            binding.tvSearchLabelMore.text = "\ue904"
            // stays true when the menu is closed without picking an item
            var outClose = true
            val itemBinding: ItemSearchMenuBinding = ItemSearchMenuBinding.inflate(LayoutInflater.from(this))
            val menu = SearchMenu(this, it)
            // Runs on every dismissal, including the menu.dismiss() inside the item handlers; each
            // handler sets outClose to false first, so the restore is skipped after a pick.
            menu.setOnDismiss {
                if (outClose) {
                    binding.tvSearchLabel.setTextColor(color)
                    binding.tvSearchLabel.typeface = fontWeight
                    binding.tvSearchLabelMore.setTextColor(tlColor)
                    binding.tvSearchLabelMore.text = moreLabel
                }
            }
            itemBinding.run {
                tvPanelClientInfo.setOnClickListener {
                    outClose = false
                    menu.dismiss()
                    binding.tvSearchLabel.text = "按客户信息"
                    binding.tvSearchLabel.setTextColor(getColor(R.color.color_666666))
                    binding.tvSearchLabelMore.setTextColor(getColor(R.color.color_666666))
                    binding.tvSearchLabel.typeface = Typeface.DEFAULT
                    binding.tvSearchLabelMore.text = "\ue906"

                    if (searchTypeChange) {
                        binding.tvSearchLabel.setTextColor(getColor(R.color.color_134AED))
                        binding.tvSearchLabel.setFontWeight(FontWeight.Bold)
                        binding.tvSearchLabelMore.setTextColor(getColor(R.color.color_134AED))
                    }
                    searchType = 0
                    // Clearing the text hides the clear icon through afterTextChanged, but a mode
                    // change never starts a search by itself.
                    binding.etSearch.setText("")
                    binding.etSearch.hint = "输入客户姓名或者手机号"
                    binding.etSearch.inputType = InputType.TYPE_CLASS_TEXT
                    // A limit of Int.MAX_VALUE in effect lifts the 4- or 7-character limit left by
                    // a phone mode.
                    binding.etSearch.filters = arrayOf<InputFilter>(LengthFilter(Int.MAX_VALUE))

                }
                tvPanelPhoneNumber.setOnClickListener {
                    outClose = false
                    menu.dismiss()
                    binding.tvSearchLabel.text = "按手机尾号"
                    binding.tvSearchLabel.setTextColor(getColor(R.color.color_134AED))
                    binding.tvSearchLabelMore.setTextColor(getColor(R.color.color_134AED))
                    binding.tvSearchLabelMore.text = "\ue906"
                    searchType = 1
                    searchTypeChange = true
                    binding.etSearch.setText("")
                    binding.etSearch.hint = "输入后4位手机号"
                    binding.etSearch.inputType = InputType.TYPE_CLASS_NUMBER
                    // Four digits is exactly what loadData sends as finalNum in mode 1.
                    binding.etSearch.filters = arrayOf<InputFilter>(LengthFilter(4))
                }
                tvPanelPrePhoneNumber.setOnClickListener {
                    outClose = false
                    menu.dismiss()
                    binding.tvSearchLabel.text = "按前三后四位手机号"
                    binding.tvSearchLabel.setTextColor(getColor(R.color.color_134AED))
                    binding.tvSearchLabelMore.setTextColor(getColor(R.color.color_134AED))
                    binding.tvSearchLabelMore.text = "\ue906"
                    searchType = 2
                    searchTypeChange = true
                    binding.etSearch.setText("")
                    binding.etSearch.hint = "请输入前三后四位手机号"
                    binding.etSearch.inputType = InputType.TYPE_CLASS_NUMBER
                    // Seven digits is the only non-empty length loadData accepts in mode 2.
                    binding.etSearch.filters = arrayOf<InputFilter>(LengthFilter(7))
                }
                // The item binding is inflated fresh on each click, so the current mode is
                // re-highlighted every time the menu opens.
                tvPanelClientInfo.setTextColor(getColor(if (searchType == 0) R.color.color_134AED else R.color.color_666666))
                tvPanelPhoneNumber.setTextColor(getColor(if (searchType == 1) R.color.color_134AED else R.color.color_666666))
                tvPanelPrePhoneNumber.setTextColor(getColor(if (searchType == 2) R.color.color_134AED else R.color.color_666666))
                menu.setContentView(root)
            }

            menu.show()
        }
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch()
                true
            } else false
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    binding.iconWrapper.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                }
            }
        })

        binding.tvCancel.setOnClickListener {
            finish()
        }

        binding.iconWrapper.setOnClickListener {
            // Clearing and searching with an empty key reloads the unfiltered first page; in mode
            // 2 the empty key sends empty topThree and finalNum.
            binding.etSearch.setText("")
            performSearch()
        }

        binding.searchTv.setOnClickListener {
            performSearch()
        }
        binding.tvRetry.setOnClickListener {
            // Error responses leave pageNum unchanged, so retry requests the page that failed.
            loadData()
        }

        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragmentClientList, ClientListFragment::class.java, Bundle())
            commit()
        }
        binding.tvTotalCount.visibility = View.GONE
        // Posted so the lookup runs after the fragment transaction has been carried out; turning
        // off clipToPadding lets rows draw into the list's padding.
        binding.root.post {
            (binding.fragmentClientList.getFragment<ClientListFragment>()).binding.rvClient.clipToPadding =
                false
        }

        clientVM.clientList.observe(this) {
            // Cleared for every value, including the placeholder performSearch sets, which
            // loadData then sets back to true.
            isLoading = false
            // Count visibility is decided before the error check, so an error value with a
            // positive count still shows the label with its previous text.
            binding.tvTotalCount.visibility =
                if (it.totalCount > 0) View.VISIBLE else View.GONE
            if (it.isError) {
                binding.llError.visibility = View.VISIBLE
                return@observe
            }
            binding.llError.visibility = View.GONE
            binding.tvTotalCount.text = "共${it.totalCount}人"
            if (it.hasNext) {
                binding.refresh.setEnableLoadMore(true)
                // pageNum is set to the page after the one that arrived, only for a successful page
                // that reports more, so the next load-more asks for the following page, also when a
                // recreated screen gets the last page again. An error leaves it unchanged, so retry
                // asks for the same page again.
                pageNum = it.currentPage + 1
            } else {
                binding.refresh.setEnableLoadMore(false)
            }
        }
        clientVM.addLoadingObserver(this, supportFragmentManager)
        // Tied to this activity; reloads page 1 with the current key and mode but, unlike
        // performSearch, does not clear the list first.
        Bus.with("REFRESH_PAGE").register(this) {
            pageNum = 1
            loadData()
        }
    }

    private fun performSearch() {
        searchKey = binding.etSearch.text.toString()
        // Emptying the value clears the list right away. copy keeps the other fields such as
        // hasNext, so the observer can run here and set pageNum to currentPage + 1 = 2; pageNum =
        // 1 below must therefore follow this assignment.
        clientVM.clientList.value = clientVM.clientList.value?.copy(
            currentPage = 1, isError = false, list = emptyList(), totalCount = 0
        ) ?: ClientList(1, null, false, emptyList(), 20)
        pageNum = 1
        loadData()
    }

    private fun loadData() {
        isLoading = true
        // Mode 0 sends the key as keyword, mode 1 as finalNum, both as typed and even when empty.
        // Mode 2 with "1381234" sends topThree "138" and finalNum "1234"; a 5-digit key returns
        // without a request.
        val params = HashMap<String, Any>().also { param ->
            when (searchType) {
                0 -> {
                    param["keyword"] = searchKey
                }
                1 -> {
                    param["finalNum"] = searchKey
                }
                else -> {
                    if (searchKey.isEmpty()) {
                        param["topThree"] = ""
                        param["finalNum"] = ""
                    } else if (searchKey.length == 7) {
                        // Inclusive ranges: 0..2 takes characters 0 to 2, and 3..6 the last four
                        // of the seven.
                        param["topThree"] = searchKey.substring(0..2)
                        param["finalNum"] = searchKey.substring(3..6)
                    } else {
                        isLoading = false
                        return
                    }
                }
            }
            param["pageNo"] = pageNum
            param["pageSize"] = 20
        }
        // searchType is passed alongside the map, which already holds the mode-specific keys.
        clientVM.searchClientList(searchType, params)
    }

    override fun onStart() {
        super.onStart()
        // Applied again each time the screen becomes visible, keeping dark status-bar icons and
        // layout behind the status bar.
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }
}
