/*
 * Shows a bottom-anchored dialog whose Compose NavHost takes the user from picking a field, to
 * entering a text, number-range or date value for it, to a result screen that lists the collected
 * options. The options live in the activity-scoped CustomizeViewModel. onCreateView seeds it from
 * initialList. Each value screen stores its field through addOrUpdateOptions and then jumps to the
 * result screen, which hands a copy of the list to onConfirm. currentIndex in the view model is
 * set before an edit or insert and is set back to -1 after a save. Routes are built as query
 * strings by the NavHostController extensions at the end.
 */
package com.sohu.focus.customerfollowup.client.list.customize

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.list.customize.data.OptionsField
import com.sohu.focus.customerfollowup.client.list.customize.screen.DateScreen
import com.sohu.focus.customerfollowup.client.list.customize.screen.NumberScreen
import com.sohu.focus.customerfollowup.client.list.customize.screen.OptionsResultScreen
import com.sohu.focus.customerfollowup.client.list.customize.screen.SelectOptionScreen
import com.sohu.focus.customerfollowup.client.list.customize.screen.TagScreen
import com.sohu.focus.customerfollowup.client.list.customize.screen.TextScreen
import com.sohu.focus.customerfollowup.client.list.group.GroupViewModel
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ViewUtil

/**
 * Bottom-sheet dialog that edits a list of filter options through a Compose navigation graph. The
 * result goes back only through onConfirm, and only when the result screen confirms. Dismissing
 * any other way never calls it. The constructor arguments are not kept in a Bundle, so a dialog
 * recreated from saved state closes.
 */
