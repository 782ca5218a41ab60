/*
 * Progress reporter for the operation_check_salf stage. Its message is looked up once when the
 * object is built, while progress stays mutable and starts at 0.
 */
package app.mission.status.progress;

import app.resource.StringResources;
import app.operation.geometry.StringResProvider;

public final class CheckSalfProgress implements ProgressReporter {
    public final String message = StringResProvider.INSTANCE.getString(StringResources.operation_check_salf);
    public int progress;

    @Override
    public void setProgress(int progress) {
        this.progress = progress;
    }


    @Override
    public String getMessage() {
        return message;
    }


    @Override
    public int getProgress() {
        return progress;
    }
}
