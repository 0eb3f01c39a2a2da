/*
 * Shows a paged list of clients in a RecyclerView and lets the user call a client, add a
 * follow-up, or open the client's detail screen. The fragment shares ManagementAnalysisVM with its
 * host activity. The adapter callbacks store the chosen client in the view model, and onStart
 * later reads the view model's needShowCallResultDialog flag to ask for a call result. Pages from
 * the clientList LiveData are merged into one local list and applied to the adapter with DiffUtil.
 * The "follow_change" and "REFRESH_BROKER" bus events patch single rows in place.
 */
package com.sohu.focus.customerfollowup.statistics.management

import android.app.Activity.RESULT_OK
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.sohu.focus.customerfollowup.client.detail.CallResultDialog
import com.sohu.focus.customerfollowup.client.detail.ClientDetailActivity
import com.sohu.focus.customerfollowup.client.detail.CustomerListDialog
import com.sohu.focus.customerfollowup.client.detail.SelectCallMethodDialog
import com.sohu.focus.customerfollowup.client.detail.follow.AddClientFollowActivity
import com.sohu.focus.customerfollowup.client.list.request.GkbRequest
import com.sohu.focus.customerfollowup.data.AddClientFollowData
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.databinding.FragmentClientListBinding
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.utils.bus.Bus
import com.sohu.focus.customerfollowup.widget.dialog.ConfirmDialog
import com.sohu.focus.customerfollowup.widget.dialog.ProgressDialog
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.launch

class ManagementClientListFragment : Fragment() {

    /**
     * Inflated lazily from the fragment's own layoutInflater, so every onCreateView call on this
     * instance returns the same view hierarchy.
     */
    val binding by lazy { FragmentClientListBinding.inflate(layoutInflater) }
    /**
     * Scoped to the host activity, so currentClientId, currentClientDetail and the call flags are
     * shared with the activity's other fragments.
     */
    private val managementAnalysisVM by activityViewModels<ManagementAnalysisVM>()

