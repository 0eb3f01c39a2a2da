/*
 * Schedules log uploads through WorkManager and an hourly AlarmManager broadcast. The three
 * DailyWorker requests share OneTimeWorker.TASK_NAME with KEEP, so while one is still pending or
 * running, a later enqueue under that name is dropped rather than stacked. startOneTimeTask
 * instead enqueues an unnamed OneTimeWorker on every call.
 */
package com.sohu.focus.customerfollowup.remotelog

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.sohu.focus.customerfollowup.workcard.schedule.UploadLogReceiver
import com.sohu.focus.kernel.KernelApp
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * 启动延迟任务执行上传日志
 */
object UploadWorkManager {


    fun startUploadPeriodTask() {
        try {
            val constraints = Constraints.Builder()
                .setRequiresCharging(false)
                .build()

            // 延迟到九点之后的下一个15分钟整点执行
            val currDate = Calendar.getInstance()
            val nextOldDate = Calendar.getInstance()
            nextOldDate[Calendar.HOUR_OF_DAY] = 9
            nextOldDate[Calendar.MINUTE] = 0
            nextOldDate[Calendar.SECOND] = 0
            // Rounds up to the next quarter-hour slot at or after 9:00 today. At 10:07 the slot
            // steps 9:00, 9:15 and so on up to 10:15, giving an 8-minute delay; at 8:30 it stays
            // at 9:00, a 30-minute delay.
            if (nextOldDate.before(currDate)) {
                //当前时间晚于九点
                nextOldDate.add(Calendar.MINUTE, 15)
            }
            while (nextOldDate.before(currDate)) {
                nextOldDate.add(Calendar.MINUTE, 15)
            }

            val initialDelay: Long = nextOldDate.timeInMillis - currDate.timeInMillis
            val task = OneTimeWorkRequest.Builder(DailyWorker::class.java)
                .setConstraints(constraints)
                .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
                .addTag("work_output")
                .build()
            WorkManager.getInstance(KernelApp.context)
                .enqueueUniqueWork(OneTimeWorker.TASK_NAME, ExistingWorkPolicy.KEEP, task)
        } catch (e: Exception) {

        }
    }

    fun startUploadTask() {
        try {
            // Skips enqueueing once WorkCache shows the work already ran today.
            if (WorkCache.workIsComplete()) {
                return
            }

            val constraints = Constraints.Builder()
                .setRequiresCharging(false)
                .build()

            val task = OneTimeWorkRequest.Builder(DailyWorker::class.java)
                .setConstraints(constraints)
                .addTag("work_output")
                .build()
            WorkManager.getInstance(KernelApp.context)
                .enqueueUniqueWork(OneTimeWorker.TASK_NAME, ExistingWorkPolicy.KEEP, task)
        } catch (e: Exception) {

        }
    }

    /**
     * Delays 30 minutes with no constraints; because it uses the same unique name with KEEP, it
     * does nothing while another request under that name is unfinished.
     */
    fun scheduleNextWorker() {
        val currDate = Calendar.getInstance()
        val nextOldDate = Calendar.getInstance()
        nextOldDate.add(Calendar.MINUTE, 30)

        val initialDelay: Long = nextOldDate.timeInMillis - currDate.timeInMillis
        val task = OneTimeWorkRequest.Builder(DailyWorker::class.java)
            .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
            .addTag("work_output")
            .build()
        WorkManager.getInstance(KernelApp.context)
            .enqueueUniqueWork(OneTimeWorker.TASK_NAME, ExistingWorkPolicy.KEEP, task)
    }

    private fun startAlarmTask() {
        val calendar = Calendar.getInstance()
        // Targets 9:10 today with seconds unchanged and moves forward only one hour if that time
        // is past. At 8:50 the first repeat is 9:10, at 9:30 it is 10:10, and at 14:00 it is also
        // 10:10, already earlier than now.
        calendar.timeInMillis = System.currentTimeMillis()
        calendar[Calendar.HOUR_OF_DAY] = 9
        calendar[Calendar.MINUTE] = 10
        if (calendar.timeInMillis < System.currentTimeMillis()) {
            calendar.add(Calendar.HOUR_OF_DAY, 1)
        }
        val tFirst = calendar.timeInMillis
        // Holds an alarm type, not an Intent: the elapsed-realtime clock that wakes the device.
        val alarmIntent =
            AlarmManager.ELAPSED_REALTIME_WAKEUP

        // 立即触发一次，之后每小时重复
        val longZeroReceiver =
            KernelApp.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(
            KernelApp.context,
            UploadLogReceiver::class.java
        )
        val pi =
            PendingIntent.getBroadcast(
                KernelApp.context,
                0,
                intent,
                0
            )

        // Uses the current elapsed time as the trigger, so the broadcast is due at once, even
        // while the device is idle.
        longZeroReceiver.setExactAndAllowWhileIdle(
            alarmIntent,
            SystemClock.elapsedRealtime(),
            pi
        )

        // Repeats every hour on wall-clock time starting at tFirst, with the same PendingIntent.
        longZeroReceiver.setRepeating(
            AlarmManager.RTC_WAKEUP,
            tFirst,
            (60 * 60 * 1000).toLong(),
            pi
        )
    }

    /**
     * Runs OneTimeWorker right away with no constraints; repeated calls queue separate instances.
     */
    fun startOneTimeTask() {
        val task = OneTimeWorkRequest.Builder(OneTimeWorker::class.java)
            .addTag(OneTimeWorker.TAG_OUTPUT)
            .build()
        WorkManager.getInstance(KernelApp.context)
            .enqueue(task)
    }


}
