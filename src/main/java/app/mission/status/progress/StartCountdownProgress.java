/*
 * Progress reporter carrying the operation_start_countdown text. Progress starts at 0 and holds
 * whatever the last setProgress call stored, with no range check.
 */
package app.mission.status.progress;

import app.resource.StringResources;
import app.operation.geometry.StringResProvider;

public final class StartCountdownProgress implements ProgressReporter {
    public final String message = StringResProvider.INSTANCE.getString(StringResources.operation_start_countdown);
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
