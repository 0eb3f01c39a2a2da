/*
 * Renders the body of a single-broker selection screen as a Compose content lambda that receives
 * padding from its caller. If the team state holds no value, it shows a retry view whose action
 * comes from the view model. Otherwise it builds a column with three parts: a bold headline naming
 * the client and the chosen broker, a search field, and then one of two views. The first is a
 * search result list. The second is a row of two lazy lists driven by the team state and the
 * selected label. The constructor's state objects are read during composition and passed to the
 * item-building lambdas, which `remember` rebuilds only when one of their key states changes.
 * Every group or node opened on the composer is closed in reverse order, so begin and end calls
 * must stay paired when any branch is edited.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.DividerKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnitKt

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.assign.model.Broker
import com.sohu.focus.customerfollowup.widget.ComposeWidgetsKt
import com.sohu.focus.customerfollowup.widget.EmptyViewKt
import com.sohu.focus.customerfollowup.widget.theme.ColorKt

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

/**
 * Holds the screen state captured for the content body: the team state, the map of selected
 * brokers, the client name, the full broker list, the search text, the search-mode flag, the
 * selected label and the view model. Only `inputText`, `showSearchResult` and `selectLabel` are
 * mutable. The class is a three-argument function, so a host can call it with the padding, the
 * composer and the change flags.
 */
