/*
 * Shows a paged list of clients and lets the user dial a client, add a follow-up record, or open
 * the client detail page. Pages arrive through the activity-scoped ClientVM's clientList LiveData.
 * Each page is merged into this fragment's own clientList, which is handed to the adapter, and
 * DiffUtil then compares a snapshot of the old rows with the merged list. The bus events
 * "follow_change" and "REFRESH_BROKER" patch single rows in place. When the view model has flagged
 * a finished call, onStart asks for the call result and may open the follow-up page, whose OK
 * result leads to the detail page.
 */
package com.sohu.focus.customerfollowup.client.list

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.api.StatisticsApi
import com.sohu.focus.customerfollowup.api.entity.Events
import com.sohu.focus.customerfollowup.client.detail.CallResultDialog
import com.sohu.focus.customerfollowup.client.detail.ClientDetailActivity
import com.sohu.focus.customerfollowup.client.detail.CustomerListDialog
import com.sohu.focus.customerfollowup.client.detail.SelectCallMethodDialog
import com.sohu.focus.customerfollowup.client.detail.follow.AddClientFollowActivity
import com.sohu.focus.customerfollowup.client.list.request.GkbRequest
import com.sohu.focus.customerfollowup.data.AddClientFollowData
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.data.ClientList
import com.sohu.focus.customerfollowup.databinding.FragmentClientListBinding
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.utils.bus.Bus
import com.sohu.focus.customerfollowup.widget.dialog.ConfirmDialog
import com.sohu.focus.customerfollowup.widget.dialog.ProgressDialog
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.launch

class ClientListFragment : Fragment() {

    /**
     * Inflated once per fragment instance, so every run of onCreateView returns the same root view
     * and the same child views.
     */
    val binding by lazy {
        FragmentClientListBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to the host activity, so currentClientId, currentClientDetail and
     * needShowCallResultDialog are shared with other fragments that use the same activity view
     * model.
     */
    internal val clientVM: ClientVM by activityViewModels()

    /**
     * 客户列表数据
     */
    internal val clientList = arrayListOf<ClientDetail>()

    /**
     * The default returns false, so every row tap falls through to ClientDetailActivity unless
     * setOnItemClick installs a handler that returns true.
     */
    private var onItemClick: (Int) -> Boolean = { false }

    /**
     * Last page already merged into clientList
     */
    private var lastClientList: ClientList? = null

    /**
     * 客户列表适配器
     */
    private lateinit var adapter: ClientListAdapter

    /**
     * 跟进添加页
     */
    internal val addClientFollowPicker =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only RESULT_OK opens the detail page, for the client stored in currentClientId
            // before launch; the last argument is 3 when a "from" argument exists and 2 otherwise.
            if (it.resultCode == Activity.RESULT_OK) {
                ClientDetailActivity.start(
                    requireContext(), clientVM.currentClientId, if (arguments?.get("from") != null) 3 else 2
                )
            }
        }

