package com.sohu.focus.customerfollowup.client.detail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.client.edit.EditClientInfoActivity
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.widget.IconText
import com.sohu.focus.customerfollowup.widget.IconTextView
import com.sohu.focus.customerfollowup.widget.TextView
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_7788BB
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_BBBBBB
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE

class ClientDetailActivity : StatusBarActivity() {

    /**
     * The result callback is empty, so nothing here reacts to the edit screen closing. Any refresh
     * must come from somewhere else.
     */
    internal val editClientInfoLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    companion object {
        /**
         * The key strings must match what the activity reads back. start also passes the entry
         * source, while newIntent omits it, so the reader must default "extra_from".
         */
        fun start(context: Context, clientId: Int, from: Int) {
            val intent = Intent(context, ClientDetailActivity::class.java)
            intent.putExtra("extra_client_id", clientId)
            intent.putExtra("extra_from", from)
            context.startActivity(intent)
        }

        fun newIntent(context: Context, clientId: Int): Intent {
            val intent = Intent(context, ClientDetailActivity::class.java)
            intent.putExtra("extra_client_id", clientId)
            return intent
        }
    }

    @Composable
    fun HeadBaseInfo(detail: ClientDetail?, activity: FragmentActivity, onTagClick: () -> Unit) {
        val ctx = LocalContext.current
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(
                top = 15.dp,
                start = 15.dp,
                bottom = if (AppData.roleIsProjectManager || AppData.roleIsSalesManager) 0.dp else 8.dp
            )
        ) {
            // Only a consultant viewing a client that is not from the pool, with loaded detail,
            // can open the edit screen. The avatar, name and every label share this rule.
            val onNameClick = {
                if (!viewModel.fromPool && AppData.roleIsConsultant && detail != null) {
                    editClientInfoLauncher.launch(EditClientInfoActivity.createIntent(activity, detail))
                }
            }
            Row(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // 头像
                Card(
                    shape = RoundedCornerShape(2.dp), modifier = Modifier
                        .width(55.dp)
                        .height(55.dp)
                        .onFastClick {
                            if (!viewModel.fromPool && AppData.roleIsConsultant && detail != null) {
                                editClientInfoLauncher.launch(
                                    EditClientInfoActivity.createIntent(this@ClientDetailActivity, detail)
                                )
                            }
                        },
                    elevation = 5.dp
                ) {
                    Box(contentAlignment = Alignment.Center) {
                        // The avatar shows the first character of the name, or nothing when the
                        // detail is not loaded yet or the name is null.
                        Text(text = detail?.name?.take(1) ?: "", color = color_222222)
                    }
                }
                // 信息
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .wrapContentHeight()
                        .weight(2f)
                        .padding(start = 10.dp)
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(end = 15.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = detail?.name ?: "",
                            color = color_222222,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            modifier = Modifier
                                .weight(1f, false)
                                .padding(end = 5.dp)
                                .onFastClick { onNameClick() }
                        )
                        // A missing mark defaults to 0, and missing process or intent names
                        // default to empty strings. Each label is expected to handle these values.
                        MarkLabel(detail?.mark ?: 0, onNameClick)
                        Spacer(modifier = Modifier.width(5.dp))
                        ProcessLabel(detail?.processName ?: "", onNameClick)
                        Spacer(modifier = Modifier.width(5.dp))
                        IntentLabel(detail?.intentShortName ?: "", onNameClick)
                    }

                    // Non-managers see phone and rating on one row. Project or sales managers get
                    // a two-row block with the phone and rating first, then the owning consultant.
                    if (!(AppData.roleIsProjectManager || AppData.roleIsSalesManager)) {
                        Spacer(modifier = Modifier.height(4.dp))
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(end = 5.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                text = EnumUtils.checkString(detail?.telephone),
                                color = color_666666,
                                fontSize = 14.sp,
                                modifier = Modifier.padding(end = 5.dp)
                            )

                            // checkString appears to return "-" for a missing number. The copy
                            // icon is hidden in that case, so an empty string is never copied.
                            if (EnumUtils.checkString(detail?.telephone) != "-") {
                                Image(
                                    painterResource(R.drawable.icon_copy), contentDescription = null,
                                    modifier = Modifier
                                        .size(12.dp)
                                        .onClick {
                                            val clipboard = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                            // The text copied is the raw telephone value, not the
                                            // checkString output shown on screen.
                                            clipboard.setPrimaryClip(ClipData.newPlainText("telephone", detail?.telephone ?: ""))
                                        }
                                )
                            }
                            // The predicted rating shows only when both the level short name and
                            // the score are non-empty. For a score of 80 and a level of A, the
                            // text reads "预测评级：80分-A".
                            if (detail != null && !detail.intentLevelShortName.isNullOrEmpty()) {
                                if (!detail.intentScoreRe.isNullOrEmpty()) {
                                    val colorStyle = buildAnnotatedString {
                                        append("预测评级：")
                                        withStyle(
                                            style = SpanStyle(
                                                color = color_7788BB
                                            )
                                        ) {
                                            append("${detail.intentScoreRe}分-${detail.intentLevelShortName}")
                                        }
                                    }
                                    Text(
                                        text = colorStyle,
                                        style = TextStyle(color = color_999999, fontSize = 13.sp),
                                        modifier = Modifier.padding(start = 15.dp)
                                    )
                                }
                            }
                        }
                    } else {
                        Spacer(modifier = Modifier.height(1.dp))
                        //手机号所在第一行
                        Column(modifier = Modifier) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(end = 5.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Box(
                                    modifier = Modifier.defaultMinSize(minHeight = 18.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Text(
                                        text = if (detail != null && !detail.intentLevelShortName.isNullOrEmpty() && !detail.intentScoreRe.isNullOrEmpty()) "手机号:${
                                            EnumUtils.checkString(
                                                detail.telephone
                                            )
                                        }" else "手机号码：${EnumUtils.checkString(detail?.telephone)}",
                                        style = TextStyle(
                                            color = color_999999,
                                            fontSize = 12.sp
                                        )
                                    )


                                }
                                if (EnumUtils.checkString(detail?.telephone) != "-") {
                                    Image(
                                        painterResource(R.drawable.icon_manager_copy),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .padding(start = 4.dp)
                                            .size(12.dp)
                                            .onClick {
                                                val clipboard = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                                clipboard.setPrimaryClip(ClipData.newPlainText("telephone", detail?.telephone ?: ""))
                                            }
                                    )
                                }
                                if (detail != null && !detail.intentLevelShortName.isNullOrEmpty()) {
                                    if (!detail.intentScoreRe.isNullOrEmpty()) {
                                        val colorStyle = buildAnnotatedString {
                                            append("预测评级:")
                                            withStyle(
                                                style = SpanStyle(
                                                    color = color_7788BB
                                                )
                                            ) {
                                                append("${detail.intentScoreRe}分-${detail.intentLevelShortName}")
                                            }
                                        }
                                        Text(
                                            text = colorStyle,
                                            style = TextStyle(color = color_999999, fontSize = 12.sp),
                                            modifier = Modifier.padding(start = 8.dp)
                                        )
                                    }
                                }
                            }

                            val broker = detail?.brokerName

                            //    预测评级数据界面第二行
                            Box(
                                modifier = Modifier.defaultMinSize(minHeight = 18.dp).padding(end = 15.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                var managerData: String
                                // The colon style follows the phone label above: ASCII when a
                                // rating is shown, full-width otherwise, so both rows stay
                                // consistent.
                                if (detail != null && !detail.intentLevelShortName.isNullOrEmpty() && !detail.intentScoreRe.isNullOrEmpty()) {
                                    managerData =
                                        "归属顾问:${if (broker.isNullOrEmpty()) "-" else broker}"

                                } else {
                                    managerData =
                                        "归属顾问：${if (broker.isNullOrEmpty()) "-" else broker}"

                                }
                                Text(
                                    text = managerData,
                                    style = TextStyle(
                                        color = color_999999,
                                        fontSize = 12.sp
                                    ),
                                    maxLines = 1, overflow = TextOverflow.Ellipsis
                                )


                            }

                        }


                    }
                }
            }
            // Managers only get a hairline divider between the header and the detail rows. With
            // 9.5 dp above and 7.5 dp below, the gap totals 17.5 dp plus the line.
            if (AppData.roleIsProjectManager || AppData.roleIsSalesManager) {
                Spacer(modifier = Modifier.height(9.5.dp))
                Divider(
                    color = color_EEEEEE,
                    thickness = 0.5.dp,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 15.dp)
                )
                Spacer(modifier = Modifier.height(7.5.dp))
            }
        }


        // 客户标签
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 客户标签图标
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(painterResource(id = R.drawable.icon_label), contentDescription = null, modifier = Modifier.size(12.dp))
                // 客户标签
                TextView("客户标签", color = color_999999, fontSize = 14.sp, modifier = Modifier.padding(start = 3.dp))
            }
            // 客户标签
            TextView(
                if (detail?.tags.isNullOrEmpty()) "-" else detail?.tags?.joinToString("，") ?: "-",
                color = color_7788BB,
                fontSize = 14.sp,
                maxLines = 1,
                overflow = TextUtils.TruncateAt.END,
                modifier = Modifier
                    .padding(start = 5.dp)
                    .onFastClick { onTagClick() })
        }
        Spacer(modifier = Modifier.height(5.dp))

        // 获客来源
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painterResource(R.drawable.icon_source), contentDescription = null, modifier = Modifier.size(12.dp))
            val data = ArrayList<String>()
            // Only non-empty source and action names are kept, so the joined text never shows a
            // dangling "-". When both are missing, checkString falls back to its placeholder, and
            // the create time is appended after a space.
            detail?.sourceName.takeUnless { it.isNullOrEmpty() }?.let { data.add(it) }
            detail?.sourceActionName.takeUnless { it.isNullOrEmpty() }?.let { data.add(it) }
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // 标签
                TextView("获客来源", color = color_999999, fontSize = 14.sp, modifier = Modifier.padding(start = 3.dp))
                // 内容
                TextView(
                    "" + EnumUtils.checkString(data.joinToString("-")) + " " + (detail?.createTime?.takeUnless { it.isNullOrEmpty() } ?: ""),
                    color = color_666666, fontSize = 14.sp,
                    maxLines = 1,
                    overflow = TextUtils.TruncateAt.END,
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 5.dp)
                )
            }
        }
        Spacer(modifier = Modifier.height(5.dp))

        //分销归属
        // 来源渠道
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
                .padding(horizontal = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painterResource(R.drawable.icon_channel), contentDescription = null, modifier = Modifier.size(12.dp))
            // 获客渠道
            TextView("获客渠道", color = color_999999, fontSize = 14.sp, modifier = Modifier.padding(start = 3.dp))
            TextView(
                detail?.channelName.let { if (it.isNullOrEmpty()) "-" else if (it.length <= 6) it.trim() else it.substring(0, 5) + "..." },
                color = color_666666,
                fontSize = 14.sp,
                modifier = Modifier.padding(start = 5.dp)
            )
            // 分隔线
            Divider(
                modifier = Modifier
                    .padding(horizontal = 5.dp)
                    .height(11.dp)
                    .width(0.5.dp)
                    .background(colorResource(id = R.color.color_999999))
            )

            Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                // 标签
                TextView("分销归属", color = color_999999, fontSize = 14.sp, modifier = Modifier.onFastClick {
                    // The dialog opens only when there is at least one agent, so tapping with an
                    // empty or null list does nothing.
                    if (!detail?.clientAgents.isNullOrEmpty()) {
                        RelatorListDialog(detail?.clientAgents ?: listOf()).show(supportFragmentManager, null)
                    }
                })
                // This list is built but never read; the text below shows agentData instead.
                val data = ArrayList<String>()
                detail?.brokerTeamName?.let { data.add(it) }
                detail?.brokerName?.let { data.add(it) }
                // 内容

                TextView(
                    EnumUtils.checkString(detail?.agentData),
                    color = color_666666,
                    fontSize = 14.sp,
                    maxLines = 1,
                    overflow = TextUtils.TruncateAt.END,
                    modifier = Modifier
                        .padding(start = 5.dp)
                        .weight(1f, false)
                        .background(Color.White)
                        .onFastClick {
                            if (!detail?.clientAgents.isNullOrEmpty()) {
                                RelatorListDialog(detail?.clientAgents ?: listOf()).show(supportFragmentManager, null)
                            }
                        }
                )
                if(!detail?.clientAgents.isNullOrEmpty()){
                    IconTextView(text = "\uE912", modifier = Modifier.onFastClick {
                        // This reads the agent list from viewModel.clientDetailData, not from the
                        // detail parameter, so it can differ from the list the visibility check
                        // above tested.
                        RelatorListDialog(viewModel.clientDetailData?.clientAgents?: listOf()).show(supportFragmentManager,null)
                    }, color = color_BBBBBB, fontSize = 14.sp)
                }
            }


        }
        Spacer(modifier = Modifier.height(5.dp))

        // 顾客备注
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painterResource(R.drawable.icon_remark), contentDescription = null, modifier = Modifier.size(12.dp))
            // 客户备注
            TextView("客户备注", color = color_999999, fontSize = 14.sp, modifier = Modifier.padding(start = 3.dp))
            TextView(
                detail?.remark.let { if (it.isNullOrEmpty()) "-" else it },
                color = color_666666,
                fontSize = 14.sp,
                maxLines = 1,
                overflow = TextUtils.TruncateAt.END,
                modifier = Modifier
                    .padding(start = 5.dp, end = 5.dp)
                    .weight(1f)
                    .onFastClick {
                        // Tapping the remark always opens the read-only dialog, even when the
                        // remark is empty, in which case an empty string is passed.
                        RemarkDetailDialog(detail?.remark ?: "").show(activity.supportFragmentManager, "RemarkDetailDialog")
                    })
            val nullData = detail?.remark.isNullOrEmpty()
            // Edit icon rule: project or sales managers, and consultants opening from the public
            // source, get the icon only when a remark exists, and tapping it opens the read-only
            // remark dialog. Any other consultant always gets the icon and it opens the remark
            // editor. Other roles never see it. The inner "consultant and not public" term can
            // never be true in the first branch except for a manager who is also a consultant.
            val showEdit = if (AppData.roleIsProjectManager || AppData.roleIsSalesManager || (AppData.roleIsConsultant && isFromPublic())) {
                !nullData || (AppData.roleIsConsultant && !isFromPublic())
            } else {
                AppData.roleIsConsultant && !isFromPublic()
            }
            if (showEdit) {
                IconText(
                    text = "\uE912", modifier = Modifier.onFastClick {
                        // 编辑
                        if (AppData.roleIsProjectManager || AppData.roleIsSalesManager || (AppData.roleIsConsultant && isFromPublic())) {
                            RemarkDetailDialog(detail?.remark ?: "").show(activity.supportFragmentManager, "RemarkDetailDialog")
                        } else {
                            EditRemarkDialog(detail?.remark ?: "").show(activity.supportFragmentManager, "EditRemarkDialog")
                        }
                    }, style = TextStyle(color = color_BBBBBB, fontSize = 14.sp)
                )
            }
        }
        // 底部白色留白
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(20.dp)
                .background(Color.White)
        )

    }

}
