package com.sohu.focus.customerfollowup.workcard.v1

import com.sohu.focus.customerfollowup.utils.DateUtils
import java.io.File
import kotlin.comparisons.compareValues

// 按文件名中的时间倒序排列
val UploadNextFileComparator = Comparator { f1: File, f2: File ->
    compareValues(
        DateUtils.parse("yyyy_MM_dd_HH_mm_ss", WorkCardHandleV1.getTimeStrFromFileName(f2.name)),
        DateUtils.parse("yyyy_MM_dd_HH_mm_ss", WorkCardHandleV1.getTimeStrFromFileName(f1.name))
    )
}