    /**
     * Rebuilds the adapter and re-registers every observer on viewLifecycleOwner, so observers are
     * removed when the view is destroyed and added again on the next creation.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //初始化适配器
        adapter = ClientListAdapter(clientList, clientVM.fromPool, phoneClick = {
            //点击电话
            if (it.telType == 2) {
                // telType 2 stops dialing here, but the phoneBtn statistics event below is still
                // posted.
                ToastUtils.show("手机号未完善无法拨打", Toast.LENGTH_SHORT)
            } else {
                clientVM.run {
                    // The selected client is stored in the view model so that onStart can later
                    // attach the call result to it.
                    currentClientId = it.id
                    currentClientDetail = it
                    //没有预拨打电话号码
                    if (it.preTelList.isNullOrEmpty() && it.jointClientListVos.isNullOrEmpty()) {
                        // Reports whether the second call method is available; if it is, the user
                        // chooses between a gkb binding and a direct call, otherwise the client's
                        // telephone is dialed directly.
                        checkDoubleCallSupport { it1 ->
                            if (it1) {
                                SelectCallMethodDialog(it.telephone) { isGkb, phone ->
                                    if (isGkb) {
                                        // The caller is the signed-in user's phone, or an empty
                                        // string without a user; the outcome comes back through
                                        // the gkbBindSpResponse observer below.
                                        gkbBindSp(
                                            GkbRequest(called = phone, caller = (AppData.user?.phone ?: ""), clientId = it.id)
                                        )
                                    } else {
                                        clientVM.call(requireActivity(), it.telephone)
                                    }
                                }.show(requireActivity().supportFragmentManager, null)
                            } else {
                                clientVM.call(requireActivity(), it.telephone)
                            }
                        }
                    } else {
                        // Kept because inside the CustomerListDialog callback `it` is the chosen
                        // number, which hides the client.
                        val myData = it
                        // Used when the client has pre-dial numbers or joint clients, so the user
                        // picks a number before choosing how to call.
                        CustomerListDialog(it) {
                            //有预拨打电话号码
                            checkDoubleCallSupport { it1 ->
                                if (it1) {
                                    // Here the chosen number, not the client's telephone, is what
                                    // a direct call dials.
                                    SelectCallMethodDialog(it) { isGkb, phone ->
                                        if (isGkb) {
                                            gkbBindSp(
                                                GkbRequest(called = phone, caller = (AppData.user?.phone ?: ""), clientId = myData.id)
                                            )
                                        } else {
                                            clientVM.call(requireActivity(), it)
                                        }
                                    }.show(requireActivity().supportFragmentManager, null)
                                } else {
                                    clientVM.call(requireActivity(), it)
                                }
                            }
                        }.show(requireActivity().supportFragmentManager, null)
                    }
                }
            }
            StatisticsApi.instance.postClickEvent(
                Events.ClientListPage.name, javaClass.simpleName, "clientList", "phoneBtn"
            )
        }, editFollowClick = {
            //点击跟进其它页面跳转到跟进添加页
            clientVM.run {
                // Sets the current client first, then loads the full detail, because the follow-up
                // page is built from the detail and its result is handled by
                // addClientFollowPicker.
                currentClientId = it.id
                currentClientDetail = it
                //获取详情
                getClientDetail(it.id) {
                    //支持跟进跳转跟进添加页
                    val intent = AddClientFollowActivity.newIntent(
                        requireActivity(), it
                    )
                    addClientFollowPicker.launch(intent)
                }
            }
            StatisticsApi.instance.postClickEvent(
                Events.ClientListPage.name, javaClass.simpleName, "clientList", "addFollowBtn"
            )
        }, onItemClick = {
            if (!onItemClick(it)) {
                // The last argument is 5 when the list comes from the pool and 2 otherwise; the
                // clientItem event is posted only when this default navigation happens.
                ClientDetailActivity.start(
                    requireContext(), it, if (clientVM.fromPool) 5 else 2
                )
                StatisticsApi.instance.postClickEvent(
                    Events.ClientListPage.name, javaClass.simpleName, "clientList", "clientItem"
                )
            }

        })
        //绑定数据
        binding.run {

            rvClient.layoutManager = LinearLayoutManager(context)
            rvClient.addItemDecoration(
                DividerItemDecoration(
                    context, DividerItemDecoration.VERTICAL
                ).apply {
                    context?.let {
                        // The default divider is replaced only when both the context and the
                        // drawable are non-null.
                        ContextCompat.getDrawable(it, R.drawable.drawable_divider)?.let {
                            setDrawable(it)
                        }
                    }
                })
            rvClient.adapter = adapter
            // Elvis binds tighter than ==, so a missing argument compares as -1; with "from" 0 or
            // 1000 the empty view starts hidden.
            if (arguments?.get("from") ?: -1 == 0 || arguments?.get("from") ?: -1 == 1000) {
                llEmpty.visibility = View.GONE
            }

        }
        clientVM.run {
            //有添加按钮时,设置适配器的预留空间
            hasAddBtn.observe(viewLifecycleOwner) {
                // The emitted value is not read; each emission calls setExtraPadding(true).
                adapter.setExtraPadding(true)
            }
            gkbBindSpResponse.observe(viewLifecycleOwner) {
                // Status 1 shows a success dialog asking the user to answer on their own phone;
                // any other status shows the server message, or a fallback text when it is null.
                when (it.status) {
                    1 -> {
                        ConfirmDialog(requireActivity().supportFragmentManager)
                            .size(270, 155).title(
                                "拨号成功",
                                requireActivity().getColor(R.color.color_222222),
                                16,
                                isBold = true
                            ).content(
                                "请注意使用手机号 ${(AppData.user?.phone ?: "")} 接听来电",
                                requireActivity().getColor(R.color.color_666666),
                                14,
                            ).rightButton(
                                text = "我知道了",
                                color = requireActivity().getColor(R.color.color_134AED),
                                size = 16
                            ) {}.onDismiss {}.show()
                    }
                    else -> {
                        requireActivity().let { it1 ->
                            ConfirmDialog(
                                it1.supportFragmentManager
                            ).size(270, 155).title(
                                "拨号失败",
                                it1.getColor(R.color.color_222222),
                                16,
                                isBold = true
                            ).content(
                                it.message ?: "请联系工作人员排查问题", it1.getColor(R.color.color_666666), 14,
                            ).rightButton(
                                text = "我知道了",
                                color = it1.getColor(R.color.color_134AED),
                                size = 16
                            ) {}.onDismiss {}.show()
                        }

                    }
                }
            }
            // A null value is treated as an empty ClientList, which shows the empty view and
            // clears nothing.
            clientList.observe(viewLifecycleOwner) {
                //列表有可能为空
                (it ?: ClientList()).run {
                    //搜索时显示搜索无结果的提示
                    if (arguments?.get("from") ?: -1 == 0 || arguments?.get("from") ?: -1 == 1000) {
                        binding.tvEmpty.text = "搜索无结果"
                        binding.ivEmpty.setImageResource(R.drawable.image_client_list_search_empty)
                    }
                    // Visibility follows totalCount, not the number of rows held.
                    binding.llEmpty.visibility = if (totalCount == 0) View.VISIBLE else View.GONE
                    // LiveData hands its latest value to each new observer. Because clientList is
                    // a fragment field that outlives the view, merging the same page again would
                    // duplicate its rows, so only the footer state is restored.
                    if (it != null && it === this@ClientListFragment.lastClientList) {
                        // The same page is delivered again to a recreated view. Its rows are already in the list.
                        adapter.setNoMoreData(totalCount > 0 && !hasNext)
                        return@run
                    }
                    this@ClientListFragment.lastClientList = it
                    // The old rows are copied before any change so that DiffUtil can compare them
                    // with the mutated list.
                    val newList = list
                    val oldList = this@ClientListFragment.clientList.toList()
                    //如果是第一页重新添加
                    if (currentPage == 1) {
                        // Page 1 replaces the rows and scrolls to the top; later pages append. For
                        // example, page 1 with 20 rows and then page 2 with 20 rows give 40 rows.
                        adapter.setNoMoreData(false)
                        this@ClientListFragment.clientList.clear()
                        binding.rvClient.scrollToPosition(0)
                    }
                    //添加到客户列表
                    this@ClientListFragment.clientList.addAll(newList)
                    // On the last non-empty page a blank ClientDetail is appended as the "no more
                    // data" footer row. For example, 45 rows plus the footer give 46 items; the
                    // next page 1 clears it together with the rows.
                    if (totalCount > 0 && !hasNext) {
                        //添加没有更多了数据
                        this@ClientListFragment.clientList.add(ClientDetail())
                        adapter.setNoMoreData(true)
                    } else {
                        adapter.setNoMoreData(false)
                    }
                    // Rows count as the same item when their ids match, and as unchanged when the
                    // data objects are equal.
                    val ret = DiffUtil.calculateDiff(object : DiffUtil.Callback() {


                        override fun areItemsTheSame(
                            oldItemPosition: Int, newItemPosition: Int
                        ): Boolean {
                            return oldList[oldItemPosition].id == this@ClientListFragment.clientList[newItemPosition].id
                        }

                        override fun getOldListSize(): Int {
                            return oldList.size
                        }

                        override fun getNewListSize(): Int {
                            return this@ClientListFragment.clientList.size
                        }

                        override fun areContentsTheSame(
                            oldItemPosition: Int, newItemPosition: Int
                        ): Boolean {
                            return oldList[oldItemPosition] == this@ClientListFragment.clientList[newItemPosition]
                        }
                    })
                    // Dispatched only after clientList has been mutated, because the new-list
                    // callbacks read the live list.
                    ret.dispatchUpdatesTo(adapter)
                }
            }
            Bus.with("follow_change")
                .register<AddClientFollowData>(viewLifecycleOwner) { data: AddClientFollowData ->
                    val time = SimpleDateFormat("yyyy.MM.dd").format(Date())
                    val nextDate = data.nextFollowTime
                    // Only the first row with a matching id is patched; when there is none, the
                    // event is ignored.
                    val index = this@ClientListFragment.clientList.indexOfFirst { it.id == data.id }
                    if (index > -1) {
                        // The row is replaced with a copy. A null followContent becomes an empty
                        // string, and display names are derived from the codes through EnumUtils.
                        this@ClientListFragment.clientList[index] = this@ClientListFragment.clientList[index].copy(
                            followTime = time,
                            followContent = data.followContent ?: "",
                            intent = data.intent,
                            intentName = EnumUtils.getIntentName(data.intent),
                            intentShortName = EnumUtils.getIntentShortName(data.intent),
                            mark = data.mark,
                            markName = EnumUtils.getMarkName(data.mark),
                            nextFollowTime = nextDate,
                            process = data.process,
                            processName = EnumUtils.getProcessName(data.process)
                        )
                        // TODO 这里可以优化 不要更新整个item,全部用payload更新
                        adapter.notifyItemChanged(index)
                    }
                }
            //修改经纪人后刷新
            Bus.with("REFRESH_BROKER")
                .register<Triple<Int, Int, String>>(viewLifecycleOwner) { data: Triple<Int, Int, String> ->
                    val (id, code, value) = data
                    // Same matching rule as follow_change: first row with this id, or nothing.
                    val index = this@ClientListFragment.clientList.indexOfFirst { it.id == id }
                    if (index > -1) {
                        // Code -1 shows "-" as the broker name; any other code shows the given
                        // value.
                        this@ClientListFragment.clientList[index] = this@ClientListFragment.clientList[index].copy(
                            brokerName = if (code == -1) "-" else value
                        )
                        // TODO 这里可以优化 不要更新整个item,全部用payload更新
                        adapter.notifyItemChanged(index)
                    }
                }
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The flag is cleared before the dialog is shown, so each flagged call prompts for a
        // result only once.
        clientVM.run {
            if (needShowCallResultDialog) {
                needShowCallResultDialog = false
                CallResultDialog {
                    ProgressDialog.show(childFragmentManager)
                    // Sends the dialog's result for the stored client and call start time; the
                    // callback's Boolean is the request outcome.
                    clientVM.addCallResult(
                        currentClientId, callBeginTime, it
                    ) { it1 ->
                        ProgressDialog.dismiss(childFragmentManager)
                        //通知首页和客户更新状态
                        lifecycleScope.launch {
                            // Tells the home page and other pages to reload after the result is
                            // saved.
                            Bus.with("REFRESH_HOME").post(Unit)
                            Bus.with("REFRESH_PAGE").post(Unit)
                        }
                        // The follow-up page opens only when the chosen result is 1, the request
                        // succeeded and the list is not from the pool.
                        if (it == 1 && it1 && !fromPool) {
                            getClientDetail(currentClientId) {
                                //支持跟进跳转跟进添加页
                                val intent = AddClientFollowActivity.newIntent(
                                    requireActivity(), it
                                )
                                addClientFollowPicker.launch(intent)
                            }
                        }
                    }
                }.show(childFragmentManager, null)
            }
        }
    }

    /**
     * The host's handler gets the tapped client id; returning true suppresses the default detail
     * navigation and its statistics event.
     */
    fun setOnItemClick(onItemClick: (Int) -> Boolean) {
        this.onItemClick = onItemClick
    }
}
