/*
 * Contract pairing a fixed status message with a settable integer progress.
 */
package app.mission.status.progress;

public interface ProgressReporter {

    void setProgress(int progress);

    String getMessage();

    int getProgress();

}
