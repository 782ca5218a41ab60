/*
 * Converts a string to pinyin with PinyinHelper, using an empty separator. Any failure is printed
 * and turned into an empty string instead of being thrown.
 */
package f.n.c.f.pinyin;

import app.core.account.text.PinyinHelper;

public final class PinyinConverter {
    public static final PinyinConverter INSTANCE = new PinyinConverter();

    public final String toPinyin2(String inputString) {
        try {
            return PinyinHelper.toPinyin(inputString, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
