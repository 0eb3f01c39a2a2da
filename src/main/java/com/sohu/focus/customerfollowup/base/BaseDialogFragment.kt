package com.sohu.focus.customerfollowup.base

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.sohu.focus.customerfollowup.R

/**
 * A sheet at the bottom of the screen, full width, without title or frame; the subclass gives its
 * content in [createView].
 */
abstract class BaseDialogFragment : DialogFragment() {

    /**
     * Called from onCreateView. The view returned becomes the dialog's content.
     */
    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is built in onCreateDialog, which is why it is
        // set here in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createView(inflater, container, savedInstanceState)

    override fun onStart() {
        super.onStart()
        // set once the window is laid out, or the dialog style sizes it
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
