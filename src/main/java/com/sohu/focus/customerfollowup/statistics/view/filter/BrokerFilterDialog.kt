/*
 * Shows a bottom-sheet dialog where the user picks any number of brokers from the view model's
 * broker list, four per row, and returns the choice through a filter map. At construction the
 * dialog takes the view model's follow filter map, if there is one. When composed, it reads the
 * "followBrokerIds" entry back into a snapshot list of ids, and each tap toggles an id in that
 * list. The confirm button writes the list back into the map, calls onDismiss and closes the
 * dialog. Tapping the band above the panel, pressing back or touching outside cancels the dialog
 * instead, which calls onCancel and leaves the map untouched.
 */
package com.sohu.focus.customerfollowup.statistics.view.filter

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.customerfollowup.statistics.view.ClientAnalysisVM
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_134AED_14
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ScreenUtil
import com.sohu.focus.kernel.utils.ViewUtil

/**
 * The defaults let the class be built with no arguments. The view model supplies the broker list
 * and the starting filter map, onDismiss receives the map after confirm, and onCancel runs on any
 * cancel.
 */
class BrokerFilterDialog(
    val viewModel: ClientAnalysisVM = ClientAnalysisVM(),
    val onDismiss: (Map<String, Any?>) -> Unit = { _ -> },
    val onCancel: () -> Unit = {}
) : DialogFragment() {
    // Starts as a fresh empty map and is replaced in init by the view model's map when that is
    // non-null.
    private var filterFactorsMap: MutableMap<String, Any?> = mutableMapOf()

    init {
        // The reference is taken, not a copy, so the confirm step's put or remove of
        // followBrokerIds changes the view model's map as well as the one passed to onDismiss.
        viewModel.followFilterMap?.let {
            filterFactorsMap = it
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        // Rebuilt by the system (a rotation, a restored process), it has lost its page's view model and callback: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart, once the dialog window exists, so the sheet spans the screen width
        // and is only as tall as its content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        // This fires for the back key, for an outside touch and for the dialog?.cancel() called
        // from the top spacer in Filter. It does not fire for the dismiss() called by the confirm
        // button, so a confirm never reaches onCancel.
        dialog?.setOnCancelListener {
            onCancel()
        }
        dialog?.window?.let {
            val wlp = it.attributes
            // Anchors the window to the screen bottom so the panel rises from there.
            wlp.gravity = Gravity.BOTTOM
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT
            wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = wlp
        }

        val binding = DialogComposeBinding.inflate(inflater)
        binding.composeContent.run {
            // Rounds the top corners by 10, the same radius as the white panel's
            // RoundedCornerShape below.
            ViewUtil.setCorners(this, CornerType.TOP, 10f)
            setContent {
                Filter {
                    dialog?.cancel()
                }
            }
        }
        return binding.root
    }

    @Composable
    private fun Filter(onOutsideClick: () -> Unit = {}) {
        val coroutineScope = rememberCoroutineScope()
        val listState = rememberLazyListState()
        // Holds the ids of the chosen brokers. remember keeps the list across recompositions, and
        // because it is a snapshot list, each add or remove recomposes the cells that read it.
        val brokerSelected = remember {
            mutableStateListOf<Long>()
        }
        val brokerList = viewModel.brokerList.observeAsState()

        // Height of the tappable gap above the panel, 40% of the screen height in dp; for example,
        // an 800 dp screen gives 320 dp.
        val bottomSheetMaxHeight = with(LocalConfiguration.current) {
            (screenHeightDp * 0.4).dp
        }

        // The constant key makes the restore run once, when Filter first enters composition, so
        // saved ids are not added again on later recompositions.
        LaunchedEffect(true) {
            restoreData(brokerSelected)
        }

        Column {
            // This empty band fills the space above the panel and acts as the outside area: a tap
            // on it cancels the dialog through onOutsideClick.
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(bottomSheetMaxHeight)
                    .onClick {
                        onOutsideClick()
                    }
            )
            Column(
                Modifier
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)
                    )
            ) {
                Row(
                    modifier = Modifier
                        .height(61.dp)
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "\u8bf7\u9009\u62e9\u7f6e\u4e1a\u987e\u95ee",
                        color = color_222222,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Box(
                        Modifier
                            .fillMaxHeight()
                            .onClick {
                                // An empty selection removes the key altogether. Otherwise the ids
                                // are joined with the default ", " separator, so 12 and 34 become
                                // "12, 34", which restoreData can split and trim back.
                                if (brokerSelected.isEmpty()) {
                                    filterFactorsMap.remove("followBrokerIds")
                                } else {
                                    filterFactorsMap["followBrokerIds"] = brokerSelected.joinToString()
                                }
                                // onDismiss gets the updated map before dismiss() closes the
                                // dialog.
                                onDismiss(filterFactorsMap)
                                dismiss()
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "\u786e\u5b9a",
                            color = color_666666,
                            fontSize = 14.sp
                        )
                    }
                }
                Divider(modifier = Modifier.padding(horizontal = 15.dp), color = color_EEEEEE, thickness = ScreenUtil.getPx2dp(1).dp)
                // weight(1f) lets the list take the height left in the panel column after the
                // header and divider.
                LazyColumn(
                    state = listState,
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 15.dp, end = 15.dp, bottom = 15.dp),
                ) {
                    item {
                        Spacer(modifier = Modifier.height(10.dp))
                    }
                    item {
                        val rows = mutableListOf<Any>()

                        // four brokers per row
                        brokerList.value?.chunked(4)?.forEach { brokers ->
                            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                                // fillParentMaxWidth(0.25f) gives each cell a quarter of the
                                // list's width. The fourth cell (index 3) drops its end padding,
                                // and a short last row keeps its cells at the start.
                                brokers.forEachIndexed { itemIndex, item ->
                                    Box(
                                        modifier = Modifier
                                            .fillParentMaxWidth(0.25f)
                                            .padding(
                                                start = 0.dp,
                                                top = 0.dp,
                                                end = if (itemIndex == 3) 0.dp else 5.dp,
                                                bottom = 5.dp
                                            )
                                            .defaultMinSize(minHeight = 35.dp)
                                            .background(
                                                if (brokerSelected.contains(item.personnelId)) color_134AED_14 else color_F5F7FA,
                                                shape = RoundedCornerShape(2.dp)
                                            )
                                            .onClick {
                                                // Tapping a cell toggles that broker's id, which
                                                // recomposes its background, text colour and badge.
                                                clickListItem(brokerSelected, item.personnelId)
                                            },
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Text(
                                            text = item.name,
                                            color = if (brokerSelected.contains(item.personnelId)) color_134AED else color_666666,
                                            fontSize = 13.sp,
                                            textAlign = TextAlign.Center,
                                            lineHeight = 16.sp,
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 2
                                        )
                                        // The same contains test that picks the background and
                                        // text colour also decides whether the selected badge
                                        // appears at the cell's bottom-end corner.
                                        if (brokerSelected.contains(item.personnelId)) {
                                            Image(painter = painterResource(id = R.drawable.icon_filter_text_selected), contentDescription = null, modifier = Modifier.align(
                                                Alignment.BottomEnd))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Drawn below the list, inside the panel, when the broker list has no value yet or
                // holds no brokers.
                if (brokerList.value.isNullOrEmpty()) {
                    EmptyView()
                }
            }
        }
    }

    // Toggles an id: removes it if present and adds it otherwise, so taps never put the same id in
    // the list twice.
    private fun clickListItem(list: SnapshotStateList<Long>, item: Long) {
        if (list.contains(item)) {
            list.remove(item)
        } else {
            list.add(item)
        }
    }

    // Reads back the string written by the confirm button: the value is cast to String, split on
    // commas and each piece trimmed, so "12, 34" yields 12 and 34. A missing key leaves the
    // selection empty, and a piece that is not a whole number makes toLong throw.
    private fun restoreData(brokerSelected: SnapshotStateList<Long>) {
        filterFactorsMap["followBrokerIds"]?.let {
            (it as String).split(",").forEach {
                brokerSelected.add(it.trim().toLong())
            }
        }
    }

    // Placeholder for an empty broker list: at least 160 dp tall, with the image and message
    // centred in both directions.
    @Composable
    fun EmptyView() {
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .defaultMinSize(minHeight = 160.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Image(painter = painterResource(id = R.drawable.bg_client_detail_empty), contentDescription = null, modifier = Modifier.size(210.dp, 65.dp))
            Text(
                text = "\u6682\u65e0\u7f6e\u4e1a\u987e\u95ee",
                modifier = Modifier.padding(top = 10.dp),
                style = TextStyle(color = color_999999, fontSize = 14.sp)
            )
        }
    }
}
