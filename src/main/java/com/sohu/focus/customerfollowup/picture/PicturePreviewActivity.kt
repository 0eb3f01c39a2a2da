/*
 * Previews a list of pictures, given as strings, starting at a chosen index. newIntent puts both
 * values into the intent and starts the activity. onCreate reads them back under the same keys.
 */
package com.sohu.focus.customerfollowup.picture

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.sohu.focus.customerfollowup.base.BaseActivity

class PicturePreviewActivity : BaseActivity() {

    companion object {
        /**
         * Starts the activity itself instead of returning the intent; FLAG_ACTIVITY_NEW_TASK lets
         * a non-Activity context launch it.
         */
        fun newIntent(context: Context, currentPosition: Int, imageList: ArrayList<String>) {
            val intent = Intent(context, PicturePreviewActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("currentPosition", currentPosition)
                putStringArrayListExtra("imageList", imageList)
            }
            context.startActivity(intent)
        }
    }

    private var mTitleBar: View? = null
    private var tvTitle: TextView? = null
    private var emptyView: View? = null

    /**
     * Index into images of the picture shown first; both are read from the intent in onCreate.
     */
    private var position = 0
    private var images: List<String> = ArrayList()

    private var downloadPath: String? = null
    private var mMimeType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        position = intent.getIntExtra("currentPosition", 0)
        // A missing list keeps the empty default, so images is never null, and a missing index
        // gives 0.
        images = intent.getStringArrayListExtra("imageList") ?: images
    }


}
