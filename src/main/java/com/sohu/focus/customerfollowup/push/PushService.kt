package com.sohu.focus.customerfollowup.push

import cn.jpush.android.service.JCommonService

/**
 * push 后台服务
 */
class PushService : JCommonService()