internal class SingleSelectBrokerContentSearchLambda(
    private val teamMap: State<CancelAssignVM.BrokerUiState?>,
    private val stateBrokerMap: SnapshotStateMap<Int, Broker>,
    private val clientName: String?,
    private val allBrokerList: State<List<Broker>?>,
    private val inputText: MutableState<String>,
    private val showSearchResult: MutableState<Boolean>,
    private val selectLabel: MutableState<String>,
    private val viewModel: CancelAssignVM
) : Lambda<Unit>(3), Function3<PaddingValues, Composer, Int, Unit> {
    /**
     * Composes the whole body for one pass. `values` is applied as padding to the outer column.
     * `i` carries the change flags for `values`, and the method uses them to decide whether the
     * pass can be skipped.
     */
    override fun invoke(values: PaddingValues, composer: Composer, i: Int) {
        var i2 = i
        // When the low bits for `values` are still unset, the composer is asked whether `values`
        // differs from the last pass: 4 is recorded if it changed and 2 if it did not, so the skip
        // test below has a definite answer.
        if ((i and 14) == 0) {
            i2 = i or if (composer.changed(values)) 4 else 2
        }
        // The body is skipped only when the masked flags equal 18 and the composer allows
        // skipping. A change in `values` (flag 4) therefore forces recomposition, and the previous
        // output is kept otherwise.
        if ((i2 and 91) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Tracing runs only while a trace is active, and each start here is matched by the
            // `traceEventEnd` call at the bottom of the method.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    1157498031,
                    i,
                    -1,
                    "com.sohu.focus.customerfollowup.client.assign.SingleSelectBrokerActivity.SelectBrokerContent.<anonymous>.<anonymous> (SingleSelectBrokerActivity.kt:186)"
                )
            }
            // Chooses between the full content and the retry view. A null team state means the
            // team data is not yet available, so nothing below this check may read `teamMap.value`
            // as non-null.
            if (teamMap.value != null) {
                composer.startReplaceableGroup(1762097229)
                // The caller's padding becomes the column's modifier, so the whole content is
                // inset by exactly those values.
                val padding = PaddingKt.padding(Modifier.Companion_2, values)
                // Local aliases for the constructor fields. Despite their names, `mutableState`
                // refers to `allBrokerList` and `mutableState3` refers to `teamMap`, and both are
                // read-only `State` values.
                val snapshotStateMap = stateBrokerMap
                val str2 = clientName
                val mutableState = allBrokerList
                val mutableState2 = inputText
                val mutableState3 = teamMap
                val mutableState4 = showSearchResult
                val mutableState5 = selectLabel
                val arrangement = Arrangement.INSTANCE
                val top = arrangement.getTop()
                // The outer column stacks its children from the top and aligns them to the start
                // edge.
                val start = Alignment.Companion_2.getStart()
                composer.startReplaceableGroup(-483455358)
                ComposerKt.sourceInformation(composer, "C(Column)P(2,3,1)77@3880L61,78@3946L133:Column.kt#2w3rfo")
                val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0)
                composer.startReplaceableGroup(-1323940314)
                ComposerKt.sourceInformation(
                    composer,
                    "C(Layout)P(!1,2)74@2915L7,75@2970L7,76@3029L7,77@3041L460:Layout.kt#80mrfh"
                )
                ComposerKt.sourceInformationMarkerStart(
                    composer,
                    2023513938,
                    "C:CompositionLocal.kt#9igjgp"
                )
                // Density, layout direction and view configuration are read from the composition
                // locals here so that they can be pushed onto the new layout node a few steps
                // below.
                val consume2 = composer.consume(CompositionLocalsKt.getLocalDensity())
                ComposerKt.sourceInformationMarkerEnd(composer)
                val density = consume2 as Density
                ComposerKt.sourceInformationMarkerStart(
                    composer,
                    2023513938,
                    "C:CompositionLocal.kt#9igjgp"
                )
                val consume4 = composer.consume(CompositionLocalsKt.getLocalLayoutDirection())
                ComposerKt.sourceInformationMarkerEnd(composer)
                val layoutDirection = consume4 as LayoutDirection
                ComposerKt.sourceInformationMarkerStart(
                    composer,
                    2023513938,
                    "C:CompositionLocal.kt#9igjgp"
                )
                val consume6 = composer.consume(CompositionLocalsKt.getLocalViewConfiguration())
                ComposerKt.sourceInformationMarkerEnd(composer)
                val viewConfiguration = consume6 as ViewConfiguration
                val constructor = ComposeUiNode.Companion_2.getConstructor()
                val materializerOf = LayoutKt.materializerOf(padding)
                // Layout nodes can be emitted only when the composer has an `Applier`. Otherwise
                // `invalidApplier` is called before any node work is attempted.
                if (!(composer.getApplier() is Applier<*>)) {
                    ComposablesKt.invalidApplier()
                }
                // On the first composition of this spot a new node is created with the UI node
                // constructor. On later passes the existing node is reused, so its identity
                // survives recomposition.
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                // Reuse is switched off while the node's measure policy and environment values are
                // written, then switched back on before the children run.
                composer.disableReusing()
                val updaterComposer =
                    Updater.constructor_impl(composer)
                // The setters push the column measure policy, density, layout direction and view
                // configuration to the node. Each write is applied only when the value differs
                // from the one already stored.
                Updater.set_impl_2(
                    updaterComposer,
                    columnMeasurePolicy,
                    ComposeUiNode.Companion_2.getSetMeasurePolicy()
                )
                Updater.set_impl_2(updaterComposer, density, ComposeUiNode.Companion_2.getSetDensity())
                Updater.set_impl_2(
                    updaterComposer,
                    layoutDirection,
                    ComposeUiNode.Companion_2.getSetLayoutDirection()
                )
                Updater.set_impl_2(
                    updaterComposer,
                    viewConfiguration,
                    ComposeUiNode.Companion_2.getSetViewConfiguration()
                )
                composer.enableReusing()
                // The materializer applies the padding modifier to the node before the column's
                // children are composed.
                materializerOf.invoke(
                    SkippableUpdater.box_impl(
                        SkippableUpdater.constructor_impl(
                            composer
                        )
                    ), composer, 0
                )
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-1163856341)
                ComposerKt.sourceInformation(composer, "C79@3994L9:Column.kt#2w3rfo")
                // Only the last selected broker ends up in the headline
                var str = ""
                // The headline suffix is built from the selected map. For an empty map `str` stays
                // empty and the headline ends after the client part. Any entry yields the form
                // "，已选顾问" plus that broker's name.
                for (entry in snapshotStateMap) {
                    str = "，已选顾问${entry.value.name}"
                }
                // Headline text in bold 14sp with 15dp horizontal and 10dp vertical padding. An
                // empty client name is shown as "-". For example, a client "Li" with no selection
                // gives "您正在分配客户Li".
                ComposeWidgetsKt.TextView_FDLaUfQ(
                    "您正在分配客户${if (str2 != null && str2.isEmpty()) "-" else str2}$str",
                    ColorKt.getColor_222222(),
                    TextUnitKt.getSp(14),
                    null,
                    FontWeight.Companion.getBold(),
                    null,
                    null,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    0,
                    null,
                    null,
                    false,
                    PaddingKt.padding_VpY3zN4(
                        Modifier.Companion_2,
                        Dp.constructor_impl(15f),
                        Dp.constructor_impl(10f)
                    ),
                    composer,
                    25008,
                    1572864,
                    65512
                )
                // The search field sits in a box with the same 15dp/10dp padding as the headline,
                // so the two line up on the left.
                val boxModifier = PaddingKt.padding_VpY3zN4(
                    Modifier.Companion_2,
                    Dp.constructor_impl(15f),
                    Dp.constructor_impl(10f)
                )
                composer.startReplaceableGroup(733328855)
                ComposerKt.sourceInformation(composer, "C(Box)P(2,1,3)70@3267L67,71@3339L130:Box.kt#2w3rfo")
                // The box places its single child at the top-start corner and does not pass its
                // minimum constraints down to it.
                val boxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(
                    Alignment.Companion_2.getTopStart(),
                    false,
                    composer,
                    0
                )
                composer.startReplaceableGroup(-1323940314)
                ComposerKt.sourceInformation(
                    composer,
                    "C(Layout)P(!1,2)74@2915L7,75@2970L7,76@3029L7,77@3041L460:Layout.kt#80mrfh"
                )
                ComposerKt.sourceInformationMarkerStart(
                    composer,
                    2023513938,
                    "C:CompositionLocal.kt#9igjgp"
                )
                val consume8 = composer.consume(CompositionLocalsKt.getLocalDensity())
                ComposerKt.sourceInformationMarkerEnd(composer)
                val density2 = consume8 as Density
                ComposerKt.sourceInformationMarkerStart(
                    composer,
                    2023513938,
                    "C:CompositionLocal.kt#9igjgp"
                )
                val consume10 = composer.consume(CompositionLocalsKt.getLocalLayoutDirection())
                ComposerKt.sourceInformationMarkerEnd(composer)
                val layoutDirection2 = consume10 as LayoutDirection
                ComposerKt.sourceInformationMarkerStart(
                    composer,
                    2023513938,
                    "C:CompositionLocal.kt#9igjgp"
                )
                val consume12 = composer.consume(CompositionLocalsKt.getLocalViewConfiguration())
                ComposerKt.sourceInformationMarkerEnd(composer)
                val viewConfiguration2 = consume12 as ViewConfiguration
                val constructor2 = ComposeUiNode.Companion_2.getConstructor()
                val materializerOf2 = LayoutKt.materializerOf(boxModifier)
                if (!(composer.getApplier() is Applier<*>)) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(constructor2)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                val updaterComposer2 =
                    Updater.constructor_impl(composer)
                Updater.set_impl_2(
                    updaterComposer2,
                    boxMeasurePolicy,
                    ComposeUiNode.Companion_2.getSetMeasurePolicy()
                )
                Updater.set_impl_2(
                    updaterComposer2,
                    density2,
                    ComposeUiNode.Companion_2.getSetDensity()
                )
                Updater.set_impl_2(
                    updaterComposer2,
                    layoutDirection2,
                    ComposeUiNode.Companion_2.getSetLayoutDirection()
                )
                Updater.set_impl_2(
                    updaterComposer2,
                    viewConfiguration2,
                    ComposeUiNode.Companion_2.getSetViewConfiguration()
                )
                composer.enableReusing()
                materializerOf2.invoke(
                    SkippableUpdater.box_impl(
                        SkippableUpdater.constructor_impl(
                            composer
                        )
                    ), composer, 0
                )
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-2137368960)
                ComposerKt.sourceInformation(composer, "C72@3384L9:Box.kt#2w3rfo")
                // The current field text is taken from `inputText` on each pass, so typing that
                // updates `inputText` flows back into the field here.
                val selectBrokerContentLambda1 = SingleSelectBrokerActivity.selectBrokerContentLambda1(
                    mutableState2
                )
                composer.startReplaceableGroup(511388516)
                ComposerKt.sourceInformation(composer, "C(remember)P(1,2):Composables.kt#9igjgp")
                // The change callback is remembered with `inputText` and `showSearchResult` as
                // keys. It is rebuilt only when either state object changes or when nothing has
                // been stored yet, so the field keeps a stable callback between passes.
                val changed =
                    composer.changed(mutableState2) or composer.changed(mutableState4)
                var rememberedValue = composer.rememberedValue()
                // The `Empty` sentinel marks the very first pass for this slot. Without this check
                // the cast below would meet the sentinel instead of a function.
                if (changed || rememberedValue === Composer.Companion_2.getEmpty()) {
                    rememberedValue =
                        SingleSelectBrokerActivity.SelectBrokerContentLambda(mutableState2, mutableState4)
                    composer.updateRememberedValue(rememberedValue)
                }
                composer.endReplaceableGroup()
                // Search field with the hint "请输入顾问姓名", 14sp grey text, a text keyboard and a
                // search IME action. Its value and change handling come from the two values
                // prepared above.
                ComposeWidgetsKt.SearchTextField(selectBrokerContentLambda1, rememberedValue as Function1<String?, Unit?>, "请输入顾问姓名", false, false, 0, TextStyle(ColorKt.getColor_666666(), TextUnitKt.getSp(14), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262140, null), KeyboardOptions(0, false, KeyboardType.Companion.getText_PjHm6EE(), ImeAction.Companion.getSearch_eUduSuo(), 3, null), null, null, composer, 384, 824)
                // These five calls close the box's content groups, its node, its layout group and
                // the Box group, in the reverse of their opening order.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                // The search branch is chosen from a value derived from `showSearchResult`. When
                // it is false, the team and broker browser is shown instead.
                if (SingleSelectBrokerActivity.selectBrokerContentLambda4(mutableState4)) {
                    composer.startReplaceableGroup(-1253724978)
                    // A 0.5dp full-width divider separates the search field from the results.
                    DividerKt.Divider_oMI9zvI(
                        SizeKt.`fillMaxWidth$default`(Modifier.Companion_2, 0.0f, 1, null),
                        ColorKt.getColor_EEEEEE(),
                        Dp.constructor_impl(0.5f),
                        0.0f,
                        composer,
                        438,
                        8
                    )
                    // True when no broker name contains the search input
                    val isEmpty =
                        mutableState.value!!.none { broker: Broker ->
                            broker.name.contains(
                                SingleSelectBrokerActivity.selectBrokerContentLambda1(mutableState2)
                            )
                        }
                    // The check uses `allBrokerList.value!!`, so the broker list must already be
                    // non-null whenever search mode is on. An empty query matches every name
                    // because every string contains "". For example, brokers ["Wang", "Zhao"] with
                    // the query "Li" match nothing, so the empty view below is shown.
                    if (isEmpty) {
                        composer.startReplaceableGroup(-1253724644)
                        // The empty result is a full-width column whose children are centered both
                        // horizontally and vertically.
                        val center: Arrangement.Vertical = Arrangement.INSTANCE.getCenter()
                        val centerHorizontally = Alignment.Companion_2.getCenterHorizontally()
                        val fillMaxWidth =
                            SizeKt.`fillMaxWidth$default`(Modifier.Companion_2, 0.0f, 1, null)
                        composer.startReplaceableGroup(-483455358)
                        ComposerKt.sourceInformation(
                            composer,
                            "C(Column)P(2,3,1)77@3880L61,78@3946L133:Column.kt#2w3rfo"
                        )
                        val columnMeasurePolicy2 = ColumnKt.columnMeasurePolicy(center, centerHorizontally, composer, 54)
                        composer.startReplaceableGroup(-1323940314)
                        ComposerKt.sourceInformation(
                            composer,
                            "C(Layout)P(!1,2)74@2915L7,75@2970L7,76@3029L7,77@3041L460:Layout.kt#80mrfh"
                        )
                        ComposerKt.sourceInformationMarkerStart(
                            composer,
                            2023513938,
                            "C:CompositionLocal.kt#9igjgp"
                        )
                        val consume14 = composer.consume(CompositionLocalsKt.getLocalDensity())
                        ComposerKt.sourceInformationMarkerEnd(composer)
                        val density3 = consume14 as Density
                        ComposerKt.sourceInformationMarkerStart(
                            composer,
                            2023513938,
                            "C:CompositionLocal.kt#9igjgp"
                        )
                        val consume16 = composer.consume(CompositionLocalsKt.getLocalLayoutDirection())
                        ComposerKt.sourceInformationMarkerEnd(composer)
                        val layoutDirection3 = consume16 as LayoutDirection
                        ComposerKt.sourceInformationMarkerStart(
                            composer,
                            2023513938,
                            "C:CompositionLocal.kt#9igjgp"
                        )
                        val consume18 = composer.consume(CompositionLocalsKt.getLocalViewConfiguration())
                        ComposerKt.sourceInformationMarkerEnd(composer)
                        val viewConfiguration3 = consume18 as ViewConfiguration
                        val constructor3 = ComposeUiNode.Companion_2.getConstructor()
                        val materializerOf3 = LayoutKt.materializerOf(fillMaxWidth)
                        if (!(composer.getApplier() is Applier<*>)) {
                            ComposablesKt.invalidApplier()
                        }
                        // Same create-or-reuse rule as the outer column. The node is created on
                        // first insertion and reused on later passes.
                        composer.startReusableNode()
                        if (composer.getInserting()) {
                            composer.createNode(constructor3)
                        } else {
                            composer.useNode()
                        }
                        composer.disableReusing()
                        val updaterComposer3 =
                            Updater.constructor_impl(composer)
                        Updater.set_impl_2(
                            updaterComposer3,
                            columnMeasurePolicy2,
                            ComposeUiNode.Companion_2.getSetMeasurePolicy()
                        )
                        Updater.set_impl_2(
                            updaterComposer3,
                            density3,
                            ComposeUiNode.Companion_2.getSetDensity()
                        )
                        Updater.set_impl_2(
                            updaterComposer3,
                            layoutDirection3,
                            ComposeUiNode.Companion_2.getSetLayoutDirection()
                        )
                        Updater.set_impl_2(
                            updaterComposer3,
                            viewConfiguration3,
                            ComposeUiNode.Companion_2.getSetViewConfiguration()
                        )
                        composer.enableReusing()
                        materializerOf3.invoke(
                            SkippableUpdater.box_impl(
                                SkippableUpdater.constructor_impl(
                                    composer
                                )
                            ), composer, 0
                        )
                        composer.startReplaceableGroup(2058660585)
                        composer.startReplaceableGroup(-1163856341)
                        ComposerKt.sourceInformation(composer, "C79@3994L9:Column.kt#2w3rfo")
                        // The empty state stacks a 65dp spacer, the empty-search image, a 10dp
                        // spacer and the grey 14sp text "搜索无结果".
                        SpacerKt.Spacer(
                            SizeKt.height_3ABfNKs(
                                Modifier.Companion_2,
                                Dp.constructor_impl(65f)
                            ), composer, 6
                        )
                        // The image has no content description, so accessibility services read no
                        // label for it.
                        ImageKt.Image(
                            PainterResources_androidKt.painterResource(
                                R.drawable.image_client_list_search_empty,
                                composer,
                                0
                            ), null, null, null, null, 0.0f, null, composer, 56, 124
                        )
                        SpacerKt.Spacer(
                            SizeKt.height_3ABfNKs(
                                Modifier.Companion_2,
                                Dp.constructor_impl(10f)
                            ), composer, 6
                        )
                        TextKt.Text_fLXpl1I(
                            "搜索无结果",
                            null,
                            ColorKt.getColor_999999(),
                            TextUnitKt.getSp(14),
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            null,
                            null,
                            composer,
                            3462,
                            0,
                            65522
                        )
                        // These six calls close the inner content groups, the node, the layout
                        // group, the Column group and this branch's group. Dropping any one of
                        // them would leave the composer's group stack unbalanced.
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                        composer.endNode()
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(-1253723586)
                        // Search results use 15dp horizontal and 10dp vertical content padding,
                        // with 10dp between items.
                        val contentPadding = PaddingKt.PaddingValues_YgX7TsA(
                            Dp.constructor_impl(15f),
                            Dp.constructor_impl(10f)
                        )
                        val vertical: Arrangement.Vertical = Arrangement.INSTANCE.spacedBy_0680j_4(Dp.constructor_impl(10f))
                        composer.startReplaceableGroup(1618982084)
                        ComposerKt.sourceInformation(composer, "C(remember)P(1,2,3):Composables.kt#9igjgp")
                        // The item builder is keyed on the full broker list, the search text and
                        // the selected map, so a new query or a new selection rebuilds the list
                        // content.
                        val changed2 = composer.changed(mutableState)
                        val changedInput = composer.changed(mutableState2)
                        val changed3 =
                            changed2 or changedInput or composer.changed(snapshotStateMap)
                        var rememberedValue2 = composer.rememberedValue()
                        if (changed3 || rememberedValue2 === Composer.Companion_2.getEmpty()) {
                            rememberedValue2 =
                                SingleSelectBrokerActivity.SelectBrokerContentLambda2(
                                    mutableState,
                                    mutableState2,
                                    snapshotStateMap
                                )
                            composer.updateRememberedValue(rememberedValue2)
                        }
                        composer.endReplaceableGroup()
                        // The results list is built by the remembered lambda. Filtering and item
                        // layout happen inside that builder rather than in this method.
                        LazyDslKt.LazyColumn(null, null, contentPadding, false, vertical, null, null, false, rememberedValue2 as Function1<LazyListScope, Unit>, composer, 24960, 235)
                        composer.endReplaceableGroup()
                    }
                    // Closes the search-branch group opened before the divider.
                    composer.endReplaceableGroup()
                } else {
                    // Browse mode has two outcomes: an empty team map shows the broker empty view,
                    // and any other team state shows the two-pane row.
                    composer.startReplaceableGroup(-1253719072)
                    // The empty view appears only when `teamMap` inside the state is non-null and
                    // empty. A null inner `teamMap` gives `null == true`, which is false, so that
                    // case falls through to the row.
                    if (mutableState3.value?.teamMap?.isEmpty() == true) {
                        composer.startReplaceableGroup(-1253718989)
                        EmptyViewKt.BrokerEmptyView(composer, 0)
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(-1253718902)
                        val start2: Arrangement.Horizontal = Arrangement.INSTANCE.getStart()
                        val top2 = Alignment.Companion_2.getTop()
                        composer.startReplaceableGroup(693286680)
                        ComposerKt.sourceInformation(composer, "C(Row)P(2,1,3)78@3880L58,79@3943L130:Row.kt#2w3rfo")
                        // The row lays out its children from the start edge and aligns them to the
                        // top.
                        val rowMeasurePolicy = RowKt.rowMeasurePolicy(start2, top2, composer, 0)
                        composer.startReplaceableGroup(-1323940314)
                        ComposerKt.sourceInformation(
                            composer,
                            "C(Layout)P(!1,2)74@2915L7,75@2970L7,76@3029L7,77@3041L460:Layout.kt#80mrfh"
                        )
                        ComposerKt.sourceInformationMarkerStart(
                            composer,
                            2023513938,
                            "C:CompositionLocal.kt#9igjgp"
                        )
                        val consume20 = composer.consume(CompositionLocalsKt.getLocalDensity())
                        ComposerKt.sourceInformationMarkerEnd(composer)
                        val density4 = consume20 as Density
                        ComposerKt.sourceInformationMarkerStart(
                            composer,
                            2023513938,
                            "C:CompositionLocal.kt#9igjgp"
                        )
                        val consume22 = composer.consume(CompositionLocalsKt.getLocalLayoutDirection())
                        ComposerKt.sourceInformationMarkerEnd(composer)
                        val layoutDirection4 = consume22 as LayoutDirection
                        ComposerKt.sourceInformationMarkerStart(
                            composer,
                            2023513938,
                            "C:CompositionLocal.kt#9igjgp"
                        )
                        val consume24 = composer.consume(CompositionLocalsKt.getLocalViewConfiguration())
                        ComposerKt.sourceInformationMarkerEnd(composer)
                        val viewConfiguration4 = consume24 as ViewConfiguration
                        val constructor4 = ComposeUiNode.Companion_2.getConstructor()
                        // The row has no modifier of its own, so its size comes entirely from the
                        // constraints its parent passes down.
                        val materializerOf4 = LayoutKt.materializerOf(
                            Modifier.Companion_2
                        )
                        if (!(composer.getApplier() is Applier<*>)) {
                            ComposablesKt.invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.getInserting()) {
                            composer.createNode(constructor4)
                        } else {
                            composer.useNode()
                        }
                        composer.disableReusing()
                        val updaterComposer4 =
                            Updater.constructor_impl(composer)
                        Updater.set_impl_2(
                            updaterComposer4,
                            rowMeasurePolicy,
                            ComposeUiNode.Companion_2.getSetMeasurePolicy()
                        )
                        Updater.set_impl_2(
                            updaterComposer4,
                            density4,
                            ComposeUiNode.Companion_2.getSetDensity()
                        )
                        Updater.set_impl_2(
                            updaterComposer4,
                            layoutDirection4,
                            ComposeUiNode.Companion_2.getSetLayoutDirection()
                        )
                        Updater.set_impl_2(
                            updaterComposer4,
                            viewConfiguration4,
                            ComposeUiNode.Companion_2.getSetViewConfiguration()
                        )
                        composer.enableReusing()
                        materializerOf4.invoke(
                            SkippableUpdater.box_impl(
                                SkippableUpdater.constructor_impl(
                                    composer
                                )
                            ), composer, 0
                        )
                        composer.startReplaceableGroup(2058660585)
                        composer.startReplaceableGroup(-678309503)
                        ComposerKt.sourceInformation(composer, "C80@3988L9:Row.kt#2w3rfo")
                        val rowScopeInstance: RowScope = RowScopeInstance.INSTANCE
                        // The left list takes weight 0.24 of the row, fills its height and uses
                        // the light background. With the right list's 0.76 the weights sum to 1,
                        // so in a 400dp row the left list gets 96dp and the right list 304dp.
                        val labelListModifier = BackgroundKt.`background_bw27NRU$default`(
                            SizeKt.`fillMaxHeight$default`(
                                RowScope.`weight$default`(
                                    rowScopeInstance,
                                    Modifier.Companion_2,
                                    0.24f,
                                    false,
                                    2,
                                    null
                                ), 0.0f, 1, null
                            ),
                            ColorKt.getColor_F5F7FA(),
                            null,
                            2,
                            null
                        )
                        // The left list's builder is keyed on `selectLabel` and the team state.
                        // Changing either rebuilds that list's items.
                        composer.startReplaceableGroup(511388516)
                        ComposerKt.sourceInformation(composer, "C(remember)P(1,2):Composables.kt#9igjgp")
                        val changed4 = composer.changed(mutableState5)
                        val changedTeam = composer.changed(mutableState3)
                        val changed5 = changed4 or changedTeam
                        var rememberedValue3 = composer.rememberedValue()
                        if (changed5 || rememberedValue3 === Composer.Companion_2.getEmpty()) {
                            rememberedValue3 =
                                SingleSelectBrokerActivity.SelectBrokerContentLambda4(
                                    mutableState3,
                                    mutableState5
                                )
                            composer.updateRememberedValue(rememberedValue3)
                        }
                        composer.endReplaceableGroup()
                        // Left list, composed with its modifier and the remembered item builder,
                        // with all other parameters left at their defaults.
                        LazyDslKt.LazyColumn(
                            labelListModifier,
                            null,
                            null,
                            false,
                            null,
                            null,
                            null,
                            false,
                            rememberedValue3 as Function1<LazyListScope, Unit>,
                            composer,
                            0,
                            254
                        )
                        // The right list takes weight 0.76 on a white background with 15dp of
                        // horizontal padding and no vertical padding.
                        val brokerListModifier = PaddingKt.`padding_VpY3zN4$default`(
                            BackgroundKt.`background_bw27NRU$default`(
                                RowScope.`weight$default`(
                                    rowScopeInstance,
                                    Modifier.Companion_2,
                                    0.76f,
                                    false,
                                    2,
                                    null
                                ), Color.Companion.getWhite_0d7_KjU(), null, 2, null
                            ),
                            Dp.constructor_impl(15f),
                            0.0f,
                            2,
                            null
                        )
                        composer.startReplaceableGroup(-568225417)
                        ComposerKt.sourceInformation(composer, "C(remember)P(1):Composables.kt#9igjgp")
                        // The right list's builder is keyed on the team state, `selectLabel`, the
                        // row scope and the selected map. `RowScopeInstance.INSTANCE` is a single
                        // object, so in practice only the other three keys trigger a rebuild.
                        val changed6 =
                            composer.changed(mutableState3) or composer.changed(mutableState5) or composer.changed(rowScopeInstance) or composer.changed(
                            snapshotStateMap
                        )
                        var rememberedValue4 = composer.rememberedValue()
                        if (changed6 || rememberedValue4 === Composer.Companion_2.getEmpty()) {
                            // The row scope is passed to the builder together with the states, so
                            // its items have the row scope available.
                            rememberedValue4 =
                                SingleSelectBrokerActivity.SelectBrokerContentLambda5(
                                    mutableState3,
                                    mutableState5,
                                    rowScopeInstance,
                                    snapshotStateMap
                                )
                            composer.updateRememberedValue(rememberedValue4)
                        }
                        composer.endReplaceableGroup()
                        // Right list, composed from the remembered builder in the space left after
                        // the left list's weight.
                        LazyDslKt.LazyColumn(
                            brokerListModifier,
                            null,
                            null,
                            false,
                            null,
                            null,
                            null,
                            false,
                            rememberedValue4 as Function1<LazyListScope, Unit>,
                            composer,
                            0,
                            254
                        )
                        // These six calls close the row content groups, the row node, its layout
                        // group, the Row group and the browse branch's inner group, matching the
                        // openings in reverse order.
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                        composer.endNode()
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                        composer.endReplaceableGroup()
                    }
                    // Closes the browse branch group, so both branches leave the composer at the
                    // same depth.
                    composer.endReplaceableGroup()
                }
                // These six calls close the outer column's content groups, its node, its layout
                // group, the Column group and the group for the non-null team branch.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            } else {
                // When the team state is null, only the retry view is shown. Its action comes from
                // `SelectBrokerContentLambda8` built with the view model, and a new lambda is
                // created on every pass because no `remember` is applied.
                composer.startReplaceableGroup(1762115031)
                ComposeWidgetsKt.retryLoad(SingleSelectBrokerActivity.SelectBrokerContentLambda8(viewModel) as Function0<Unit?>, composer, 0)
                composer.endReplaceableGroup()
            }
            // Ends the trace section started at the top, only while tracing is active, so the
            // trace start and end calls stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
