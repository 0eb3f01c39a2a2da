/*
 * Shared Compose building blocks for the app's screens. They cover click modifiers and callbacks
 * that drop the ripple or repeated taps, title and navigation bars that finish the host activity,
 * and text, icon-font and input widgets. There are also empty and retry placeholders, a grid-like
 * FlowLayout, keyboard and list-end observers, and a WebView wrapper. Android views are bridged
 * through AndroidView, which creates the view once in factory and reapplies parameters in update.
 * The three bars cast LocalContext to Activity, so they must be composed inside one. Click
 * throttling goes through ClickThrottle, remembered per call site.
 */
package com.sohu.focus.customerfollowup.widget

import android.app.Activity
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewTreeObserver
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.accompanist.insets.statusBarsHeight
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_134AED_30
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_BBBBBB
import com.sohu.focus.customerfollowup.widget.theme.color_EE4433
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA
import kotlin.jvm.internal.Ref

/** Click without ripple. */
fun Modifier.onClick(onClick: () -> Unit): Modifier = composed {
    // composed gives each modified element its own remembered interaction source; indication null
    // is what removes the ripple.
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = onClick
    )
}

/** Click without ripple that ignores repeats within [FAST_CLICK_INTERVAL]. */
fun Modifier.onFastClick(onClick: () -> Unit): Modifier = composed {
    // One throttle per element, kept across recompositions, so rapid taps on the same element are
    // measured against each other.
    val throttle = remember { ClickThrottle() }
    // Reading the latest onClick through rememberUpdatedState keeps the clickable's handler fixed
    // even when the caller passes a new lambda on each recomposition.
    val action by rememberUpdatedState(onClick)
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null
    ) {
        if (throttle.pass()) action()
    }
}

/** A click callback for Buttons that ignores repeats within [time] ms. */
@Composable
fun composeClick(time: Long = FAST_CLICK_INTERVAL, onClick: () -> Unit): () -> Unit {
    // Keyed on time, so a new interval makes a fresh throttle, while the same time keeps the same
    // throttle instance.
    val throttle = remember(time) { ClickThrottle(time) }
    val action by rememberUpdatedState(onClick)
    // Remembered with the throttle, so Buttons receive the same callback object across
    // recompositions while it still calls the newest onClick.
    return remember(throttle) { { if (throttle.pass()) action() } }
}

/**
 * An Android TextView inside Compose, for text that needs the view's ellipsize, gravity, minimum
 * height (px) or a Drawable background.
 */
@Composable
fun TextView(
    text: CharSequence,
    color: Color = color_222222,
    fontSize: TextUnit = 14.sp,
    fontWeight: FontWeight? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    ellipsize: TextUtils.TruncateAt? = null,
    gravity: Int = Gravity.NO_GRAVITY,
    minHeight: Int = 0,
    background: Drawable? = null,
    modifier: Modifier = Modifier,
    // Other names callers give color, fontSize and ellipsize.
    textColor: Color = color,
    textSize: TextUnit = fontSize,
    overflow: TextUtils.TruncateAt? = ellipsize,
) {
    // The AppCompatTextView is created once with font padding off, and update reapplies every
    // parameter when TextView recomposes. textColor, textSize and overflow default to color,
    // fontSize and ellipsize, so an explicitly passed alias wins. A null fontWeight or background
    // leaves whatever the view already has, so going back to null keeps the earlier value.
    AndroidView(
        factory = { AppCompatTextView(it).apply { includeFontPadding = false } },
        modifier = modifier,
        update = { view ->
            view.text = text
            view.setTextColor(textColor.toArgb())
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.value)
            if (fontWeight != null) view.setFontWeight(fontWeight)
            if (lineHeight.isSpecified) {
                // lineHeight in sp becomes pixels through the display metrics and is truncated,
                // e.g. 20sp at a scaled density of 2.0 gives 40px.
                view.setLineHeight(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP,
                        lineHeight.value,
                        view.resources.displayMetrics
                    ).toInt()
                )
            }
            view.maxLines = maxLines
            view.ellipsize = overflow
            view.gravity = gravity
            view.minHeight = minHeight
            if (background != null) view.background = background
        }
    )
}

