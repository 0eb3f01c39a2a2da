/*
 * A request that names a fileName together with startChunk, endChunk and uploadChunkSize ints.
 * Nothing here checks how these relate.
 */
package com.iflytek.icasekit.alibity.model;

import androidx.annotation.Keep;

@Keep
public class UploadFileReq extends BaseRequest {

    public String fileName;

    public int startChunk;
    public int endChunk;
    public int uploadChunkSize;
}
