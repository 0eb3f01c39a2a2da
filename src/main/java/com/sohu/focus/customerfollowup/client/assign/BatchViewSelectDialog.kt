/*
 * Shows a bottom sheet for picking a range of item positions between 1 and total, spanning at most
 * 3000 items, and passes the chosen pair to a callback. The two text fields hold the lower and
 * upper ends, and the slider drives only the upper end. The strings minVal and maxVal are local to
 * onViewCreated and shared by every listener there. Each text change runs checkSelectRange, which
 * reads the fields directly, and updateTip, which enables confirm only when no tip is shown.
 * Because the constructor arguments are not saved, onCreate closes the dialog when it is
 * recreated.
 */
package com.sohu.focus.customerfollowup.client.assign

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.luck.picture.lib.tools.ScreenUtils
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.databinding.LayoutBatchSelectBinding
import com.sohu.focus.customerfollowup.utils.CommonUtils
import com.sohu.focus.customerfollowup.utils.StringUtils
import com.sohu.focus.kernel.KernelApp
import com.sohu.focus.kernel.utils.CornerType
import com.sohu.focus.kernel.utils.ViewUtil
import kotlin.math.abs

/**
 * min and max give the starting range, total is the highest selectable position, and callback
 * receives the two ends in ascending order.
 */