class CustomizeOptionDialog(
    val initialList: List<OptionsField> = emptyList(),
    val onConfirm: (List<OptionsField>) -> Unit = {}) : DialogFragment() {

    // Scoped to the activity, so options left from an earlier opening of the dialog are still here
    // when it opens again. That is why onCreateView clears or reseeds it first.
    val viewModel by activityViewModels<CustomizeViewModel>()
    val groupViewModel by activityViewModels<GroupViewModel>()
    // Reassigned in onCreateView before setContent runs, so the NavHost always reads the value
    // chosen there.
    var startRoute: String = SelectOption.routeWithArgs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the dialog is created. The Dialog object is built from this style.
        setStyle(STYLE_NORMAL, R.style.DialogActivityTheme)
        // Rebuilt by the system (a rotation, a restored process), it has lost its options: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Runs after the dialog is shown. The full width and content height set here are the sizes
        // in effect, whatever the attributes written in onCreateView left.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Clears leftovers from the shared view model when no options are passed in.
        // setInitialOptions still runs in both cases.
        if (initialList.isEmpty()) viewModel.clearOptions()
        viewModel.setInitialOptions(initialList)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        // An empty cancel listener: back or an outside touch only closes the dialog, and onConfirm
        // is not called.
        dialog?.setOnCancelListener { }
        // 获取Dialog的Window对象
        val window = dialog?.window
        // 获取Window的属性
        val attributes = window?.attributes
        // 将Dialog放置在底部
        attributes?.gravity = Gravity.BOTTOM
        // 修改Dialog的宽高
        attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 更新Window的属性
        window?.attributes = attributes
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // The start route follows the seeded options. With two options the dialog opens on the
        // result screen. With none it opens on the picker, where the isEdit argument is absent and
        // reads as false.
        startRoute =
            if (viewModel.optionsLiveData.value.isNullOrEmpty()) SelectOption.routeWithArgs else OptionsResult.route

        val binding = DialogComposeBinding.inflate(inflater)
        val slideIn =
            AnimationUtils.loadAnimation(context, R.anim.bottom_dialog_in_custom)
        // Attaches the slide-in animation to the root view and starts it at once, so the sheet
        // animates in when it first appears.
        binding.root.setAnimation(slideIn)
        binding.root.startAnimation(slideIn)
        // Rounds only the top corners by 10, matching a sheet that sits on the bottom edge, and
        // paints the Compose area white.
        ViewUtil.setCorners(binding.composeContent, CornerType.TOP, 10f)
        binding.composeContent.setBackgroundColor(Color.White.toArgb())
        binding.composeContent.setContent {
            DialogContent()
        }
        return binding.root
    }

    @Composable
    fun DialogContent() {
        val navController: NavHostController = rememberNavController()
        val navBackStackEntry by navController.currentBackStackEntryAsState()
        val destination = navBackStackEntry?.destination
        val optionsList by viewModel.optionsLiveData.observeAsState()
        NavHost(
            navController = navController,
            startDestination = startRoute
        ) {
            composable(route = SelectOption.routeWithArgs, arguments = SelectOption.arguments) { entry ->
                val isEdit = entry.arguments?.getBoolean("isEdit") ?: false
                // The Unit key loads the field list once each time this destination enters
                // composition, not on every recomposition.
                LaunchedEffect(Unit) {
                    viewModel.getFieldOptions()
                }
                // The screen passes a flag to cancel and confirm. When it is true they step back
                // to the result screen, and when it is false they close the whole dialog.
                SelectOptionScreen(viewModel.optionsList.observeAsState(), isEdit, onCancel = { from ->
                    if (from) navController.navigateUp() else dismiss()
                }, onConfirm = { from ->
                    if (from) {
                        // Going back without picking drops any insert position set by "add more",
                        // so a later save does not use it.
                        viewModel.apply {
                            currentIndex = -1
                            navController.navigateUp()
                        }
                    } else dismiss()
                }) { item ->
                    when (item.type) {
                        "1" -> {
                            // Type "1" opens the text screen, "2" the range screen and "3" the
                            // date screen. Any other type does nothing. Setting edit to false on
                            // the shared route object marks the entry as a new field, not an edit.
                            KeyText.edit = false
                            navController.navigateToKeyText(item.id, item.name, item.type, item.typeName)
                        }

                        "2" -> {
                            Range.edit = false
                            navController.navigateToRange(item.id, item.name, item.type, item.typeName)
                        }

                        "3" -> {
                            Date.edit = false
                            navController.navigateToDate(item.id, item.name, item.type, item.typeName)
                        }
                    }
                }
            }
            composable(route = Tag.routeWithArgs, arguments = Tag.arguments) {
                // Confirm goes to the result screen, which also removes the picker from the back
                // stack. Cancel pops only this screen.
                TagScreen(onConfirm = {
                    navController.navigateToResult()
                }, onCancel = {
                    navController.popBackStack()
                })
            }
            composable(route = Date.routeWithArgs, arguments = Date.arguments) {
                // The date bounds are passed as null when absent, while the other arguments fall
                // back to an empty string.
                DateScreen(
                    it.arguments?.getString("id") ?: "",
                    it.arguments?.getString("name") ?: "",
                    it.arguments?.getString("type") ?: "",
                    it.arguments?.getString("typeName") ?: "",
                    it.arguments?.getString("startDate"),
                    it.arguments?.getString("endDate"),
                    { field ->
                        viewModel.addOrUpdateOptions(field)
                        navController.navigateToResult()
                        // The index is reset only after the field is stored. That way
                        // addOrUpdateOptions runs while currentIndex still holds the value the
                        // result screen set.
                        viewModel.currentIndex = -1
                    }, {
                        navController.navigateUp()
                    },

                    )
            }
            composable(route = Range.routeWithArgs, arguments = Range.arguments) {
                NumberScreen(
                    it.arguments?.getString("id") ?: "",
                    it.arguments?.getString("name") ?: "",
                    it.arguments?.getString("type") ?: "",
                    it.arguments?.getString("typeName") ?: "",
                    it.arguments?.getString("min") ?: "",
                    it.arguments?.getString("max") ?: "",
                    { field ->
                        viewModel.addOrUpdateOptions(field)
                        navController.navigateToResult()
                        viewModel.currentIndex = -1
                    }, {
                        navController.navigateUp()
                    },
                )
            }
            composable(route = KeyText.routeWithArgs, arguments = KeyText.arguments) {
                TextScreen(
                    it.arguments?.getString("id") ?: "",
                    it.arguments?.getString("name") ?: "",
                    it.arguments?.getString("type") ?: "",
                    it.arguments?.getString("typeName") ?: "",
                    it.arguments?.getString("text") ?: "",
                    { field ->
                        viewModel.addOrUpdateOptions(field)
                        navController.navigateToResult()
                        viewModel.currentIndex = -1
                    }, {
                        navController.navigateUp()
                    },
                )
            }
            composable(route = OptionsResult.route) {
                OptionsResultScreen(viewModel, {
                    // Hands over a copy of the current list, or an empty list if the LiveData
                    // holds null, before the dialog closes.
                    val list = viewModel.optionsLiveData.value?.toList() ?: listOf()
                    onConfirm(list)
                    dismiss()
                }, {
                    // Closes the dialog without reporting anything.
                    dismiss()
                }, {
                    // top add more
                    navController.navigateToSelect(true)
                }, {
                    // add more
                    viewModel.currentIndex = it
                    navController.navigateToSelect(true)
                }, { idx, item ->
                    // edit
                    viewModel.currentIndex = idx
                    when (item.type) {
                        "1" -> {
                            KeyText.edit = true
                            navController.navigateToKeyText(item.id, item.name, item.type, item.typeName, item.fieldContent)
                        }

                        "2" -> {
                            Range.edit = true
                            navController.navigateToRange(item.id, item.name, item.type, item.typeName, item.min, item.max)
                        }

                        "3" -> {
                            Date.edit = true
                            navController.navigateToDate(item.id, item.name, item.type, item.typeName, item.min, item.max)
                        }
                    }
                }, {
                    it.fixed
                })
            }
        }
    }

    /**
     * Navigation
     */
    private fun NavHostController.navigateToResult() {
        // Example: the stack [Result, Select, Date] is popped back to below Select, leaving
        // [Result]. launchSingleTop then reuses that Result instead of stacking a second one. From
        // [Select, Range] the same call yields a fresh [Result].
        this.navigate(OptionsResult.route) {
            popUpTo(SelectOption.routeWithArgs) { inclusive = true }
            launchSingleTop = true
            restoreState = true
        }
    }

    private fun NavHostController.navigateToSelect(isEdit: Boolean?) {
        // With isEdit true this appends "?isEdit=true" to the bare route. With null the bare route
        // is used unchanged.
        var route = SelectOption.route
        isEdit?.let {
            if (!route.contains("?")) route += "?"
            route += "isEdit=$isEdit"
        }

        navigateSingleTopTo(route)
    }

    // launchSingleTop prevents a duplicate copy when the destination is already on top.
    // restoreState brings back any state saved for it.
    fun NavHostController.navigateSingleTopTo(route: String) {
        this.navigate(route) {
            launchSingleTop = true
            restoreState = true
        }
    }

    // Each optional parameter is appended only when it is non-null. "?" is added only if the route
    // does not already contain one.
    fun NavHostController.navigateToTag(tagGroupId: Int? = null, tags: String? = null) {
        var route = Tag.route
        tagGroupId?.let {
            if (!route.contains("?")) route += "?"
            route += "tagGroupId=$tagGroupId"
        }
        tags?.let {
            if (!route.contains("?")) route += "?"
            route += "tags=$tags"
        }
        navigateSingleTopTo(route)
    }

    fun NavHostController.navigateToDate(
        id: String,
        name: String,
        type: String,
        typeName: String,
        min: String? = null,
        max: String? = null
    ) {
        var route = Date.route
        // Only the first check can add "?". Each pair ends with "&", so later checks always find
        // "?" and the route ends with a trailing "&".
        if (!route.contains("?")) route += "?"
        route += "id=$id&"
        if (!route.contains("?")) route += "?"
        route += "name=$name&"
        if (!route.contains("?")) route += "?"
        route += "type=$type&"
        if (!route.contains("?")) route += "?"
        route += "typeName=$typeName&"
        // min and max are sent as startDate and endDate, the argument names the date destination
        // reads back.
        min?.let {
            if (!route.contains("?")) route += "?"
            route += "startDate=$min&"
        }
        max?.let {
            if (!route.contains("?")) route += "?"
            route += "endDate=$max&"
        }
        navigateSingleTopTo(route)
    }

    fun NavHostController.navigateToRange(
        id: String,
        name: String,
        type: String,
        typeName: String,
        min: String? = null,
        max: String? = null
    ) {
        // Built the same way as the date route, but min and max keep their own names, matching
        // what the range destination reads.
        var route = Range.route
        if (!route.contains("?")) route += "?"
        route += "id=$id&"
        if (!route.contains("?")) route += "?"
        route += "name=$name&"
        if (!route.contains("?")) route += "?"
        route += "type=$type&"
        if (!route.contains("?")) route += "?"
        route += "typeName=$typeName&"
        min?.let {
            if (!route.contains("?")) route += "?"
            route += "min=$min&"
        }
        max?.let {
            if (!route.contains("?")) route += "?"
            route += "max=$max&"
        }
        navigateSingleTopTo(route)
    }

    fun NavHostController.navigateToKeyText(
        id: String,
        name: String,
        type: String,
        typeName: String,
        text: String? = null
    ) {
        var route = KeyText.route
        if (!route.contains("?")) route += "?"
        route += "id=$id&"
        if (!route.contains("?")) route += "?"
        route += "name=$name&"
        if (!route.contains("?")) route += "?"
        route += "type=$type&"
        if (!route.contains("?")) route += "?"
        route += "typeName=$typeName&"
        // The text is the last pair and is appended without a trailing "&". When it is null, the
        // route keeps the "&" left by typeName.
        text?.let {
            if (!route.contains("?")) route += "?"
            route += "text=$text"
        }
        navigateSingleTopTo(route)
    }
}
