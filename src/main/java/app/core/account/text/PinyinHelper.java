package app.core.account.text;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Spells Chinese characters in upper-case pinyin without tones, each followed by the separator
 * when another character comes after it; other characters pass through unchanged.
 */
public final class PinyinHelper {

    public static String toPinyin(String text, String separator) throws BadHanyuPinyinOutputFormatCombination {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            String[] spellings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(text.charAt(i), format);
            out.append(spellings == null || spellings.length == 0 ? String.valueOf(text.charAt(i)) : spellings[0]);
            if (i < text.length() - 1) {
                out.append(separator);
            }
        }
        return out.toString();
    }
}
