/*
 * Progress reporter whose message is always the empty string, so it has no text but a settable
 * progress value.
 */
package app.mission.status.progress;

public final class EmptyProgress implements ProgressReporter {

    public final String message = "";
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
