package com.sohu.focus.customerfollowup.picture

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView

import com.sohu.focus.customerfollowup.base.BaseActivity

class PicturePreviewActivity : BaseActivity() {

    companion object {
        fun newIntent(context: Context, currentPosition: Int, imageList: ArrayList<String>) {
            val intent = Intent(context, PicturePreviewActivity::class.java).apply {
                // NEW_TASK lets this start from a Context that is not an Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private var mTitleBar: View? = null
    private var tvTitle: TextView? = null
    private var emptyView: View? = null

    /**
     * Index into images of the picture shown first; starts at 0 with an empty list.
     */
    private var position = 0
    private var images: List<String> = ArrayList()

    private var downloadPath: String? = null
    private var mMimeType: String? = null


}