/** Full-width blue confirm button, 44dp high; taps closer than [FAST_CLICK_INTERVAL] count once. */
@Composable
fun FillWidthButton(
    text: String,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // composeClick wraps onClick with the default FAST_CLICK_INTERVAL throttle; elevation null
    // keeps the button flat, and the text stays white when disabled.
    Button(
        onClick = composeClick(onClick = onClick),
        enabled = enabled,
        elevation = null,
        shape = RoundedCornerShape(5.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = color_134AED,
            disabledBackgroundColor = color_134AED_30,
            contentColor = Color.White,
            disabledContentColor = Color.White
        ),
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp)
    ) {
        Text(text = text, fontSize = 16.sp, color = Color.White)
    }
}

/**
 * Title bar under a status-bar-high spacer, where the whole 44dp strip is one click target that
 * runs onBack and then finishes the activity. onBack defaults to onBackClick, which defaults to
 * onClick, so whichever alias the caller passes is the one that runs. The spacer sits outside the
 * coloured box, so backgroundColor never paints the status bar area.
 */
@Composable
fun TitleBar(
    title: String,
    center: Boolean = true,
    backgroundColor: Color = Color.White,
    onClick: () -> Unit = TitleBarNoOpAction,
    // Other names callers give onClick.
    onBackClick: () -> Unit = onClick,
    onBack: () -> Unit = onBackClick,
) {
    val activity = LocalContext.current as Activity

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier
            .statusBarsHeight()
            .fillMaxWidth())

        Box(
            modifier = Modifier
                .background(backgroundColor)
                .fillMaxWidth()
                .height(44.dp)
                .onClick {
                    onBack()
                    activity.finish()
                },
            contentAlignment = Alignment.CenterStart
        ) {
            Image(
                painter = painterResource(id = R.drawable.icon_title_bar_back),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(horizontal = 15.dp)
            )

            // center puts the title in the middle of the bar; otherwise it starts 37dp from the
            // start edge.
            Text(
                text = title,
                modifier = if (center) Modifier.align(Alignment.Center) else Modifier.padding(
                    start = 37.dp
                ),
                color = Color.Black,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }

}

/**
 * Title bar whose back arrow finishes the activity (after [onBack]) and whose title reports taps
 * to [onClick].
 */
@Composable
fun TitleClickableBar(
    title: String,
    onClick: () -> Unit = TitleClickableBarFirstAction,
    onBack: () -> Unit = TitleClickableBarSecondAction,
) {
    val activity = LocalContext.current as Activity
    Column {
        Spacer(modifier = Modifier
            .statusBarsHeight()
            .fillMaxWidth())
        Box(
            modifier = Modifier
                .background(Color.White)
                .fillMaxWidth()
                .height(44.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // Unlike TitleBar, only the arrow is clickable: it runs onBack before finishing. The
            // click area includes the 15dp padding because onClick comes before padding in the
            // chain.
            Image(
                painter = painterResource(id = R.drawable.icon_title_bar_back),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxHeight()
                    .onClick {
                        onBack()
                        activity.finish()
                    }
                    .padding(horizontal = 15.dp)
            )
            // A tap on the title goes to onClick and does not finish the activity.
            Text(
                text = title,
                modifier = Modifier
                    .align(Alignment.Center)
                    .onClick(onClick),
                color = Color.Black,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/** Navigation bar: optional back arrow that finishes the activity, centred title, right slot. */
@Composable
fun NaviBar(
    title: String,
    showLeft: Boolean = true,
    right: @Composable RowScope.() -> Unit = {},
) {
    val activity = LocalContext.current as Activity
    // There is no status-bar spacer here, unlike TitleBar. The back arrow finishes the activity
    // directly with no callback, and the right slot sits at the end with 15dp padding.
    Box(
        modifier = Modifier
            .background(Color.White)
            .fillMaxWidth()
            .height(44.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        if (showLeft) {
            Image(
                painter = painterResource(id = R.drawable.icon_title_bar_back),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxHeight()
                    .onClick { activity.finish() }
                    .padding(horizontal = 15.dp)
            )
        }
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center),
            color = Color.Black,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold
        )
        Row(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 15.dp),
            verticalAlignment = Alignment.CenterVertically,
            content = right
        )
    }
}

/**
 * Built once at file level, so every IconText shares the same FontFamily.
 */
private val iconFont = FontFamily(Font(R.font.iconfont2018))

/** A glyph of the app's icon font. */
@Composable
fun IconText(
    text: String = "",
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    iconText: String = text,
) {
    // iconText defaults to text, so either name works and iconText wins if both are given; only
    // the font family of style is replaced.
    Text(text = iconText, modifier = modifier, style = style.copy(fontFamily = iconFont))
}

@Composable
fun IconTextView(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = color_999999,
    fontSize: TextUnit = 14.sp,
) {
    IconText(text = text, modifier = modifier, style = TextStyle(color = color, fontSize = fontSize))
}

@Composable
fun DrawableImage(id: Int = 0, modifier: Modifier = Modifier, resId: Int = id) {
    // resId defaults to id, so callers may use either name.
    Image(painter = painterResource(id = resId), contentDescription = null, modifier = modifier)
}

/** A label led by a red asterisk, for required fields. */
@Composable
fun RequiredField(text: String, modifier: Modifier = Modifier) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Text(text = "*", color = color_EE4433, fontSize = 14.sp)
        Text(text = text, color = color_222222, fontSize = 14.sp, fontWeight = FontWeight.Bold)
    }
}

/** Spreads the characters of [text] over the whole width, so labels of different lengths align. */
@Composable
fun JustifyText(
    text: String,
    fontSize: TextUnit,
    color: Color,
    lineHeight: TextUnit = TextUnit.Unspecified,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit = {},
) {
    // IntrinsicSize.Min comes after the caller's modifier. When the caller fixes a width, the
    // weighted inner row takes what content leaves, and SpaceBetween puts the first character at
    // the start and the last at the end. E.g. "姓名" and "联系电话" in 64dp rows both span 64dp. Without
    // such a width the row shrinks to the characters and nothing is spread.
    Row(modifier = modifier.width(IntrinsicSize.Min), verticalAlignment = Alignment.CenterVertically) {
        // A single character cannot be spread, so it is placed at the start.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = if (text.length > 1) Arrangement.SpaceBetween else Arrangement.Start
        ) {
            text.forEach {
                Text(text = it.toString(), fontSize = fontSize, color = color, lineHeight = lineHeight)
            }
        }
        // Trailing content follows the spread characters, outside the weighted part.
        content()
    }
}

