/*
 * Shows a joint client's details in a dialog pinned to the bottom of the screen, drawn with
 * Compose inside an inflated view binding. onCreate sets the dialog style and asks the view model
 * to load the project config. onCreateView sizes the window and installs DetailContent, which
 * turns clientData into labelled rows and watches viewModel.projectConfig. The user's role and
 * that config decide whether the list ends with an approval note or with a button that hands the
 * client id to onChangeClient. show() declines to open a second copy while one with the same tag
 * is visible.
 */
package com.sohu.focus.customerfollowup.client.detail

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.detail.viewmodel.ClientDetailVM
import com.sohu.focus.customerfollowup.data.JointClientData
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.widget.ExcludeFontPaddingTextView
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.*
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.getPx2dp
import com.sohu.focus.kernel.utils.setCorners

/**
 * The view model, the client and the callback come in only through the constructor and are kept as
 * properties, never in the fragment's arguments. onChangeClient receives the client id when the
 * convert button is tapped, and by default does nothing.
 */
class JointClientDetailDialog(
    val viewModel: ClientDetailVM = ClientDetailVM(),
    val clientData: JointClientData = JointClientData(),
    private val onChangeClient: (Int) -> Unit = {}
) : DialogFragment() {

    companion object {
        const val TAG = "JointClientDetailDialog"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system (a rotation, a restored process), it has lost its client and view model: it closes.
        if (savedInstanceState != null) return dismiss()
        // DialogFragment reads this style when it builds its dialog, so the call has to come
        // before that point, which is why it sits here in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        // Starts the config load that DetailContent observes. Until a value arrives, projectConfig
        // is null, and the footer branch at the end of the list treats that the same as a config
        // that is not true.
        viewModel.getProjectConfig()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        //去掉dialog的标题，需要在setContentView()之前
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The dialog can be closed with back or by a tap outside it, besides the confirm text in
        // the header.
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        // Pins the window to the bottom edge, spanning the full width with a height that wraps its
        // content, so it opens like a bottom sheet.
        dialog!!.window!!.apply {
            val params = attributes
            params.gravity = Gravity.BOTTOM
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = params
        }
        val binding = DialogComposeBinding.inflate(inflater)
        binding.composeContent.apply {
            // Only the top two corners are rounded, which matches a panel that sits flush with the
            // bottom edge.
            setCorners(CornerType.TOP, 10f)
            setContent {
                DetailContent()
            }
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Sets the same full-width, wrap-height size again through setLayout each time the dialog
        // starts, on top of the attribute change in onCreateView.
        dialog?.apply {
            //手动设置宽高度
            window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            );
        }
    }

    // The early return applies only when a fragment with this tag exists and is visible. An added
    // but hidden fragment, or no match at all, lets the dialog be shown as normal.
    override fun show(manager: FragmentManager, tag: String?) {
        val oldFragment = manager.findFragmentByTag(tag)
        if (oldFragment != null && oldFragment.isVisible) {
            return
        }
        super.show(manager, tag)
    }


    @Composable
    fun DetailContent() {
        // Sets the order of the detail rows. The name is left out because the header row shows it
        // on its own.
        val keys = arrayListOf(
            "手机号",
            "证件号",
            "性别",
            "年龄",
            "职业",
            "现居地",
        )
        val sex = clientData.gender
        val age = clientData.age
        // Every entry in keys has a value here, so the "未知" fallback in the row builder is not
        // reached for these six labels. The name entry is built but is not among the listed keys.
        val map: MutableMap<String?, String> = mutableMapOf(
            "姓名" to EnumUtils.checkString(clientData.name, defaultValue = "-"),
            "手机号" to EnumUtils.checkString(clientData.telephone, defaultValue = "-"),
            "证件号" to EnumUtils.checkString(clientData.cardNum, defaultValue = "-"),
            "性别" to EnumUtils.checkString(
                when (sex) {
                    // Gender codes map as 1 to male and 2 to female. Any other value, null
                    // included, shows "-".
                    1 -> {
                        "男"
                    }
                    2 -> {
                        "女"
                    }
                    else -> {
                        "-"
                    }
                }
            ),
            "年龄" to EnumUtils.checkString(
                if (age != null && age == 0) { //年龄
                    ""
                } else {
                    // This branch handles null and non-zero ages: 35 becomes "35" and null becomes
                    // an empty string. An age of 0 took the branch above and also gives an empty
                    // string. All of these then go to checkString with "-" as the default.
                    clientData.age?.toString() ?: ""
                },
                defaultValue = "-"
            ),
            "现居地" to EnumUtils.checkString(clientData.livingPlace, defaultValue = "-"),

            "职业" to EnumUtils.checkString(clientData.job, defaultValue = "-")
        )
        // observeAsState recomposes this content when the config loaded in onCreate arrives, which
        // can change which footer is shown.
        val projectConfig = viewModel.projectConfig.observeAsState()
        //客户详情
        Surface(modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 15.dp, end = 15.dp, top = 20.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Weight 1f lets the title take all the spare width, which pushes the confirm
                    // text to the right end.
                    Text(
                        modifier = Modifier.weight(1f),
                        text = "联名客户详情",
                        style = TextStyle(
                            color = color_222222,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    Text(
                        modifier = Modifier
                            .padding(start = 15.dp)
                            .onFastClick {
                                // Confirm only closes the dialog. Nothing on this screen is
                                // edited, so there is nothing to save.
                                dismiss()
                            },
                        text = "确定",
                        style = TextStyle(
                            color = color_666666,
                            fontSize = 14.sp,
                        )
                    )
                }
                Spacer(
                    modifier = Modifier
                        .height(20.dp)
                        .fillMaxWidth()
                )
                Divider(
                    modifier = Modifier.padding(horizontal = 15.dp),
                    color = color_EEEEEE,
                    thickness = 1.getPx2dp().dp
                )

                Spacer(
                    modifier = Modifier
                        .height(15.dp)
                        .fillMaxWidth()
                )
                // The list holds a header item with the name and relation tag, then one item per
                // entry in keys, then exactly one footer item.
                LazyColumn {
                    item {
                        Row(
                            modifier = Modifier
                                .padding(start = 15.dp, end = 15.dp, bottom = 8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            //姓名
                            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                                // The name is kept to one line and cut off with an ellipsis. Its
                                // weighted Box centres it in whatever width the tag leaves.
                                Text(
                                    text = clientData.name,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold,
                                    lineHeight = 24.sp,
                                    overflow = TextOverflow.Ellipsis,
                                    softWrap = false,
                                    maxLines = 1
                                )
                            }
                            Spacer(modifier = Modifier.width(5.dp))
                            //联名标签
                            Box(
                                modifier = Modifier
                                    .border(
                                        0.5.dp,
                                        color = color_FFA433_50,
                                        shape = RoundedCornerShape(1.dp)
                                    )
                                    .padding(horizontal = 5.dp, vertical = 3.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                // The factory runs once to create the TextView, with textSize in
                                // sp, the TextView default unit. The update block runs on each
                                // recomposition, so it is the place where the relation text is
                                // refreshed.
                                AndroidView(modifier = Modifier,
                                    factory = { context ->
                                        ExcludeFontPaddingTextView(context).apply {
                                            textSize = 11f
                                            setTextColor(color_FFA433.toArgb())
                                        }
                                    },
                                    update = { view ->
                                        view.text = clientData.relation
                                    }
                                )
                            }
                        }
                    }
                    // The loop runs while the lazy list content is declared, adding one item per
                    // label in the order of keys.
                    for (itemName in keys) {
                        item {
                            Column(
                                modifier = Modifier.padding(horizontal = 15.dp, vertical = 0.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(bottom = 1.5.dp), verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Looks up the label's value, falling back to "未知" only for a
                                    // label missing from the map.
                                    val value = map[itemName] ?: "未知"
                                    // Joins label and value with a full-width colon, so a gender
                                    // of 1 shows as "性别：男".
                                    val content = "${itemName}：${value}"
                                    Text(
                                        modifier = Modifier
                                            .defaultMinSize(minHeight = 21.dp)
                                            .padding(end = 20.dp),
                                        text = content,
                                        style = TextStyle(
                                            color = color_666666,
                                            fontSize = 14.sp,
                                            lineHeight = 21.sp
                                        )
                                    )
                                }
                            }
                        }
                    }
                    // This is a nullable flag from the loaded config. Null, whether still loading
                    // or absent, counts the same as false in the check below.
                    var isFixedClient = projectConfig.value?.changeJointToClient //是否可变为独立客户
                    // A consultant sees only the approval note unless the config flag is true.
                    // Consultants with the flag set, and every other role whatever the flag, get
                    // the convert button.
                    if (AppData.roleIsConsultant && isFixedClient != true) {
                        item {
                            Row(
                                modifier = Modifier.fillMaxWidth()
                            ) {
                                Text(
                                    modifier = Modifier
                                        .padding(end = 20.dp),
                                    text = "变为独立客户需经项目负责人或平台管理员审批通过后生效。",
                                    style = TextStyle(
                                        color = color_999999,
                                        fontSize = 11.sp,
                                        lineHeight = 15.sp
                                    )
                                )
                            }
                        }
                    } else {
                        //角色为案场人员的话 可以直接确认变为独立客户
                        item {
                            // The padding is applied before the height and border, so 15dp stays
                            // outside the 44dp bordered box as a margin.
                            Box(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(15.dp)
                                    .height(44.dp)
                                    .border(
                                        0.5.dp,
                                        color = color_134AED,
                                        shape = RoundedCornerShape(2.dp)
                                    )
                                    .onFastClick {
                                        // A null id makes the tap do nothing. A present id is
                                        // passed to the caller, and the dialog itself stays open.
                                        clientData.id?.let { onChangeClient.invoke(it) }

                                    }
                                ,
                                contentAlignment = Alignment.Center) {
                                Text(
                                    text = "转为独立客户",
                                    color = color_1F40FF,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        }
                    }
                }

            }

        }
    }


}
