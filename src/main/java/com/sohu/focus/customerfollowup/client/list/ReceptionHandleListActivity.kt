/*
 * Shows a paged list of visit records waiting to be handled, with a search bar whose mode decides
 * how the typed key is matched. The search-mode menu, the refresh and load-more gestures, the
 * search field, new intents and the REFRESH_PAGE bus event all end in loadData, which sends
 * searchType, searchKey, the visitId cursor and pageNum to clientVM. The clientList observer then
 * advances pageNum and the cursor and switches the load-more and error views. Every path that
 * restarts the list sets pageNum to 1 and clears visitId together before loading, so the two
 * paging values must stay in step.
 */
package com.sohu.focus.customerfollowup.client.list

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
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.lifecycleScope
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.BaseActivity
import com.sohu.focus.customerfollowup.data.ClientList
import com.sohu.focus.customerfollowup.databinding.ActivityReceptionHandleListBinding
import com.sohu.focus.customerfollowup.databinding.ItemSearchMenuBinding
import com.sohu.focus.customerfollowup.ui.statusbar.StatusBarCompat
import com.sohu.focus.customerfollowup.utils.bus.Bus
import com.sohu.focus.customerfollowup.widget.SearchMenu
import com.sohu.focus.customerfollowup.widget.setFontWeight
import kotlinx.coroutines.launch

class ReceptionHandleListActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, ReceptionHandleListActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Holds the list, the total count and the visitId cursor that this screen reads and resets.
     */
    private val clientVM: ClientVM by viewModels<ClientVM>()

    /**
     * Lazy, so the binding is created on first use inside onCreate, right before setContentView.
     */
    val binding: ActivityReceptionHandleListBinding by lazy {
        ActivityReceptionHandleListBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * Keeps a second request from starting while one is in flight. loadData sets it to true, and
     * each clientList emission sets it back to false.
     */
    private var isLoading: Boolean = false
    /**
     * 0 matches by client info, 1 by the last 4 phone digits, and 2 by the first three plus last
     * four digits (7 digits). Only the menu handlers below set it.
     */
    private var searchType: Int = 0
    /**
     * A snapshot of the field, taken only in performRefresh and performSearch. Typing alone never
     * changes the query, and load-more reuses the last snapshot.
     */
    private var searchKey: String = ""
    /**
     * Set once a phone mode is picked and never cleared here. Because of this, going back to mode
     * 0 later still shows the label highlighted.
     */
    private var searchTypeChange = false

    /**
     * Starts at 1 and grows by one for each page whose response has hasNext.
     */
    private var pageNum: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarCompat.translucentStatusBar(this, true)
        StatusBarCompat.changeToLightStatusBar(this)
        setContentView(binding.root)

        binding.title.tvTitle.text = "来访待处理"
        // Posts REFRESH_HOME before finishing, the same as onBackPressed.
        binding.title.btnBack.setOnClickListener {
            lifecycleScope.launch {
                Bus.with("REFRESH_HOME").post(Unit)
            }
            finish()
        }
        binding.refresh.setOnRefreshListener {
            performRefresh()
        }
        // Passes bLoading false, while every other path uses the default true.
        binding.refresh.setOnLoadMoreListener {
            if (isLoading.not()) {
                loadData(false)
            }
        }

        // Saves the label's current color, typeface and glyph first, so that closing the menu
        // without picking an option can put them back.
        binding.searchWrappper.setOnClickListener {
            val temp = binding.tvSearchLabel.currentTextColor
            val tempTextSytle = binding.tvSearchLabel.typeface

            val temp2 = binding.tvSearchLabelMore.text
            val temp3 = binding.tvSearchLabelMore.currentTextColor

            binding.tvSearchLabel.setTextColor(getColor(R.color.color_134AED))
            binding.tvSearchLabel.setFontWeight(FontWeight.Bold)

            binding.tvSearchLabelMore.setTextColor(getColor(R.color.color_134AED))
            binding.tvSearchLabelMore.text = "\ue904"

            // Each option handler sets this to false before dismiss. Otherwise onDismiss would
            // restore the saved look over the new label styling.
            var isOutsideClick = true
            val panelBinding = ItemSearchMenuBinding.inflate(LayoutInflater.from(this))
            val searchMenu = SearchMenu(this, it)
            searchMenu.setOnDismiss {
                if (isOutsideClick) {
                    binding.tvSearchLabel.setTextColor(temp)
                    binding.tvSearchLabel.typeface = tempTextSytle
                    binding.tvSearchLabelMore.setTextColor(temp3)
                    binding.tvSearchLabelMore.text = temp2
                }
            }
            panelBinding.tvPanelClientInfo.setOnClickListener {
                isOutsideClick = false
                searchMenu.dismiss()

                binding.tvSearchLabel.text = "按客户信息"
                binding.tvSearchLabel.setTextColor(getColor(R.color.color_666666))
                binding.tvSearchLabelMore.setTextColor(getColor(R.color.color_666666))

                binding.tvSearchLabel.typeface = Typeface.DEFAULT
                binding.tvSearchLabelMore.text = "\ue906"

                // If a phone mode was chosen earlier, the client-info label is still drawn in the
                // highlight color and bold.
                if (searchTypeChange) {
                    binding.tvSearchLabel.setTextColor(getColor(R.color.color_134AED))
                    binding.tvSearchLabel.setFontWeight(FontWeight.Bold)

                    binding.tvSearchLabelMore.setTextColor(getColor(R.color.color_134AED))
                }

                searchType = 0;

                // Clearing the text only hides the clear icon through afterTextChanged. No search
                // runs until the user submits.
                binding.etSearch.setText("")
                binding.etSearch.hint = "输入客户姓名或者手机号"
                binding.etSearch.inputType = InputType.TYPE_CLASS_TEXT
                // A MAX_VALUE length filter removes any 4- or 7-character cap left by a phone
                // mode.
                binding.etSearch.filters = arrayOf(InputFilter.LengthFilter(Integer.MAX_VALUE))
            }

            panelBinding.tvPanelPhoneNumber.setOnClickListener {
                isOutsideClick = false
                searchMenu.dismiss()

                binding.tvSearchLabel.text = "按手机尾号"
                binding.tvSearchLabel.setTextColor(getColor(R.color.color_134AED))
                binding.tvSearchLabelMore.setTextColor(getColor(R.color.color_134AED))
                binding.tvSearchLabelMore.text = "\ue906"

                searchType = 1;
                searchTypeChange = true

                binding.etSearch.setText("")
                binding.etSearch.hint = "输入后4位手机号"
                binding.etSearch.inputType = InputType.TYPE_CLASS_NUMBER
                binding.etSearch.filters = arrayOf(InputFilter.LengthFilter(4))
            }
            panelBinding.tvPanelPrePhoneNumber.setOnClickListener {
                isOutsideClick = false
                searchMenu.dismiss()

                binding.tvSearchLabel.text = "按前三后四位手机号"
                binding.tvSearchLabel.setTextColor(getColor(R.color.color_134AED))
                binding.tvSearchLabelMore.setTextColor(getColor(R.color.color_134AED))
                binding.tvSearchLabelMore.text = "\ue906"

                searchType = 2;
                searchTypeChange = true

                binding.etSearch.setText("")
                binding.etSearch.hint = "请输入前三后四位手机号"
                binding.etSearch.inputType = InputType.TYPE_CLASS_NUMBER
                // Seven digits is the exact length loadData requires before it sends a mode-2
                // query.
                binding.etSearch.filters = arrayOf(InputFilter.LengthFilter(7))
            }

            // Highlights whichever option matches the current searchType.
            panelBinding.tvPanelClientInfo.setTextColor(getColor(if (searchType == 0) R.color.color_134AED else R.color.color_666666))
            panelBinding.tvPanelPhoneNumber.setTextColor(getColor(if (searchType == 1) R.color.color_134AED else R.color.color_666666))
            panelBinding.tvPanelPrePhoneNumber.setTextColor(getColor(if (searchType == 2) R.color.color_134AED else R.color.color_666666))

            searchMenu.setContentView(panelBinding.root)
            searchMenu.show()
        }


        // The second parameter is the IME action id. UNSPECIFIED is also accepted, so a plain
        // enter key that reports no action still searches.
        binding.etSearch.setOnEditorActionListener { v, keyCode, event ->
            if (keyCode == EditorInfo.IME_ACTION_UNSPECIFIED || keyCode == EditorInfo.IME_ACTION_SEARCH) {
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

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    binding.iconWrapper.visibility = if (it.length > 0) View.VISIBLE else View.GONE
                }
            }

        })
        binding.searchTv.setOnClickListener {
            performSearch()
        }
        binding.tvCancel.setOnClickListener {
            finish()
        }
        // Clears the field and searches again, so the list reloads with an empty key.
        binding.iconWrapper.setOnClickListener {
            binding.etSearch.setText("")
            performSearch()
        }
        binding.tvRetry.setOnClickListener {
            loadData()
        }

        clientVM.addLoadingObserver(this, supportFragmentManager)

        // Every response ends the pull-to-refresh, allows new loads and copies totalCount into its
        // own LiveData.
        clientVM.clientList.observe(this) {
            binding.refresh.finishRefresh()
            isLoading = false
            clientVM.totalCount.value = it.totalCount
            // On error the retry panel is shown, and finishLoadMore is not called on this branch.
            if (it.isError) {
                binding.llError.visibility = View.VISIBLE
            } else {
                binding.llError.visibility = View.GONE
                // the last item's visit id is the cursor for the next page
                if (it.hasNext) {
                    binding.refresh.setEnableLoadMore(true)
                    // Advanced here, not in loadData, so the next request asks for the page after
                    // the one just received.
                    pageNum++
                    clientVM.visitId = it.list.lastOrNull()?.visitId
                } else {
                    binding.refresh.setEnableLoadMore(false)
                }
                binding.refresh.finishLoadMore()
            }
        }

        clientVM.totalCount.observe(this) {
            binding.tvTotalCount.visibility = if (it > 0) View.VISIBLE else View.GONE
            binding.tvTotalCount.text = "共${it}条来访记录"
        }

        // Only true values trigger a load, and isLoading drops the request if one is already
        // running.
        clientVM.receptionHandleListNeedLoadMore.observe(this) {
            if (it.not()) return@observe
            if (isLoading.not()) {
                loadData()
            }
        }

        // The list fragment is placed with no arguments and no tag.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(
            R.id.fragmentClientList,
            ReceptionHandleListFragment::class.java,
            null,
            null
        )
        transaction.commit()

        loadData()
        // Resets paging and reloads, but keeps the current searchType and searchKey.
        Bus.with("REFRESH_PAGE").register(this) {
            pageNum = 1
            clientVM.visitId = null
            loadData()
        }

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Empties the field but leaves searchKey as it was, so this reload still uses the previous
        // key.
        binding.etSearch.setText("")
        pageNum = 1
        clientVM.visitId = null
        loadData()
    }

    /**
     * Takes a new snapshot of the field, then restarts paging from page 1.
     */
    private fun performRefresh() {
        searchKey = binding.etSearch.text.toString()
        pageNum = 1
        clientVM.visitId = null
        loadData()
    }

    private fun performSearch() {
        searchKey = binding.etSearch.text.toString()
        // Empties the list held by the view model before the request, with currentPage 1, hasNext
        // false and totalCount 0, so old results disappear right away. If there is no value yet, a
        // fresh ClientList is built.
        clientVM.clientList.value = if (clientVM.clientList.value != null) {
            clientVM.clientList.value?.copy(currentPage = 1, hasNext = false, list = listOf(), totalCount = 0)
        } else {
            ClientList(1, null, false, listOf(), 20)
        }
        pageNum = 1
        clientVM.visitId = null
        loadData()
    }

    /**
     * bLoading is passed straight through to the view model call.
     */
    private fun loadData(bLoading: Boolean = true) {
        // the prefix-and-suffix search only runs with all 7 digits
        if (searchType == 2 && searchKey.isNotEmpty() && searchKey.length != 7) {
            binding.refresh.finishRefresh()
            return
        }
        isLoading = true
        // Asks for 20 records per page, using the visitId cursor together with pageNum.
        clientVM.getVisitClientList(searchType, searchKey, clientVM.visitId, pageNum, 20, bLoading)
    }

    /**
     * Also tells the home screen to refresh before the default back handling.
     */
    override fun onBackPressed() {
        lifecycleScope.launch {
            Bus.with("REFRESH_HOME").post(Unit)
        }
        super.onBackPressed()
    }


}
