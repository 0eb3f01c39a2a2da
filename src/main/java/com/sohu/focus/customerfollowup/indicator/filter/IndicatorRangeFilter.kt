/*
 * Shows a bottom-sheet dialog in which the user picks a statistics range: everything, a set of
 * teams, or a set of people grouped by team. The view model supplies the team list and the grouped
 * person list as LiveData, plus a previous filter map. init takes that map, and a one-time effect
 * in Filter reads it back into remembered selection state, provided the lists have already loaded.
 * Taps go through clickListItem and clickMapListItem, which keep an id collection and a parallel
 * list of id-name pairs in step. On confirm, onConfirm writes the chosen ids and name pairs into
 * the filter map, passes range, map and joined names to onDismiss and closes the dialog, while a
 * back press or outside touch calls onCancel instead.
 */
package com.sohu.focus.customerfollowup.indicator.filter

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterPersonTag
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterPersonTagGroup
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTag
import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTagGroup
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
 * The dialog receives its view model and both callbacks through the constructor, and both
 * callbacks default to doing nothing. onDismiss receives the range label, the filter map and the
 * display names, in that order.
 */
class IndicatorRangeFilter(
    val viewModel: IndicatorFilterVM = IndicatorFilterVM(),
    val onDismiss: (String, Map<String, Any>, String) -> Unit = { _, _, _ -> },
    val onCancel: () -> Unit = {},
) : DialogFragment() {
    // Starts empty and is replaced in init by the map that the view model's filterMap returns,
    // when that is non-null. onConfirm writes teamIdList, brokerIdList and rangeName into this
    // same object and hands it to onDismiss, so it is not a copy made here.
    private var filterFactorsMap = mutableMapOf<String, Any>()
    // Filter and onConfirm compare against these exact strings. Index 0 is both the starting value
    // and the value that reset returns to.
    val rangeList = listOf("全部", "团队", "顾问")

    // Runs once at construction, so a filterMap set on the view model after this dialog object is
    // built is not picked up.
    init {
        viewModel.filterMap?.let {
            filterFactorsMap = it
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to be called here, before the dialog itself is created, for the
        // bottom-dialog style to apply.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        // Rebuilt by the system (a rotation, a restored process), it has lost its page's view model and callback: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart, once the dialog window exists, so that the sheet spans the full
        // width and its height follows the compose content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // requestWindowFeature has to run before the dialog's content is set, which happens only
        // after onCreateView returns.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        // Only a cancel (back press or touch outside) reaches onCancel. Closing through dismiss(),
        // as the top spacer and the confirm path do, does not fire this listener.
        dialog?.setOnCancelListener {
            onCancel()
        }

        val win = dialog?.window
        val params = win?.attributes
        // Anchors the window to the bottom edge so that the content sits like a sheet rising from
        // below.
        params?.gravity = Gravity.BOTTOM
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        win?.attributes = params

        // The compose view in this binding hosts the whole UI. Its top corners are rounded to
        // match the 10dp rounded white panel drawn inside Filter.
        val binding = DialogComposeBinding.inflate(inflater)
        ViewUtil.setCorners(binding.composeContent, CornerType.TOP, 10f)
        binding.composeContent.setContent {
            Filter(
                onOutsideClick = {
                    this.dismiss()
                }
            )
        }
        return binding.root
    }

    // Keeps every selection in remembered state, so the selections last only as long as this
    // composition and are lost when the dialog closes. onConfirm is the only path that copies them
    // out.
    @Composable
    private fun Filter(
        onOutsideClick: () -> Unit = {},
    ) {
        val scope = rememberCoroutineScope()
        val state = rememberLazyListState()

        // Keyed by team (group) id, each value holds the selected person ids in that group. It
        // serves the person range and is passed as the same instance to GroupPersonTagItem,
        // clickMapListItem and onConfirm.
        val teamSelectedMap = remember {
            mutableStateMapOf<Long, SnapshotStateList<Long>>()
        }
        val selectedRange = remember {
            mutableStateOf(rangeList[0])
        }
        // Holds the selected team ids for the team range. Being snapshot state, it recomposes the
        // tag highlighting whenever it changes.
        val teamSelected = remember { mutableStateListOf<Long>() }
        // These are plain lists, not snapshot state, so editing them triggers no recomposition.
        // That is enough here because onConfirm is the only reader, using them to build rangeName
        // and the display names.
        val teamNameSelected = remember { mutableListOf<Pair<Long, String>>() }
        val brokerNameSelected = remember { mutableListOf<Pair<Long, String>>() }

        // Both values stay null until their LiveData delivers, and the lists below treat null the
        // same as empty.
        val teamList = viewModel.teamList.observeAsState()
        val brokerTagGroups = viewModel.brokerList.observeAsState()

        // Sizes a tappable spacer over the top 30% of the screen height, which closes the dialog.
        // For example, an 800dp tall screen gives a 240dp spacer.
        val listHeight = (LocalConfiguration.current.screenHeightDp) * 0.3

        // Runs once, when Filter first enters composition. A teamIdList key wins over
        // brokerIdList, and with neither key the range stays at the first entry. restoreData reads
        // the LiveData values at this moment, so ids are restored only if the lists have already
        // loaded.
        LaunchedEffect(key1 = true) {
            when {
                filterFactorsMap["teamIdList"] != null -> selectedRange.value = rangeList[1]
                filterFactorsMap["brokerIdList"] != null -> selectedRange.value = rangeList[2]
            }
            restoreData(teamSelected, teamSelectedMap, teamNameSelected, brokerNameSelected)
        }

        Column(modifier = Modifier) {
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(listHeight.dp)
                .onClick {
                    onOutsideClick()
                })

            Column(modifier = Modifier
                .background(Color.White, shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
            ) {
                // A fixed 61dp title row, followed by a hairline divider.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                    modifier = Modifier
                        .height(61.dp)
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp)
                ) {
                    Text(
                        text = "请选择统计范围",
                        color = color_222222,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

                androidx.compose.material.Divider(
                    color = color_EEEEEE,
                    thickness = ScreenUtil.getPx2dp(1).dp
                )


                Spacer(modifier = Modifier.height(15.dp))
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier
                        .padding(horizontal = 15.dp)
                ) {
                    // Draws three equal-width range buttons. The chosen one is tinted and carries
                    // the check icon in its bottom-end corner.
                    rangeList.forEach {
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .background(
                                    if (selectedRange.value == it) {
                                        color_134AED_14
                                    } else {
                                        color_F5F7FA
                                    },
                                    shape = RoundedCornerShape(2.dp)
                                )
                                .onClick {
                                    // Tapping the current range does nothing, so its picks
                                    // survive. Switching ranges clears all four selection holders,
                                    // so picks made under one range never reach onConfirm under
                                    // another.
                                    if (selectedRange.value == it) {
                                        return@onClick
                                    }
                                    selectedRange.value = it
                                    teamSelected.clear()
                                    teamNameSelected.clear()
                                    teamSelectedMap.clear()
                                    brokerNameSelected.clear()
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = it,
                                color = if (selectedRange.value == it) color_134AED else color_666666,
                                fontSize = 13.sp,
                                modifier = Modifier
                                    .padding(
                                        vertical = 9.5.dp
                                    )
                            )
                            if (selectedRange.value == it) {
                                Image(
                                    painter = painterResource(id = R.drawable.icon_filter_text_selected),
                                    contentDescription = null,
                                    modifier = Modifier.align(Alignment.BottomEnd)
                                )
                            }
                        }
                        // Adds the gap only between buttons, not after the last one.
                        if (it != rangeList.last()) {
                            Spacer(modifier = Modifier.width(5.dp))
                        }
                    }
                }
                Spacer(modifier = Modifier.height(15.dp))
                // The all range shows no list, and the weighted empty Box keeps the button bar at
                // the bottom of the panel.
                if (selectedRange.value == "全部") {
                    Box(modifier = Modifier.weight(1f))
                } else if (selectedRange.value == "团队") {
                    // With no teams, the list shrinks to its header and the weighted EmptyView box
                    // below takes the space. Otherwise the list itself takes the remaining height.
                    LazyColumn(
                        state = state,
                        modifier = Modifier
                            .padding(start = 15.dp, end = 15.dp, bottom = 0.dp)
                            .let {
                                if (teamList.value.isNullOrEmpty())
                                    it.wrapContentHeight()
                                else {
                                    it.weight(1f)
                                }
                            },
                    ) {
                        // Team ids are Long but FilterTag codes are Int, so ids are converted here
                        // and converted back in onTagClick. For example, teamId 12 becomes code
                        // 12, and a tap adds 12L to teamSelected. selectedStateProvider builds a
                        // fresh Int list on each call, so the click handler ignores the list it
                        // receives and updates teamSelected directly.
                        TagItem(
                            title = "所属团队",
                            tagProvider = {
                                teamList.value?.map {
                                    FilterTag(it.name, it.teamId.toInt())
                                } ?: listOf()
                            },
                            selectedStateProvider = { teamSelected.map { it.toInt() }.toMutableStateList() },
                            onTagClick = { _, id, name ->
                                clickListItem(teamSelected, teamNameSelected, id.toLong(), name)
                            }
                        )
                    }
                    // Shows the empty view while the team list is null or empty, which includes
                    // the time before the LiveData delivers.
                    if (teamList.value.isNullOrEmpty()) {
                        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                            EmptyView()
                        }
                    }
                } else {
                    LazyColumn(
                        state = state,
                        modifier = Modifier
                            .padding(start = 15.dp, end = 15.dp, bottom = 0.dp)
                            .let {
                                // Sizes the person list by the same rule as the team list: wrap to
                                // the header when there are no groups, otherwise take the
                                // remaining height.
                                if (brokerTagGroups.value.isNullOrEmpty())
                                    it.wrapContentHeight()
                                else {
                                    it.weight(1f)
                                }
                            },
                    ) {
                        // Each group comes from one team. A null name shows as empty text, a null
                        // teamId becomes group 0, and a null broker list gives a group with no
                        // tags. The provider returns teamSelectedMap itself, so single taps and
                        // select-all change the shared selection directly.
                        GroupPersonTagItem(
                            title = "归属顾问",
                            tagGroupProvider = {
                                brokerTagGroups.value?.map {
                                    FilterPersonTagGroup(
                                        groupName = it.name.orEmpty(),
                                        groupCode = it.teamId ?: 0,
                                        tags = it.brokerList?.map {
                                            FilterPersonTag(
                                                name = it.name,
                                                code = it.personnelId
                                            )
                                        } ?: listOf()
                                    )
                                } ?: listOf()
                            },
                            selectedStateProvider = { teamSelectedMap },
                            onGroupTagClick = { map, teamId, personnelId, name ->
                                clickMapListItem(
                                    map,
                                    brokerNameSelected,
                                    teamId,
                                    personnelId,
                                    name
                                )
                            },
                            onAllSelectChange = { all, tags ->
                                if (all) {
                                    // By the time this runs, GroupPersonTagItem has already
                                    // updated the map, so only the name pairs are kept in step
                                    // here. Selecting all removes each tag's pair before adding
                                    // it, so a person picked earlier is not listed twice. For
                                    // example, [(11,A)] with tags 11 and 12 becomes
                                    // [(11,A),(12,B)].
                                    tags.forEach { tag ->
                                        brokerNameSelected.removeIf { it.first == tag.code && it.second == tag.name }
                                        brokerNameSelected.add(tag.code to tag.name)
                                    }
                                } else {
                                    // Clearing a group removes the pair of every tag in it,
                                    // matched on both id and name.
                                    tags.forEach { tag ->
                                        brokerNameSelected.removeIf { it.first == tag.code && it.second == tag.name }
                                    }
                                }
                            }
                        )
                    }
                    // Shows the empty view while the grouped person list is null or empty.
                    if (brokerTagGroups.value.isNullOrEmpty()) {
                        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                            EmptyView()
                        }
                    }
                }

                // Holds the bottom bar with reset on the left and confirm on the right, each
                // taking half the width.
                Card {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .background(Color.White)
                            .height(49.dp)
                            .fillMaxWidth()
                            .padding(horizontal = 15.dp)
                    ) {
                        // Reset returns to the first range and clears every selection holder, but
                        // it leaves the dialog open and filterFactorsMap untouched. Nothing
                        // reaches the caller until confirm is pressed.
                        Button(
                            onClick = {
                                selectedRange.value = rangeList[0]
                                teamSelected.clear()
                                teamNameSelected.clear()
                                teamSelectedMap.clear()
                                brokerNameSelected.clear()
                            },
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = color_F5F7FA,
                            ),
                            modifier = Modifier
                                .weight(1f)
                                .height(32.dp),
                            shape = RoundedCornerShape(2.dp),
                            elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
                        ) {
                            Text(
                                text = "重置",
                                fontSize = 14.sp,
                                color = color_666666,
                                style = TextStyle(color = color_666666)
                            )
                        }

                        Spacer(modifier = Modifier.width(10.dp))
                        // Passes the current range and all four holders; onConfirm reads only the
                        // ones that the range needs.
                        Button(
                            onClick = {
                                onConfirm(
                                    selectedRange.value,
                                    teamSelected,
                                    teamSelectedMap,
                                    teamNameSelected,
                                    brokerNameSelected
                                )
                            },
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = color_134AED,
                            ),
                            modifier = Modifier
                                .weight(1f)
                                .height(32.dp),
                            shape = RoundedCornerShape(2.dp),
                            elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
                        ) {
                            Text(
                                text = "确认",
                                fontSize = 14.sp,
                                color = Color.White
                            )
                        }
                    }
                }
            }
        }
    }

    // Builds the result for the chosen range, calls onDismiss once, then closes the dialog. range
    // only ever holds a rangeList label, so exactly one branch runs.
    private fun onConfirm(
        range: String,
        teamSelected: SnapshotStateList<Long>,
        brokerSelected: SnapshotStateMap<Long, SnapshotStateList<Long>>,
        teamNameSelected: List<Pair<Long, String>>,
        brokerNameSelected: List<Pair<Long, String>>,
    ) {
        when (range) {
            "全部" -> {
                // "All" sends a new empty map and leaves filterFactorsMap as it is. The callers
                // store the sent map as the view model's filterMap, so the next opening starts on
                // "All".
                onDismiss.invoke(range, mutableMapOf(), "全部")
            }

            "团队" -> {
                // Removing the other range's key leaves a single id key, which the effect in
                // Filter reads to pick the range on the next opening. Ids are comma-joined, so [3,
                // 7] gives "3,7" and an empty selection gives "". rangeName stores the remembered
                // pair list itself, and the names are joined with a full-width comma, as in "A，B".
                filterFactorsMap.remove(("brokerIdList"))
                filterFactorsMap["teamIdList"] = teamSelected.joinToString(",")
                filterFactorsMap["rangeName"] = teamNameSelected
                val names = teamNameSelected.joinToString("，") {
                    it.second
                }
                onDismiss.invoke(range, filterFactorsMap, names)
            }

            "顾问" -> {
                filterFactorsMap.remove(("teamIdList"))
                // Flattens the per-group lists in map iteration order. For example, {5=[11, 12],
                // 0=[20]} gives "11,12,20", and a person picked in two groups appears twice.
                filterFactorsMap["brokerIdList"] = brokerSelected.flatMap { it.value }.joinToString(",")
                filterFactorsMap["rangeName"] = brokerNameSelected
                val names = brokerNameSelected.map { it.second }.joinToString("，")
                onDismiss.invoke(range, filterFactorsMap, names)
            }
        }
        // onDismiss has already been invoked for every range by the time dismiss() is called here.
        this.dismiss()
    }

    // Toggles code in list and keeps names in step with it. Removal matches the pair on both code
    // and name, so the name must equal the one used when the code was added. Because of the
    // contains check, this method never adds a code that is already present.
    fun clickListItem(
        list: SnapshotStateList<Int>,
        names: MutableList<Pair<Int, String>>,
        code: Int,
        name: String,
    ) {
        if (list.contains(code)) {
            list.remove(code)
            names.remove(code to name)
        } else {
            list.add(code)
            names.add(code to name)
        }
    }

    // Applies the same toggle to Long ids, and this is the overload the team range uses. For
    // example, tapping team 3 once adds 3L and (3, name), and tapping it again removes both.
    fun clickListItem(
        list: SnapshotStateList<Long>,
        names: MutableList<Pair<Long, String>>,
        code: Long,
        name: String,
    ) {
        if (list.contains(code)) {
            list.remove(code)
            names.remove(code to name)
        } else {
            list.add(code)
            names.add(code to name)
        }
    }

    // Toggles code within the list for groupId. The first pick in a group creates its list, and
    // removing the last pick drops the key, so a key exists only while its group has a pick. For
    // example, {5=[11]} loses key 5 when 11 is tapped, and tapping 12 next gives {5=[12]}.
    fun clickMapListItem(
        map: SnapshotStateMap<Int, SnapshotStateList<Int>>,
        names: MutableList<Pair<Int, String>>,
        groupId: Int,
        code: Int,
        name: String,
    ) {
        if (map.containsKey(groupId)) {
            // The containsKey check just above means the lookup finds a list here.
            map[groupId]!!.let {
                if (it.contains(code)) {
                    it.remove(code)
                    names.remove(code to name)
                    if (it.isEmpty()) {
                        map.remove(groupId)
                    }
                } else {
                    it.add(code)
                    names.add(code to name)
                }
            }
        } else {
            map[groupId] = mutableStateListOf(code)
            names.add(code to name)
        }
    }

    // Applies the same rules to Long group and person ids, and this is the overload the person
    // range uses.
    fun clickMapListItem(
        map: SnapshotStateMap<Long, SnapshotStateList<Long>>,
        names: MutableList<Pair<Long, String>>,
        groupId: Long,
        code: Long,
        name: String,
    ) {
        if (map.containsKey(groupId)) {
            map[groupId]!!.let {
                if (it.contains(code)) {
                    it.remove(code)
                    names.remove(code to name)
                    if (it.isEmpty()) {
                        map.remove(groupId)
                    }
                } else {
                    it.add(code)
                    names.add(code to name)
                }
            }
        } else {
            map[groupId] = mutableStateListOf(code)
            names.add(code to name)
        }
    }

    // Rebuilds the selection from filterFactorsMap against the lists the view model holds right
    // now, dropping any id they no longer contain. rangeName is cast unchecked to Long-name pairs,
    // so it has to hold what onConfirm stored there.
    private fun restoreData(
        teamSelected: SnapshotStateList<Long>,
        brokerSelected: SnapshotStateMap<Long, SnapshotStateList<Long>>,
        teamNameSelected: MutableList<Pair<Long, String>>,
        brokerNameSelected: MutableList<Pair<Long, String>>,
    ) {
        val history = if (filterFactorsMap["rangeName"] != null) {
            filterFactorsMap["rangeName"] as List<Pair<Long, String>>
        } else {
            listOf()
        }

        val choseTeamList = filterFactorsMap["teamIdList"] as String?
        choseTeamList?.let {
            val teamIdLis = viewModel.teamList.value?.map { team -> team.teamId }
            // The && chain works as a guard: add runs only for a non-blank id found in the current
            // team list. For example, "3,,9" with teams 3 and 7 restores only 3L. If the team list
            // is null, contains gives null and nothing is added.
            it.split(",").forEach { id ->
                id.isNotBlank() && teamIdLis?.contains(id.trim().toLong()) == true && teamSelected.add(id.trim().toLong())
            }

            // Keeps only the name pairs whose id is a current team, in the order rangeName holds
            // them.
            history.forEach { pair ->
                teamIdLis?.contains(pair.first) == true && teamNameSelected.add(pair)
            }
        }
        val choseBrokerList = filterFactorsMap["brokerIdList"] as String?
        choseBrokerList?.let {
            val personIdList =
                viewModel.brokerList.value?.flatMap { it.brokerList?.map { it.personnelId } ?: listOf() }
            // Empty pieces become 0L here instead of being skipped. Each group then takes the ids
            // that belong to its own brokers, so ids [11, 20] with group 5 holding 11 and 12 gives
            // 5=[11]. A group with no match gets no key, which matches clickMapListItem's rule.
            it.split(",").map { id -> if (id.isEmpty()) 0L else id.trim().toLong() }.let { ids ->
                viewModel.brokerList.value?.forEach { it ->
                    val teamPersonId = ids.filter { id ->
                        it.brokerList?.map { broker -> broker.personnelId }?.contains(id) == true
                    }
                    if (teamPersonId.isNotEmpty()) {
                        // A null teamId maps to group 0, the same key the broker list uses.
                        brokerSelected[it.teamId ?: 0L] = teamPersonId.toMutableStateList()
                    }
                }
            }

            // Restores person names the same way, for ids found anywhere in the current grouped
            // list.
            history.forEach { pair ->
                personIdList?.contains(pair.first) == true && brokerNameSelected.add(pair)
            }
        }
    }

    // Draws a placeholder image above a no-data caption. The 160dp minimum height keeps it visible
    // when the list above has wrapped to its header.
    @Composable
    fun EmptyView() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 160.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.bg_client_detail_empty),
                contentDescription = null,
                modifier = Modifier
                    .size(
                        210.dp,
                        65.dp
                    )
            )
            Text(
                text = "暂无数据",
                style = TextStyle(
                    color = color_999999,
                    fontSize = 14.sp
                ),
                modifier = Modifier.padding(top = 10.dp)
            )
        }
    }

    // Adds a header item keyed by title, then one unkeyed row item for each three tags. Selection
    // is read through selectedStateProvider during composition, and a tap passes a fresh call of
    // it, plus the tag's code and name, to onTagClick. onSizeChange defaults to doing nothing.
    fun LazyListScope.TagItem(
        title: String,
        tagProvider: () -> List<FilterTag>,
        selectedStateProvider: () -> SnapshotStateList<Int>,
        onTagClick: (SnapshotStateList<Int>, Int, String) -> Unit,
        onSizeChange: (IntSize) -> Unit = {},
    ) {
        item(key = title) {
            FilterFactorLabel(title)
        }
        // chunked(3) makes rows of three, so 7 tags give rows of 3, 3 and 1.
        tagProvider().chunked(3).forEach { tags ->
            item {
                val tagList = tagProvider()
                Row(
                    modifier = Modifier.onSizeChanged(onSizeChange)
                ) {
                    tags.forEach {
                        val selected = selectedStateProvider().contains(it.code)
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .height(ScreenUtil.getPx2dp(56).dp)
                                .let { m ->
                                    if (it != tags.last()) {
                                        // Every tag except the last in its row gets a 15dp end
                                        // gap. The padding comes before background and onClick, so
                                        // the gap is neither tinted nor clickable.
                                        m.padding(end = 15.dp)
                                    } else m
                                }
                                .background(
                                    if (selected) {
                                        color_134AED_14
                                    } else {
                                        color_F5F7FA
                                    },
                                    RoundedCornerShape(2.dp)
                                )
                                .onClick {
                                    onTagClick(selectedStateProvider(), it.code, it.name)
                                },
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = it.name,
                                color = if (selected) color_134AED else color_666666,
                                fontSize = 13.sp,
                            )
                            if (selected) {
                                Image(
                                    painter = painterResource(id = R.drawable.icon_filter_text_selected),
                                    contentDescription = null,
                                    modifier = Modifier.align(Alignment.End)
                                )
                            }
                        }
                    }
                    // Fills the missing cells with a spacer of weight 3 minus the row size, so
                    // every tag keeps a third of the width. For example, the single-tag last row
                    // of 7 tags gets a spacer of weight 2.
                    if (tags.size < 3) {
                        (3 - tags.size).let {
                            Spacer(modifier = Modifier.weight(it.toFloat()))
                        }
                    }
                }
            }
        }
    }

    // Draws a 3 by 11dp rounded bar followed by the bold title in a 40dp row, and each list uses
    // it as its header item.
    @Composable
    fun FilterFactorLabel(text: String) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.height(40.dp)
        ) {
            Spacer(
                modifier = Modifier
                    .padding(end = 5.dp)
                    .background(color_134AED, shape = RoundedCornerShape(2.dp))
                    .width(3.dp)
                    .height(11.dp)
            )
            Text(
                text = text,
                color = color_222222,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }

    // Works like GroupPersonTagItem but with Int keys. Its select-all only calls onAllSelectChange
    // with the flipped state and the group's tags, leaving any map change to that callback. A
    // group counts as fully selected when its list size equals the tag count, so tags [1, 2] with
    // entry [1, 2] count as selected.
    fun LazyListScope.GroupTagItem(
        title: String,
        tagGroupProvider: () -> List<FilterTagGroup>,
        selectedStateProvider: () -> SnapshotStateMap<Int, SnapshotStateList<Int>>,
        onGroupTagClick: (SnapshotStateMap<Int, SnapshotStateList<Int>>, Int, Int, String) -> Unit,
        onAllSelectChange: (Boolean, List<FilterTag>) -> Unit,
    ) {
        item(key = title) {
            FilterFactorLabel(title)
        }
        tagGroupProvider().forEachIndexed { i, group ->
            item {
                Row(
                    modifier = Modifier.height(ScreenUtil.getPx2dp(54).dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        text = group.groupName,
                        color = color_222222,
                        fontSize = 13.sp,
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    val selected = selectedStateProvider().containsKey((group.groupCode.toInt()))
                            && selectedStateProvider()[(group.groupCode.toInt())]?.size == group.tags.size
                    Text(
                        text = "全选",
                        color = if (selected) color_134AED else color_666666,
                        modifier = Modifier.onClick {
                            onAllSelectChange(!selected, group.tags)
                        },
                        fontSize = 12.sp
                    )
                    // This small spacer beside the label takes the same click, which widens the
                    // tap area next to the indicator.
                    Spacer(
                        Modifier.padding(horizontal = 0.dp)
                            .width(11.dp)
                            .height(12.dp)
                            .onClick {
                                onAllSelectChange(!selected, group.tags)
                            }
                    )
                    // Shows the filled icon when all tags are selected and an 11dp outlined circle
                    // otherwise.
                    if (selected) {
                        Image(
                            painter = painterResource(id = R.drawable.icon_filter_selected),
                            contentDescription = null
                        )
                    } else {
                        Spacer(modifier = Modifier
                            .width(11.dp)
                            .height(11.dp)
                            .border(
                                1.dp,
                                color_999999,
                                CircleShape
                            )
                        )
                    }
                }
            }
            // Lays out tags in rows of three, with the same gap and filler rules as TagItem; a tap
            // passes the map, the group code, the tag code and the tag name to onGroupTagClick.
            group.tags.chunked(3).forEach { tags ->
                item {
                    Row {
                        tags.forEach { tag ->
                            val selected = selectedStateProvider()[group.groupCode.toInt()]?.contains(tag.code) == true
                            Column(
                                modifier = Modifier
                                    .weight(1f)
                                    .height(ScreenUtil.getPx2dp(56).dp)
                                    .let { m ->
                                        if (tag != tags.last()) {
                                            m.padding(end = 15.dp)
                                        } else m
                                    }
                                    .background(
                                        if (selected) {
                                            color_134AED_14
                                        } else {
                                            color_F5F7FA
                                        },
                                        RoundedCornerShape(2.dp)
                                    )
                                    .onClick {
                                        onGroupTagClick(selectedStateProvider(), group.groupCode.toInt(), tag.code, tag.name)
                                    },
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(
                                    text = tag.name,
                                    color = if (selected) color_134AED else color_666666,
                                    fontSize = 13.sp
                                )
                                if (selected) {
                                    Image(
                                        painter = painterResource(id = R.drawable.icon_filter_text_selected),
                                        contentDescription = null,
                                        modifier = Modifier.align(Alignment.End)
                                    )
                                }
                            }
                        }
                        if (tags.size < 3) {
                            (3 - tags.size).let {
                                Spacer(modifier = Modifier.weight(it.toFloat()))
                            }
                        }
                    }
                }
            }
        }
    }

    // Adds a header item, then for each group a title row with select-all and rows of three person
    // tags. Every read and write goes to the map returned by selectedStateProvider, which the
    // caller shares with onConfirm.
    fun LazyListScope.GroupPersonTagItem(
        title: String,
        tagGroupProvider: () -> List<FilterPersonTagGroup>,
        selectedStateProvider: () -> SnapshotStateMap<Long, SnapshotStateList<Long>>,
        onGroupTagClick: (SnapshotStateMap<Long, SnapshotStateList<Long>>, Long, Long, String) -> Unit,
        onAllSelectChange: (Boolean, List<FilterPersonTag>) -> Unit,
    ) {
        item(key = title) {
            FilterFactorLabel(title)
        }
        tagGroupProvider().forEachIndexed { i, group ->
            item {
                Row(
                    modifier = Modifier.height(ScreenUtil.getPx2dp(54).dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        text = group.groupName,
                        color = color_222222,
                        fontSize = 13.sp,
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // A group is selected when its entry contains every tag code, so extra codes
                    // do not matter. Tags [11, 12] with entry [11, 12] count as all selected,
                    // while [11] does not.
                    val selected = selectedStateProvider().containsKey(group.groupCode)
                            && selectedStateProvider()[group.groupCode]?.containsAll(
                        group.tags.map { it.code }
                    ) == true
                    // Toggling "select all" updates the group's entry in the shared selection map
                    val onAllClick = {
                        if (selected) {
                            // Clearing drops the whole key, which keeps clickMapListItem's rule
                            // that a key means at least one pick. Selecting replaces the entry
                            // with every code in tag order, so [12] becomes [11, 12].
                            selectedStateProvider().remove(group.groupCode)
                        } else {
                            selectedStateProvider()[group.groupCode] = group.tags.map { it.code }.toMutableStateList()
                        }
                        onAllSelectChange(!selected, group.tags)
                    }
                    Text(
                        text = "全选",
                        color = if (selected) color_134AED else color_666666,
                        modifier = Modifier.onClick {
                            onAllClick()
                        },
                        fontSize = 12.sp
                    )
                    // Takes the same click as the select-all text, which widens the tap area next
                    // to the indicator.
                    Spacer(
                        Modifier.padding(horizontal = 0.dp)
                            .width(11.dp)
                            .height(12.dp)
                            .onClick {
                                onAllClick()
                            }
                    )
                    if (selected) {
                        Image(
                            painter = painterResource(id = R.drawable.icon_filter_selected),
                            contentDescription = null
                        )
                    } else {
                        Spacer(modifier = Modifier
                            .width(11.dp)
                            .height(11.dp)
                            .border(
                                1.dp,
                                color_999999,
                                CircleShape
                            )
                        )
                    }
                }
            }
            // Lays out person tags in rows of three. Any short last row is filled with a spacer,
            // as in TagItem.
            group.tags.chunked(3).forEach { tags ->
                item {
                    Row {
                        tags.forEach { tag ->
                            val selected = selectedStateProvider()[group.groupCode]?.contains(tag.code) == true
                            // A tag is highlighted when its group's list contains its code. A tap
                            // passes the shared map, the group code, the person code and the name
                            // to onGroupTagClick.
                            Column(
                                modifier = Modifier
                                    .weight(1f)
                                    .height(ScreenUtil.getPx2dp(56).dp)
                                    .let { m ->
                                        if (tag != tags.last()) {
                                            m.padding(end = 15.dp)
                                        } else m
                                    }
                                    .background(
                                        if (selected) {
                                            color_134AED_14
                                        } else {
                                            color_F5F7FA
                                        },
                                        RoundedCornerShape(2.dp)
                                    )
                                    .onClick {
                                        onGroupTagClick(selectedStateProvider(), group.groupCode, tag.code, tag.name)
                                    },
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(
                                    text = tag.name,
                                    color = if (selected) color_134AED else color_666666,
                                    fontSize = 13.sp
                                )
                                if (selected) {
                                    Image(
                                        painter = painterResource(id = R.drawable.icon_filter_text_selected),
                                        contentDescription = null,
                                        modifier = Modifier.align(Alignment.End)
                                    )
                                }
                            }
                        }
                        if (tags.size < 3) {
                            (3 - tags.size).let {
                                Spacer(modifier = Modifier.weight(it.toFloat()))
                            }
                        }
                    }
                }
            }
        }
    }
}
