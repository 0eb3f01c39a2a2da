/*
 * Groups the performance sub-objects with two counters; every property has a default, so missing
 * JSON keys or a no-argument call yield empty sub-objects and zero counts.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class PerformanceAllData(
        val callVo: CallVo = CallVo(),
        val deposit: Int = 0,
        val follow: Int = 0,
        val increaseVo: IncreaseVo = IncreaseVo(),
        val initialVo: InitialVo = InitialVo(),
        val signVo: SignVo = SignVo(),
        val subRecordVo: SubRecordVo = SubRecordVo(),
        val visitVo: VisitVo = VisitVo()
) : Serializable
