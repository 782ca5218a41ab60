/*
 * Progress reporter for the operation_salf_over text. The string is fetched once at construction,
 * and setProgress stores any int without checks, negatives included.
 */
package app.mission.status.progress;

import app.resource.StringResources;
import app.operation.geometry.StringResProvider;

public final class SalfOverProgress implements ProgressReporter {
    public final String message = StringResProvider.INSTANCE.getString(StringResources.operation_salf_over);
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
