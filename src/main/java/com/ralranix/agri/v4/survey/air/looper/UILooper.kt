package com.ralranix.agri.v4.survey.air.looper

import com.ralranix.support.executor.SingleTask
import org.greenrobot.eventbus.EventBus
import app.survey.work.EmptyLooper
import app.task.Tasks

class UILooper {
    private val eventBus=EventBus.getDefault()
    private var task: SingleTask<*>? = null
    /**
     * Each start() call cancels and replaces the stored task, so stop() cancels the one that is
     * running.
     */
    fun start() {
        task?.cancel()
        task =
            Tasks.create { t: SingleTask<*> ->
                // Post a tick event every 100 ms for as long as the task keeps running
                do {
                    // Posts before checking isRunning, so at least one tick is sent even if
                    // stopped at once.
                    eventBus.post(EmptyLooper())
                    Thread.sleep(100)
                } while (t.isRunning())
            }.start()
    }

    fun stop() {
        task?.cancel()
    }
}
