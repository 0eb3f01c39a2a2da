/*
 * Shows the detail screen for one estate listing, which the companion's start launches with the
 * listing id in the intent. onCreate stores that id on EstateVM, fetches the project config and
 * then the detail once, and renders the screen body from the observed LiveData. Progress dialogs
 * follow the loading flags of both view models. The composables below lay out label/value rows,
 * image grids and clickable subscription and contract lists. The two lists build one spannable
 * line per record: the order id, a 5dp gap, a coloured status badge, and then client names on a
 * second line.
 */
package com.sohu.focus.customerfollowup.estate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.google.accompanist.insets.ProvideWindowInsets
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.client.detail.viewmodel.ClientDetailVM
import com.sohu.focus.customerfollowup.data.estate.ContractInfo
import com.sohu.focus.customerfollowup.data.estate.EstateDetail
import com.sohu.focus.customerfollowup.data.estate.Subscription
import com.sohu.focus.customerfollowup.estate.vm.EstateVM
import com.sohu.focus.customerfollowup.client.detail.SubscriptionDetailActivity
import com.sohu.focus.customerfollowup.contract.ContractDetailActivity
import com.sohu.focus.customerfollowup.widget.EmptyContent
import com.sohu.focus.customerfollowup.widget.FlowLayout
import com.sohu.focus.customerfollowup.widget.IconText
import com.sohu.focus.customerfollowup.widget.JustifyText
import com.sohu.focus.customerfollowup.widget.TextView
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.dialog.ProgressDialog
import com.sohu.focus.customerfollowup.widget.span.SpacerSpan
import com.sohu.focus.customerfollowup.widget.span.StrokeSpanBack
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_999999_50
import com.sohu.focus.customerfollowup.widget.theme.color_44CCAA
import com.sohu.focus.customerfollowup.widget.theme.color_44CCAA_50
import com.sohu.focus.customerfollowup.widget.theme.color_BBBBBB
import com.sohu.focus.kernel.utils.ScreenUtil
import kotlin.collections.joinToString

/**
 * 楼盘-房源详情
 */
class EstateDetailActivity : StatusBarActivity() {
    /**
     * Used here only for its showLoading flag, which shows or hides the shared ProgressDialog.
     */
    val clientDetailVM: ClientDetailVM by viewModels()

    /**
     * Holds the estate id and the detail and config LiveData that the composables observe.
     * DetailContent reaches the same instance through viewModel().
     */
    val viewModel: EstateVM by viewModels()

