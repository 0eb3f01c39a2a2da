package com.sohu.focus.customerfollowup.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.activity.ComponentActivity
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

/**
 * Filter panel dropped below [anchorView] over a dimmed backdrop; a tap on the backdrop dismisses
 * it.
 */
class FilterView(private val activity: Activity, private val anchorView: View) {

    private val container = FrameLayout(activity).apply {
        // The popup is full screen, so this dim colour covers everything below the panel.
        setBackgroundColor(Color.parseColor("#66000000"))
        setOnClickListener { dismiss() }
    }

    val window = PopupWindow(
        container,
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT,
        true
    ).apply {
        isOutsideTouchable = true
        // A non-null background lets outside touches dismiss the popup on older platform versions.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setOnDismiss(onDismiss: () -> Unit) {
        window.setOnDismissListener { onDismiss() }
    }

    fun setContentView(
        view: View,
        params: ViewGroup.LayoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    ) {
        (view.parent as? ViewGroup)?.removeView(view)
        // addView throws if the view still has a parent, so the view is first removed from any old
        // parent. Only one panel is kept at a time.
        container.removeAllViews()
        // Taps on the panel itself must not reach the backdrop's dismiss.
        view.isClickable = true
        container.addView(view, params)
    }

    fun show() {
        // Guards against showing the same window twice.
        if (window.isShowing) return
        window.showAsDropDown(anchorView)
        // The popup's window sits outside the activity's view tree, so Compose content in the
        // panel finds the activity's lifecycle and saved state only through its root.
        (activity as? ComponentActivity)?.let {
            // The popup's root view exists only after it is shown, so the owners are set after
            // showAsDropDown.
            container.rootView.setViewTreeLifecycleOwner(it)
            container.rootView.setViewTreeViewModelStoreOwner(it)
            container.rootView.setViewTreeSavedStateRegistryOwner(it)
        }
    }

    fun dismiss() {
        if (window.isShowing) window.dismiss()
    }
}

/** Small menu panel shown below [anchor]; outside taps dismiss it. */
class SearchMenu(context: Context, private val anchor: View) : PopupWindow(
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
) {
    init {
        // Being focusable lets the back key and outside taps dismiss the menu instead of reaching
        // the screen behind.
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setOnDismiss(onDismiss: () -> Unit) {
        setOnDismissListener { onDismiss() }
    }

    fun show() {
        showAsDropDown(anchor)
    }
}
