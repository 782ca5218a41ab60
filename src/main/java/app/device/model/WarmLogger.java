/*
 * Implements ActionWarmer by queuing the message on the SpeechManager singleton; the context is
 * ignored.
 */
package app.device.model;

import android.content.Context;

import f.n.b.c.d.o.contracts.ActionWarmer;
import app.log.SpeechManager;

public final class WarmLogger implements ActionWarmer {
    @Override
    public void warm(Context context, String message) {
        SpeechManager.getInstance().speakQueued(message, false);
    }
}
