/*
 * Posts a CreationMarker event about once a second, only when something is subscribed, while a
 * background task runs. start does nothing if the previous task is still running. stop cancels it,
 * and the loop ends at its next isRunning check.
 */
package com.ralranix.agri.v4.land.common.mapper

import android.content.Context
import com.ralranix.support.executor.SingleTask
import app.task.Tasks as TaskRunner
import app.core.EventBusHelper.instance as EventBusHelper
import app.survey.device.CreationMarker

class UILooper {
    private var task: SingleTask<*>? = null

    fun start(context: Context) {
        if (task?.isRunning() == true) {
            return
        }
        task = TaskRunner.execute {
            while (it.isRunning()) {
                EventBusHelper.postIfSubscribed(CreationMarker())
                Thread.sleep(1000)
            }
        }.start()
    }

    fun stop(context: Context) {
        task?.cancel()
    }
}
