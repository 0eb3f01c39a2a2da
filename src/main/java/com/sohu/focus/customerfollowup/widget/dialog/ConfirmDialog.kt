/*
 * Builds a confirm dialog through chained setters, each storing a size, TextConfig or callback and
 * returning the builder. show() adds the ConfirmDialogImpl to the fragment manager and waits for
 * its lifecycle to reach ON_START. Only then are the stored size, texts, buttons and dismiss
 * callback pushed into the dialog. Settings changed after that event are not passed on.
 */
package com.sohu.focus.customerfollowup.widget.dialog

import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.sohu.focus.kernel.utils.ScreenUtil

class ConfirmDialog(private val manager: FragmentManager, canCancel: Boolean = true) {
    /**
     * canCancel reaches only the dialog's constructor and cannot be changed later.
     */
    private val dialog = ConfirmDialogImpl(canCancel)
    /**
     * Sizes are stored after ScreenUtil.getDp conversion, truncated to Int.
     */
    private var width = ScreenUtil.getDp(250).toInt()
    private var height = ScreenUtil.getDp(100).toInt()
    /**
     * An empty TextConfig stands for any part never configured.
     */
    private var titleConfig = TextConfig(text = "")
    private var contentConfig = TextConfig(text = "")
    private var leftButtonConfig = TextConfig(text = "")
    private var rightButtonConfig = TextConfig(text = "")
    private var onDisMiss: (() -> Unit)? = null

    /**
     * Arguments are treated as dp; calling with no arguments restores the 250 by 100 defaults.
     */
    fun size(width: Number = 250, height: Number = 100): ConfirmDialog {
        this.width = ScreenUtil.getDp(width).toInt()
        this.height = ScreenUtil.getDp(height).toInt()
        return this
    }

    // content, color, size and bold are the other names callers give text, textColor, textSize
    // and isBold.
    fun title(text: String = "",
              textColor: Int = Color.BLACK,
              textSize: Number = 12,
              lineHeight: Int = -1,
              isBold: Boolean = false,
              margin: Margin? = null,
              content: String = text,
              color: Int = textColor,
              size: Number = textSize,
              bold: Boolean = isBold
    ): ConfirmDialog {
        // The alias parameters default to the primary ones, so either name works; when both are
        // given the alias wins, e.g. title(text = "A", content = "B") stores "B".
        titleConfig = TextConfig(content, color, size, lineHeight, onClick = null, bold, margin)
        return this
    }

    fun content(text: String = "",
                textColor: Int = Color.BLACK,
                textSize: Number = 12,
                lineHeight: Int = -1,
                isBold: Boolean = false,
                margin: Margin? = null,
                content: String = text,
                color: Int = textColor,
                size: Number = textSize,
                bold: Boolean = isBold
    ): ConfirmDialog {
        contentConfig = TextConfig(content, color, size, lineHeight, onClick = null, bold, margin)
        return this
    }

    fun leftButton(text: String = "",
                   textColor: Int = Color.BLACK,
                   textSize: Number = 12,
                   isBold: Boolean = false,
                   margin: Margin? = null,
                   content: String = text,
                   color: Int = textColor,
                   size: Number = textSize,
                   bold: Boolean = isBold,
                   onClick: View.OnClickListener? = null
    ): ConfirmDialog {
        // Buttons always get lineHeight -1 and may carry a click listener, while title and content
        // never get one.
        leftButtonConfig = TextConfig(content, color, size, -1, onClick, bold, margin)
        return this
    }

    fun rightButton(text: String = "",
                    textColor: Int = Color.BLACK,
                    textSize: Number = 12,
                    isBold: Boolean = false,
                    margin: Margin? = null,
                    content: String = text,
                    color: Int = textColor,
                    size: Number = textSize,
                    bold: Boolean = isBold,
                    onClick: View.OnClickListener? = null
    ): ConfirmDialog {
        rightButtonConfig = TextConfig(content, color, size, -1, onClick, bold, margin)
        return this
    }

    /**
     * A second call replaces the earlier listener.
     */
    fun onDismiss(listener:() -> Unit) : ConfirmDialog{
        onDisMiss = listener
        return this
    }

    /**
     * 显示弹窗
     */
    fun show() {
        dialog.show(manager, "ConfirmDialog")
        // The observer reads the fields when the event arrives, so setters called after show() but
        // before ON_START still take effect.
        dialog.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_START) {
                    // Removed first so that a later restart of the dialog does not apply the
                    // configuration again.
                    dialog.lifecycle.removeObserver(this)
                    dialog.size(width, height)
                    // The dismiss callback may be null when onDismiss() was never called.
                    dialog.content(titleConfig, contentConfig, leftButtonConfig, rightButtonConfig, onDisMiss)
                }
            }
        })
    }

    /**
     * 弹窗内容 配置
     */
    inner class TextConfig(
        val text: String,
        val textColor: Int = Color.BLACK,
        val textSize: Number = 12,
        val lineHeight: Int = -1,
        val onClick: View.OnClickListener? = null,
        val isBold: Boolean = false,
        val margin: Margin? = null
    )
}