    companion object {

        // Launches the screen with the listing id under "extra_id" and a type under "extra_type",
        // where the type defaults to 1. The extra names must match the keys onCreate reads.
        fun start(context: Context, id: Long, type: Int = 1) {
            val intent = Intent(context, EstateDetailActivity::class.java)
            intent.putExtra("extra_id", id)
            intent.putExtra("extra_type", type)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The id must be set before the LaunchedEffect below runs the fetches, which happens after
        // setContent composes. A missing extra yields 0.
        viewModel.estateId = intent.getLongExtra("extra_id", 0)
        setContent {
            // Starts as false, so anything gated on prospectus creation stays off until the config
            // request delivers a value.
            val allowProspectusCreate = viewModel.allowProspectusCreate.observeAsState(false)
            val estateDetail = viewModel.estateDetail.observeAsState()
            // Keyed on Unit, so both requests run once when the content first enters composition,
            // not on every recomposition. The config call is started before the detail call.
            LaunchedEffect(key1 = Unit) {
                viewModel.getProjectConfig()
                viewModel.getEstateDetail_2()
            }
            ProvideWindowInsets {
                // EstateDetailSurfaceContent returns a composable lambda that is invoked right
                // here. It gets the activity and both observed states, so it recomposes as they
                // change.
                EstateDetailSurfaceContent(this@EstateDetailActivity, allowProspectusCreate, estateDetail).invoke()
            }
        }
        // Loading feedback for EstateVM's own requests is wired through its helper against the
        // fragment manager.
        viewModel.addLoadingObserver(this, supportFragmentManager)
        // Maps the client view model's loading flag onto the progress dialog: true shows it, false
        // dismisses it.
        clientDetailVM.showLoading.observe(this) {
            if (it) {
                ProgressDialog.show(supportFragmentManager)
            } else {
                ProgressDialog.dismiss(supportFragmentManager)
            }
        }
    }

    /**
     * Builds the lock notice for a listing. The activity name is included only when hasActivity is
     * true and the name is non-empty. For example, hasActivity = true with activityName "A" gives
     * "该房源处于A中，房源已被锁定". An empty name or hasActivity = false gives the generic sentence.
     */
    fun getLockingContent(detail: EstateDetail) = when {
        detail.hasActivity && detail.activityName.isNotEmpty() -> "该房源处于${detail.activityName}中，房源已被锁定"
        else -> "该房源已被锁定"
    }

    /**
     * Wraps the whole detail in a single LazyColumn item, so the body scrolls as one block inside
     * a 15dp horizontal inset.
     */
    @Composable
    fun DetailContent() {
        // viewModel() inside setContent resolves against the activity, so this is the same
        // EstateVM instance as the activity's viewModel.
        val vm: EstateVM = viewModel()
        val estateDetail = vm.estateDetail.observeAsState()
        LazyColumn(
            modifier = Modifier.padding(start = 15.dp, top = 13.dp, end = 15.dp),
        ) {
            item {
                // Passes the LazyItemScope receiver on to the composable lambda built by
                // EstateDetailItemContent.
                EstateDetailItemContent(estateDetail, this@EstateDetailActivity, vm).invoke(this)
            }
        }
    }

    /**
     * One labelled line with a 5dp gap below it. The label is right-justified with a 56dp minimum
     * width, so values in stacked rows start at the same x position. The tips text is grey and
     * follows the value after 5dp.
     */
    @Composable
    fun DetailRow(
        text: String,
        value: String,
        tips: String = "",
        verticalAlignment: Alignment.Vertical = Alignment.CenterVertically
    ) {
        Column {
            // The 21dp minimum height matches the 21sp line height, so a row keeps one line's
            // height even when value and tips are empty.
            Row(modifier = Modifier.defaultMinSize(minHeight = 21.dp), verticalAlignment = verticalAlignment) {
                JustifyText(
                    text = text, fontSize = 14.sp, modifier = Modifier.defaultMinSize(minWidth = 56.dp), color = color_999999, lineHeight = 21.sp
                ) {}
                TextView(
                    text = value,
                    color = color_222222, fontSize = 14.sp, lineHeight = 21.sp
                )
                Spacer(modifier = Modifier.width(5.dp))
                // This is rendered even for the default empty tips, so the 5dp spacer before it is
                // always present.
                TextView(text = tips, color = color_BBBBBB, fontSize = 14.sp, fontWeight = FontWeight.Normal, lineHeight = 21.sp)
            }
            Spacer(modifier = Modifier.height(5.dp))
        }
    }

    /**
     * A labelled row of images. A null or empty list shows "-" beside the label, matching
     * DetailRow's look. Otherwise the thumbnails flow to the label's right.
     */
    @Composable
    fun StructureImages(text: String, imageList: List<String>?) {
        Column {
            Row(verticalAlignment = Alignment.Top) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    JustifyText(
                        text = text,
                        fontSize = 14.sp,
                        modifier = Modifier.defaultMinSize(minWidth = 56.dp, minHeight = 21.dp),
                        color = color_999999,
                        lineHeight = 21.sp
                    ) {}
                    // The dash sits in the same centred row as the label so it lines up the way a
                    // DetailRow value does.
                    if (imageList.isNullOrEmpty()) {
                        TextView(
                            text = "-",
                            color = color_222222, fontSize = 14.sp, lineHeight = 21.sp
                        )
                    }
                }
                if (!imageList.isNullOrEmpty()) {
                    // weight(1f) gives the flow the width left after the label. Each 100x75dp
                    // cropped thumbnail wraps to a new line when it does not fit, with 5dp gaps
                    // both ways.
                    FlowLayout(modifier = Modifier.weight(1f), horizontalSpace = 5.dp, verticalSpace = 5.dp) {
                        imageList.forEach {
                            AsyncImage(
                                model = it,
                                contentDescription = "",
                                contentScale = ContentScale.Crop,
                                modifier = Modifier.size(width = 100.dp, height = 75.dp)
                            )
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(5.dp))
        }
    }

    /**
     * The "认购记录：" label is followed by one clickable row per subscription, or by "-" when the list
     * is null or empty.
     */
    @Composable
    fun SubscriptionList(list: List<Subscription>?) {
        val context = LocalContext.current
        Column {
            Row(verticalAlignment = Alignment.Top) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    TextView(text = "认购记录：", color = color_999999, fontSize = 14.sp)
                    if (list == null || list.isEmpty()) {
                        TextView(
                            text = "-", color = color_222222, fontSize = 14.sp, lineHeight = 21.sp
                        )
                    }
                }
                if (!list.isNullOrEmpty()) {
                    Column {
                        list.forEach {
                            // Each whole row is the tap target and opens
                            // SubscriptionDetailActivity for that record's orderId. The 5dp bottom
                            // padding separates consecutive records.
                            Row(modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 5.dp)
                                .onFastClick {
                                    SubscriptionDetailActivity.start(context, it.orderId)
                                }, verticalAlignment = Alignment.Top) {
                                Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                                    val members = mutableListOf<String>()
                                    if (it.orderId != null) {
                                        members.add(it.orderId!!)
                                    }

                                    // A null status description becomes "", so the badge span
                                    // below covers a zero-length range.
                                    val status = it.statusDesc ?: ""

                                    val finalStr = SpannableStringBuilder()

                                    // The order id starts the line. With a null id, the line
                                    // starts with the gap and badge.
                                    if (it.orderId != null) {
                                        finalStr.append(it.orderId)
                                    }

                                    // Status 1 picks the green palette and any other value picks
                                    // grey.
                                    val bgColor = if (it.status == 1) {
                                        color_44CCAA_50
                                    } else {
                                        color_999999_50
                                    }

                                    val textColor = if (it.status == 1) {
                                        color_44CCAA
                                    } else {
                                        color_999999
                                    }

                                    // The single placeholder character gives the SpacerSpan a
                                    // character to attach to, and the span is sized at 5dp
                                    // converted to pixels.
                                    val space = "1"
                                    val spannableString2 = SpannableString(space)
                                    spannableString2.setSpan(SpacerSpan(ScreenUtil.getDpToPx(5)), 0, space.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                    finalStr.append(spannableString2)

                                    val spannableString = SpannableString(status)
                                    // The status text is drawn through StrokeSpanBack in the
                                    // chosen colour, at 11sp, with a 2dp radius, 1dp vertical and
                                    // 4dp horizontal padding, and a 3dp margin. All values are
                                    // converted to pixels because spans work in raw pixels.
                                    spannableString.setSpan(
                                        StrokeSpanBack(
                                            strokeColor = textColor.toArgb(),
                                            textColor = textColor.toArgb(), textSize = ScreenUtil.getSp2px(11), radius = ScreenUtil.getDpToPx(2), verticalPadding = ScreenUtil.getDpToPx(1), horizontalPadding = ScreenUtil.getDpToPx(4), margin = ScreenUtil.getDpToPx(3)
                                        ),
                                        0,
                                        status.length,
                                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                    )
                                    finalStr.append(spannableString)

                                    // Client names go on a second line after "-", joined by
                                    // commas. For example, ["A", "B"] gives "-A,B". An empty but
                                    // non-null list still appends "\n-".
                                    if (it.clientNames != null) {
                                        finalStr.append("\n")
                                        finalStr.append("-")
                                        finalStr.append(it.clientNames?.joinToString(separator = ","))
                                    }

                                    // minHeight is in pixels, here 21dp converted, which keeps
                                    // single-line records as tall as the label row.
                                    TextView(
                                        text = finalStr,
                                        color = color_222222,
                                        fontSize = 14.sp,
                                        lineHeight = 21.sp, minHeight = ScreenUtil.getDpToPx(21)
                                    )
                                }
                                // The trailing icon sits in a box at least 21dp high and centred,
                                // so it aligns with the first text line rather than the middle of
                                // a two-line record.
                                Box(modifier = Modifier.defaultMinSize(minHeight = 21.dp), contentAlignment = Alignment.Center) {
                                    IconText("\ue912", style = TextStyle(color = color_999999, fontSize = 14.sp))
                                }
                            }
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.height(5.dp))
        }
    }

    /**
     * Mirrors SubscriptionList for contracts under the "合同详情：" label. Here each record's allow
     * flag decides whether the id is readable and whether the row opens anything.
     */
    @Composable
    fun ContractInfoList(list: List<ContractInfo>?) {
        val context = LocalContext.current
        Column {
            Row(verticalAlignment = Alignment.Top) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    TextView(text = "合同详情：", color = color_999999, fontSize = 14.sp)
                    if (list == null || list.isEmpty()) {
                        TextView(
                            text = "-", color = color_222222, fontSize = 14.sp, lineHeight = 21.sp
                        )
                    }
                }
                if (!list.isNullOrEmpty()) {
                    Column {
                        list.forEach {
                            Row(modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 5.dp)
                                .onFastClick {
                                    if (it.allow) {
                                        ContractDetailActivity.start(context, it.orderId)
                                    }
                                }, verticalAlignment = Alignment.Top) {
                                Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                                    val status = it.statusDesc

                                    val finalStr = SpannableStringBuilder()

                                    // A readable id is shown as is. Otherwise every character is
                                    // replaced by "*", which keeps the length: "HT0012" becomes
                                    // "******". A null id adds nothing.
                                    if (it.orderId != null) {
                                        if (it.allow) {
                                            finalStr.append(it.orderId)
                                        } else {
                                            val stars = StringBuilder()
                                            repeat(it.orderId!!.length) {
                                                stars.append("*")
                                            }
                                            finalStr.append(stars)
                                        }
                                    }

                                    // Status 1 selects green and every other status grey, the same
                                    // rule the subscription rows use.
                                    val bgColor = if (it.status == 1) {
                                        color_44CCAA_50
                                    } else {
                                        color_999999_50
                                    }

                                    val textColor = if (it.status == 1) {
                                        color_44CCAA
                                    } else {
                                        color_999999
                                    }

                                    // Same 5dp gap construction as in SubscriptionList: one
                                    // placeholder character carrying a SpacerSpan.
                                    val space = "1"
                                    val spannableString2 = SpannableString(space)
                                    spannableString2.setSpan(SpacerSpan(ScreenUtil.getDpToPx(5)), 0, space.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                    finalStr.append(spannableString2)

                                    // statusDesc is used directly here, with no empty-string
                                    // fallback as in SubscriptionList. The badge span covers the
                                    // whole description.
                                    val spannableString = SpannableString(status)
                                    spannableString.setSpan(
                                        StrokeSpanBack(
                                            strokeColor = textColor.toArgb(),
                                            textColor = textColor.toArgb(), textSize = ScreenUtil.getSp2px(11), radius = ScreenUtil.getDpToPx(2), verticalPadding = ScreenUtil.getDpToPx(1), horizontalPadding = ScreenUtil.getDpToPx(4), margin = ScreenUtil.getDpToPx(3)
                                        ),
                                        0,
                                        status.length,
                                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                    )
                                    finalStr.append(spannableString)

                                    // Client names follow on a new line as "-" plus a comma-joined
                                    // list, matching the subscription rows.
                                    if (it.clientNames != null) {
                                        finalStr.append("\n")
                                        finalStr.append("-")
                                        finalStr.append(it.clientNames?.joinToString(separator = ","))
                                    }

                                    // The text gets a 21dp minimum height converted to pixels, so
                                    // one-line contract records keep the row height.
                                    TextView(
                                        text = finalStr,
                                        color = color_222222,
                                        fontSize = 14.sp,
                                        lineHeight = 21.sp, minHeight = ScreenUtil.getDpToPx(21)
                                    )
                                }
                                // The trailing icon is centred in a box at least 21dp high so it
                                // lines up with the first text line.
                                Box(modifier = Modifier.defaultMinSize(minHeight = 21.dp), contentAlignment = Alignment.Center) {
                                    IconText("\ue912", style = TextStyle(color = color_999999, fontSize = 14.sp))
                                }
                            }
                        }
                    }
                }
            }

            // 5dp gap after the contract block, consistent with the other detail rows.
            Spacer(modifier = Modifier.height(5.dp))
        }
    }

}
