/*
 * Sends a titled message through an Android Context, using whatever implementation is supplied.
 */
package app.notify;

import android.content.Context;

public interface NotificationSender {
    void send(Context context, String title, String message);
}
