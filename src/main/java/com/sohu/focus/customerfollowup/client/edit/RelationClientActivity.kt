/*
 * Lets the user pick a client to relate and type a remark, then returns the result to the caller
 * as a RelatedClient. onCreate reads the caller's extras: ids already related, an optional
 * clientId and an optional RelatedClient being edited. It then seeds the view model and builds a
 * Compose screen from ClientInfo, Mark and ConfirmButton. The shown selection, the remark and its
 * length live in RelationClientVM LiveData that these composables observe, while relatedClientData
 * is a plain field holding the values to be returned. A pick goes out to SelectClientActivity and
 * comes back through selectClientLauncher, which rewrites both the selection and
 * relatedClientData; the confirm button copies the remark in just before finishing.
 */
package com.sohu.focus.customerfollowup.client.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.runtime.livedata.observeAsState
import androidx.core.content.res.ResourcesCompat
import com.google.accompanist.insets.ProvideWindowInsets
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.data.RelatedClient
import com.sohu.focus.customerfollowup.data.RelatedSelectClientDetail
import com.sohu.focus.customerfollowup.search.consult.relation.SelectClientActivity
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.widget.FillWidthButton
import com.sohu.focus.customerfollowup.widget.NaviBar
import com.sohu.focus.customerfollowup.widget.RequiredField
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_333333
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_D9D9D9
import com.sohu.focus.customerfollowup.widget.theme.color_FF0000
import com.sohu.focus.kernel.utils.ScreenUtil
import kotlinx.coroutines.launch

/**
 * 关联客户 编辑页
 */
class RelationClientActivity : StatusBarActivity() {

    /**
     * Null unless the caller supplied a clientId extra; it is then read with a default of 0. Both
     * select paths forward it to SelectClientActivity only while it is non-null, so a clientId the
     * caller never sent is never passed on.
     */
    var clientId: Int? = null
    /**
     * True whenever a data extra of any type was supplied. It picks the edit or new title and
     * hides the choose-another-client button in ClientInfo, so an edited relation keeps its
     * client.
     */
    var isEdit: Boolean = false

    //关联当前选中的客户 参数
    private var relatedClientData: RelatedClient = RelatedClient()

    /**
     * Ids the caller marks as already related; passed unchanged to SelectClientActivity as
     * extra_exist_ids on both select paths. Stays an empty list when the extra is missing.
     */
    private var exisRelatedList = arrayListOf<Int>()

    //初始化viewModel
    private val clientVM: RelationClientVM by viewModels()