/**
 * A number input: [onValueChange] gets the text while it is a number (or empty); otherwise the
 * text is kept out and [onError] is told why. A valid edit clears the error with "".
 */
@Composable
fun NumberTextField(
    value: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    onValueChange: (String) -> Unit = NumberTextFieldOnChange,
    onError: (String) -> Unit = NumberTextFieldOnSubmit,
) {
    BasicTextField(
        value = value,
        onValueChange = {
            if (it.isEmpty() || it.toDoubleOrNull() != null) {
                onError("")
                onValueChange(it)
            } else {
                onError("请输入数字")
            }
        },
        modifier = modifier
            .background(color_F5F7FA, RoundedCornerShape(2.dp))
            .padding(vertical = 7.dp),
        textStyle = style,
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
    )
}

/** Search box with a clear button; the focus is cleared when the keyboard is put away. */
@Composable
fun SearchTextField(
    value: String,
    onValueChange: (String) -> Unit,
    hint: String = "",
    enabled: Boolean = true,
    singleLine: Boolean = true,
    maxLines: Int = 1,
    textStyle: TextStyle = TextStyle.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    modifier: Modifier = Modifier,
) {
    val focusManager = LocalFocusManager.current
    // These two remembered values are handed to both FocusChangeAction and
    // KeyboardDismissFocusClearer, so both see the same state.
    val isFocused = remember { mutableStateOf(false) }
    val keyboardAppeared = remember { mutableStateOf(false) }
    val keyboard by keyboardAsState()
    // Reruns on each keyboard change and does nothing unless this field has focus, so keyboards
    // opened for other fields are ignored.
    LaunchedEffect(keyboard) {
        if (isFocused.value) {
            // The clearer is built with whether the keyboard is now open, then invoked at once.
            KeyboardDismissFocusClearer(keyboard == Keyboard.Opened, focusManager, keyboardAppeared)()
        }
    }
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        enabled = enabled,
        singleLine = singleLine,
        maxLines = maxLines,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        modifier = modifier.onFocusChanged(FocusChangeAction(isFocused, keyboardAppeared)),
        decorationBox = { inner ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color_F5F7FA, RoundedCornerShape(17.dp))
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.icon_client_search),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp)
                )
                Spacer(Modifier.width(6.dp))
                Box(Modifier.weight(1f)) {
                    // The hint sits under the inner text field in the same Box and disappears as
                    // soon as any text is typed.
                    if (value.isEmpty()) {
                        Text(text = hint, style = textStyle.copy(color = color_BBBBBB))
                    }
                    inner()
                }
                // The clear glyph is composed only while there is text; its tap runs
                // SearchClearAction built from onValueChange and the focus manager.
                if (value.isNotEmpty()) {
                    IconText(
                        text = "\ue8d6",
                        modifier = Modifier
                            .padding(start = 6.dp)
                            .onClick(SearchClearAction(onValueChange, focusManager)),
                        style = TextStyle(color = color_BBBBBB, fontSize = 14.sp)
                    )
                }
            }
        }
    )
}

