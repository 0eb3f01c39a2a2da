/*
 * A response with no extra fields; ResponseFactory builds it for opcode 82005.
 */
package com.iflytek.icasekit.alibity.model;

import androidx.annotation.Keep;

@Keep
public class DeleteFileResp extends BaseResponse {

}
