/*
 * Runs one upload pass over stored mission logs. It reads rows with submit state 0 and 1, marks
 * them all 1, sends each row's content to the team endpoint or the personal endpoint, then marks
 * each row 2 on success or 0 on failure and writes the batch back. It returns false when there is
 * no network (after a five-second sleep), when the database is not ready, when the pending query
 * gives null, or when an exception escapes. Otherwise it returns true, even if some uploads
 * failed. The uploads are blocking Retrofit execute calls mixed with Thread.sleep, so the pass
 * belongs on a background thread.
 */
package app.mission;

import android.content.Context;

import com.ralranix.account.network.exception.HttpServerException;
import com.ralranix.agri.v4.operation.device.api.AgriApiResult;
import com.ralranix.agri.v4.operation.mission.records.db.MissionRecordsDataBase;
import com.ralranix.agri.v4.operation.mission.records.db.data.MissionLogData;
import com.ralranix.support.basecompat.kit.AppKit;

import com.ralranix.operation.land.net.team.ApiTeamData;
import app.mission.dao.MissionRecordLogDao;
import app.mission.db.entity.MissionRecordLog;
import app.mission.records.api.ApiProvider;
import app.util.NetworkUtil;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Result;

import retrofit2.Response;

/**
 * Uploads stored mission logs that have not been submitted yet.
 * Submit states: 0 pending, 1 uploading, 2 uploaded.
 */
public final class MissionLogUploadWorker {
    /**
     * Shared companion instance, which holds no state.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Per-row upload failures only reset that row to 0 for a later pass and do not change the
     * return value.
     */
    public final boolean syncPendingLogs() {
        try {
            Context context = AppKit.instance.getContext();
            // Blocks the calling thread for five seconds before reporting that the pass did not
            // run.
            if (!NetworkUtil.isNetworkConnected(context)) {
                Thread.sleep(5000L);
                return false;
            }
            MissionRecordsDataBase.Companion database = MissionRecordsDataBase.Companion;
            if (!database.requireInit()) {
                return false;
            }
            MissionRecordLogDao dao = database.requireDatabase().getLogDao();
            List<MissionRecordLog> logs = dao.getBySubmitState(0);
            // A null result stops the pass before any row is changed.
            if (logs == null) {
                return false;
            }
            // Rows still at 1 were left by a pass that ended early, so this pass takes them up
            // again.
            logs.addAll(dao.getBySubmitState(1));
            if (logs.isEmpty()) {
                return true;
            }
            // Marks every row as uploading and saves them before any network call, so a pass that
            // dies midway leaves them at 1 rather than 0. The uploading list holds the same
            // objects as logs.
            ArrayList<MissionRecordLog> uploading = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(logs, 10));
            for (MissionRecordLog log : logs) {
                log.setSubmitState(1);
                uploading.add(log);
            }
            dao.updateAll(uploading);
            for (MissionRecordLog log : logs) {
                String message = null;
                Object result;
                try {
                    MissionLogData data = log.getContent();
                    Unit unit;
                    // A row with no content ends with a null result rather than a failure, so it
                    // is marked 2 below like a success.
                    if (data == null) {
                        unit = null;
                    } else {
                        // A non-empty teamId routes the row to the team endpoint. For example,
                        // teamId "" goes to uploadLog.
                        if (data.getTeamId().length() > 0) {
                            uploadTeamLog(data, context);
                        } else {
                            uploadLog(data, context);
                        }
                        unit = Unit.INSTANCE;
                    }
                    result = unit;
                } catch (Throwable throwable) {
                    result = ResultKt.createFailure(throwable);
                }
                Throwable failure = (result instanceof Result.Failure ? ((Result.Failure) result).exception : null);
                if (failure != null) {
                    Intrinsics.stringPlus("doWork: onFailure -> ", failure.getMessage());
                    failure.printStackTrace();
                }
                Intrinsics.stringPlus("doWork: result -> ", !(result instanceof Result.Failure));
                // A success moves the row to 2. A failure puts it back to 0, so the next pass
                // picks it up again.
                if (!(result instanceof Result.Failure)) {
                    log.setSubmitState(2);
                } else {
                    log.setSubmitState(0);
                    Throwable error = (result instanceof Result.Failure ? ((Result.Failure) result).exception : null);
                    if (error != null) {
                        message = error.getMessage();
                    }
                    Intrinsics.stringPlus("doWork: exception -> ", message);
                }
                // Pauses 100 ms between rows, so 50 rows take at least 5 seconds plus network
                // time.
                Thread.sleep(100L);
            }
            // Final states are written in one batch only here. An exception escaping before this
            // point leaves the rows at state 1 until the next pass.
            dao.updateAll(logs);
            return true;
        } catch (Exception e) {
            Intrinsics.stringPlus("doWork: e->", e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Sends the converted model synchronously. Any status outside 2xx becomes HttpServerException
     * with the code and message, and the response body is never inspected.
     */
    public final void uploadLog(MissionLogData missionLog, Context context) throws IOException {
        Response<AgriApiResult<Object>> response = ApiProvider.instance.getMissionApi(context).saveUserOperateLog(MissionConvertersKt.toLogModel(missionLog)).execute();
        if (!response.isSuccessful()) {
            throw new HttpServerException(response.code(), response.message());
        }
    }

    /**
     * Works like uploadLog, but posts to the teamwork API with the row's teamId as a separate
     * argument.
     */
    public final void uploadTeamLog(MissionLogData missionLog, Context context) throws IOException {
        Response<ApiTeamData<Object>> response = ApiProvider.instance.getTeamworkApi(context).saveMissionLog(missionLog.getTeamId(), MissionConvertersKt.toLogModel(missionLog)).execute();
        if (!response.isSuccessful()) {
            throw new HttpServerException(response.code(), response.message());
        }
    }
}