    //关联客户匹配成功
    private val selectClientLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Any result other than RESULT_OK, such as backing out of the selection screen, leaves
            // the current selection and the form data as they were.
            if (it.resultCode != Activity.RESULT_OK) {
                return@registerForActivityResult
            }
            // Only a RelatedSelectClientDetail under the client key is accepted; a missing or
            // differently typed extra is ignored, as on a cancel.
            val client = it.data?.getSerializableExtra("client")
            if (client != null && client is RelatedSelectClientDetail) {
                //刷新当前选择匹配的客户
                if (client.genderName.isEmpty()) {
                    // A detail with no genderName gets one from its gender code so the gender row
                    // has text: 1 gives 男, 2 gives 女, and any other code leaves it empty.
                    client.genderName = when (client.gender) {
                        1 -> "男"
                        2 -> "女"
                        else -> ""
                    }
                }
                // Setting the LiveData selection recomposes ClientInfo with the new details and
                // enables the confirm button, which is keyed on a non-null selection.
                clientVM.currentSelected.value = client
                // 初始化表单数据
                relatedClientData = RelatedClient(
                    projectId = client.projectId,
                    toClientId = client.id,
                    name = client.name,
                    telephone = client.telephone,
                    cardNum = client.cardNum,
                    allCardNum = client.allCardNum,
                    gender = client.gender,
                    genderName = when (client.gender) {
                        // The returned copy takes genderName only from the gender code, never from
                        // the detail's own genderName, so a code of 3 yields an empty name here
                        // even if the detail carried one. The whole object is replaced by this
                        // pick, and the remark is written in only at confirm.
                        1 -> "男"
                        2 -> "女"
                        else -> ""
                    },
                    brokerId = client.brokerId,
                    brokerName = client.brokerName,
                    process = client.process,
                    processName = client.processName
                )
            }
        }

    /**
     * Extras are read and the view model seeded before setContent, because the composables read
     * isEdit, clientId, exisRelatedList and the LiveData values when they first compose.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The intent's list replaces the default empty list only when present, so later reads
        // never see null.
        val extraExistIds = intent.getIntegerArrayListExtra("extra_exist_ids")
        if (extraExistIds != null) {
            exisRelatedList = extraExistIds
        }
        // hasExtra guards the read because getIntExtra would otherwise return its default 0, which
        // would then be forwarded as if it were a real clientId.
        if (intent.hasExtra("clientId")) clientId = intent.getIntExtra("clientId", 0)
        val data = intent.getSerializableExtra("data")
        isEdit = data != null
        // The related client being edited fills the form data, and the selection and the remark
        // unless the view model kept them (a turn of the phone keeps the remark typed since).
        if (data is RelatedClient) {
            relatedClientData = data
            if (clientVM.currentSelected.value == null) {
                // transformToDetail yields the same detail type the selection screen returns, so
                // ClientInfo shows an edited relation exactly as it shows a fresh pick.
                clientVM.currentSelected.value = data.transformToDetail()
                clientVM.remark.value = data.relationRemark
                // remarkLength is set alongside the remark because the counter in Mark reads the
                // length, not the text.
                clientVM.remarkLength.value = data.relationRemark.length
            }
        }

        // The Compose UI sits in a ComposeView that fills the window; fitsSystemWindows is set so
        // the view takes the system window insets into account.
        val view = ComposeView(context = this)
        view.apply {
            fitsSystemWindows = true
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        setContentView(view)
        // ProvideWindowInsets makes inset values available to every composable below it.
        view.setContent {
            ProvideWindowInsets {
                // The Scaffold's innerPadding keeps the scrolling column below the NaviBar top
                // bar.
                Scaffold(
                    topBar = {
                        NaviBar(
                            title = stringResource(
                                id =
                                if (isEdit) R.string.navi_edit_relation_client else R.string.navi_new_relation_client
                            ),
                            showLeft = true,
                            right = {}
                        )
                    },

                    ) { innerPadding ->
                    // Scrolling, so the remark field (fillMaxSize) takes its text's height and leaves
                    // the confirm button room below it.
                    Column(modifier = Modifier.padding(innerPadding).verticalScroll(rememberScrollState())) {

                    //客户信息部分
                    ClientInfo()

                    //备注
                    Mark()

                    //点击按钮
                    ConfirmButton()
                    }
                }
            }
        }
    }

    //确认按钮
    @Composable
    private fun ConfirmButton() {
        // Observing the selection recomposes this button when a client is chosen, which flips it
        // from disabled to enabled.
        val client = clientVM.currentSelected.observeAsState()
        val remark = clientVM.remark.observeAsState()
        // The caller's index, 0 when absent, is echoed back unchanged next to the result.
        val index = intent.getIntExtra("index", 0)


        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // Drawn first in the same TopStart Box, this 5dp elevated Surface lies under the white
            // 80dp bar that follows.
            Surface(
                modifier = Modifier
                    .height(5.dp)
                    .fillMaxWidth(),
                elevation = 5.dp
            ) {

            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(80.dp)
                    .background(Color.White)
                    .padding(horizontal = 15.dp),
                contentAlignment = Alignment.TopStart

            ) {
                // Confirming is only possible after a client has been selected, so the result
                // always carries data built from a selection result or the related client edited.
                FillWidthButton(
                    "确定",
                    enabled = client.value != null,
                    modifier = Modifier.padding(top = 15.dp),
                    {
                        // The remark is read from the view model at click time, so the latest
                        // typed text goes out. relatedClientData is changed in place before it is
                        // put in the intent.
                        relatedClientData.apply {
                            relationRemark = clientVM.remark.value ?: ""
                        }
                        val intent = Intent()
                        // The relation goes back under newRelatedClient together with the index.
                        // After setResult, finish closes the screen and the caller receives
                        // RESULT_OK with this intent.
                        intent.putExtra("newRelatedClient", relatedClientData)
                        intent.putExtra("index", index)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                )
            }

        }
    }


    //客户信息部分
    @Composable
    private fun ClientInfo() {
        // Observing the selection switches this section between the detail rows and the add button
        // further down.
        val clientDetail = clientVM.currentSelected.observeAsState()

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                RequiredField(
                    "客户信息", modifier = Modifier
                        .padding(top = 15.dp, bottom = 10.dp)
                )
                // The choose-another button appears only once a client is chosen and only when
                // creating, so an edited relation cannot change its client from here.
                if(clientDetail.value != null && !isEdit){
                    Box(

                        modifier = Modifier
                            .then(
                                Modifier
                                    .border(
                                        ScreenUtil.getPx2dp(1).dp,
                                        color_134AED,
                                        shape = RoundedCornerShape(2.dp)
                                    )
                                    .padding(horizontal = 7.dp, vertical = 6.5.dp)
                            )
                            .onClick {
                                //关联已有客户
                                val intent = SelectClientActivity.newIntent(this@RelationClientActivity)
                                intent.apply {
                                    putExtra("extra_exist_ids", exisRelatedList)
                                    // Only this path passes the current selection as
                                    // currentClient; the empty-state add button below sends none,
                                    // since there is nothing selected yet.
                                    putExtra("currentClient", clientDetail.value)
                                    if (clientId != null) {
                                        putExtra("clientId", clientId)
                                    }
                                }
                                // The pick returns through selectClientLauncher, which replaces
                                // both the shown selection and relatedClientData.
                                selectClientLauncher.launch(intent)
                            },
                        contentAlignment = Alignment.Center
                    ) {

                        // The label is a TextView inflated from a layout and styled once in
                        // factory. The update block changes nothing, so the text stays fixed
                        // across recompositions.
                        AndroidView(
                            factory = {
                                View.inflate(it, R.layout.view_text_view, null).apply {
                                    findViewById<TextView>(R.id.root)!!.text = "选择其他关联客户"
                                    findViewById<TextView>(R.id.root)!!.setTextSize(
                                        TypedValue.COMPLEX_UNIT_SP,
                                        13F
                                    )
                                    findViewById<TextView>(R.id.root)!!.setTextColor(color_134AED.toArgb())
                                    findViewById<TextView>(R.id.root)!!.typeface =
                                        ResourcesCompat.getFont(
                                            context,
                                            R.font.pingfang_semibold
                                        )
                                }
                            },
                            modifier = Modifier,
                            update = {
                                it.findViewById<TextView>(R.id.root)!!.apply {

                                }
                            }
                        )
                    }

                }
            }

            // Every row below reads the same observed value, which this check has just found
            // non-null in the same composition pass; the !! reads rely on that check.
            if (clientDetail.value != null) {
                Box(
                    modifier = Modifier
                        .defaultMinSize(minHeight = 20.dp)
                        .padding(bottom = 5.dp),

                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "姓名：${
                            EnumUtils.checkString(
                                clientDetail.value!!.name
                            )
                        }",
                        color = color_666666,
                        fontSize = 14.sp
                    )
                }
                Box(
                    modifier = Modifier
                        .defaultMinSize(minHeight = 20.dp)
                        .padding(bottom = 5.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "手机号：${EnumUtils.checkString(clientDetail.value!!.telephone)}",
                        color = color_666666,
                        fontSize = 14.sp
                    )
                }
                Box(
                    modifier = Modifier
                        .defaultMinSize(minHeight = 20.dp)
                        .padding(bottom = 5.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "证件号：${
                            EnumUtils.checkString(
                                clientDetail.value!!.cardNum
                            )
                        }",
                        color = color_666666,
                        fontSize = 14.sp
                    )
                }
                Box(
                    modifier = Modifier
                        .defaultMinSize(minHeight = 20.dp)
                        .padding(bottom = 5.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "性别：${EnumUtils.checkString(clientDetail.value!!.genderName)}",
                        color = color_666666,
                        fontSize = 14.sp
                    )
                }
                Box(
                    modifier = Modifier
                        .defaultMinSize(minHeight = 20.dp)
                        .padding(bottom = 5.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "客户状态：${
                            EnumUtils.checkString(
                                clientDetail.value!!.processName
                            )
                        }",
                        color = color_666666,
                        fontSize = 14.sp
                    )
                }

                // The last row drops the bottom padding the five rows above it use, ending the
                // section flush.
                Box(
                    modifier = Modifier
                        .defaultMinSize(minHeight = 20.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "归属顾问：${
                            EnumUtils.checkString(
                                clientDetail.value!!.brokerName
                            )
                        }",
                        color = color_666666,
                        fontSize = 14.sp
                    )
                }
            }


            // With no selection, a full-width bordered add button takes the place of the detail
            // rows and opens SelectClientActivity without a current client.
            if (clientDetail.value == null) {
                Box(
                    modifier = Modifier
                        .then(
                            Modifier
                                .fillMaxWidth()
                                .border(
                                    ScreenUtil.getPx2dp(1).dp,
                                    color_134AED,
                                    shape = RoundedCornerShape(2.dp)
                                )
                        )
                        .onClick {
                            //关联已有客户
                            val intent = SelectClientActivity.newIntent(this@RelationClientActivity)
                            intent.apply {
                                putExtra("extra_exist_ids", exisRelatedList)
                                if (clientId != null) {
                                    putExtra("clientId", clientId)
                                }
                            }
                            // This is the same launcher as the other select path, so both buttons
                            // end in the same result handling.
                            selectClientLauncher.launch(intent)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Row(
                        modifier = Modifier.padding(vertical = 11.5.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(R.drawable.icon_relation_add),
                            contentDescription = "添加客户信息",
                            modifier = Modifier.size(15.dp)
                        )
                        Box(
                            modifier = Modifier
                                .defaultMinSize(minHeight = 21.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // Inflated and styled once in factory with no update block, so this
                            // label never changes after creation.
                            AndroidView(
                                factory = {
                                    View.inflate(it, R.layout.view_text_view, null).apply {
                                        findViewById<TextView>(R.id.root)!!.text = "添加关联客户信息"
                                        findViewById<TextView>(R.id.root)!!.setTextSize(
                                            TypedValue.COMPLEX_UNIT_SP,
                                            13F
                                        )
                                        findViewById<TextView>(R.id.root)!!.setTextColor(color_666666.toArgb())
                                        findViewById<TextView>(R.id.root)!!.typeface =
                                            ResourcesCompat.getFont(context, R.font.pingfang_regular)
                                    }
                                },
                                modifier = Modifier.padding(start = 5.dp)
                            )
                        }
                    }

                }

            }
        }

    }

    //填写 备注信息
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun Mark() {
        Column(
            modifier = Modifier
                .padding(
                    start = 15.dp, top = 20.dp, end = 15.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The counter reads remarkLength and the field reads remark; onValueChange below
            // writes both together so they stay in step.
            val length = clientVM.remarkLength.observeAsState()
            val remark = clientVM.remark.observeAsState()

            Box(
                modifier = Modifier
                    .defaultMinSize(minHeight = 21.dp),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The 备注 title is inflated from view_required, while the counter beside it
                    // uses view_text_view.
                    AndroidView(
                        factory = {
                            View.inflate(it, R.layout.view_required, null).apply {
                                findViewById<TextView>(R.id.root)!!.text = "备注"
                                findViewById<TextView>(R.id.root)!!.setTextSize(
                                    TypedValue.COMPLEX_UNIT_SP,
                                    16F
                                )
                                findViewById<TextView>(R.id.root)!!.setTextColor(color_333333.toArgb())
                                findViewById<TextView>(R.id.root)!!.typeface =
                                    ResourcesCompat.getFont(context, R.font.pingfang_semibold)
                            }
                        },
                        modifier = Modifier
                    )
                    // factory sets a fixed text, and update then rewrites it on each recomposition
                    // from the observed length. A 12-character remark shows （必填）12/250, and a
                    // missing length shows 0/250.
                    AndroidView(factory = {
                        View.inflate(it, R.layout.view_text_view, null).apply {
                            findViewById<TextView>(R.id.root)!!.text = "（必填）"
                            findViewById<TextView>(R.id.root)!!.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP,
                                14F
                            )
                            findViewById<TextView>(R.id.root)!!.setTextColor(color_FF0000.toArgb())
                            findViewById<TextView>(R.id.root)!!.typeface =
                                ResourcesCompat.getFont(context, R.font.pingfang_regular)
                        }
                    }, modifier = Modifier, update = {
                        it.findViewById<TextView>(R.id.root)!!.apply {
                            text = "（必填）${length.value ?: 0}/250"
                        }
                    })
                }
            }

            // The requester is remembered so the same instance is attached to the field and used
            // by the focus handler across recompositions.
            val bringRequester = remember { BringIntoViewRequester() }

            // bringIntoView suspends, so it needs a coroutine scope tied to this composition.
            val scope = rememberCoroutineScope()
            // The field shows the view model value, not state of its own, so the trimming in
            // onValueChange is what appears on screen. Input made only of whitespace is stored as
            // an empty string, and anything past 250 characters is cut off: pasting 300 characters
            // keeps the first 250, and the counter reads 250/250. Text with any non-blank content
            // is kept as typed, spaces included.
            BasicTextField(
                value = remark.value ?: "",
                onValueChange = {
                    val text = if (it.isBlank()) "" else it
                    clientVM.remark.value =
                        if (text.length > 250) text.substring(0, 250) else text
                    clientVM.remarkLength.value = clientVM.remark.value!!.length
                },
                modifier = Modifier
                    .padding(top = 10.dp)
                    .fillMaxSize()
                    .focusRequester(FocusRequester())
                    .bringIntoViewRequester(bringRequester)
                    .onFocusEvent {
                        // 获得焦点时把输入框滚动到可见区域
                        if (it.isFocused) {
                            // Launched rather than called directly because onFocusEvent is not a
                            // suspend context; it scrolls the enclosing verticalScroll column
                            // until the field is in view.
                            scope.launch { bringRequester.bringIntoView() }
                        }
                    },
                textStyle = TextStyle(
                    color = color_666666, fontSize = 14.sp
                ),
                decorationBox = { innerTextField ->
                    Row(
                        modifier = Modifier
                            .fillMaxSize()
                            .then(
                                Modifier.border(
                                    0.5.dp,
                                    color_D9D9D9,
                                    shape = RoundedCornerShape(1.dp)
                                )
                            )
                            .padding(horizontal = 5.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        Box(
                            modifier = Modifier
                                .padding(vertical = 5.dp)
                                .fillMaxSize(),
                            contentAlignment = Alignment.CenterStart
                        ) {
                            // The placeholder and the inner text field share this Box, so 请输入 sits
                            // under the cursor while the remark is null or empty and disappears as
                            // soon as text is typed.
                            if (remark.value.isNullOrEmpty()) Row {
                                Text(
                                    text = "请输入",
                                    color = color_999999,
                                    fontSize = 14.sp
                                )
                            }
                            // BasicTextField's decorationBox must call innerTextField exactly
                            // once; that call draws the editable text inside the bordered
                            // decoration.
                            innerTextField()
                        }
                    }
                }
            )

        }
    }
}
