/*
 * Tracks one device's file transfer or verification. Download replies fill it as type 1, install
 * replies as type 2, and reset returns it to idle as type 0. The type field tells which phase the
 * shared status, progress and error fields belong to. Each apply call restamps the state so
 * callers can judge its age through TimestampedState.
 */
package xnet.device.state;

import app.update.xnet.model.XNetDownReply;
import app.update.xnet.model.XNetInstallReply;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceProgress extends TimestampedState {

    public int fileId;

    public int status;

    public int errorCode;

    public int progress;

    public int seconds;

    public String name = "";

    public int type;


    public final int getErrorCode() {
        return this.errorCode;
    }


    public final int getFileId() {
        return this.fileId;
    }

    @Override
    public String toString() {
        return "DeviceProgress(type=" + this.type + ", fid=" + this.fileId + ", status=" + this.status + ", error=" + this.errorCode + ", progress=" + this.progress + ", second=" + this.seconds + ", name='" + this.name + "')";
    }

    public final String getName() {
        return this.name;
    }

    public final int getProgress() {
        return this.progress;
    }

    public final int getSeconds() {
        return this.seconds;
    }

    public final int getStatus() {
        return this.status;
    }


    public final int getType() {
        return this.type;
    }

    /**
     * Status 3 counts as finished whatever the type, while the done checks below need status 2
     * within their own phase.
     */
    public final boolean isFinished() {
        return this.status == 3;
    }

    public final boolean isTransferring() {
        return this.type == 1;
    }

    /**
     * True only for a transfer-phase entry whose status is 2; a verify entry with status 2 gives
     * false here.
     */
    public final boolean isTransferDone() {
        return this.type == 1 && this.status == 2;
    }

    public final boolean isIdle() {
        return this.type == 0;
    }

    public final boolean isVerifying() {
        return this.type == 2;
    }

    public final boolean isVerifyDone() {
        return this.type == 2 && this.status == 2;
    }


    /**
     * Returns to the idle phase with an empty name; the timestamp is kept.
     */
    public final void reset() {
        this.type = 0;
        this.fileId = 0;
        this.status = 0;
        this.errorCode = 0;
        this.progress = 0;
        this.seconds = 0;
        this.name = "";
    }

    /**
     * Switches to the transfer phase; seconds and name keep whatever an earlier install reply or
     * reset left there.
     */
    public final void applyProgressEvent(XNetDownReply it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.type = 1;
        this.status = it.getStatus();
        this.progress = it.getProgress();
        this.errorCode = it.getError();
        this.fileId = it.getFid();
        this.updateTimestamp();
    }

    public final void setFileId(int i) {
        this.fileId = i;
    }

    /**
     * Switches to the verify phase and fills status, progress, error, file id, seconds and name
     * from the reply.
     */
    public final void applyStatusEvent(XNetInstallReply it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.type = 2;
        this.status = it.getStatus();
        this.progress = it.getProgress();
        this.errorCode = it.getError();
        this.fileId = it.getFid();
        this.seconds = it.getCrc();
        this.name = it.getName();
        this.updateTimestamp();
    }

    public final void setStatus(int i) {
        this.status = i;
    }

    public final void setType(int i) {
        this.type = i;
    }
}
