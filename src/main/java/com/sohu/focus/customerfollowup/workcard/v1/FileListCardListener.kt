/*
 * Collects a card file listing that can arrive over several pages into lists owned by the caller.
 * Pages before the one with isLast == 1 only accumulate and never call onResult. On the last page
 * the gathered files are sorted newest first by the timestamp in their names, stored as
 * pendingFileList and passed to onResult. onError or a non-zero errCode reports null at once.
 */
package com.sohu.focus.customerfollowup.workcard.v1

import com.iflytek.icasekit.alibity.IAbilityListener
import com.iflytek.icasekit.alibity.model.FileListResp
import com.sohu.focus.customerfollowup.utils.DateUtils

/**
 * Both lists are only appended to here and never cleared, so each new listing needs fresh lists or
 * earlier entries will remain.
 */
class FileListCardListener(private val onResult: (List<FileListResp.FileInfo>?) -> Unit, private val rawFileList: MutableList<FileListResp.FileInfo>, private val fileList: MutableList<String>): IAbilityListener<FileListResp> {
    override fun onError() {
        onResult(null)
    }

    override fun onResponse(result: FileListResp) {
        if(result.errCode == 0){
            rawFileList += result.list
            fileList += result.list.map {
                it.fileName
            }
            if(result.isLast == 1){
                WorkCardHandleV1.recFileName = result.recFileName
                rawFileList.sortWith(Comparator{ f1, f2 ->
                    try {
                        val file1StartTime = WorkCardHandleV1.getTimeStrFromFileName(f1.fileName)
                        val file2StartTime = WorkCardHandleV1.getTimeStrFromFileName(f2.fileName)
                        when {
                            // Equal times return 0, so files with the same timestamp compare as equal.
                            DateUtils.parse("yyyy_MM_dd_HH_mm_ss", file1StartTime).before(DateUtils.parse("yyyy_MM_dd_HH_mm_ss", file2StartTime)) -> {
                                1
                            }
                            DateUtils.parse("yyyy_MM_dd_HH_mm_ss", file1StartTime).after(DateUtils.parse("yyyy_MM_dd_HH_mm_ss", file2StartTime)) -> {
                                -1
                            }
                            else -> {
                                0
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // A name that fails to parse compares as 0 instead of aborting the whole
                        // sort.
                        0
                    }
                })
                println("文件列表 ${rawFileList.map {
                    it.fileName
                }}")
                WorkCardHandleV1.pendingFileList = rawFileList
                onResult(rawFileList)
            }
        }else{
            onResult(null)
        }
    }

}
