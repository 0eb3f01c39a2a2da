/*
 * Renders the basic-info section of a client detail screen as one lazy-list item. It shows a bold
 * heading, then one label/value line for each entry of itemNameArr (values looked up in
 * itemValueMap), then one clickable row per joint client and per related client from the observed
 * ClientDetail state. Rows are separated by 5dp of bottom padding, and the final row of the
 * section gets 0dp. Clicks hand the tapped entry to JointClientDetailShower or
 * RelatedClientClickAction, which are built and run on the spot.
 */
package com.sohu.focus.customerfollowup.client.detail

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.sohu.focus.customerfollowup.client.detail.viewmodel.ClientDetailVM
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.widget.IconTextView
import com.sohu.focus.customerfollowup.widget.TextView
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_FFA433_50

/**
 * itemNameArr fixes both which labels appear and their order; itemValueMap is keyed by those same
 * label strings. clientDetailData is read inside the composable, so changes to it recompose the
 * joint and related rows.
 */
class ClientProfileItemContent(
	private val itemNameArr: ArrayList<String>,
	private val itemValueMap: MutableMap<String, String>,
	private val clientDetailData: State<ClientDetail?>,
	private val vm: ClientDetailVM,
	private val context: Context,
) {
	/**
	 * Declared as an operator extension on LazyItemScope so a caller inside an item block can
	 * render it simply by calling the instance.
	 */
	@Composable
	operator fun LazyItemScope.invoke() {
		Column(
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start,
		) {
			Text(
				modifier = Modifier.padding(start = 15.dp, end = 0.dp, top = 15.5.dp, bottom = 10.dp),
				text = "基本信息",
				fontSize = 14.sp,
				fontWeight = FontWeight.Bold,
			)
			// An other-phone entry whose value is an empty string is skipped entirely. A null
			// value is not skipped here and falls through to the unknown placeholder instead.
			itemNameArr.forEachIndexed { index, str ->
				if (str == "其他手机号" && itemValueMap[str]?.isEmpty() == true)
					return@forEachIndexed
				var bottomPadding = 5
				// The last basic-info line drops its padding only when both relation lists are
				// non-null and empty. A null list compares as not true, so the 5dp padding stays.
				if (index == itemNameArr.size - 1 && clientDetailData.value?.jointClientListVos?.isEmpty() == true && clientDetailData.value?.relatedClientVos?.isEmpty() == true) {
					bottomPadding = 0
				}
				Column(
					modifier = Modifier.padding(horizontal = 15.dp, vertical = 0.dp),
					verticalArrangement = Arrangement.Top,
					horizontalAlignment = Alignment.Start
				) {
					var text = str + "："
					// Numbers are appended while the running width fits maxWidth, and otherwise
					// start on a new line. lineWidth is never reset after a break, so once it
					// overflows every later number begins its own line. Example: label 60, three
					// numbers of 100 each, maxWidth 310 gives totals 160, 260 and 360, so only the
					// third wraps.
					if (str == "其他手机号" && !itemValueMap[str].isNullOrEmpty()) {
						// Wrap the comma separated phone numbers onto new lines when they exceed the screen width
						val maxWidth = LocalConfiguration.current.screenWidthDp - 50
						val paint = Paint().apply {
							textSize = 14f
						}
						var lineWidth = paint.measureText(text)
						val phones = (itemValueMap[str] ?: "").split(",")
						if (phones.isNotEmpty()) {
							for (i in phones.indices) {
								lineWidth += paint.measureText(phones[i] + ",")
								if (lineWidth <= maxWidth) {
									text = text + phones[i] + ","
								} else {
									text = text + "\n" + phones[i] + ","
								}
							}
							// Each number was appended with a trailing comma, so the last one is
							// stripped to avoid a dangling separator.
							if (text.endsWith(",")) {
								text = text.substring(0, text.length - 1)
							}
						}
					} else {
						// Null values show the unknown placeholder, while an empty string leaves
						// just the label.
						text = text + (itemValueMap[str] ?: "未知")
					}
					TextView(
						text = text,
						color = color_666666,
						fontSize = 14.sp,
						lineHeight = 21.sp,
						modifier = Modifier.padding(bottom = bottomPadding.dp)
					)
				}
			}
			clientDetailData.value?.jointClientListVos?.forEachIndexed { index, clientRelation ->
				var bottomPadding = 5
				// The last joint row loses its padding only if relatedClientVos is non-null and
				// empty, since related rows would otherwise follow it.
				if (index == clientDetailData.value!!.jointClientListVos!!.size - 1 && clientDetailData.value?.relatedClientVos?.isEmpty() == true) {
					bottomPadding = 0
				}
				Column(
					modifier = Modifier.padding(horizontal = 15.dp, vertical = 0.dp),
					verticalArrangement = Arrangement.Top,
					horizontalAlignment = Alignment.Start
				) {
					Row(
						modifier = Modifier
							.fillMaxWidth()
							.padding(bottom = bottomPadding.dp)
							.onFastClick {
								// A new shower is created and invoked on every click, given the
								// tapped relation plus the shared state and view model.
								JointClientDetailShower(vm, clientRelation, context, clientDetailData)()
							},
						horizontalArrangement = Arrangement.Start,
						verticalAlignment = Alignment.CenterVertically,
					) {

						// weight(1f) takes all width left over by the relation badge and trailing
						// icon, keeping them at the row's end. The inner weighted name lets a long
						// name ellipsize while the telephone keeps its full width.
						Row(
							modifier = Modifier
								.weight(1f)
								.defaultMinSize(minHeight = 21.dp),
							horizontalArrangement = Arrangement.Start,
							verticalAlignment = Alignment.CenterVertically,
						) {
							Text(
								text = "联名客户：",
								style = TextStyle(
									color = color_666666,
									fontSize = 14.sp,
									lineHeight = 21.sp,
								),
							)

							Row(
								modifier = Modifier
									.weight(1f),
								horizontalArrangement = Arrangement.Start,
								verticalAlignment = Alignment.CenterVertically,
							) {
								TextView(
									modifier = Modifier.weight(1f),
									text = clientRelation.name.toString(),
									color = color_666666,
									fontSize = 14.sp,
									lineHeight = 21.sp,
									maxLines = 1,
									ellipsize = TextUtils.TruncateAt.END
								)
								if (!clientRelation.telephone.isNullOrEmpty()) {
									TextView(
										text = "-" + clientRelation.telephone,
										color = color_666666,
										fontSize = 14.sp,
										lineHeight = 21.sp,
									)
								}
							}
						}

						Row(
							modifier = Modifier.padding(start = 7.dp),
							horizontalArrangement = Arrangement.Start,
							verticalAlignment = Alignment.Top,
						) {
							Box(
								modifier = Modifier
									.border(0.5.dp, color_FFA433_50, RoundedCornerShape(1.dp))
									.padding(horizontal = 5.dp, vertical = 3.dp),
								contentAlignment = Alignment.Center
							) {
								// The factory creates the view once; the binder's update runs on
								// recomposition, so the badge reflects the current clientRelation.
								AndroidView(
									factory = RelationTextViewFactory,
									modifier = Modifier,
									update = RelationTextBinder(clientRelation)
								)
							}
						}

						// A trailing glyph from the icon font marks the row as tappable; the
						// related rows below use the same glyph.
						IconTextView(
							text = "\ue912",
							fontSize = 14.sp,
							color = color_999999,
						)
					}
				}
			}

			clientDetailData.value?.relatedClientVos?.forEachIndexed { index, client ->
				var bottomPadding = 5
				// Related rows are the final group, so the last one always drops its padding.
				if (index == clientDetailData.value!!.relatedClientVos!!.size - 1) {
					bottomPadding = 0
				}
				Column(
					modifier = Modifier.padding(horizontal = 15.dp, vertical = 0.dp),
					verticalArrangement = Arrangement.Top,
					horizontalAlignment = Alignment.Start
				) {
					Row(
						modifier = Modifier
							.fillMaxWidth()
							.padding(bottom = bottomPadding.dp)
							.onFastClick {
								// The action is created per click with the tapped client, the
								// context and the view model, then run immediately.
								RelatedClientClickAction(client, context, vm)()
							},
						horizontalArrangement = Arrangement.Start,
						verticalAlignment = Alignment.CenterVertically,
					) {

						Row(
							modifier = Modifier
								.weight(1f)
								.defaultMinSize(minHeight = 21.dp),
							horizontalArrangement = Arrangement.Start,
							verticalAlignment = Alignment.CenterVertically,
						) {
							Text(
								text = "关联客户：",
								style = TextStyle(
									color = color_666666,
									fontSize = 14.sp,
									lineHeight = 21.sp,
								),
							)

							Row(
								modifier = Modifier
									.weight(1f),
								horizontalArrangement = Arrangement.Start,
								verticalAlignment = Alignment.CenterVertically,
							) {
								// Without a remark, the name takes the weight and ellipsizes
								// itself. With a remark, a name longer than 6 characters is cut to
								// its first 5 plus "..." (a 7-character name shows 5 characters),
								// and the weight moves to the remark.
								TextView(
									modifier = if (client.relationRemark.isNullOrEmpty()) Modifier.weight(1f) else Modifier,
									text = if (client.relationRemark.isNullOrEmpty()) {
										client.name
									} else {
										if (client.name.length > 6)
											client.name.substring(0, 5) + "..."
										else
											client.name
									},
									color = color_666666,
									fontSize = 14.sp,
									lineHeight = 21.sp,
									maxLines = 1,
									ellipsize = TextUtils.TruncateAt.END
								)
								if (!client.telephone.isNullOrEmpty()) {
									TextView(
										text = "-" + client.telephone,
										color = color_666666,
										fontSize = 14.sp,
										lineHeight = 21.sp,
									)
								}
								// The remark is padded 7dp from the name and absorbs the remaining
								// width, ellipsizing at its end.
								if (!client.relationRemark.isNullOrEmpty()) {
									TextView(
										modifier = Modifier
											.weight(1f)
											.padding(start = 7.dp),
										text = client.relationRemark.toString(),
										color = color_666666,
										fontSize = 14.sp,
										lineHeight = 21.sp,
										maxLines = 1,
										ellipsize = TextUtils.TruncateAt.END
									)
								}
							}
						}

						IconTextView(
							text = "\ue912",
							fontSize = 14.sp,
							color = color_999999,
						)
					}
				}
			}
		}
	}

}
