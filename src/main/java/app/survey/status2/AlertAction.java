/*
 * Callback that an alert runs for a device, given an Android context and the device id.
 */
package app.survey.status2;

import android.content.Context;

public interface AlertAction {

    void warm(Context context, String deviceId);

}