class BatchViewSelectDialog(
    private var min: Int = 0,
    private val max: Int = 0,
    private val total: Int = 0,
    private val callback: (List<Int>) -> Unit = {}
) : DialogFragment() {

    private lateinit var binding : LayoutBatchSelectBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE) //去掉标题栏
        dialog?.setCancelable(true) //外部和back可关闭
        dialog?.setCanceledOnTouchOutside(true) //点击外部关闭
        // The fragment must be shown as a dialog, since both the dialog and its window are
        // asserted non-null here.
        val window = dialog!!.window
        val wlp: WindowManager.LayoutParams = window!!.attributes
        wlp.gravity = Gravity.BOTTOM
        wlp.width = ScreenUtils.getScreenWidth(context)
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = wlp // 设置生效
        binding = LayoutBatchSelectBinding.inflate(inflater)
        ViewUtil.setCorners(binding.root, CornerType.TOP, 10f)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With zero or one item there is nothing to slide, so the slider spans 0..1 and is
        // disabled. Otherwise it spans 1..total.
        if(total <= 1){
            binding.slider.valueFrom = 0.0f
            binding.slider.valueTo = maxOf(total, 1).toFloat()
            binding.slider.isEnabled = false
        }else{
            binding.slider.valueFrom = 1.0f
            binding.slider.valueTo = total.toFloat()
        }
        var minVal = min.toString()
        // The starting range is capped at 3000 items. For example, min 1 and max 5000 give 5000 ≥
        // 3000, so maxVal becomes 1 + 2999 = 3000, and the slider below gets the same value.
        var maxVal = if(max -min + 1 >= 3000) (min + 3000 - 1).toString() else
            max.toString()
        binding.slider.value = if(max -min + 1 >= 3000) (min + 3000 - 1).toFloat() else
            max.toFloat()
        // The labels show the bounds 1 and total, not the current selection.
        binding.minText.text = "1".toString()
        binding.maxText.text = total.toString()
        binding.minEnter.setText(minVal)
        binding.maxEnter.setText(maxVal)
        binding.slider.addOnChangeListener { slider, value, fromUser ->
            maxVal = value.toString()
            binding.maxEnter.setText(value.toInt().toString())
            checkSelectRange()
        }

        binding.minEnter.addTextChangedListener(object : TextWatcher{

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

            // Changing the Editable inside afterTextChanged fires this watcher again. An empty
            // field becomes "0", and a leading zero is removed, so "05" becomes "5". The digits
            // taken here come from the text as it was before that removal, and the nested call
            // then handles the new text.
            override fun afterTextChanged(s: Editable?) {
                s?.let{
                    if(s.isEmpty()){
                        s.append("0")
                    }
                    val raw = s.toString()
                    if(raw.length > 1 && raw.startsWith("0")){
                        s.replace(0, 1, "")
                    }
                    var temp1 = StringUtils.filterUnNumber(raw.trim())
                    // Over 12 digits the last one is dropped, for example "1234567890123" becomes
                    // "123456789012", which keeps later toLong calls within Long range.
                    temp1 = if(temp1.length > 12){
                        temp1.substring(0, temp1.length - 1)
                    } else{
                        temp1
                    }
                    minVal = CommonUtils.findValidNumber(temp1)
                    checkSelectRange()
                }
            }
        })

        binding.maxEnter.filters = arrayOf(
            InputFilterMinMax(
                0,
                Long.MAX_VALUE
            )
        )

        binding.maxEnter.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            // Unlike the min watcher, an empty field is not filled with "0". An empty max
            // therefore shows the "1-total" tip and keeps confirm disabled.
            override fun afterTextChanged(s: Editable?) {
                s?.let{
                    val raw = s.toString()
                    if(raw.length > 1 && raw.startsWith("0")){
                        s.replace(0, 1, "")
                    }
                    var temp1 = StringUtils.filterUnNumber(raw.trim())
                    temp1 = if(temp1.length > 12){
                        temp1.substring(0, temp1.length - 1)
                    } else{
                        temp1
                    }
                    maxVal = CommonUtils.findValidNumber(temp1)
                    checkSelectRange()
                }
            }
        })



        // When the field gains focus, a reversed pair is swapped. For example, min "50" and max
        // "10" become 10 and 50. The setText calls fire both watchers, which check the range
        // again.
        binding.minEnter.setOnFocusChangeListener{view, hasFocus ->
            if(!hasFocus){
                return@setOnFocusChangeListener
            }
            if(minVal.isNotEmpty() && maxVal.isNotEmpty()){
                val minV = minVal.toLong()
                val maxV = maxVal.toLong()
                if(minV > maxV){
                    val temp = maxVal
                    maxVal = minVal
                    minVal = temp
                    binding.minEnter.setText(minVal)
                    binding.maxEnter.setText(maxVal)
                }
            }
        }
        binding.maxEnter.setOnFocusChangeListener { view, hasFocus ->
            if(!hasFocus){
                return@setOnFocusChangeListener
            }
            if(maxVal.isNotEmpty() && minVal.isNotEmpty()){
                val maxV = maxVal.toLong()
                val minV = minVal.toLong()
                if(maxV < minV){
                    val temp = maxVal
                    maxVal = minVal
                    minVal = temp
                    binding.minEnter.setText(minVal)
                    binding.maxEnter.setText(maxVal)
                }
            }
        }


        binding.cancel.setOnClickListener{
            dismiss()
        }
        binding.confirmButton.setOnClickListener{
            // The span uses abs, so a reversed pair such as min 20 and max 5 is accepted and
            // passed on sorted as [5, 20]. A min above total is not checked here, but
            // checkSelectRange has already disabled the button in that case.
            if(minVal.isEmpty() || maxVal.isEmpty()){
                Toast.makeText(KernelApp.context, "请输入正确的选择范围", Toast.LENGTH_SHORT).show()
            }else{
                val min = minVal.toLong()
                val max = maxVal.toLong()
                if(min <= 0 || max <= 0 || max > total ||
                    abs(max - min) + 1 > 3000){
                    Toast.makeText(KernelApp.context, "请输入正确的选择范围", Toast.LENGTH_SHORT).show()
                }else{
                    // The dialog is dismissed before the callback runs.
                    dismiss()
                    callback(listOf(minVal.toInt(), maxVal.toInt()).sorted())
                }
            }
        }
    }


    /**
     * 检查输入的选择范围，并更新提示文字
     */
    private fun checkSelectRange(){
        // The range is read from the fields' current text rather than from the shared strings.
        val minVal = binding.minEnter.text
        val maxVal = binding.maxEnter.text
        if(minVal.isNullOrEmpty() || maxVal.isNullOrEmpty() ){
            updateTip("请输入1-$total")
            return
        }
        val min = minVal.toString().toLong()
        val max = maxVal.toString().toLong()
        var errTip = if(max > total || max < 1 ||
            min < 1 || min > total){
            "请输入1-$total"
        }else{
            // For example, 1..3000 gives 3000 and passes, while 1..3001 gives 3001 and shows the
            // limit tip. A reversed pair such as min 5000 and max 1 gives abs(-4998) = 4998.
            if(abs(max - min + 1) > 3000){
                "最多选择3000条，请检查"
            }else{
                ""
            }
        }

        updateTip(errTip)
    }

    /**
     * 显示或者隐藏警告提示文字
     */
    private fun updateTip(tip: String){
        // An empty tip means the range is valid. Only the max field switches to the error
        // background, and confirm is enabled only in this case.
        if(tip.isEmpty()){
            binding.errorTip.visibility = View.GONE
        }else{
            binding.errorTip.visibility = View.VISIBLE
            binding.errorTip.text = tip
        }
        binding.maxEnter.setBackgroundResource(
            if(tip.isEmpty()) R.drawable.bg_batch_text else R.drawable.bg_batch_text_err)
        binding.confirmButton.isEnabled = tip.isEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog1)
        // Rebuilt by the system (a rotation, a restored process), it has lost its range and callback: it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onStart() {
        super.onStart()
        // The full screen width and wrap-content height set on the window attributes are applied
        // again once the dialog has started.
        dialog?.window?.setLayout(ScreenUtils.getScreenWidth(context),LinearLayout.LayoutParams.WRAP_CONTENT);
    }
}