    /**
     * The adapter holds this same list by reference, so every change here must be followed by a
     * DiffUtil dispatch or a notify call. When there are no more pages, its last entry can be an
     * empty ClientDetail() placeholder.
     */
    private val clientList = arrayListOf<ClientDetail>()
    /**
     * Assigned at the start of onCreateView, before any observer or bus handler below can reach
     * it.
     */
    private lateinit var adapter: ManagementClientListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The three lambdas handle, in order: a call tap, an add-follow-up tap, and a tap that
        // opens the client's detail.
        adapter = ManagementClientListAdapter(
            clientList,
            { detail ->
                if (detail.telType == 2) {
                    // A telType of 2 stops the call before any view model state changes, so the
                    // current client stays as it was.
                    ToastUtils.show("手机号未完善无法拨打", 0)
                    return@ManagementClientListAdapter
                }
                // Storing the client here lets onStart attach the later call result to this client
                // through currentClientId.
                managementAnalysisVM.currentClientId = detail.id
                managementAnalysisVM.currentClientDetail = detail
                // With no preTelList and no jointClientListVos entries, the main telephone is used
                // directly. Otherwise CustomerListDialog first lets the user pick one of the
                // client's numbers.
                if (detail.preTelList.isNullOrEmpty() && detail.jointClientListVos.isNullOrEmpty()) {
                    // When double calling is supported, SelectCallMethodDialog chooses between a
                    // bound double call and a direct call. When it is not supported, the phone is
                    // dialled directly.
                    managementAnalysisVM.checkDoubleCallSupport { useNumber ->
                        if (useNumber) {
                            //双呼号拨打电话前的再次确认
                            SelectCallMethodDialog(detail.telephone) { isDoubleNumber, telphone ->
                                if (isDoubleNumber) {
                                    // The caller is the signed-in user's phone, or an empty string
                                    // when no user is set. The outcome arrives through the
                                    // gkbBindSpResponse observer below.
                                    managementAnalysisVM.gkbBindSp(
                                        GkbRequest(called = telphone, caller = AppData.user?.phone ?: "", clientId = detail.id)
                                    )
                                } else {
                                    managementAnalysisVM.call(requireActivity(), detail.telephone)
                                }
                            }.show(requireActivity().supportFragmentManager, null)
                        } else {
                            managementAnalysisVM.call(requireActivity(), detail.telephone)
                        }
                    }
                } else {
                    // The phone picked in this dialog replaces detail.telephone in both call paths
                    // below.
                    CustomerListDialog(detail) { phone ->
                        managementAnalysisVM.checkDoubleCallSupport { useNumber ->
                            if (useNumber) {
                                //双呼号拨打电话前的再次确认
                                SelectCallMethodDialog(phone) { isDoubleNumber, telphone ->
                                    if (isDoubleNumber) {
                                        managementAnalysisVM.gkbBindSp(
                                            GkbRequest(called = telphone, caller = AppData.user?.phone ?: "", clientId = detail.id)
                                        )
                                    } else {
                                        managementAnalysisVM.call(requireActivity(), phone)
                                    }
                                }.show(requireActivity().supportFragmentManager, null)
                            } else {
                                managementAnalysisVM.call(requireActivity(), phone)
                            }
                        }
                    }.show(requireActivity().supportFragmentManager, null)
                }
            },
            { detail ->
                managementAnalysisVM.currentClientId = detail.id
                managementAnalysisVM.currentClientDetail = detail
                // Full client details are fetched before the follow-up screen opens. Its result
                // returns through addClientFollowPicker.
                managementAnalysisVM.getClientDetail(detail.id) {
                    val intent = AddClientFollowActivity.newIntent(requireActivity(), it)
                    addClientFollowPicker.launch(intent)
                }
            },
            {
                // Opens the detail screen with mode 2. After a saved follow-up, the picker uses 3
                // instead when a "from" argument exists.
                ClientDetailActivity.start(requireContext(), it, 2)
            }
        )
        binding.rvClient.layoutManager = LinearLayoutManager(context)
        // The custom divider drawable is set only when a context exists and the drawable resolves.
        // Otherwise the default divider of DividerItemDecoration stays in place.
        binding.rvClient.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            context?.let { ctx ->
                ContextCompat.getDrawable(ctx, R.drawable.drawable_divider)?.let {
                    setDrawable(it)
                }
            }
        })
        binding.rvClient.adapter = adapter

        // A missing "from" argument reads as -1. With from == 0 the empty view starts hidden,
        // until the first page decides its visibility from totalCount.
        val from = arguments?.getInt("from", -1) ?: -1
        if (from == 0) {
            binding.llEmpty.visibility = View.GONE
        }



        // Any emission turns the extra padding on, whatever value hasAddBtn carries.
        managementAnalysisVM.hasAddBtn.observe(viewLifecycleOwner) {
            adapter.setExtraPadding(true)
        }
        managementAnalysisVM.gkbBindSpResponse.observe(viewLifecycleOwner) {
            // A status of 1 shows a success dialog asking the user to answer on their own phone.
            // Any other status shows the server message, or a fallback text when the message is
            // null. Both dialogs' button and dismiss handlers are empty, so tapping them only
            // closes the dialog.
            if (it.status == 1) {
                ConfirmDialog(requireActivity().supportFragmentManager)
                    .size(270, 155)
                    .title(
                        "拨号成功",
                        color = requireActivity().getColor(R.color.color_222222),
                        textSize = 16,
                        isBold = true
                    )
                    .content(
                        "请注意使用手机号 ${AppData.user?.phone ?: ""} 接听来电",
                        requireActivity().getColor(R.color.color_666666),
                        textSize = 14
                    )
                    .rightButton(
                        "我知道了",
                        requireActivity().getColor(R.color.color_134AED),
                        textSize = 16
                    ) {

                    }
                    .onDismiss {

                    }
                    .show()
            } else {
                ConfirmDialog(requireActivity().supportFragmentManager)
                    .size(270, 155)
                    .title(
                        "拨号失败",
                        color = requireActivity().getColor(R.color.color_222222),
                        textSize = 16,
                        isBold = true
                    )
                    .content(
                        it.message ?: "请联系工作人员排查问题",
                        requireActivity().getColor(R.color.color_666666),
                        textSize = 14
                    )
                    .rightButton(
                        "我知道了",
                        requireActivity().getColor(R.color.color_134AED),
                        textSize = 16
                    ) {

                    }
                    .onDismiss {

                    }
                    .show()
            }
        }
        managementAnalysisVM.clientList.observe(viewLifecycleOwner) {
            // A null emission is treated as an empty ManagementClientList, which shows the empty
            // view.
            val clientDetailList = it ?: ManagementClientList()
            val from = arguments?.getInt("from", -1) ?: -1
            // In the from == 0 mode, the empty view switches to a search-without-results text and
            // image.
            if (from == 0) {
                binding.tvEmpty.text = "搜索无结果"
                binding.ivEmpty.setImageResource(R.drawable.image_client_list_search_empty)
            }
            binding.llEmpty.visibility =
                if (clientDetailList.totalCount == 0)
                    View.VISIBLE
                else
                    View.GONE

            val cList = clientDetailList.list
            // The snapshot is taken before the list changes, so DiffUtil compares what the adapter
            // currently shows with the new contents.
            val oList = clientList.toList()

            // Page 1 replaces the list and resets the no-more flag. Later pages are appended.
            // Example: totalCount 25, page 1 brings 20 items with hasNext true, giving 20 rows.
            // Page 2 then brings 5 items with hasNext false, giving 25 clients plus one
            // placeholder, so 26 rows.
            if (clientDetailList.currentPage == 1) {
                adapter.setNoMoreData(false)
                clientList.clear()
                binding.rvClient.scrollToPosition(0)
            }
            clientList.addAll(cList)
            // The footer placeholder is added only when at least one client exists and no next
            // page remains.
            if (clientDetailList.totalCount > 0 && !clientDetailList.hasNext) {
                // 没有更多了，添加一个空数据占位
                clientList.add(ClientDetail())
                adapter.setNoMoreData(true)
            }
            // The diff runs on the main thread over both whole lists.
            val diffResult =
                DiffUtil.calculateDiff(
                    object : DiffUtil.Callback() {
                        override fun getOldListSize(): Int {
                            return oList.size
                        }

                        override fun getNewListSize(): Int {
                            return clientList.size
                        }

                        override fun areItemsTheSame(
                            oldItemPosition: Int,
                            newItemPosition: Int
                        ): Boolean {
                            // Rows count as the same item when their ids match, so updated copies
                            // of a client animate as changes rather than remove-and-insert.
                            return oList[oldItemPosition].id == clientList[newItemPosition].id
                        }

                        override fun areContentsTheSame(
                            oldItemPosition: Int,
                            newItemPosition: Int
                        ): Boolean {
                            // Contents are compared with ClientDetail equality, so any changed
                            // field triggers a rebind.
                            return oList[oldItemPosition] == clientList[newItemPosition]

                        }
                    })
            diffResult.dispatchUpdatesTo(adapter)
        }

        Bus.with("follow_change").register<AddClientFollowData>(viewLifecycleOwner) {
            //时间刷新处理
            val refreshDate = SimpleDateFormat("yyyy.MM.dd").format(Date())
            val nextFollowTime = it.nextFollowTime
            // Clients outside the loaded pages give -1, and the event is then ignored.
            val position = clientList.indexOfFirst { clientDetail -> clientDetail.id == it.id }
            if (position > -1) {
                // The intent, mark and process display names are recomputed from their codes
                // through EnumUtils, so they stay consistent with the new codes.
                clientList[position] = clientList[position].copy(
                    followContent = it.followContent ?: "",
                    intent = it.intent,
                    intentName = EnumUtils.getIntentName(it.intent),
                    intentShortName = EnumUtils.getIntentShortName(it.intent),
                    mark = it.mark,
                    markName = EnumUtils.getMarkName(it.mark),
                    process = it.process,
                    processName = EnumUtils.getProcessName(it.process),
                    nextFollowTime = nextFollowTime,
                    followTime = refreshDate
                )
                // Only this row is rebound; DiffUtil is not involved.
                adapter.notifyItemChanged(position)
            }
        }
        Bus.with("REFRESH_BROKER").register<Triple<Int, Int, String>>(viewLifecycleOwner) {
            // The event carries client id, broker id and broker name. A broker id of -1 shows "-"
            // instead of the name.
            val (clientId, brokerId, brokerName) = it
            val position = clientList.indexOfFirst { clientDetail -> clientDetail.id == clientId }
            if (position > -1) {
                clientList[position] = clientList[position].copy(
                    brokerName = if (brokerId == -1) "-" else brokerName
                )
                adapter.notifyItemChanged(position)
            }
        }
        return binding.root
    }

    /**
     * Registered as a property initializer, because the Activity Result API requires registration
     * before the fragment is started.
     */
    private val addClientFollowPicker = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == RESULT_OK) {
            // Any non-null "from" argument, including 0, selects mode 3. Otherwise mode 2 is used.
            ClientDetailActivity.start(
                requireContext(),
                managementAnalysisVM.currentClientId,
                if (arguments?.get("from") != null) 3 else 2
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // The flag is cleared at once, so the result dialog appears only once per set flag, even
        // across later onStart calls.
        if (managementAnalysisVM.needShowCallResultDialog) {
            managementAnalysisVM.needShowCallResultDialog = false
            val dialog = CallResultDialog({ result ->
                ProgressDialog.show(childFragmentManager)
                // currentClientId was stored by the call callback before dialling.
                val clientId = managementAnalysisVM.currentClientId
                val callBeginTime = managementAnalysisVM.callBeginTime
                managementAnalysisVM.addCallResult(clientId, callBeginTime, result) {
                    ProgressDialog.dismiss(childFragmentManager)
                    // The refresh events are posted inside lifecycleScope, which ties them to this
                    // fragment's lifecycle.
                    lifecycleScope.launch {
                        Bus.with("REFRESH_HOME").post(Unit)
                        Bus.with("REFRESH_PAGE").post(Unit)
                    }
                    // Only when the result is 1 and the callback reports true does the flow
                    // continue to the follow-up screen. That screen then leads through
                    // addClientFollowPicker to the client detail.
                    if (result == 1 && it) {
                        managementAnalysisVM.getClientDetail(managementAnalysisVM.currentClientId) {
                            val intent =
                                AddClientFollowActivity.newIntent(
                                    requireActivity(),
                                    it
                                )
                            addClientFollowPicker.launch(intent)
                        }
                    }
                }

            })
            // Shown on childFragmentManager, the same manager the progress dialog uses.
            dialog.show(childFragmentManager, null)
        }
    }

}
