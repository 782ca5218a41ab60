/*
 * A bound service that runs one background worker which finds mission records in the Room database
 * with status 1 and submit state 0, queues their guids, and submits each one over HTTP. Team-work
 * records go to the teamwork API and all others go to the mission API. A reply with code 200 marks
 * the record as submitted and removes it from the database. start() launches the worker, and
 * stop() (also run from onUnbind) ends it and empties the queue. MissionRecordsDataBase must be
 * initialized before start(); otherwise the worker thread dies on its first database access.
 */
package com.ralranix.agri.v4.operation.mission.records;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.google.gson.Gson;
import com.vividsolutions.jts.util.Stopwatch;
import com.ralranix.agri.v4.operation.device.api.AgriApiResult;
import com.ralranix.agri.v4.operation.mission.records.db.MissionRecordsDataBase;
import com.ralranix.agri.v4.operation.mission.records.model.MissionRecord;

import com.ralranix.operation.land.net.team.ApiTeamData;
import app.mission.records.api.ApiProvider;
import app.mission.records.api.MissionApi;
import app.mission.records.api.TeamworkApi;
import app.mission.dao.MissionRecordDao;
import app.mission.db.entity.MissionRecordEntity;
import app.util.DateUtil;
import app.util.NetworkUtil;
import app.core.GsonHolder;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public final class MissionRecordSubmitLocalService extends Service {
    /**
     * Returned from onBind so that clients in the same process can call getService() and then
     * start() or stop().
     */
    public final LocalBinder binder = new LocalBinder();
    public final Gson gson = GsonHolder.INSTANCE.getGson();
    /**
     * This is the worker's loop condition: start() sets it to true and stop() sets it to false.
     */
    public boolean running;
    public final Runnable workerTask;
    /**
     * The last thread that start() created; start() checks whether it is alive, and stop()
     * interrupts it.
     */
    public Thread workerThread;
    /**
     * Guids waiting to be submitted, filled from a query only when the queue is empty and drained
     * one guid per loop pass.
     */
    public final LinkedBlockingQueue<String> uidQueue = new LinkedBlockingQueue<>();

    public MissionRecordSubmitLocalService() {
        final MissionRecordSubmitLocalService service = this;
        // Created once and reused by every start() call. A call while no worker runs starts it on
        // a new Thread.
        this.workerTask = new Runnable() {
            @Override
            public final void run() {
                MissionRecordSubmitLocalService.runSubmitLoop(service);
            }
        };
    }

    public final class LocalBinder extends Binder {
        public LocalBinder() {
        }

        public final MissionRecordSubmitLocalService getService() {
            return MissionRecordSubmitLocalService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // When clients unbind, the worker stops and the queued guids are dropped.
        stop();
        return super.onUnbind(intent);
    }

    // Polls pending records and submits them while the service is running.
    public static final void runSubmitLoop(MissionRecordSubmitLocalService service) {
        // requireDatabase throws if init was never called, and because this line is outside the
        // loop's try, that exception ends the worker thread.
        MissionRecordDao recordDao = MissionRecordsDataBase.Companion.requireDatabase().getRecordDao();
        ApiProvider apiProvider = ApiProvider.instance;
        MissionApi missionApi = apiProvider.createMissionApi(service.getApplicationContext());
        Context applicationContext = service.getApplicationContext();
        TeamworkApi teamworkApi = apiProvider.createTeamworkApi(applicationContext);
        Stopwatch detectTime = new Stopwatch();
        while (service.running) {
            try {
                // When there is no network, nothing is queried or sent, and the else branch waits
                // 5 s before checking again.
                if (NetworkUtil.isNetworkConnected(service.getApplicationContext())) {
                    detectTime.reset();
                    detectTime.start();
                    if (service.uidQueue.isEmpty()) {
                        try {
                            // Picks entities with status 1 and submit state 0 and queues each
                            // guid; a query failure is swallowed and leaves the queue empty.
                            List<MissionRecordEntity> records = recordDao.findByStatusAndSubmitState(1, 0);
                            for (MissionRecordEntity it : records) {
                                service.uidQueue.put(it.getGuid());
                            }
                        } catch (Exception e) {
                        }
                        // If no records were found, it waits 5 s before the next query; otherwise
                        // it waits 1 s before draining starts.
                        if (service.uidQueue.isEmpty()) {
                            Thread.sleep(5000L);
                        } else {
                            Thread.sleep(1000L);
                        }
                    } else {
                        try {
                            // The queue was non-empty at the check, so take() normally returns at
                            // once.
                            String recordUid = service.uidQueue.take();
                            MissionRecordEntity recordEntity = recordDao.query(recordUid);
                            if (recordEntity != null) {
                                String detail = "detect record " + recordUid + ", state=" + recordEntity.getStatus() + ", dtime=" + Math.abs(DateUtil.INSTANCE.currentUnixTime() - recordEntity.getCreateAt());
                                // Submit state 2 is the value a successful submit writes; entities
                                // in state 1 or 2 leave the queue without any request.
                                if (recordEntity.getSubmitState() != 2) {
                                    if (recordEntity.getSubmitState() != 1) {
                                        String detail3 = recordUid + " Submit record, route_state=" + recordEntity.getStatus();
                                        MissionRecord record = recordEntity.getContent();
                                        // A record without content is skipped with no 3 s pause,
                                        // and its guid returns only when a later query finds it
                                        // again.
                                        if (record == null) {
                                            continue;
                                        }
                                        String detail4 = "record=" + record;
                                        boolean success;
                                        // Both branches count success only as a non-null body
                                        // whose code or status is 200; an HTTP error response
                                        // gives a null body and so a failure.
                                        if (record.isTeamWork()) {
                                            ApiTeamData<Object> teamResult = (ApiTeamData) teamworkApi.createDeviceWork(record.getUser().getTeamGuid(), record).execute().body();
                                            success = teamResult != null && teamResult.getCode() == 200;
                                        } else {
                                            AgriApiResult<Object> agriApiResult = (AgriApiResult) missionApi.startMission(record).execute().body();
                                            success = agriApiResult != null && agriApiResult.getStatus() == 200;
                                        }
                                        // A failed submission is retried without the pause below
                                        if (!success) {
                                            // The guid has already been taken from the queue, so
                                            // it comes back only when the queue empties and the
                                            // query finds the record still in state 0.
                                            continue;
                                        }
                                        // State 2 is stored before the delete, so if the delete
                                        // throws, the leftover row no longer matches the state-0
                                        // query and is not sent twice.
                                        recordEntity.setSubmitState(2);
                                        recordDao.updateRecords(recordEntity);
                                        recordDao.deleteRecords(recordEntity);
                                        String message = String.format("%s record submit successful", Arrays.copyOf(new Object[]{recordUid}, 1));
                                    }
                                }
                            } else {
                                String notFound = recordUid + " record was not found";
                            }
                        } catch (Exception ex) {
                            String error = "submit exception " + ex.getMessage();
                        }
                        Thread.sleep(3000L);
                    }
                } else {
                    Thread.sleep(5000L);
                }
            } catch (InterruptedException uiEx) {
                return;
            } catch (Exception ex2) {
                // Other errors are printed and the loop continues with the next pass.
                ex2.printStackTrace();
            }
        }
    }

    public final void start() {
        // A call while a worker is running and alive does nothing; otherwise a fresh Thread is
        // made, since a finished Thread cannot be started again.
        if (this.running && this.workerThread != null && this.workerThread.isAlive()) {
            return;
        }
        this.running = true;
        this.workerThread = new Thread(this.workerTask);
        Thread thread = this.workerThread;
        if (thread != null) {
            thread.start();
        }
    }

    public final void stop() {
        // running is cleared before the interrupt, so that a woken worker leaves the loop; the
        // cleared queue is refilled by the next query after a restart.
        this.running = false;
        Thread thread = this.workerThread;
        if (thread != null) {
            thread.interrupt();
        }
        this.uidQueue.clear();
    }
}
