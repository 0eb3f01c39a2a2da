/*
 * A full-screen image viewer that pages horizontally through a list of image strings, starting at
 * a chosen index. Callers launch it through newIntent, which packs the start position and the list
 * into the Intent. onCreate copies both extras into PhotoVM before Compose content is set.
 * PhotoActivityContent then reads them to build a black screen with a back icon, an "n/total"
 * counter and a pager that loads each entry with Coil.
 */
package com.sohu.focus.customerfollowup.client.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.base.BaseActivity
import com.sohu.focus.customerfollowup.client.detail.viewmodel.PhotoVM
import com.sohu.focus.customerfollowup.databinding.ActivityPhotoBinding
import com.sohu.focus.customerfollowup.widget.onFastClick

class PhotoActivity : BaseActivity() {

    companion object {
        const val extra_current_position = "extra_current_position"
        const val extra_image_list = "extra_image_list"
        /**
         * Starts the activity itself instead of returning the Intent. FLAG_ACTIVITY_NEW_TASK lets
         * a Context that is not an Activity, such as the application context, launch it without
         * the framework rejecting the call.
         */
        fun newIntent(context: Context, currentPosition: Int, imageList: ArrayList<String>) {
            val intent = Intent(context, PhotoActivity::class.java)
            intent.putExtra(extra_current_position, currentPosition)
            intent.putStringArrayListExtra(extra_image_list, imageList)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    lateinit var binding: ActivityPhotoBinding
    val viewModel: PhotoVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhotoBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // Missing extras fall back to position 0 and an empty list, so the view model never holds
        // null. getInt also yields 0 when the key is absent.
        viewModel.currentPosition = intent.extras?.getInt(extra_current_position) ?: 0
        viewModel.imageList = intent.extras?.getStringArrayList(extra_image_list) ?: arrayListOf<String>()
        // The view model fields must be assigned before setContent, because the first composition
        // reads currentPosition and imageList to build the pager.
        binding.composeContent.setContent {
            PhotoActivityContent(viewModel)
        }
    }

    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun PhotoActivityContent(vm: PhotoVM) {
        // The pager starts on vm.currentPosition only when it is first remembered. Changing that
        // field later does not move the pager; swipes update pagerState, not the view model.
        val pagerState = rememberPagerState(vm.currentPosition)
        Surface(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .background(Color.Black)
        ) {
            Column(
                modifier = Modifier
                    .background(Color.Black)
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(top = 40.dp)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 15.dp, end = 15.dp)
                        .background(Color.Black),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.icon_back_white),
                        contentDescription = null,
                        modifier = Modifier
                            .onFastClick {
                                // Tapping the back icon closes the viewer by finishing this
                                // activity.
                                finish()
                            }
                    )
                    // Shows the page 1-based. For example, currentPage 2 with five images reads
                    // "3/5". It recomposes as pagerState.currentPage changes.
                    Text(text = "${pagerState.currentPage + 1}/${vm.imageList.size}", style = TextStyle(
                        color = Color.White,
                        fontSize = 16.sp
                    ))
                    // The empty Text is a right-hand placeholder, so SpaceBetween puts the counter
                    // between the back icon and it.
                    Text(text = "")
                }
                // There is one page per list entry. The page index passed in is used directly as
                // the index into vm.imageList.
                HorizontalPager(
                    count = vm.imageList.size,
                    state = pagerState
                ) { page ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight()
                            .background(Color.Black),
                        contentAlignment = Alignment.Center
                    ) {
                        // Each page builds its own Coil ImageRequest with the list entry as data.
                        // The image loads asynchronously and is centred in the black Box.
                        Image(
                            painter = rememberImagePainter(
                                ImageRequest.Builder(LocalContext.current)
                                    .data(vm.imageList[page])
                                    .build()
                            ),
                            contentDescription = null,
                        )
                    }
                }
            }
        }
    }
}
