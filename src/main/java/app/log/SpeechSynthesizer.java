/*
 * Contract for speech output engines, where init and shutdown bracket use with a Context and the
 * speak methods produce output.
 */
package app.log;

import android.content.Context;

public interface SpeechSynthesizer {

    void init(Context context);

    void shutdown(Context context);

    void speakQueued(CharSequence text, boolean isNowSpeaking);

    void speakInterrupting(CharSequence text);

    default void register(Context context) {
        init(context);
    }

    default void unregister(Context context) {
        shutdown(context);
    }

    default void logMessage(String message) {
        speakQueued(message, false);
    }

    /**
     * Receives the status codes an engine reports, such as TtsEngine's init outcomes.
     */
    interface Listener {
        void onStatusChanged(SpeechSynthesizer synthesizer, int status);
    }
}
