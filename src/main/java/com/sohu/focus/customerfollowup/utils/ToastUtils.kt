/*
 * Shows toasts through the application context held by KernelApp. show throttles repeats using two
 * shared fields, the last text and its time. It then posts the display to the main looper, so any
 * thread can call it. The other methods show the toast immediately on the calling thread.
 */
package com.sohu.focus.customerfollowup.utils

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.kernel.KernelApp

object ToastUtils {
    private var lastShowTime: Long = 0
    private var lastMessage: String = ""

    fun show( text: String, duration: Int = Toast.LENGTH_SHORT) {
        val now = System.currentTimeMillis()
        // 相同内容1秒内不重复显示
        if (lastMessage == text && now - lastShowTime < 1000) {
            return
        }
        // Both fields are updated before posting, so an identical call within 1000 ms is dropped
        // even if the first toast has not appeared yet. A different text always shows and restarts
        // the window.
        lastMessage = text
         lastShowTime = now
        val handler = Handler(Looper.getMainLooper())
        handler.post{
            showDefault(text, duration)
        }
    }

    fun showDefault(text: String, duration: Int) {
        Toast.makeText(KernelApp.context, text, duration).show()
    }

    fun showCustom2(text: String, duration: Int) {
        val appContext = KernelApp.context
        val toast = Toast.makeText(appContext, text, duration)

        // The cast needs layout_toast to contain a TextView with id android.R.id.message.
        val layout = LayoutInflater.from(KernelApp.context).inflate(R.layout.layout_toast, null, false) as ViewGroup

        val textView = layout.findViewById<View>(android.R.id.message) as TextView
        textView.text = text
        toast.view = layout
        // The toast is centered with no offset.
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    fun showCustom(text: String, duration: Int) {
        val toast = Toast.makeText(KernelApp.context, text, duration)
        println(toast.view)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }


}
