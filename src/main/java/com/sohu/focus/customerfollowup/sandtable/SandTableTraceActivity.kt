/*
 * Shows a sand-table trace as a collapsible timeline of up to three nested levels, built with
 * Compose. `start` packs a `SandTableInfo` into the intent, and `onCreate` reads it back, hands it
 * to the view model and keeps it in `traceInfo`, which the composables read directly. Each level
 * draws its rows through `TimeLineItem`, a custom layout that places a dot, connector lines, a
 * title row and any nested rows. `TimeTitle` toggles a row by flipping the `Trace`'s own `expand`
 * flag and a remembered state together. `ZeroPlaceable` takes the place of children that are
 * hidden or absent, so the layout code never branches on them.
 */
package com.sohu.focus.customerfollowup.sandtable

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.insets.ProvideWindowInsets
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.data.Position
import com.sohu.focus.customerfollowup.data.SandTableInfo
import com.sohu.focus.customerfollowup.data.Trace
import com.sohu.focus.customerfollowup.widget.IconText
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_BBBBBB
import com.sohu.focus.customerfollowup.widget.theme.color_D8D8D8

class SandTableTraceActivity : StatusBarActivity() {

    companion object {
        /**
         * The extra key "data" must match the key `onCreate` reads, and the object travels as a
         * `Serializable`.
         */
        fun start(context: Context, traceInfo: SandTableInfo) {
            Intent(context, SandTableTraceActivity::class.java).apply {
                putExtra("data", traceInfo)
                context.startActivity(this)
            }
        }
    }

    /**
     * Set once in `onCreate` before `setContent`, so it is already filled when composition reads
     * it.
     */
    var traceInfo: SandTableInfo? = null

