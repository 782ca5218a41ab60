/*
 * Runs a background loop that posts a StartupTimer event about once a second; start launches it
 * into the shared task field and stop cancels it.
 */
package com.ralranix.agri.v4.operation.componats.looper

import android.content.Context
import app.timer.StartupTimer
import app.core.EventBusHelper.instance as EventBusHelper
import app.task.Tasks as TaskRunner
import com.ralranix.support.executor.SingleTask

class UILooper {
    @JvmField
    var task: SingleTask<*>? = null

    fun start(context: Context) {
        // Returns early while a loop is running, so repeated calls never start a second ticker.
        if (task?.isRunning() == true) return
        task = TaskRunner.create {
            // Repeats once a second until the task is stopped
            while (it.isRunning()) {
                EventBusHelper.postIfSubscribed(StartupTimer())
                Thread.sleep(1000)
            }
        }.start()
    }

    fun stop(context: Context) {
        // Does nothing if start was never called.
        task?.cancel()
    }
}
