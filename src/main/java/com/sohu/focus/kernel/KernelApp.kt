/*
 * Keeps process-wide app state: attach stores the Application and debug flag and must run before
 * context is read; a foreground flag; and a stack of activity classes used to test whether an
 * activity type is open.
 */
package com.sohu.focus.kernel

import android.app.Activity
import android.app.Application
import java.util.Stack
import kotlin.reflect.KClass

object KernelApp {

    var isDebug = false
        private set

    private var isForeground = false

    fun isForeground() = isForeground

    fun setForeground(foreground: Boolean) {
        isForeground = foreground
    }

    val activityStack = Stack<KClass<out Activity>>()

    lateinit var context: Application
        private set

    fun attach(application: Application, isDebug: Boolean = false) {
        context = application
        this.isDebug = isDebug
    }

    fun isActivityExisted(activity: KClass<out Activity>) = activityStack.contains(activity)

    fun addActivity(activity: KClass<out Activity>) {
        activityStack.add(activity)
    }

    /**
     * Removes one matching entry, so a class added twice still counts as existing.
     */
    fun removeActivity(activity: KClass<out Activity>) {
        activityStack.remove(activity)
    }

}