    /**
     * Scoped to this activity by `viewModels()`, so it survives configuration changes while
     * `traceInfo` is re-read from the intent.
     */
    private val viewModel: SandTableViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null cast makes the extra mandatory, so the activity should be opened through
        // `start`.
        traceInfo = intent.getSerializableExtra("data") as SandTableInfo
        viewModel.handleTraceInfo(traceInfo)
        setContent {
            ProvideWindowInsets {
                Column {
                    TraceContent()
                }
            }
        }
    }

    @Composable
    fun ColumnScope.TraceContent() {
        LazyColumn(
            modifier = Modifier
                .background(Color.White)
                .fillMaxWidth()
                .padding(horizontal = 15.dp)
                .padding(top = 15.dp)
                .weight(1f)
        ) {
            // A null `traceInfo` or null `traces` leaves the list empty rather than failing.
            traceInfo?.traces?.let { traces ->
                items(traces) { trace ->
                    val drawTopLine = trace.position == Position.MIDDLE || trace.position == Position.BOTTOM
                    val drawBottomLine = trace.position == Position.MIDDLE || trace.position == Position.TOP
                    // `LazyColumn` disposes rows that scroll off screen, and this state is then
                    // rebuilt from `trace.expand` when the row returns.
                    val expand = remember {
                        mutableStateOf(trace.expand)
                    }
                    TimeLineItem(
                        drawTopLine = drawTopLine,
                        drawBottomLine = drawBottomLine,
                        time = {
                            TimeTitle(
                                trace = trace,
                                expand = expand.value,
                                style = TextStyle.Default
                            ) {
                                // The flag is written back to the model first, so a row keeps its
                                // open or closed state after being scrolled away and recomposed.
                                trace.expand = !trace.expand
                                expand.value = trace.expand
                            }
                        },
                        content = {
                            if (expand.value) {
                                // When collapsed, the content lambda emits nothing, so
                                // `TimeLineItem` sees only four children and uses a
                                // `ZeroPlaceable` for the fifth.
                                LevelOneContent(trace = trace)
                            }
                        },
                    )
                }
            }
        }
    }

    @Composable
    fun LevelOneContent(trace: Trace) {
        // The start padding indents each nested level by 15dp relative to its parent.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp)
        ) {
            trace.details?.forEach {
                val drawTopLine = it.position == Position.MIDDLE || it.position == Position.BOTTOM
                val drawBottomLine = it.position == Position.MIDDLE || it.position == Position.TOP
                val expand = remember {
                    mutableStateOf(it.expand)
                }
                // Second-level rows use 0dp bottom padding, so siblings stack tightly and the rail
                // stays continuous between them.
                TimeLineItem(
                    modifier = Modifier,
                    drawTopLine = drawTopLine,
                    drawBottomLine = drawBottomLine,
                    topPadding = 10.dp,
                    bottomPadding = 0.dp,
                    level = 2,
                    time = {
                        TimeTitle(
                            trace = it,
                            level = 2,
                            expand = expand.value,
                            style = TextStyle(color = color_666666)
                        ) {
                            it.expand = !it.expand
                            expand.value = it.expand
                        }
                    },
                    content = {
                        if (expand.value) {
                            LevelTwoContent(trace = it)
                        }
                    },
                )
            }
        }
    }

    @Composable
    private fun LevelTwoContent(trace: Trace) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp)
        ) {
            // Same line rules as the levels above, applied to this row's `details`.
            trace.details?.forEach {
                val drawTopLine = it.position == Position.MIDDLE || it.position == Position.BOTTOM
                val drawBottomLine = it.position == Position.MIDDLE || it.position == Position.TOP
                val expand = remember {
                    mutableStateOf(it.expand)
                }
                TimeLineItem(
                    modifier = Modifier,
                    drawTopLine = drawTopLine,
                    drawBottomLine = drawBottomLine,
                    topPadding = 10.dp,
                    bottomPadding = 0.dp,
                    level = 3,
                    time = {
                        TimeTitle(
                            trace = it,
                            level = 3,
                            expand = expand.value,
                            style = TextStyle(color = color_666666)
                        ) {}
                    },
                    content = {},
                )
            }
        }
    }

    /**
     * Lays out the clickable name plus optional arrow on the left and the duration on the right.
     * `level` 1 shows the duration in `color_666666`, and deeper levels in `color_BBBBBB`.
     */
    @Composable
    fun TimeTitle(
        trace: Trace,
        level: Int = 1,
        expand: Boolean,
        style: TextStyle,
        onToggle: () -> Unit
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Only the name and arrow group receives clicks, not the duration on the right.
            Row(
                modifier = Modifier.onClick { onToggle() },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 21dp minimum height, repeated on the duration box, keeps short name and
                // duration texts vertically centred on the same band.
                Box(
                    modifier = Modifier.defaultMinSize(minHeight = 21.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = trace.name, style = style)
                }
                Spacer(modifier = Modifier.width(5.dp))
                // The glyph and its colour switch with `expand`. The icon appears only when
                // `canExpandable` is true.
                if (trace.canExpandable)
                    IconText(
                        text = if (expand) "\uE904" else "\uE906",
                        style = TextStyle(
                            color = if (expand) color_134AED else color_999999,
                            fontSize = 9.sp
                        )
                    )
            }
            Box(
                modifier = Modifier.defaultMinSize(minHeight = 21.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "${trace.duration}s",
                    fontSize = 14.sp,
                    color = if (level == 1) color_666666 else color_BBBBBB
                )
            }
        }
    }

    /**
     * Custom layout for one timeline row: a dot at x = 0, connector lines centred on the dot, and
     * the time row plus content shifted right by the dot width plus `contentStartOffset`. The dot
     * is centred on the first line of the time row. The lines stretch from the row's top to the
     * dot, and from below the dot to the row's bottom, so the bottom line also runs beside any
     * nested content.
     */
    @Composable
    fun TimeLineItem(
        modifier: Modifier = Modifier,
        topLine: @Composable () -> Unit = {
            Spacer(
                modifier = Modifier
                    .height(2.dp)
                    .width(1.dp)
                    .background(color_D8D8D8)
            )
        },
        dot: @Composable () -> Unit = {
            Spacer(
                modifier = Modifier
                    .size(7.dp)
                    .clip(CircleShape)
                    .background(color_134AED)
            )
        },
        bottomLine: @Composable () -> Unit = {
            Spacer(
                modifier = Modifier
                    .height(2.dp)
                    .width(1.dp)
                    .background(color_D8D8D8)
            )
        },
        time: @Composable () -> Unit,
        content: @Composable () -> Unit,
        contentStartOffset: Dp = 10.dp,
        level: Int = 1,
        drawTopLine: Boolean = true,
        drawBottomLine: Boolean = true,
        topPadding: Dp = 10.dp,
        bottomPadding: Dp = 10.dp
    ) {
        // Children in order: top line, dot, bottom line, time, content.
        // The dot sits beside the time; the lines run above and below it; hidden lines become ZeroPlaceable.
        val measurePolicy = MeasurePolicy { measurables, constraints ->
            val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)
            // The dot is measured first because its width decides where the text column starts.
            val dotPlaceable = measurables[1].measure(looseConstraints)
            // For example, a 7dp dot at density 2 is 14px wide, and adding 10dp (20px) gives
            // `contentX` = 34.
            val contentX = dotPlaceable.width + contentStartOffset.roundToPx()
            val childConstraints =
                looseConstraints.copy(maxWidth = (constraints.maxWidth - contentX).coerceAtLeast(0))
            val timePlaceable = measurables[3].measure(childConstraints)
            val contentPlaceable: Placeable =
                measurables.getOrNull(4)?.measure(childConstraints) ?: ZeroPlaceable()
            val top = topPadding.roundToPx()
            val bottom = bottomPadding.roundToPx()
            // The size is clamped into the parent constraints, so a fixed-size parent wins over
            // the measured content.
            val width = (contentX + maxOf(timePlaceable.width, contentPlaceable.width))
                .coerceIn(constraints.minWidth, constraints.maxWidth)
            val height = (top + timePlaceable.height + contentPlaceable.height + bottom)
                .coerceIn(constraints.minHeight, constraints.maxHeight)
            // This centres the dot on the time row. With top 20px, time 42px and dot 14px, `dotY`
            // = 20 + 14 = 34. The clamp stops a negative offset when the dot is taller than a
            // padding-less title.
            val dotY = (top + (timePlaceable.height - dotPlaceable.height) / 2).coerceAtLeast(0)
            val topLinePlaceable: Placeable =
                if (drawTopLine) measurables[0].measure(Constraints.fixedHeight(dotY)) else ZeroPlaceable()
            // With `dotY` 34 and dot 14px, the bottom line starts at 48. With a row height of 62,
            // it is measured to 14px.
            val bottomLineY = dotY + dotPlaceable.height
            val bottomLinePlaceable: Placeable =
                if (drawBottomLine) measurables[2].measure(Constraints.fixedHeight((height - bottomLineY).coerceAtLeast(0)))
                else ZeroPlaceable()
            layout(width, height) {
                // The line is centred under the dot. A 14px dot and a 2px line give x = 6.
                topLinePlaceable.place((dotPlaceable.width - topLinePlaceable.width) / 2, 0)
                dotPlaceable.place(0, dotY)
                bottomLinePlaceable.place((dotPlaceable.width - bottomLinePlaceable.width) / 2, bottomLineY)
                timePlaceable.place(contentX, top)
                // Nested content starts directly below the time row, aligned with it at
                // `contentX`.
                contentPlaceable.place(contentX, top + timePlaceable.height)
            }
        }
        Layout(
            modifier = modifier,
            content = {
                topLine.invoke()
                dot.invoke()
                bottomLine.invoke()
                ProvideTextStyle(LocalTextStyle.current.copy(color = Color(0xFF999999))) {
                    time.invoke()
                }
                content.invoke()
            },
            measurePolicy = measurePolicy
        )
    }

    /**
     * Has Placeable's default 0×0 size. Placing it does nothing, and every alignment line reports
     * `Integer.MIN_VALUE`, the value Compose uses for an unspecified alignment line.
     */
    class ZeroPlaceable : Placeable() {
        override fun get(alignmentLine: AlignmentLine): Int = Integer.MIN_VALUE

        override fun placeAt(
            position: IntOffset,
            zIndex: Float,
            layerBlock: (GraphicsLayerScope.() -> Unit)?
        ) {
        }
    }
}
