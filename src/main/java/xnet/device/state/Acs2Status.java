/*
 * Holds the last status and error code taken from an update result, with the time they arrived,
 * and tests the status against fixed codes.
 */
package xnet.device.state;

import app.update.rc.status.RcUpdateStatus;
import kotlin.jvm.internal.Intrinsics;

public final class Acs2Status extends TimestampedState {

    public int status;

    public int error;

    public final int getError() {
        return error;
    }

    public final int getStatus() {
        return status;
    }


    /**
     * Finished means exactly status 6, the same test as isStatus6.
     */
    public final boolean isFinished() {
        return isStatus6();
    }

    public final boolean isStatus3() {
        return status == 3;
    }

    public final boolean isStatus2() {
        return status == 2;
    }

    public final boolean isStatus6() {
        return status == 6;
    }

    public final boolean isStatus5() {
        return status == 5;
    }

    public final boolean isStatus4() {
        return status == 4;
    }

    /**
     * Clears both codes to 0 but leaves the timestamp, so age checks still measure from the last
     * applyResult.
     */
    public final void reset() {
        status = 0;
        error = 0;
    }

    public final void applyResult(RcUpdateStatus result) {
        Intrinsics.checkNotNullParameter(result, "result");
        status = result.getStatus();
        error = result.getError();
        updateTimestamp();
    }

    @Override
    public String toString() {
        return "Acs2Status(status=" + status + ", error=" + error + ")";
    }

}
