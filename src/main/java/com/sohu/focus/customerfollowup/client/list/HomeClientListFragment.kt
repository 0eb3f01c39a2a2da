/*
 * Shows a paged list of clients and handles calling, follow-up editing and detail navigation from
 * each row. The fragment owns a mutable clientList that the adapter reads by reference. The
 * activity-scoped ClientVM's clientList LiveData replaces or extends that list, and DiffUtil
 * pushes the change to the adapter, while two Bus events patch single rows in place. The current
 * client and the call-result flag are kept on ClientVM. This lets onStart show the call-result
 * dialog and, for result 1, open the follow-up editor. An OK result from that editor then opens
 * the client detail screen.
 */
package com.sohu.focus.customerfollowup.client.list

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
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
import com.sohu.focus.customerfollowup.data.ClientList
import com.sohu.focus.customerfollowup.databinding.FragmentHomeClientListBinding
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.utils.bus.Bus
import com.sohu.focus.customerfollowup.widget.dialog.ConfirmDialog
import com.sohu.focus.customerfollowup.widget.dialog.ProgressDialog
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.setCorners
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.launch

class HomeClientListFragment : Fragment() {
    /**
     * Inflated lazily once per fragment instance, so onCreateView returns the same root view every
     * time it runs.
     */
    val binding: FragmentHomeClientListBinding by lazy {
        FragmentHomeClientListBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to the host activity, so every fragment of that activity using activityViewModels
     * shares this ClientVM and its current-client fields.
     */
    private val clientVM by activityViewModels<ClientVM>()

    private lateinit var adapter: ClientListAdapter
    /**
     * The adapter holds this list by reference, so every mutation here must be followed by a
     * notify call or a DiffUtil dispatch.
     */
    private val clientList = ArrayList<ClientDetail>()

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment reaches STARTED.
     */
    private val addClientFollowPicker =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // Uses clientVM.currentClientId, which must be set before launching the editor;
                // mode 3 is passed when any "from" argument exists, otherwise 2.
                ClientDetailActivity.start(
                    requireContext(), clientVM.currentClientId,
                    if (arguments?.get("from") != null) 3 else 2
                )
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Rounds only the top corners of the empty-state container, with a radius of 5f.
        binding.llEmpty.setCorners(CornerType.TOP, 5f)
        // fromPool is read once here, so a later change on ClientVM does not reach an adapter that
        // already exists.
        adapter =
            ClientListAdapter(clientList, clientVM.fromPool, phoneClick = {
                if (it.telType == 2) {
                    // A row with telType 2 cannot be dialed, so only a toast is shown.
                    ToastUtils.show("手机号未完善无法拨打", 0)
                } else {
                    // Stored on the shared ClientVM so the call-result and follow-up steps in
                    // onStart know which client was called.
                    clientVM.currentClientId = it.id
                    clientVM.currentClientDetail = it
                    // With no extra numbers in preTelList or jointClientListVos, the main
                    // telephone is dialed; otherwise CustomerListDialog asks for a number first.
                    if (it.preTelList.isNullOrEmpty() && it.jointClientListVos.isNullOrEmpty()) {
                        // If dual calling is supported, SelectCallMethodDialog chooses between a
                        // bound call and a direct call; if not, the number is dialed directly.
                        clientVM.checkDoubleCallSupport { check ->
                            if (check) {
                                SelectCallMethodDialog(it.telephone) { check, telphone ->
                                    if (check) {
                                        // The caller falls back to an empty string when no user is
                                        // logged in; the outcome arrives through
                                        // gkbBindSpResponse, observed below.
                                        clientVM.gkbBindSp(
                                            GkbRequest(called = telphone, caller = AppData.user?.phone ?: "", clientId = it.id)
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
                        // Inside this dialog's callback, it still refers to the row's client, so
                        // clientId stays the row's id while telephone is the chosen number.
                        CustomerListDialog(it) { telephone ->
                            clientVM.checkDoubleCallSupport { check ->
                                if (check) {
                                    SelectCallMethodDialog(telephone) { check, telphone ->
                                        if (check) {
                                            clientVM.gkbBindSp(
                                                GkbRequest(called = telphone, caller = AppData.user?.phone ?: "", clientId = it.id)
                                            )
                                        } else {
                                            clientVM.call(requireActivity(), telephone)
                                        }
                                    }.show(requireActivity().supportFragmentManager, null)
                                } else {
                                    clientVM.call(requireActivity(), telephone)
                                }
                            }
                        }.show(requireActivity().supportFragmentManager, null)
                    }
                }
            }, editFollowClick = {
                clientVM.currentClientId = it.id
                clientVM.currentClientDetail = it
                clientVM.getClientDetail(it.id) {
                    // Fresh detail is fetched first so the editor opens with current data; its
                    // result is handled by addClientFollowPicker.
                    addClientFollowPicker.launch(
                        AddClientFollowActivity.newIntent(requireActivity(), it)
                    )
                }
            }, onItemClick = { position ->
                if (!onItemClick(position)) {
                    // Passes the value the adapter callback reports unchanged; mode 5 is used for
                    // pool clients, otherwise 2.
                    ClientDetailActivity.start(
                        requireContext(), position,
                        if (clientVM.fromPool) 5 else 2
                    )
                }
            })

        binding.rvClient.layoutManager = LinearLayoutManager(context)
        binding.rvClient.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            ).apply {
                // Either early return leaves the default divider drawable in place when the
                // context or the drawable is null.
                setDrawable(ContextCompat.getDrawable(context ?: return@apply, R.drawable.drawable_divider) ?: return@apply)
            }
        )
        binding.rvClient.adapter = adapter
        // A missing argument becomes -1 and matches neither branch; only 0 and 1000 hide the empty
        // view before data arrives.
        when (arguments?.get("from") ?: -1) {
            0 -> {
                binding.llEmpty.isVisible = false
            }
            1000 -> {
                binding.llEmpty.isVisible = false
            }
        }
        // Any emission turns extra padding on, whatever the value; nothing here turns it off
        // again.
        clientVM.hasAddBtn.observe(viewLifecycleOwner) {
            adapter.setExtraPadding(true)
        }
        clientVM.gkbBindSpResponse.observe(viewLifecycleOwner) {
            // Status 1 shows the success dialog with the user's own phone number. Any other status
            // shows the server message, or the fallback text when the message is null.
            if (it.status == 1) {
                ConfirmDialog(
                    requireActivity().supportFragmentManager
                ).size(
                    270, 155
                ).title(
                    "拨号成功", requireActivity().getColor(R.color.color_222222), 16,
                    isBold = true
                ).content(
                    "请注意使用手机号 ${AppData.user?.phone ?: ""} 接听来电",
                    requireActivity().getColor(R.color.color_666666),
                    14
                ).rightButton(
                    "我知道了",
                    requireActivity().getColor(R.color.color_134AED),
                    16
                ) {

                }.onDismiss {
                }.show()
            } else {
                ConfirmDialog(
                    requireActivity().supportFragmentManager
                ).size(
                    270, 155
                ).title(
                    "拨号失败", requireActivity().getColor(R.color.color_222222), 16,
                    isBold = true
                ).content(
                    it.message ?: "请联系工作人员排查问题",
                    requireActivity().getColor(R.color.color_666666),
                    14
                ).rightButton(
                    "我知道了",
                    requireActivity().getColor(R.color.color_134AED),
                    16
                ) {

                }.onDismiss {
                }.show()
            }
        }
        clientVM.clientList.observe(viewLifecycleOwner) {
            // A null emission is treated as a default ClientList, so the list is handled as empty
            // instead of crashing.
            val data = it ?: ClientList()
            // For the search sources, 0 and 1000, the empty state switches to the search text and
            // image.
            when (arguments?.get("from") ?: -1) {
                0 -> {
                    binding.tvEmpty.text = "搜索无结果"
                    binding.ivEmpty.setImageResource(R.drawable.image_client_list_search_empty)
                }
                1000 -> {
                    binding.tvEmpty.text = "搜索无结果"
                    binding.ivEmpty.setImageResource(R.drawable.image_client_list_search_empty)
                }
            }

            // The empty view depends only on totalCount, not on how many rows are currently
            // loaded.
            binding.llEmpty.isVisible = data.totalCount == 0

            val data0 = data.list
            // The snapshot is taken before clear and addAll so DiffUtil compares the real previous
            // contents with the new ones.
            val oldList = clientList.toList()
            // Page 1 replaces the list and scrolls to the top, while later pages append. For
            // example, 20 old rows plus a 20-row page 2 give 40 rows, which the diff reports as 20
            // insertions.
            if (data.currentPage == 1) {
                adapter.setNoMoreData(false)
                clientList.clear()
                binding.rvClient.scrollToPosition(0)
            }
            clientList.addAll(data0)

            // On the last page with at least one result, a blank ClientDetail is appended as a
            // footer row and the adapter is told there is no more data.
            if (data.totalCount > 0 && !data.hasNext) {
                clientList.add(ClientDetail())
                adapter.setNoMoreData(true)
            } else {
                adapter.setNoMoreData(false)
            }
            val diffCallback = object : DiffUtil.Callback() {
                override fun getOldListSize(): Int {
                    return oldList.size
                }

                override fun getNewListSize(): Int {
                    return clientList.size
                }

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    // Rows are matched by id, so a row whose fields changed but whose id stayed
                    // the same counts as a change, not as a removal plus an insertion.
                    return oldList[oldItemPosition].id == clientList[newItemPosition].id
                }

                override fun areContentsTheSame(
                    oldItemPosition: Int,
                    newItemPosition: Int
                ): Boolean {
                    // Content equality relies on ClientDetail.equals; rows rebuilt with copy
                    // compare field by field if ClientDetail is a data class.
                    return oldList[oldItemPosition] == clientList[newItemPosition]
                }

            }
            // calculateDiff runs synchronously on the main thread, so its cost grows with the size
            // of both lists.
            val result = DiffUtil.calculateDiff(diffCallback)
            result.dispatchUpdatesTo(adapter)
        }
        // Patches only the matching row with the saved follow-up fields and their EnumUtils names;
        // an event for a client not in the list is ignored.
        Bus.with("follow_change").register<AddClientFollowData>(viewLifecycleOwner) {
            val sdf = "yyyy.MM.dd"
            // followTime becomes today's local date in the yyyy.MM.dd pattern, not a value from
            // the event.
            val time = SimpleDateFormat(sdf).format(Date())
            val nextFollowTime = it.nextFollowTime

            val index = clientList.indexOfFirst { item ->
                item.id == it.id
            }
            if (index > -1) {
                clientList[index] = clientList[index].copy(
                    followContent = it.followContent ?: "",
                    intent = it.intent,
                    intentName = EnumUtils.getIntentName(it.intent),
                    intentShortName = EnumUtils.getIntentShortName(it.intent),
                    mark = it.mark,
                    markName = EnumUtils.getMarkName(it.mark),
                    process = it.process,
                    processName = EnumUtils.getProcessName(it.process),
                    followTime = time,
                    nextFollowTime = nextFollowTime,
                )
                adapter.notifyItemChanged(index)
            }
        }
        // The Triple holds the client id, a flag and a broker name; a flag of -1 shows "-", and
        // otherwise the name is shown, or an empty string when it is null.
        Bus.with("REFRESH_BROKER").register<Triple<Int, Int, String?>>(viewLifecycleOwner) {
            val index = clientList.indexOfFirst { item ->
                item.id == it.first
            }
            if (index > -1) {
                clientList[index] = clientList[index].copy(
                    brokerName = if (it.second == -1) "-" else it.third ?: "",
                )
                adapter.notifyItemChanged(index)
            }
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The flag is cleared before the dialog is shown so the dialog appears once per setting,
        // even if onStart runs again.
        if (clientVM.needShowCallResultDialog) {
            clientVM.needShowCallResultDialog = false
            val callResultDialog = CallResultDialog { result ->
                ProgressDialog.show(childFragmentManager)
                clientVM.addCallResult(
                    clientVM.currentClientId,
                    clientVM.callBeginTime,
                    result
                ) {
                    ProgressDialog.dismiss(childFragmentManager)
                    // Both refresh events are posted from a coroutine in the fragment's
                    // lifecycleScope, so they are cancelled if the fragment is destroyed first.
                    lifecycleScope.launch {
                        Bus.with("REFRESH_HOME").post(Unit)
                        Bus.with("REFRESH_PAGE").post(Unit)
                    }
                    // The follow-up editor opens only when the chosen result is 1, the callback
                    // reports true, and the client does not come from the pool.
                    if (result == 1 && it && !clientVM.fromPool) {
                        clientVM.getClientDetail(clientVM.currentClientId) {
                            addClientFollowPicker.launch(
                                AddClientFollowActivity.newIntent(
                                    requireActivity(),
                                    it
                                )
                            )
                        }
                    }
                }
            }
            callResultDialog.show(childFragmentManager, null)
        }
    }

    /**
     * The default returns false so that taps open the detail screen; the row lambda reads this
     * property on each click, so a later setOnItemClick still takes effect.
     */
    private var onItemClick: (Int) -> Boolean = {
        false
    }

    fun setOnItemClick(
        onItemClick: (Int) -> Boolean
    ) {
        this.onItemClick = onItemClick
    }

}