/** Load-failed card with a "reload" button. */
@Composable
fun retryLoad(onClick: () -> Unit) {
    RetryLoadView(onClick)
}

@Composable
fun EmptyContent(hint: String, iconId: Int, modifier: Modifier = Modifier) {
    // Icon above hint, both centred in whatever size the caller's modifier gives.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Image(painter = painterResource(id = iconId), contentDescription = null)
        Text(
            text = hint,
            style = TextStyle(color = color_999999, fontSize = 14.sp),
            modifier = Modifier.padding(top = 10.dp)
        )
    }
}

@Composable
fun EmptyView(title: String = "暂无数据", modifier: Modifier = Modifier.fillMaxSize()) {
    // Fills the whole space by default, so the placeholder centres in the area it is given.
    EmptyContent(hint = title, iconId = R.drawable.bg_client_detail_empty, modifier = modifier)
}

@Composable
fun VerticalDivider(
    modifier: Modifier = Modifier,
    color: Color = Color.Black.copy(alpha = 0.12f),
    thickness: Dp = 1.dp,
) {
    // fillMaxHeight needs a bounded height from the parent, e.g. a Row with
    // height(IntrinsicSize.Min); an unspecified colour draws nothing.
    Box(
        modifier
            .fillMaxHeight()
            .width(thickness)
            .background(color = if (color.isSpecified) color else Color.Transparent)
    )
}

/**
 * Lays children out in a grid whose column count is what fits of the widest child, left to right
 * and row by row.
 */
@Composable
fun FlowLayout(
    modifier: Modifier = Modifier,
    horizontalSpace: Dp = 0.dp,
    verticalSpace: Dp = 0.dp,
    content: @Composable () -> Unit,
) {
    // Children are measured with the minimum constraints removed, so each takes its own size; the
    // widest one sets the cell width used for every column.
    Layout(content = content, modifier = modifier) { measurables, constraints ->
        val placeables = measurables.map { it.measure(constraints.copy(minWidth = 0, minHeight = 0)) }
        val hSpace = horizontalSpace.roundToPx()
        val vSpace = verticalSpace.roundToPx()
        val cellWidth = placeables.maxOfOrNull { it.width } ?: 0
        val columns = Ref.IntRef()
        // Columns are counted with a gap after each one but the last: max width 300, gap 10 and
        // cell 90 give (300+10)/(90+10) = 3. There is at least one column even when a cell is
        // wider than the space. An unbounded width, or cells all of zero width, put every child in
        // one row.
        columns.element = if (constraints.hasBoundedWidth && cellWidth > 0) {
            ((constraints.maxWidth + hSpace) / (cellWidth + hSpace)).coerceAtLeast(1)
        } else {
            placeables.size.coerceAtLeast(1)
        }
        // Ceiling division: 7 children in 3 columns make 3 rows. No children make 0 rows, so width
        // and height stay 0 and are then raised to the minimum constraints.
        val rows = (placeables.size + columns.element - 1) / columns.element
        val blockX = Ref.ObjectRef<Array<IntArray>>()
        val blockY = Ref.ObjectRef<Array<IntArray>>()
        blockX.element = Array(rows) { IntArray(columns.element) }
        blockY.element = Array(rows) { IntArray(columns.element) }
        var y = 0
        var width = 0
        for (row in 0 until rows) {
            var rowHeight = 0
            for (col in 0 until columns.element) {
                val index = row * columns.element + col
                if (index >= placeables.size) break
                // x depends only on the column, so a narrower child sits at the left of a cell as
                // wide as the widest child.
                blockX.element[row][col] = col * (cellWidth + hSpace)
                blockY.element[row][col] = y
                rowHeight = maxOf(rowHeight, placeables[index].height)
                // The layout width is the farthest right edge of a placed child, not a count of
                // full columns.
                width = maxOf(width, blockX.element[row][col] + placeables[index].width)
            }
            // Each row is as high as its tallest child; the vertical gap is added between rows
            // only, never after the last.
            y += rowHeight + if (row < rows - 1) vSpace else 0
        }
        // Sizes are clamped into the incoming constraints. Placement uses the positions stored in
        // blockX and blockY, which are passed with the column count to FlowLayoutMeasureAction.
        layout(
            width.coerceIn(constraints.minWidth, constraints.maxWidth),
            y.coerceIn(constraints.minHeight, constraints.maxHeight),
            placementBlock = FlowLayoutMeasureAction(placeables, columns, blockX, blockY)
        )
    }
}

