/*
 * Shows a settings dialog where the user picks an estate colour style, a unit layout style, a
 * default display page and two lock-icon flags, then reports the choice. createView inflates a
 * Compose host and renders MainContent, which keeps every choice in local Compose state seeded
 * from the constructor arguments and from AppData. Nothing is stored until the confirm text is
 * tapped: that handler writes the choices to AppDataUtil and AppData, calls the onConfirm
 * callback, then dismisses. Closing the dialog any other way drops the edits. ColorShow draws the
 * colour swatch legend under each colour style option.
 */
package com.sohu.focus.customerfollowup.estate

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.BaseDialogFragment
import com.sohu.focus.customerfollowup.data.estate.EstateColorStyle
import com.sohu.focus.customerfollowup.data.estate.EstateShowType
import com.sohu.focus.customerfollowup.data.estate.EstateUnitStyle
import com.sohu.focus.customerfollowup.data.estate.ShowLockData
import com.sohu.focus.customerfollowup.data.estate.StatusColor
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.customerfollowup.widget.DrawableImage
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.*
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.setCorners

/**
 * The constructor values are only the starting selections shown in the dialog. estateType and
 * showUnitPart together decide whether the unit layout section is drawn. onConfirm receives the
 * final colour style, unit style, lock flags and show type once confirm is tapped.
 */
