/*
 * Shows a full-width sheet pinned to the bottom of the screen, with its body drawn in Compose: a
 * header row with the title and a 确定 text that closes the dialog, a thin divider, then a scrolling
 * list with an optional hint and one bold title and one grey content text per entry.
 * TitleTipDialog sets up the window and passes its four constructor values to TitleExplanation.
 * TitleExplanation also gets the fragment itself, so the header action can dismiss it. The style
 * is set in onCreate, the window attributes in onCreateView and the layout again in onStart, in
 * fragment lifecycle order.
 */
package com.sohu.focus.customerfollowup.indicator

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.databinding.DialogComposeBinding
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.setCorners
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.kernel.utils.ScreenUtil

/**
 * Bottom sheet dialog that shows a title, a hint and paired title/content lists in Compose.
 * Arguments go through the constructor, not a Bundle, so a system-recreated instance cannot
 * rebuild them: it closes.
 */
class TitleTipDialog(
    private val title: String = "",
    private val topHint: String = "",
    private val titleList: List<String> = emptyList(),
    private val contentList: List<String> = emptyList()
) : DialogFragment() {
    /**
     * Configures the dialog window first, then returns the inflated root, whose composeContent
     * view renders TitleExplanation from the values held by this instance.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Window features must be requested before content is added to the window, so this runs
        // ahead of inflation.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        // The !! calls rely on DialogFragment building its dialog before onCreateView, which it
        // does when the fragment is shown as a dialog.
        dialog!!.window!!.apply {
            // Bottom gravity with MATCH_PARENT width and WRAP_CONTENT height makes the window a
            // sheet across the screen that is only as tall as its content.
            attributes = (attributes as WindowManager.LayoutParams).apply {
                gravity = Gravity.BOTTOM
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
        }

        val binding = DialogComposeBinding.inflate(inflater)
        // Rounds only the top corners, with a value of 10f, so the sheet's upper edge is curved.
        binding.composeContent.setCorners(CornerType.TOP, 10f)

        binding.composeContent.setContent {
            TitleExplanation(this@TitleTipDialog, title, topHint, titleList, contentList)
        }

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if called before the dialog is created, and onCreate runs
        // before that.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        // Rebuilt by the system (a rotation, a restored process), it has lost its texts: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Applies full width and wrap-content height again once the dialog starts, on top of the
        // attributes set in onCreateView.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}

/**
 * Takes the fragment rather than a callback, so the header text can call dismiss on it directly.
 */
@Composable
private fun TitleExplanation(dialog : DialogFragment, title : String,topHint : String, titleList : List<String>,contentList : List<String>) {
    // The white background with 15dp side padding and 40dp bottom padding frames the header,
    // divider and list.
    Column (
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(Color.White)
            .padding(start = 15.dp, end = 15.dp, bottom = 40.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,

        ) {
        // A fixed 60dp header: SpaceBetween pushes the title to the start and the 确定 text to the
        // end, both centred vertically.
        Box(modifier = Modifier
            .height(60.dp)
            .fillMaxWidth(), contentAlignment = Alignment.TopStart){
            Row(modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                Text(text = title, fontWeight = FontWeight.Bold, style = TextStyle(
                    color = colorResource(id = R.color.color_222222),
                    fontSize = 14.sp
                ))
                Text(text = "确定",style = TextStyle(
                    color = colorResource(id = R.color.color_666666),
                    fontSize = 14.sp,
                ),modifier = Modifier.onFastClick {
                    // This is the only close action inside the content; the back key and outside
                    // taps, enabled in onCreateView, also close the sheet.
                    dialog.dismiss()
                })
            }
        }

        Divider(color = colorResource(id = R.color.color_EEEEEE), thickness = ScreenUtil.getPx2dp(1).dp)

        Spacer(modifier = Modifier.height(14.5.dp))
        LazyColumn {
            // An empty topHint adds no item at all, so the list starts directly with the first
            // title and without the hint's 10dp gap.
            if(topHint.isNotEmpty()){
                item {
                    Text(text = topHint, modifier = Modifier.defaultMinSize(minHeight = 21.dp), style = TextStyle(
                        color = colorResource(id = R.color.color_666666),
                        fontSize = 14.sp,
                        lineHeight = 21.sp
                    ))

                    Spacer(modifier = Modifier.height(10.dp))
                }
            }
            // Adds one item per titleList entry, and each item reads contentList at the same
            // index. contentList therefore needs at least as many entries as titleList, and
            // entries beyond that are not shown. For example, titles [A, B] with contents [x, y,
            // z] give the rows A/x and B/y.
            itemsIndexed(titleList){
                    index,item ->
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // defaultMinSize keeps even an empty title at least 21dp tall, about one 21sp
                    // line.
                    Text(text = titleList[index], modifier = Modifier.defaultMinSize(minHeight = 21.dp),
                        style = TextStyle(
                            color = colorResource(id = R.color.color_222222),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 21.sp
                        ))
                    Text(text = contentList[index], modifier = Modifier.defaultMinSize(minHeight = 21.dp),
                        style = TextStyle(
                            color = colorResource(id = R.color.color_666666),
                            fontSize = 14.sp,
                            lineHeight =  21.sp
                        ))
                }
                // The Spacer sits outside the Column, so each item emits the pair and then a 10dp
                // gap, including after the last pair.
                Spacer(modifier = Modifier.height(10.dp))
            }}
    }
}
