/*
 * Keeps mission logs in an in-memory queue and writes them to the mission records database on a
 * background task, then triggers an upload sync on a dedicated handler thread. addLog feeds the
 * queue, and the save loop, started on ON_CREATE, takes each entry, inserts it and requests a
 * sync. Once the database is ready, the main thread also observes rows with submit state 0 and
 * requests a sync whenever that list is non-empty. The handler is assigned in onCreate just after
 * the save task starts, and the task's 100 ms initial sleep runs before the loop begins.
 */
package com.ralranix.agri.v4.operation.log

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.ralranix.agri.v4.operation.mission.records.db.MissionRecordsDataBase.Companion as MissionRecordsDataBase
import com.ralranix.support.executor.SingleTask
import app.mission.MissionLog
import app.mission.MissionLogUploadWorker
import app.mission.MissionConvertersKt
import app.mission.dao.MissionRecordLogDao
import app.task.Tasks as TaskRunner
import java.util.concurrent.LinkedBlockingQueue

class MissionLogManager : LifecycleObserver {
  private val logThread = HandlerThread("mission-save-log")
  private val pendingLogs = LinkedBlockingQueue<MissionLog>()
  private var saveTask: SingleTask<*>? = null
  private var logDao: MissionRecordLogDao? = null
  private var observingUnsubmitted = false
  private lateinit var handler: Handler
  private fun initHandler() {
    val logWorker = MissionLogUploadWorker()
    logThread.start()
    // Only messages with what 1 run syncPendingLogs, and they run on logThread, so uploads block
    // neither the save loop nor the main thread.
    handler = Handler(logThread.looper) { msg ->
      if (msg.what == 1) {
        logWorker.syncPendingLogs()
      }
      true
    }
  }

  // Waits until the records database is ready, then persists queued logs one by one.
  private fun saveLoop() {
    while (true) {
      try {
        if (MissionRecordsDataBase.requireInit()) {
          if (!observingUnsubmitted) {
            // LiveData.observeForever must be called on the main thread, so the call is posted
            // there; it is re-posted on each pass until observeUnsubmitted sets its flag.
            Handler(Looper.getMainLooper()).post { observeUnsubmitted() }
          }
          // take blocks this background thread until addLog queues an entry.
          val log = pendingLogs.take()
          saveToDb(log)
          Thread.sleep(500L)
          scheduleSave()
        } else {
          // While the database is not ready, the check repeats every 5 seconds.
          Thread.sleep(5000L)
        }
      } catch (e : Exception) {
        e.printStackTrace()
        "looperSaveToDb: ${e.message}"
      }
    }
  }

  private fun saveToDb(log: MissionLog) {
    "saveToDb: ${log.timestamp}"
    val db = MissionRecordsDataBase.requireDatabase()
    logDao = db.logDao
    logDao?.insertAll(MissionConvertersKt.toLogEntity(log))
  }

  private fun scheduleSave() {
    // Coalesces requests: ten logs saved within one second produce a single sync, run 1000 ms
    // after the first request.
    if (!handler.hasMessages(1)) {
      handler.sendEmptyMessageDelayed(1, 1000L)
    }
  }

  private fun startSaveTask() {
    // Keeps a repeated onCreate from starting a second save loop over the same queue.
    if (saveTask?.isRunning() == true) {
      return
    }
    saveTask = TaskRunner.doAsync {
      Thread.sleep(100L)
      saveLoop()
    }.start()
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  fun onCreate() {
    startSaveTask()
    initHandler()
  }

  private fun observeUnsubmitted() {
    if (observingUnsubmitted) {
      return
    }
    if (logDao == null && MissionRecordsDataBase.requireInit()) {
      logDao = MissionRecordsDataBase.requireDatabase().logDao
    }
    // If no DAO is available yet, this returns with the flag still false, so saveLoop posts
    // another attempt later.
    val unsubmitted = logDao?.observeBySubmitState(0) ?: return
    observingUnsubmitted = true
    unsubmitted.observeForever { logs ->
      if (!logs.isNullOrEmpty()) {
        scheduleSave()
      }
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  fun onStart() {
    observeUnsubmitted()
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  fun onResume() {
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  fun onPause() {

  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  fun onStop() {

  }

  fun addLog(log: MissionLog) {
    // The queue is unbounded, so add does not block, and it can be called from any thread.
    pendingLogs.add(log)
  }

  companion object {
    @JvmStatic
    val instance = MissionLogManager()
  }
}
