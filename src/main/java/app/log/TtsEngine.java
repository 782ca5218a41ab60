/*
 * Wraps Android TextToSpeech as a SpeechSynthesizer. init builds a fresh engine whose asynchronous
 * callback sets the language, pitch and rate and flips ready, and the speak methods do nothing
 * until then. Status changes go to an optional listener.
 */
package app.log;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

public class TtsEngine implements SpeechSynthesizer {

    public TextToSpeech tts = null;
    public Locale locale;

    public boolean ready = false;

    public float pitch = 1.0f;

    public float speechRate = 1.9f;

    public Listener listener;


    /**
     * A null locale falls back to the device default at construction time.
     */
    public TtsEngine(Locale locale) {
        if (locale == null) {
            this.locale = Locale.getDefault();
        } else {
            this.locale = locale;
        }
    }

    @Override
    public void init(Context context) {

        // Releases any earlier engine first, so repeated init calls don't leave two instances
        // running.
        shutdown(context);
        try {
            tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        int availabled = tts.setLanguage(locale);
                        // Missing voice data and an unsupported language are both reported to the
                        // listener as LANG_NOT_SUPPORTED.
                        if (availabled == TextToSpeech.LANG_MISSING_DATA
                                || availabled == TextToSpeech.LANG_NOT_SUPPORTED) {
                            ready = false;
                            notifyListener(TextToSpeech.LANG_NOT_SUPPORTED);
                        } else {
                            ready = true;
                            // Pitch and rate are applied only here, so changing the fields later
                            // has no effect until the next init.
                            tts.setPitch(getPitch());
                            tts.setSpeechRate(getSpeechRate());
                            // 1: engine ready
                            notifyListener(1);
                        }
                    } else {
                        notifyListener(TextToSpeech.ERROR);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            notifyListener(TextToSpeech.ERROR);
        }
    }

    @Override
    public void shutdown(Context context) {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }

        ready = false;
    }

    @Override
    public void speakQueued(CharSequence text, boolean isNowSpeaking) {


        // Text sent before init succeeds, or after shutdown, is silently dropped rather than
        // buffered.
        if (!isReady()) return;
        tts.speak(text.toString(), TextToSpeech.QUEUE_ADD, null);
    }

    @Override
    public void speakInterrupting(CharSequence text) {


        if (!isReady()) return;
        // QUEUE_FLUSH discards anything still queued, so this text plays immediately.
        tts.speak(text.toString(), TextToSpeech.QUEUE_FLUSH, null);
    }

    public final boolean isReady() {
        return ready && tts != null;
    }

    public float getPitch() {
        return pitch;
    }

    public float getSpeechRate() {
        return speechRate;
    }

    public final void notifyListener(int status) {
        if (listener != null) {
            listener.onStatusChanged(this, status);
        }
    }
}
