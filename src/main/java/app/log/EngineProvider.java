/*
 * Factory hook that SpeechManager consults per language to supply a synthesizer.
 */
package app.log;

public interface EngineProvider {
    SpeechSynthesizer getEngine();
}
