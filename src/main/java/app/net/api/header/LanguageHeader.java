/*
 * Sets a lang header from the default locale's language, worked out once when the header is built.
 */
package app.net.api.header;

import java.util.Locale;

public final class LanguageHeader extends Header2 {
    public LanguageHeader() {
        // The super call needs a non-null value, so it starts with en, and setValue overwrites it
        // at the end.
        super("lang", "en");
        // Maps the device language to the server's code, English by default
        String lang = "en";
        String language = Locale.getDefault().getLanguage();
        if (language != null) {
            // The hash switch only narrows the candidates, and equals confirms each one; any other
            // language, or a hash match that is not equal, keeps en. For example, ko gives ko-kr.
            switch (language.hashCode()) {
                case 3241:
                    break;
                case 3383:
                    if (language.equals("ja")) {
                        lang = "ja-jp";
                    }
                    break;
                case 3428:
                    if (language.equals("ko")) {
                        lang = "ko-kr";
                    }
                    break;
                case 3886:
                    if (language.equals("zh")) {
                        lang = "zh";
                    }
                    break;
                default:
                    break;
            }
        }
        setValue(lang);
    }
}
