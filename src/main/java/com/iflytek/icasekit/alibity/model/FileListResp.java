/*
 * A response for opcode 82004 carrying a paged file list: totalNum, curChunk and an int isLast,
 * which is not a boolean. It also has recFileName and FileInfo entries whose size is an int,
 * unlike the long in FileInfoResp.
 */
package com.iflytek.icasekit.alibity.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class FileListResp extends BaseResponse {

    public int totalNum;
    public int curChunk;
    public int isLast;

    public String recFileName;

    public List<FileInfo> list;

    @Keep
    public static class FileInfo {

        public String fileName;
        public int size;
    }
}
