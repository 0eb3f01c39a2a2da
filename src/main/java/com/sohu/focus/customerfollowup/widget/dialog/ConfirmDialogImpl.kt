/*
 * Shows a rounded confirmation dialog on a transparent window, with a title, a message and up to
 * two buttons set by calls from outside the fragment. The binding is inflated on first access, so
 * size, content and onCreateView all work on the same view tree. content stores a callback that
 * onDismiss runs, and each visible button dismisses the dialog and then runs its own handler.
 */
package com.sohu.focus.customerfollowup.widget.dialog

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.compose.ui.text.font.FontWeight
import androidx.fragment.app.DialogFragment
import com.sohu.focus.customerfollowup.databinding.DialogConfirmBinding
import com.sohu.focus.customerfollowup.widget.setFontWeight
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ScreenUtil
import com.sohu.focus.kernel.utils.ViewUtil
import kotlin.math.roundToInt

class ConfirmDialogImpl(private val canCancel: Boolean = true): DialogFragment() {
    private val binding by lazy {
        DialogConfirmBinding.inflate(layoutInflater)
    }

    private var onDisMiss: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system (a rotation, a restored process), it has lost its texts and buttons: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // ColorDrawable(0) is fully transparent, so only the layout's own rounded background is
        // drawn, not the default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        // With canCancel false, neither an outside touch nor back closes the dialog, and only a
        // button does.
        dialog?.setCanceledOnTouchOutside(canCancel)
        dialog?.setCancelable(canCancel)
        dialog?.setOnCancelListener {
            dismiss()
        }
        ViewUtil.setCorners(binding.dialogRoot, CornerType.ALL, 10)
        return binding.root
    }

    /**
     * Values go straight into LayoutParams, so they are pixel sizes or MATCH_PARENT/WRAP_CONTENT.
     */
    fun size(width: Int, height: Int) {
        binding.dialogRoot.let {
            val lp = it.layoutParams
            lp.width = width
            lp.height = height
            it.layoutParams = lp
        }
    }

    fun content(
        title: ConfirmDialog.TextConfig,
        content: ConfirmDialog.TextConfig,
        leftButton: ConfirmDialog.TextConfig,
        rightButton: ConfirmDialog.TextConfig,
        onDisMiss: (() -> Unit)? = null
    ) {
        // A null or empty title leaves tvTitle as the layout declares it, and only a non-empty
        // title makes it visible and styled.
        if (!title.text.isNullOrEmpty()) {
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.text = title.text
            binding.tvTitle.setTextColor(title.textColor)
            binding.tvTitle.textSize = title.textSize.toFloat()
            if (title.isBold) {
                binding.tvTitle.setFontWeight(FontWeight.Bold)
            }
            // A negative lineHeight keeps the default spacing; otherwise it is read as sp and
            // rounded to whole pixels, e.g. 37.6 px becomes 38.
            if (title.lineHeight >= 0) {
                binding.tvTitle.setLineHeight(ScreenUtil.getSp2px(title.lineHeight).roundToInt())
            }
        }
        binding.tvContent.text = content.text
        binding.tvContent.setTextColor(content.textColor)
        binding.tvContent.textSize = content.textSize.toFloat()
        if (content.isBold) {
            binding.tvContent.setFontWeight(FontWeight.Bold)
        }
        if (content.lineHeight >= 0) {
            binding.tvContent.setLineHeight(ScreenUtil.getSp2px(content.lineHeight).roundToInt())
        }
        // Margins are given in dp and converted to pixels; params that already carry margins are
        // reused, others are wrapped in new MarginLayoutParams that keep their width and height.
        val realMargin = content.margin
        if (realMargin != null) {
            (binding.tvContent.layoutParams
                ?: binding.tvContent.layoutParams).apply {
                if (this != null) {
                    val lp = if (this is ViewGroup.MarginLayoutParams)
                        this
                    else
                        ViewGroup.MarginLayoutParams(this)

                    lp.setMargins(
                        ScreenUtil.getDpToPx(realMargin.left),
                        ScreenUtil.getDpToPx(realMargin.top),
                        ScreenUtil.getDpToPx(realMargin.right),
                        ScreenUtil.getDpToPx(realMargin.bottom)
                    )

                    binding.tvContent.layoutParams = lp
                }
            }
        }

        // Empty text hides that button and the dividing line, so the line stays only when both
        // buttons have text.
        if(leftButton.text.isEmpty()) {
            binding.tvLeft.visibility = View.GONE
            binding.dividingLine.visibility = View.GONE
        } else {
            binding.tvLeft.text = leftButton.text
            binding.tvLeft.setTextColor(leftButton.textColor)
            binding.tvLeft.textSize = leftButton.textSize.toFloat()
            if (leftButton.isBold) {
                binding.tvLeft.setFontWeight(FontWeight.Bold)
            }
            // dismiss() is requested before the caller's handler runs.
            binding.tvLeft.setOnClickListener {
                dismiss()
                leftButton.onClick?.onClick(it)
            }
        }
        if(rightButton.text.isEmpty()) {
            binding.tvRight.visibility = View.GONE
            binding.dividingLine.visibility = View.GONE
        } else {
            binding.tvRight.text = rightButton.text
            binding.tvRight.setTextColor(rightButton.textColor)
            binding.tvRight.textSize = rightButton.textSize.toFloat()
            if (rightButton.isBold) {
                binding.tvRight.setFontWeight(FontWeight.Bold)
            }
            binding.tvRight.setOnClickListener {
                dismiss()
                rightButton.onClick?.onClick(it)
            }
        }
        // A later call to content replaces this callback.
        this.onDisMiss = onDisMiss
    }

    /**
     * Runs the callback from content whether the dialog closed by a button, by cancel or by the
     * onCreate check; without a content call it does nothing.
     */
    override fun onDismiss(dialog: DialogInterface) {
        onDisMiss?.invoke()
    }
}
