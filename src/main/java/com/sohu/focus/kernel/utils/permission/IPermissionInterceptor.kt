package com.sohu.focus.kernel.utils.permission

import android.app.Activity

/**
 * 权限申请拦截器,可以实现自己的Dialog样式或者在权限申请前进行一些操作
 */
interface IPermissionInterceptor {

    /** 在[requestPermissions]对象[launch]申请权限前调用 */
    fun launchPermissionRequest(activity: Activity) {}

    /** 第一个权限申请被授予时调用,权限申请流程正常的话会紧接着调用[finishPermissionRequest] */
    fun grantedPermissionRequest(activity: Activity) {}

    /** 第一个权限申请被拒绝时调用,权限申请流程正常的话会紧接着调用[finishPermissionRequest] */
    fun deniedPermissionRequest(activity: Activity) {}

    /** 权限申请流程结束,经过权限申请后的来源通过此方法获取通知 */
    fun finishPermissionRequest(activity: Activity) {}
}
