/*
 * Keeps one lazily created process-wide synthesizer, taken from a provider registered for the
 * default locale's language or else a new TtsEngine.
 */
package app.log;

import java.util.HashMap;
import java.util.Locale;

public class SpeechManager {
    public static SpeechSynthesizer engine;
    public static HashMap<String, EngineProvider> engines = new HashMap<>();
    public static Locale defaultLocale = Locale.getDefault();

    public static SpeechSynthesizer getInstance() {
        if (engine == null) {

            engine = createEngine(defaultLocale);
        }
        return engine;
    }

    public static SpeechSynthesizer createEngine(Locale locale) {

        // Lookup uses only the language code, so en_US and en_GB share one provider.
        if (engines.containsKey(locale.getLanguage())) {
            return engines.get(locale.getLanguage()).getEngine();
        } else {
            return new TtsEngine(locale);
        }
    }
}
