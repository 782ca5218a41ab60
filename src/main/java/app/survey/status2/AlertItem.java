/*
 * Read-only view of an alert: category, ids, level, message, update time, and the action to run.
 */
package app.survey.status2;

public interface AlertItem {

    int getCategory();

    String getId();

    String getDeviceId();

    String getDeviceName();

    int getLevel();

    String getMessage();

    long getUpdateAt();

    AlertAction getAction();
}
