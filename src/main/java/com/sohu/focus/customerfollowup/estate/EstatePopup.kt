/*
 * Wraps a `PopupWindow` 108 dp wide that drops down below an anchor view. The caller supplies the
 * content through `setContentView`. The content sits inside a `FrameLayout` that carries the
 * activity's lifecycle and saved-state owners, so Compose-based views can be hosted there. Every
 * dismissal, whether from `dismiss()`, a tap on the container or a window-driven close, runs the
 * `onDismiss` callback.
 */
package com.sohu.focus.customerfollowup.estate

import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.PopupWindow

import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.kernel.utils.ScreenUtil

class EstatePopup(val activity: FragmentActivity, onDismiss: () -> Unit) {
  private val popupWindow = PopupWindow(
      WindowManager.LayoutParams.WRAP_CONTENT,
      WindowManager.LayoutParams.WRAP_CONTENT
  )

  /**
   * The lifecycle and saved-state owners are set on this container. Views added later, such as a
   * `ComposeView`, find them by walking the view tree, because a popup is not attached to the
   * activity's own hierarchy.
   */
  private val backgroundView = FrameLayout(activity).apply {
    id = android.R.id.content
    setViewTreeLifecycleOwner(activity)
    setViewTreeSavedStateRegistryOwner(activity)
  }

  init {
    popupWindow.apply {
      contentView = backgroundView
      // 108 dp is converted to pixels here. Height is left as wrap content so the popup follows
      // its content's height.
      width = ScreenUtil.getDp2px(108).toInt()
      height = WindowManager.LayoutParams.WRAP_CONTENT
      // A focusable popup receives key events. Together with the background drawable set below, it
      // can be closed by touches outside it.
      isFocusable = true
      elevation = ScreenUtil.getDp2px(2)
      setBackgroundDrawable(AppCompatResources.getDrawable(activity, R.drawable.bg_dimension_layout))
      // The callback runs on every dismissal path, not only when `dismiss()` is called.
      setOnDismissListener {
        onDismiss.invoke()
      }
    }
  }

  fun setContentView(
      view: View,
      layoutParams: ViewGroup.LayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
  ) {
    // Clearing first keeps exactly one child, so repeated calls replace the content rather than
    // stacking views.
    backgroundView.removeAllViews()
    backgroundView.addView(view, layoutParams)
    // Clicks that reach the container without being consumed by the child close the popup.
    backgroundView.setOnClickListener {
      dismiss()
    }
  }

  fun show(view: View) {
    // The popup is positioned below the anchor's bottom-left corner by `showAsDropDown`.
    // `setContentView` should be called before this, or the popup shows an empty container.
    popupWindow.showAsDropDown(view)
  }

  fun dismiss() {
    popupWindow.dismiss()
  }

  /**
   * Gives callers direct access to the underlying `PopupWindow` for settings this wrapper does not
   * expose.
   */
  fun getWindow(): PopupWindow = popupWindow
}
