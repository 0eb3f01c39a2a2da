/*
 * Turns a response's JSON text into a typed model, choosing the class by the opcode passed in.
 * Each case hands the text and a class to GsonUtil.jsonStrToObj and returns that result as a
 * BaseResponse. Callers downcast to the class that matches the same opcode. NotifyResponse and
 * RespRequest have no case, so they are never produced here.
 */
package com.iflytek.icasekit.alibity.model;

import com.iflytek.icasekit.utils.GsonUtil;

public class ResponseFactory {

    // Maps a response opcode to its response model; unknown opcodes yield null
    public static BaseResponse parseResponse(int optNum, String json) {
        // The class is chosen by the optNum parameter, not by any optNum field inside the JSON.
        // For example, parseResponse(82004, json) parses into FileListResp even if the text holds
        // a different optNum.
        switch (optNum) {
            case 82001:
                return GsonUtil.jsonStrToObj(json, SysTimeResp.class);
            case 82002:
                return GsonUtil.jsonStrToObj(json, SysInfoResp.class);
            case 82003:
                return GsonUtil.jsonStrToObj(json, RecordCtrlResp.class);
            case 82004:
                return GsonUtil.jsonStrToObj(json, FileListResp.class);
            case 82005:
                return GsonUtil.jsonStrToObj(json, DeleteFileResp.class);
            case 82006:
                return GsonUtil.jsonStrToObj(json, RenameFileResp.class);
            case 82007:
                return GsonUtil.jsonStrToObj(json, UploadFileResp.class);
            case 82008:
                return GsonUtil.jsonStrToObj(json, FileInfoResp.class);
            case 82009:
                return GsonUtil.jsonStrToObj(json, ReFactoryResp.class);
            case 82010:
                return GsonUtil.jsonStrToObj(json, UserInfoResp.class);
            case 82011:
                return GsonUtil.jsonStrToObj(json, OtaModeResp.class);
            case 82012:
                return GsonUtil.jsonStrToObj(json, OriginAudioResp.class);
            case 82013:
                return GsonUtil.jsonStrToObj(json, DebugModeResp.class);
            case 82014:
                return GsonUtil.jsonStrToObj(json, RebootResp.class);
            case 82015:
                return GsonUtil.jsonStrToObj(json, BleSpeedResp.class);
            case 82016:
                return GsonUtil.jsonStrToObj(json, PowerOffResp.class);
            // There is no case for 82017; like any other unmatched value, it falls through to the
            // null return.
            case 82018:
                return GsonUtil.jsonStrToObj(json, RecordSplitResp.class);
            case 82019:
                return GsonUtil.jsonStrToObj(json, MicSwitchResp.class);
            case 82020:
                return GsonUtil.jsonStrToObj(json, DomainResp.class);
            case 82021:
                return GsonUtil.jsonStrToObj(json, PeriodResp.class);
            case 82022:
                return GsonUtil.jsonStrToObj(json, WifiResp.class);
            case 82023:
                return GsonUtil.jsonStrToObj(json, WifiDeleteResp.class);
            case 82024:
                return GsonUtil.jsonStrToObj(json, ScanWifiListResp.class);
            case 82025:
                return GsonUtil.jsonStrToObj(json, WifiUploadFileResp.class);
            case 82026:
                return GsonUtil.jsonStrToObj(json, WifiStatusResp.class);
            case 82027:
                return GsonUtil.jsonStrToObj(json, BleStatusResp.class);
            case 82028:
                return GsonUtil.jsonStrToObj(json, WifiListResp.class);
            // 82029 also has no case, so 82030 is the only value above 82028 that yields an
            // object.
            case 82030:
                return GsonUtil.jsonStrToObj(json, SelfCheckResp.class);
        }
        // Callers must check for null before casting or reading errCode.
        return null;
    }

}
