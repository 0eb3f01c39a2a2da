/*
 * Launches a WeChat mini program through the WeChat open SDK, first checking that WeChat is
 * installed and its supported API level is at least 0x25000001. If a check fails, it records the
 * reason in tipId, and the public jump methods read tipId to pick a toast. Each call builds its
 * own IWXAPI with WX_APP_ID. Every launch request passes the logged-in user's token as scToken in
 * the path.
 */
package com.sohu.focus.customerfollowup.utils

import android.content.Context

import com.sohu.focus.customerfollowup.AppData
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信相关工具类
 */

object WXUtils {

    //微信开放平台申请到的APP_ID
    const val WX_APP_ID = "YOUR_WX_APP_ID"

    // 唤醒微信小程序前置判断 0-无 1-版本过低 2-未安装微信
    var tipId = 0

    // 判断微信客户端是否可用
    private fun isWXSmallProjectAvailable(context: Context) : Boolean{

        val api = WXAPIFactory.createWXAPI(context, WX_APP_ID)
        // Not-installed is checked first, so an uninstalled client yields 2 rather than 1; tipId
        // is written only when a check fails.
        when{
            !api.isWXAppInstalled -> tipId = 2
            api.wxAppSupportAPI < 0x25000001 -> tipId = 1
        }

        // 判断当前微信的版本是否支持打开微信小程序
        return api.isWXAppInstalled && api.wxAppSupportAPI >= 0x25000001
    }

    // 打开微信小程序
    private fun openWXSmallProject(context: Context, smallProjectId:String){
        val api = WXAPIFactory.createWXAPI(context, WX_APP_ID)
        val req = WXLaunchMiniProgram.Req()
        //需要跳小程序的原始id
        req.userName = smallProjectId
        //小程序路径
        req.path = "?scToken=${AppData.user?.token}"
        //可选打开 开发版，体验版和正式版
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        // Requests the release build of the mini program named by smallProjectId, with only a
        // scToken query as its path.
        api.sendReq(req)
    }

    /**
     * 打开微信小程序
     */
    fun jumpWXSmallProject(context: Context, smallProjectId: String) {
        // The availability check must run first because it sets tipId, which the else branch
        // reads.
        if (isWXSmallProjectAvailable(context))
            openWXSmallProject(context, smallProjectId)
        else {
            // Only values 1 and 2 show a message; any other value shows nothing.
            when(tipId){
                1 -> {
                    ToastUtils.show("当前微信版本过低，无法正常使用此服务，请更新微信后重试")
                }
                2 -> {
                    ToastUtils.show("未安装微信客户端，无法正常使用此服务，请下载微信后重试")
                }
            }
        }
    }

    /**
     * Same availability check and toasts as jumpWXSmallProject, but it opens a fixed login page
     * whose route parameters select receptionList with receptionType 2.
     */
    fun jumpSmartCard(context: Context, smallProjectId: String){
        if(isWXSmallProjectAvailable(context)) {
            val api = api(context)
            val req = WXLaunchMiniProgram.Req()
            //需要跳小程序的原始id
            req.userName = smallProjectId
            //小程序路径
            req.path = "pages/defaultLogin/index?route=receptionList&receptionType=2" +
                    "&scToken=${AppData.user?.token}"
            //可选打开 开发版，体验版和正式版
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
            api.sendReq(req)
        }else {
            when(tipId){
                1 -> {
                    ToastUtils.show("当前微信版本过低，无法正常使用此服务，请更新微信后重试")
                }
                2 -> {
                    ToastUtils.show("未安装微信客户端，无法正常使用此服务，请下载微信后重试")
                }
            }
        }
    }

    /**
     * Builds a new IWXAPI on every call; no instance is cached.
     */
    fun api(context: Context): IWXAPI{
        return WXAPIFactory.createWXAPI(context, WX_APP_ID)
    }
}