class SelectEstateStyleDialog(
    val colorStyle: EstateColorStyle = EstateColorStyle.ONE,
    val unitStyle: EstateUnitStyle = EstateUnitStyle.SEPARATE,
    val showType: EstateShowType = EstateShowType.GRID,
    val estateType: Int = 1,
    val showUnitPart: Boolean = true,
    val onConfirm: (EstateColorStyle, EstateUnitStyle, ShowLockData, EstateShowType) -> Unit = { _, _, _, _ -> }
) : BaseDialogFragment() {

    @SuppressLint("ResourceType")
    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Touching outside or pressing back closes the dialog without running the confirm handler,
        // so none of the selections are stored.
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
        // The binding is used only inside apply, and the return inside it exits createView with
        // the inflated root view.
        DialogComposeBinding.inflate(inflater).apply {
            // The corners are set on the compose host view, so the Compose content needs no
            // rounded shape of its own at the top.
            composeContent.setCorners(CornerType.TOP, 10f)
            composeContent.setContent {
                // This lambda forwards to the constructor's onConfirm. MainContent's own parameter
                // of the same name shadows that property inside MainContent.
                MainContent { color, unit, lock, type ->
                    onConfirm(color, unit, lock, type)
                }
            }
            return root
        }
    }

    /**
     * 房源样式设置内容
     */
    @Composable
    @SuppressLint("ResourceType")
    fun MainContent(onConfirm: (EstateColorStyle, EstateUnitStyle, ShowLockData, EstateShowType) -> Unit) {
        // Each selection is remembered once from its constructor value. Later recompositions keep
        // whatever the user tapped and do not reset to the constructor value.
        val selectedColorStyleState = remember { mutableStateOf(colorStyle) }
        val selectedUnitStyleState = remember { mutableStateOf(unitStyle) }
        val selectedShowType = remember { mutableStateOf(showType) }
        // This is a snapshot of AppData's nullable value taken on first composition, so it can
        // start as null. Edits change only this local copy until confirm writes it back.
        val saleControlShowLock = remember { mutableStateOf(AppData.saleControlShowLock.value) }    //销控
        val preSaleControlShowLock = remember { mutableStateOf(AppData.preSaleControlShowLock.value) }  //预销控
        // This is observed live, so a change in AppData recomposes the dialog. Before any value
        // arrives it is null: clicks on the style rows are then ignored, but the normal, not
        // greyed, icons are still shown.
        val allowUpdateColorStyle by AppData.allowUpdateColorStyle.observeAsState()
        val scrollState = rememberScrollState()
        // The outer column is capped at 624dp tall. Its header row and first divider stay fixed
        // while the inner column below scrolls.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 0.dp, max = 624.dp)
                .background(Color.White)
                .padding(horizontal = 15.dp)
        ) {

            Row(modifier = Modifier.padding(vertical = 20.dp)) {
                Text(
                    text = "设置",
                    style = TextStyle(
                        color = color_222222,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                Spacer(modifier = Modifier.weight(1f))
                // The click lambda is remembered against the state holders and the dialog. The
                // holders come from remember and stay stable, so the lambda is only rebuilt when
                // onConfirm changes.
                Text(text = "确定",
                    modifier = Modifier.onFastClick(onClick = remember(
                        onConfirm,
                        selectedColorStyleState,
                        selectedUnitStyleState,
                        this@SelectEstateStyleDialog,
                        saleControlShowLock,
                        preSaleControlShowLock,
                        selectedShowType
                    ) {
                        {
                            // The three selections are written to AppDataUtil before the callback
                            // runs, so code reacting to the callback already sees the stored
                            // values.
                            selectedColorStyleState.value.let {
                                AppDataUtil.estateColorShowStyle = it
                            }
                            selectedUnitStyleState.value.let {
                                AppDataUtil.estateUnitShowStyle = it
                            }
                            selectedShowType.value.let {
                                AppDataUtil.estateDefaultShowType = it
                            }
                            // This turns a nullable flag into a definite Boolean: null or false
                            // become false, and only true stays true. For example, a flag never
                            // set in AppData is stored as false.
                            saleControlShowLock.value = saleControlShowLock.value == true
                            preSaleControlShowLock.value = preSaleControlShowLock.value == true
                            // The lock flags are still sent when the lock rows were hidden, for
                            // example for a non-project-manager role. In that case they carry the
                            // normalised starting values from AppData.
                            val data: ShowLockData = ShowLockData(
                                saleControl = saleControlShowLock.value == true,
                                preSaleControl = preSaleControlShowLock.value == true
                            )
                            // The flags are written back to AppData before onConfirm is invoked,
                            // and dismiss comes last, so the callback runs while the dialog is
                            // still attached.
                            AppData.saleControlShowLock.value = data.saleControl
                            AppData.preSaleControlShowLock.value = data.preSaleControl
                            onConfirm.invoke(
                                selectedColorStyleState.value, selectedUnitStyleState.value,
                                data, selectedShowType.value
                            )
                            dismiss()
                        }
                    }),
                    style = TextStyle(
                        color = color_666666, fontSize = 14.sp
                    )
                )
            }

            Divider(color = color_EEEEEE, thickness = 0.5.dp)
            // Everything from here down scrolls inside the 624dp cap set on the outer column.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = Color.White)
                    .verticalScroll(scrollState)
            ) {
                Spacer(
                    modifier = Modifier.height(10.dp)
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Spacer(
                        modifier = Modifier
                            .size(width = 3.dp, height = 11.dp)
                            .background(
                                color = color_134AED,
                                shape = RoundedCornerShape(1.5.dp)
                            )
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    Text(
                        text = "房源样式",
                        style = TextStyle(
                            color = color_222222,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }

                Spacer(
                    modifier = Modifier.height(15.dp)
                )
                //选择款式1
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .onClick(onClick = {
                        if (allowUpdateColorStyle == true) {
                            selectedColorStyleState.value = EstateColorStyle.ONE
                        }
                    }), verticalAlignment = Alignment.CenterVertically) {
                    DrawableImage(
                        id = if (selectedColorStyleState.value == EstateColorStyle.ONE) {
                            if (allowUpdateColorStyle == false) R.drawable.icon_select_unenable
                            else R.drawable.icon_gender_selected
                        } else {
                            if (allowUpdateColorStyle == false) R.drawable.icon_unselect_unenable
                            else R.drawable.icon_gender_unselected
                        }
                    )
                    Text(
                        text = "样式一",
                        modifier = Modifier.padding(start = 5.dp),
                        color = color_222222, fontSize = 14.sp, fontWeight = FontWeight.Bold
                    )
                }

                Spacer(
                    modifier = Modifier.height(10.dp)
                )
                // This is the legend for style one, built from the full status list.
                ColorShow(list = StatusColor.statusList)

                Spacer(
                    modifier = Modifier.height(20.dp)
                )
                //选择款式2
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .onClick(onClick = {
                        if (allowUpdateColorStyle == true) {
                            selectedColorStyleState.value = EstateColorStyle.TWO
                        }
                    }), verticalAlignment = Alignment.CenterVertically) {
                    DrawableImage(
                        id = if (selectedColorStyleState.value == EstateColorStyle.TWO) {
                            if (allowUpdateColorStyle == false) R.drawable.icon_select_unenable
                            else R.drawable.icon_gender_selected
                        } else {
                            if (allowUpdateColorStyle == false) R.drawable.icon_unselect_unenable
                            else R.drawable.icon_gender_unselected
                        }
                    )
                    Text(
                        text = "样式二",
                        modifier = Modifier.padding(start = 5.dp),
                        color = color_222222, fontSize = 14.sp, fontWeight = FontWeight.Bold
                    )
                }
                Spacer(
                    modifier = Modifier.height(1.dp)
                )
                // The note about which statuses count as sold depends on the role. The consultant
                // wording adds the two sale control statuses to the subscription and signing
                // statuses.
                Text(
                    text = if (AppData.roleIsConsultant) "已售房源包含：预销控、销控、认购、草签、网签状态房源" else "已售房源包含：认购、草签、网签状态房源",
                    style = TextStyle(
                        color = color_7788BB,
                        fontSize = 12.sp,
                    ),
                )

                // The two lock toggles appear only for the project manager role, and only while
                // style two is selected. Switching back to style one hides them but keeps their
                // current values, which confirm still sends.
                if (AppData.roleIsProjectManager && selectedColorStyleState.value == EstateColorStyle.TWO) {
                    Spacer(modifier = Modifier.height(10.dp))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(44.dp)
                            .background(
                                color = color_F5F7FA,
                                shape = RoundedCornerShape(2.dp)
                            )
                            .padding(horizontal = 10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.icon_estate_lock),
                            contentDescription = null,
                            modifier = Modifier.size(15.dp)
                        )
                        Spacer(modifier = Modifier.width(5.dp))
                        Text(
                            modifier = Modifier.weight(1f),
                            text = "销控房源展示小锁",
                            color = color_666666,
                            fontSize = 14.sp
                        )
                        Image(
                            painter = painterResource(id = if (saleControlShowLock.value == true) R.drawable.icon_gender_selected else R.drawable.icon_gender_unselected),
                            contentDescription = null,
                            modifier = Modifier
                                .size(15.dp)
                                .onClick(onClick = remember(saleControlShowLock) {
                                    {
                                        // Null counts as false, so the first tap on an unset flag
                                        // turns it to true. Later taps flip between true and
                                        // false.
                                        saleControlShowLock.value = !(saleControlShowLock.value ?: false)
                                    }
                                })
                        )
                    }
                    Spacer(modifier = Modifier.height(5.dp))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(44.dp)
                            .background(
                                color = color_F5F7FA,
                                shape = RoundedCornerShape(2.dp)
                            )
                            .padding(horizontal = 10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.icon_estate_lock),
                            contentDescription = null,
                            modifier = Modifier.size(15.dp)
                        )
                        Spacer(modifier = Modifier.width(5.dp))
                        Text(
                            modifier = Modifier.weight(1f),
                            text = "预销控房源展示小锁",
                            color = color_666666,
                            fontSize = 14.sp
                        )
                        Image(
                            painter = painterResource(id = if (preSaleControlShowLock.value == true) R.drawable.icon_gender_selected else R.drawable.icon_gender_unselected),
                            contentDescription = null,
                            modifier = Modifier
                                .size(15.dp)
                                .onClick(onClick = remember(preSaleControlShowLock) {
                                    {
                                        // This follows the same toggle rule as the sale-control
                                        // flag: null becomes true, then true and false alternate.
                                        preSaleControlShowLock.value = !(preSaleControlShowLock.value ?: false)
                                    }
                                })
                        )
                    }
                }
                Spacer(
                    modifier = Modifier.height(10.dp)
                )
                // This is the legend for style two, built from the shorter status list.
                ColorShow(list = StatusColor.simpleStatusList)

                Spacer(
                    modifier = Modifier.height(15.dp)
                )
                // The unit layout section is drawn only for estateType 1 with showUnitPart set.
                // When it is hidden, selectedUnitStyleState keeps the constructor's unitStyle,
                // which confirm still stores and sends.
                if (estateType == 1 && showUnitPart) {
                    Divider(color = color_EEEEEE, thickness = 0.5.dp)
                    Spacer(
                        modifier = Modifier.height(15.dp)
                    )
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Spacer(
                            modifier = Modifier
                                .size(width = 3.dp, height = 11.dp)
                                .background(
                                    color = color_134AED,
                                    shape = RoundedCornerShape(1.5.dp)
                                )
                        )
                        Spacer(modifier = Modifier.width(5.dp))
                        Text(
                            text = "单元分布样式",
                            style = TextStyle(
                                color = color_222222,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold
                            )
                        )
                    }
                    Spacer(
                        modifier = Modifier.height(15.dp)
                    )
                    // Tapping the row selects the separate layout. Unlike the colour style rows,
                    // the unit layout rows have no permission gate.
                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .onClick(onClick = remember(selectedUnitStyleState) {
                            {
                                selectedUnitStyleState.value = EstateUnitStyle.SEPARATE
                            }
                        }), verticalAlignment = Alignment.CenterVertically) {
                        DrawableImage(
                            id = if (selectedUnitStyleState.value == EstateUnitStyle.SEPARATE) R.drawable.icon_gender_selected else R.drawable.icon_gender_unselected
                        )
                        Text(
                            text = "分开展示",
                            modifier = Modifier.padding(start = 5.dp),
                            color = color_222222, fontSize = 14.sp, fontWeight = FontWeight.Bold
                        )
                    }
                    Spacer(
                        modifier = Modifier.height(10.dp)
                    )
                    // This is a preview picture of the separate layout. It is scaled to fill the
                    // width, so its height follows the image's aspect ratio.
                    Image(
                        painter = painterResource(id = R.drawable.bg_estate_separate),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth(),
                        contentScale = ContentScale.FillWidth
                    )

                    Spacer(
                        modifier = Modifier.height(20.dp)
                    )
                    // Tapping this row selects the merged layout.
                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .onClick(onClick = remember(selectedUnitStyleState) {
                            {
                                selectedUnitStyleState.value = EstateUnitStyle.MERGE
                            }
                        }), verticalAlignment = Alignment.CenterVertically) {
                        DrawableImage(
                            id = if (selectedUnitStyleState.value == EstateUnitStyle.MERGE) R.drawable.icon_gender_selected else R.drawable.icon_gender_unselected
                        )
                        Text(
                            text = "合并展示",
                            modifier = Modifier.padding(start = 5.dp),
                            color = color_222222, fontSize = 14.sp, fontWeight = FontWeight.Bold
                        )
                    }
                    Spacer(
                        modifier = Modifier.height(10.dp)
                    )
                    // This is a preview picture of the merged layout, scaled the same way as the
                    // separate one.
                    Image(
                        painter = painterResource(id = R.drawable.bg_estate_merge),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth(),
                        contentScale = ContentScale.FillWidth
                    )

                    Spacer(
                        modifier = Modifier.height(20.dp)
                    )
                }

                // The default display page section is always drawn, whatever estateType and
                // showUnitPart are.
                Divider(color = color_EEEEEE, thickness = 0.5.dp)
                Spacer(
                    modifier = Modifier.height(15.dp)
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Spacer(
                        modifier = Modifier
                            .size(width = 3.dp, height = 11.dp)
                            .background(
                                color = color_134AED,
                                shape = RoundedCornerShape(1.5.dp)
                            )
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    Text(
                        text = "默认展示页面",
                        style = TextStyle(
                            color = color_222222,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }

                Spacer(
                    modifier = Modifier.height(15.dp)
                )

                // Tapping this row makes the grid the default page. The two page rows set one
                // shared state, so exactly one of them shows as selected.
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .onClick(onClick = remember(selectedShowType) {
                        {
                            selectedShowType.value = EstateShowType.GRID
                        }
                    }), verticalAlignment = Alignment.CenterVertically) {
                    DrawableImage(
                        id = if (selectedShowType.value == EstateShowType.GRID) R.drawable.icon_gender_selected else R.drawable.icon_gender_unselected
                    )
                    Text(
                        text = "示意图",
                        modifier = Modifier.padding(start = 5.dp),
                        color = color_222222, fontSize = 14.sp, fontWeight = FontWeight.Bold
                    )
                }

                Spacer(
                    modifier = Modifier.height(10.dp)
                )

                // This is a preview picture of the grid page, scaled to the full width.
                Image(
                    painter = painterResource(id = R.drawable.icon_estate_tab_grid),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )

                Spacer(
                    modifier = Modifier.height(20.dp)
                )

                // Tapping this row makes the vertical list the default page.
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .onClick(onClick = remember(selectedShowType) {
                        {
                            selectedShowType.value = EstateShowType.VERTICAL
                        }
                    }), verticalAlignment = Alignment.CenterVertically) {
                    DrawableImage(
                        id = if (selectedShowType.value == EstateShowType.VERTICAL) R.drawable.icon_gender_selected else R.drawable.icon_gender_unselected
                    )
                    Text(
                        text = "列表",
                        modifier = Modifier.padding(start = 5.dp),
                        color = color_222222, fontSize = 14.sp, fontWeight = FontWeight.Bold
                    )
                }

                Spacer(
                    modifier = Modifier.height(10.dp)
                )

                // This is a preview picture of the list page.
                Image(
                    painter = painterResource(id = R.drawable.icon_estate_tab_list),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )
                // This leaves 80dp of blank space at the end of the scrolling content, below the
                // last preview.
                Spacer(
                    modifier = Modifier.height(80.dp)
                )
            }
        }
    }

    /**
     * 各个状态颜色展示
     */
    @Composable
    fun ColorShow(list: List<StatusColor>) {
        // All entries sit in one unwrapped row, so a long list is clipped at the dialog's width
        // instead of moving to a new line.
        Row() {
            list.forEachIndexed { index, statusColor ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Each swatch is an 8dp square with a 1dp rounded corner. It is filled with
                    // the status background colour and outlined with its stroke colour, both read
                    // as colour resources.
                    Box(
                        modifier = Modifier
                            .background(
                                color = colorResource(id = statusColor.backgroundColor),
                                shape = RoundedCornerShape(1.dp)
                            )
                            .size(8.dp)
                            .border(
                                0.5.dp, colorResource(id = statusColor.strokeColor),
                                shape = RoundedCornerShape(1.dp)
                            )
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    // Every label except the last gets 10dp of padding at its end to separate it
                    // from the next swatch. For a list of three, indices 0 and 1 get 10dp and
                    // index 2 gets 0dp, so the row has no trailing gap.
                    Text(
                        modifier = Modifier.padding(end = if (index == list.size - 1) 0.dp else 10.dp),
                        text = statusColor.status,
                        color = color_999999,
                        fontSize = 13.sp
                    )
                }
            }
        }
    }

}
