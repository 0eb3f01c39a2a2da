/*
 * Shows client search results in a list and lets the user dial a client, add a follow-up record or
 * open the client's detail page from each row. All state is shared through the activity-scoped
 * ClientVM: the adapter callbacks write the current client into it, and its LiveData values drive
 * the list and the call-binding result dialogs. Each page from clientList is merged into the local
 * clientList array and applied to the adapter with DiffUtil. Bus events patch single rows in
 * place. onStart shows a call-result dialog when the view model flags one as pending.
 */
package com.sohu.focus.customerfollowup.search.consult.tab

import android.app.Activity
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
import com.sohu.focus.customerfollowup.client.list.ClientVM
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

class ConsultSearchFragment : Fragment() {
    /**
     * Inflated once, on first access, from the fragment's own layoutInflater rather than the
     * inflater and container passed to onCreateView.
     */
    val binding by lazy { FragmentClientListBinding.inflate(layoutInflater) }
    private lateinit var adapter: ConsultSearchAdapter
    private val clientVM: ClientVM by activityViewModels()

    /**
     * Shared by reference with the adapter and changed in place before each diff. When the last
     * page has arrived, it ends with a blank ClientDetail footer row.
     */
    private val clientList = ArrayList<ClientDetail>()
    /**
     * Registered as a field so it exists before the fragment is created. On RESULT_OK it opens the
     * detail of clientVM.currentClientId, passing 3 when a "from" argument is present and 2
     * otherwise.
     */
    private val addClientFollowPicker =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                ClientDetailActivity.start(
                    requireContext(),
                    clientVM.currentClientId, if (arguments?.get("from") != null) 3 else 2
                )
            }
        }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The adapter takes a dial callback, an add-follow callback, an open-detail callback and
        // clientVM.fromPool. The open-detail callback passes 5 when fromPool or fromClean is true,
        // else 2. In the dial callback, a telType of 2 only shows a toast. Otherwise the row
        // becomes the view model's current client before any dialog opens.
        adapter = ConsultSearchAdapter(clientList, {
            if (it.telType == 2) {
                ToastUtils.show("手机号未完善无法拨打", 0)

            } else {
                clientVM.currentClientId = it.id
                clientVM.currentClientDetail = it
                // With no pre-registered numbers and no joint clients, the row's own telephone is
                // dialed directly. Otherwise CustomerListDialog first lets the user pick a number.
                if (it.preTelList.isNullOrEmpty() && it.jointClientListVos.isNullOrEmpty()) {
                    // The support check answers through a callback. When double calling is
                    // supported, SelectCallMethodDialog chooses between a gkbBindSp request, whose
                    // caller is the logged-in user's phone or an empty string, and a direct call.
                    clientVM.checkDoubleCallSupport { supportDoubleCall ->
                        if (supportDoubleCall) {
                            SelectCallMethodDialog(it.telephone) { isGkb, telPhone ->
                                if (isGkb) {
                                    clientVM.gkbBindSp(
                                        GkbRequest(called = telPhone, caller = AppData.user?.phone ?: "", clientId = it.id)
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
                    // The picked number is used for both call routes, while clientId stays the
                    // row's id.
                    CustomerListDialog(it) { customerTelephone ->

                        clientVM.checkDoubleCallSupport { supportDoubleCall ->
                            if (supportDoubleCall) {
                                SelectCallMethodDialog(customerTelephone) { isGkb, telPhone ->
                                    if (isGkb) {
                                        clientVM.gkbBindSp(
                                            GkbRequest(called = telPhone, caller = AppData.user?.phone ?: "", clientId = it.id)
                                        )
                                    } else {
                                        clientVM.call(requireActivity(), customerTelephone)
                                    }
                                }.show(requireActivity().supportFragmentManager, null)
                            } else {
                                clientVM.call(requireActivity(), customerTelephone)
                            }


                        }

                    }.show(requireActivity().supportFragmentManager, null)
                }
            }

        }, {
            // Loads the full client detail before launching AddClientFollowActivity, so the form
            // gets fresh data. The activity's result comes back through addClientFollowPicker.
            clientVM.currentClientId = it.id
            clientVM.currentClientDetail = it
            clientVM.getClientDetail(it.id) {

                addClientFollowPicker.launch(AddClientFollowActivity.newIntent(requireActivity(), it))
            }
        }, {id: Int, fromClean: Boolean ->
            ClientDetailActivity.start(
                requireContext(),
                id,
                if (clientVM.fromPool || fromClean) 5 else 2
            )
        }, clientVM.fromPool
        )
        binding.rvClient.layoutManager = LinearLayoutManager(context)
        // Uses the custom divider drawable when a context and the drawable are available.
        // Otherwise the decoration keeps its default divider.
        binding.rvClient.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            context?.let {
                ContextCompat.getDrawable(it, R.drawable.drawable_divider)?.let {
                    setDrawable(it)
                }
            }
        })
        binding.rvClient.adapter = adapter
        // Elvis binds tighter than ==, so a missing "from" argument compares as -1. Only the
        // values 0 and 6 hide the empty view before the first results arrive.
        if (arguments?.get("from") ?: -1 == 0 ) {
            binding.llEmpty.visibility = View.GONE
        } else if (arguments?.get("from") ?: -1 == 6){
            binding.llEmpty.visibility = View.GONE
        }
        // Turns on the adapter's extra padding when hasAddBtn emits.
        clientVM.hasAddBtn.observe(viewLifecycleOwner) {
            adapter.setExtraPadding(true)
        }
        // Handles the gkbBindSp result. Status 1 shows a dialog telling the user to answer on
        // their own phone. Any other status shows the server message, or a fallback text when the
        // message is null.
        clientVM.gkbBindSpResponse.observe(viewLifecycleOwner) {
            if (it.status == 1) {
                //外呼成功
                ConfirmDialog(requireActivity().supportFragmentManager).size(270, 155)
                    .title("拨号成功", requireActivity().getColor(R.color.color_222222), 16, isBold = true)
                    .content(
                        "请注意使用手机号 ${AppData.user?.phone ?: ""} 接听来电",
                        requireActivity().getColor(R.color.color_666666),
                        14
                    )
                    .rightButton(
                        "我知道了",
                        requireActivity().getColor(R.color.color_134AED),
                        16
                    ) { }
                    .onDismiss { }
                    .show()
            } else {
                ConfirmDialog(requireActivity().supportFragmentManager).size(270, 155)
                    .title("拨号失败", requireActivity().getColor(R.color.color_222222), 16, isBold = true)
                    .content(
                        it.message ?: "请联系工作人员排查问题",
                        requireActivity().getColor(R.color.color_666666),
                        14
                    )
                    .rightButton(
                        "我知道了",
                        requireActivity().getColor(R.color.color_134AED),
                        16
                    ) { }
                    .onDismiss { }
                    .show()
            }
        }
        // Merges one page of results. Example: page 1 with 20 items and hasNext true clears the
        // list, adds the 20 rows and adds no footer. Page 2 with 5 items and hasNext false then
        // adds 5 rows plus a footer, so the diff goes from 20 to 26 rows. A null emission is
        // treated as a default ClientList.
        clientVM.clientList.observe(viewLifecycleOwner) {
            val list = it ?: ClientList()
            // For "from" 0 and 6, the empty view uses the search-specific text and image.
            if (arguments?.get("from") ?: -1 == 0) {
                binding.tvEmpty.text = "搜索无结果"
                binding.ivEmpty.setImageResource(R.drawable.image_client_list_search_empty)
            } else if(arguments?.get("from") ?: -1 == 6){
                binding.tvEmpty.text = "搜索无结果"
                binding.ivEmpty.setImageResource(R.drawable.image_client_list_search_empty)
            }
            binding.llEmpty.visibility = if (list.totalCount == 0) View.VISIBLE else View.GONE
            val newList = list.list
            // A snapshot taken before clientList is changed. The adapter already sees the new
            // contents, so this copy is the only record of the old rows for DiffUtil.
            val oldList = clientList.toList()

            // Page 1 starts a new result set: the footer state is reset, old rows are dropped and
            // the list scrolls to the top.
            if (list.currentPage == 1) {
                adapter.setNoMoreData(false)
                clientList.clear()
                binding.rvClient.scrollToPosition(0)
            }
            clientList.addAll(newList)
            // The blank footer row is added only when there are results and no further page. It is
            // removed with everything else at the next page-1 emission.
            if (list.totalCount > 0 && !list.hasNext) {
                clientList.add(ClientDetail())
                adapter.setNoMoreData(true)
            } else {
                adapter.setNoMoreData(false)
            }
            DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int {
                    return oldList.size
                }

                override fun getNewListSize(): Int {
                    return clientList.size
                }

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    // Rows match by id, so footer rows in both lists match each other through the
                    // default id.
                    return oldList[oldItemPosition].id == clientList[newItemPosition].id
                }

                override fun areContentsTheSame(
                    oldItemPosition: Int,
                    newItemPosition: Int
                ): Boolean {
                    // Structural equality of ClientDetail, which has a generated copy and
                    // therefore data-class equals, decides whether a matched row is rebound.
                    return oldList[oldItemPosition] == clientList[newItemPosition]
                }
            }).dispatchUpdatesTo(adapter)
        }
        // A saved follow-up updates its row without a reload. followTime becomes today's date as
        // yyyy.MM.dd, and the display names are derived from the new codes through EnumUtils. Ids
        // not in the list are ignored.
        Bus.with("follow_change").register(this.viewLifecycleOwner) { data: AddClientFollowData ->
            //更新item
            val refreshDate = SimpleDateFormat("yyyy.MM.dd").format(Date())
            val nextFollowDate =
                data.nextFollowTime
            val idx = clientList.indexOfFirst { it.id == data.id }
            if (idx > -1) {

                clientList[idx] =
                    clientList[idx].copy(
                        followTime = refreshDate,
                        nextFollowTime = nextFollowDate,
                        followContent = data.followContent ?: "",
                        intent = data.intent,
                        intentName = EnumUtils.getIntentName(data.intent),
                        intentShortName = EnumUtils.getIntentShortName(data.intent),
                        mark = data.mark,
                        processName = EnumUtils.getProcessName(data.process),
                        process = data.process,
                        markName = EnumUtils.getMarkName(data.mark)
                    )
                adapter.notifyItemChanged(idx)
            }

        }
        // The payload holds the client id, the broker id and the broker phone. A broker id of -1
        // shows "-" as the row's telephone; any other id shows the given phone.
        Bus.with("REFRESH_BROKER").register(this.viewLifecycleOwner) { it: Triple<Int, Int, String> ->
            val id = it.first
            val brokerId = it.second
            val brokerPhone = it.third
            val idx = clientList.indexOfFirst { it.id == id }
            if (idx > -1) {
                clientList[idx] =
                    clientList[idx].copy(telephone = if (brokerId == -1) "-" else brokerPhone)
                adapter.notifyItemChanged(idx)
            }
        }

        // Returns the lazily created binding's root, so repeated onCreateView calls get the same
        // view.
        return binding.root
    }

    /**
     * The flag is cleared before the dialog is built, so one pending result is shown only once.
     * The chosen result is sent with the current client id and call start time while a progress
     * dialog blocks input. Afterwards the home and page refresh events are posted. When the result
     * is 1, the server asks for a follow-up and the client is not from the pool, the fresh detail
     * is loaded and the add-follow screen opens.
     */
    override fun onStart() {
        super.onStart()
        if (clientVM.needShowCallResultDialog) {
            clientVM.needShowCallResultDialog = false
            //show call result dialog
            CallResultDialog {result ->
                ProgressDialog.show(childFragmentManager)

                clientVM.addCallResult(clientVM.currentClientId, clientVM.callBeginTime, result) { needAddFollow2 ->
                    ProgressDialog.dismiss(childFragmentManager)
                    lifecycleScope.launch {
                        Bus.with("REFRESH_HOME").post(Unit)
                        Bus.with("REFRESH_PAGE").post(Unit)
                    }

                    if (result == 1 && needAddFollow2 && !clientVM.fromPool) {
                        clientVM.getClientDetail(clientVM.currentClientId) {
                            addClientFollowPicker.launch(AddClientFollowActivity.newIntent(requireActivity(), it))
                        }
                    }
                }
            }.show(childFragmentManager, null)
        }
    }
}
