/*
 * Lists a fixed set of log events. Each one pairs a short hyphenated id with a Chinese description
 * of the moment it marks. Entries are grouped by workflow: badge login and Bluetooth links,
 * reception start and stop, recording and its interface requests, file upload, sync and cleanup,
 * Wi-Fi, and log-upload tasks.
 */
package com.sohu.focus.customerfollowup.workcard.data

/**
 * Both properties are constructor vals, so each constant's id and info never change; the id
 * string, not the constant name, is what each entry carries.
 */
enum class LogEvent (val id: String, val info: String) {
    LOGIN_SUCCESS("sc-login-success", "登录工牌成功"),
    LOGIN_FAIL("sc-login-fail", "登录工牌失败"),
    INIT_FINISH("sc-init-finish", "完成工牌初始化"),
    CONNECT_SUCCESS("sc-cnt-success", "蓝牙连接成功"),
    CONNECT_FAIL("sc-cnt-fail", "蓝牙连接失败"),
    CONNECT_INTERRUPT("sc-cnt-interrupt", "蓝牙连接断开"),
    SHUTDOWN("sc-shutdown", "设备关机"),
    LOW_BATTERY("sc-lowbattery", "电量过低"),
    /**
     * Reception start is split by Bluetooth state at that moment: the id ends in bt-cnt when
     * connected and bt-ucnt when not.
     */
    RECEPTION_START_AND_CONNECT_SUCCESS("sc-rcpt-start-bt-cnt", "开始接待，蓝牙已连接"),
    RECEPTION_START_AND_CONNECT_INTERRUPT("sc-rcpt-start-bt-ucnt", "开始接待，蓝牙未连接"),
    RECEPTION_START_RETRY("sc-rcpt-start-retry", "开始接待，重试"),
    RECORD_START_SUCCESS("sc-rcd-start-success", "开启录音成功"),
    RECORD_START_FAIL("sc-rcd-start-fail", "开启录音失败"),
    /**
     * The REQUEST variants record the interface request for starting recording, separate from the
     * recording outcome entries just above.
     */
    RECORD_START_REQUEST_SUCCESS("sc-rcd-start-req-success", "开启录音接口请求成功"),
    RECORD_START_REQUEST_FAIL("sc-rcd-start-req-fail", "开启录音接口请求失败"),
    UNDO_LIST_REQUEST_SUCCESS("sc-undo-list-req-success", "待上传文件接口请求成功"),
    UNDO_LIST_REQUEST_FAIL("sc-undo-list-req-fail", "待上传文件接口请求失败"),
    RECEPTION_RESUME("sc-rcpt-resume", "恢复接待"),
    /**
     * Stop events mirror the start group, with the same connected and unconnected split and a
     * retry entry.
     */
    RECEPTION_STOP_AND_CONNECT_SUCCESS("sc-rcpt-stop-bt-cnt", "结束接待，蓝牙已连接"),
    RECEPTION_STOP_AND_CONNECT_INTERRUPT("sc-rcpt-stop-bt-ucnt", "结束接待，蓝牙未连接"),
    RECEPTION_STOP_RETRY("sc-rcpt-stop-retry", "结束接待，重试"),
    RECORD_STOP_SUCCESS("sc-rcd-stop-success", "停止录音成功"),
    RECORD_STOP_FAIL("sc-rcd-stop-fail", "停止录音失败"),
    RECORD_STOP_REQUEST_SUCCESS("sc-rcd-stop-req-success", "关闭录音接口请求成功"),
    RECORD_STOP_REQUEST_FAIL("sc-rcd-stop-req-fail", "关闭录音接口请求失败"),
    /**
     * These two are the button-triggered counterparts of the recording start and stop events.
     */
    RECORD_START_BY_BUTTON("sc-rcd-start-m", "通过按键开启录音"),
    RECORD_STOP_BY_BUTTON("sc-rcd-stop-m", "通过按键关闭录音"),
    UPLOAD_START("sc-up-start", "开始上传录音文件"),
    INVALID_FILE_DELETE("sc-invalid-delete", "删除无效录音文件"),
    INVALID_FILE_DELETE_SUCCESS("sc-invalid-delete-success", "删除无效录音文件成功"),
    INVALID_FILE_DELETE_FAIL("sc-invalid-delete-fail", "删除无效录音文件失败"),
    INVALID_FILE_CHECK("sc-invalid-check", "无效录音文件校验"),
    UPLOAD_SUCCESS("sc-up-success", "上传录音文件成功"),
    UPLOAD_FAIL("sc-up-fail", "上传录音文件失败"),
    RECORD_SYNC_START("sc-rcd-sync-start", "开始同步文件"),
    RECORD_SYNC_FINISH("sc-rcd-sync-finish", "同步文件完成"),
    RECORD_SYNC_FAIL("sc-rcd-sync-fail", "同步文件失败"),
    /**
     * The idle state precedes the backlog upload recorded by the next two entries.
     */
    RECEPTION_IDLE("sc-rcpt-idle", "空闲状态，准备上传积压文件"),
    UPLOAD_REMAIN_FILE_START("sc-up-remain-start", "开始上传积压文件"),
    UPLOAD_REMAIN_FILE_FINISH("sc-up-remain-finish", "积压文件上传完成"),
    KILL_APP_IN_RECORDING("sc-kill-rcding", "录音期间App被手动kill"),
    KILL_APP("sc-kill", "非录音期间App被手动kill"),
    SWITCH_PROJECT("sc-switch-prj", "用户切换项目"),
    LOGOUT("sc-logout", "用户退出登录"),
    /**
     * These ids mix underscores into the stem, as in sc-rcd_delete_file-success, so they cannot be
     * rebuilt by joining hyphenated parts.
     */
    RECORD_SLICE("sc-rcd_slice", "录音发生切片"),
    RECORD_CREATE_FILE("sc-rcd_create_file", "创建录音文件"),
    RECORD_DELETE_FILE("sc-rcd_delete_file", "请求删除工牌录音文件"),
    RECORD_DELETE_FILE_SUCCESS("sc-rcd_delete_file-success", "删除工牌录音文件成功"),
    RECORD_DELETE_FILE_FAIL("sc-rcd_delete_file-fail", "删除工牌录音文件失败"),
    REPORT_SUCCESS("sc-report-success", "上报设备状态成功"),
    REPORT_FAIL("sc-report-fail", "上报设备状态失败"),
    USER_INFO("sc-user-info", "用户信息"),
    BIND_SUCCESS("sc-bind-success", "蓝牙绑定成功"),
    BIND_FAIL("sc-bind-fail", "蓝牙绑定失败"),
    UNDO_LIST("sc-upload-undoList", "待上传文件列表"),
    UPLOAD_INTERVAL_SET("sc-upload-interval-set", "设置录音分割时间"),
    /**
     * Screen events carry a system- prefix instead of the sc- prefix used by every other entry.
     */
    SCREEN_ON("system-screen-on", "屏幕亮了"),
    SCREEN_OFF("system-screen-off", "屏幕关了"),
    WIFI_STATUS("sc-wifi-status", "wifi状态变化通知"),
    WIFI_UPLOAD_STATUS("sc-wifi-upload-status", "wifi上传文件状态通知"),
    STOP_PERIOD_TASK("sc-stop-period-task", "暂停周期任务"),
    RESUME_PERIOD_TASK("sc-resume-period-task", "恢复周期任务"),
    CONFIG_WIFI("sc-config-wifi", "配置wifi"),
    CONFIG_WIFI_SUCCESS("sc-config-wifi-success", "配置wifi成功"),
    CONFIG_WIFI_FAIL("sc-config-wifi-fail", "配置wifi失败"),
    DELETE_WIFI("sc-delete-wifi", "删除wifi"),
    OTA_VERSION("sc-ota-version", "工牌固件版本"),
    /**
     * There are three log-upload triggers: periodic, at reception end and at app start. The
     * success and fail entries below share the app-start id stem.
     */
    TASK_PERIOD_UPLOAD_LOG("sc-upload-log-task", "周期上传工牌日志"),
    TASK_ONE_TIME_UPLOAD_LOG("sc-upload-log-task-now", "结束接待上传工牌日志"),
    TASK_APP_START_UPLOAD_LOG("sc-upload-log-app-start", "应用启动时上传工牌日志"),
    TASK_APP_START_UPLOAD_SUCCESS("sc-upload-app-start-success", "上传日志文件成功"),
    TASK_APP_START_UPLOAD_FAIL("sc-upload-app-start-fail", "上传日志文件失败")
}