enum class Keyboard { Opened, Closed }

/** Whether the soft keyboard is showing, updated on each layout of the window. */
@Composable
fun keyboardAsState(): State<Keyboard> {
    val view = LocalView.current
    val state = remember { mutableStateOf(Keyboard.Closed) }
    // Keyed on the view, so a new LocalView registers again; onDispose removes the listener so it
    // stops writing state once the composable leaves.
    DisposableEffect(view) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            // Visibility comes from the root window insets for the IME type; while the view has no
            // insets yet, the result is Closed.
            val visible = ViewCompat.getRootWindowInsets(view)
                ?.isVisible(WindowInsetsCompat.Type.ime()) == true
            state.value = if (visible) Keyboard.Opened else Keyboard.Closed
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        onDispose { view.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
    }
    return state
}

/** Calls [loadMore] each time the last item of the list comes into view. */
@Composable
fun LazyListState.onLoadMore(loadMore: () -> Unit) {
    // derivedStateOf turns scrolling into a boolean, so only the switch into or out of the end
    // matters. The last visible item must be the list's last index, and an empty list never
    // counts.
    val reachedEnd by remember(this) {
        derivedStateOf {
            val info = layoutInfo
            val last = info.visibleItemsInfo.lastOrNull()
            last != null && info.totalItemsCount > 0 && last.index == info.totalItemsCount - 1
        }
    }
    val action by rememberUpdatedState(loadMore)
    // The effect restarts only when reachedEnd changes, so loadMore runs once per arrival at the
    // end, and at first composition if the whole list already fits. Appended items that push the
    // end out of view reset it.
    LaunchedEffect(reachedEnd) {
        if (reachedEnd) action()
    }
}

/**
 * A WebView that loads [url]; system back goes to [back] with the view, settings pass through
 * [setting] before loading, and [getWebView] receives the view once it exists.
 */
@Composable
fun CustomWebView(
    modifier: Modifier = Modifier,
    url: String,
    back: (WebView?) -> Unit,
    getWebView: (WebView) -> Unit = CustomWebViewOnReady,
    setting: (WebSettings?) -> Unit = CustomWebViewOnSettings,
    onProgressChange: (Int) -> Unit = CustomWebViewOnProgress,
    onReceivedTitle: (String?) -> Unit = CustomWebViewOnTitle,
    reload: (WebResourceError?) -> Unit = CustomWebViewOnError,
    update: (WebView?) -> Unit = CustomWebViewOnViewUpdate,
) {
    // A remembered holder, so the back action rebuilt on each recomposition reaches the view
    // created in factory.
    val webView = remember { Ref.ObjectRef<WebView?>() }
    val backAction = CustomWebViewBackAction(back, webView)
    // While composed, system back goes to back with the current view instead of leaving the
    // screen.
    BackHandler { backAction() }
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                // The clients are created once in factory and keep the callbacks from that first
                // composition; lambdas passed later for reload, onProgressChange or
                // onReceivedTitle are not used.
                webViewClient = object : WebViewClient() {
                    override fun onReceivedError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        error: WebResourceError?
                    ) {
                        // Only failures of the page itself reach reload; failed sub-resources
                        // inside it are ignored.
                        if (request?.isForMainFrame == true) reload(error)
                    }
                }
                webChromeClient = object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView?, newProgress: Int) {
                        onProgressChange(newProgress)
                    }

                    override fun onReceivedTitle(view: WebView?, title: String?) {
                        onReceivedTitle(title)
                    }
                }
                // Settings are applied and the holder filled before loadUrl, so the first load
                // already uses them and getWebView gets the view before any page starts.
                setting(settings)
                webView.element = this
                getWebView(this)
                // url is read only at creation; a different url on recomposition does not load a
                // new page.
                loadUrl(url)
            }
        },
        modifier = modifier,
        update = { update(it) }
    )
}
