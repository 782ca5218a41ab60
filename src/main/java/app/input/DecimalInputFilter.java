/*
 * Judges each edit of a numeric field by the replacement it returns. An empty string drops the
 * typed text, the destination slice keeps what was there, and that slice plus the source lets the
 * input in.
 */
package app.input;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.regex.Matcher;
import java.util.regex.Pattern;


public final class DecimalInputFilter implements InputFilter {
    public final Pattern numberPattern;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public DecimalInputFilter() {
        // Matches whole inputs made only of digits and dots, in any order and count.
        Pattern compile = Pattern.compile("([0-9]|\\.)*");
        Intrinsics.checkNotNullExpressionValue(compile, "compile(\"([0-9]|\\\\.)*\")");
        this.numberPattern = compile;
    }

    // Accepts digits and a single decimal point, at most two decimal places, capped at Integer.MAX_VALUE.
    @Override
    public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        Intrinsics.checkNotNullParameter(charSequence, "source");
        Intrinsics.checkNotNullParameter(spanned, "dest");
        String sourceText = charSequence.toString();
        String destText = spanned.toString();
        // An empty source is a deletion, and returning empty lets it go through.
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }
        Matcher matcher = this.numberPattern.matcher(charSequence);
        if (StringsKt.contains(destText, ".", false)) {
            if (!matcher.matches()) {
                return "";
            }
            if (".".equals(charSequence.toString())) {
                return "";
            }
            // Blocks a third decimal: in "3.14" the dot is at 1, so typing at dend 4 gives 4 - 1 =
            // 3, which is more than 2.
            if (dend - StringsKt.indexOf(destText, ".", 0, false) > 2) {
                return spanned.subSequence(dstart, dend);
            }
        } else if (!matcher.matches()) {
            return "";
        } else {
            // A field can't start with a dot, and after a lone "0" only a dot may follow, so "01"
            // is refused.
            if (".".equals(charSequence.toString()) && TextUtils.isEmpty(destText)) {
                return "";
            }
            if (!".".equals(charSequence.toString()) && "0".equals(destText)) {
                return "";
            }
        }
        // The source is appended to the whole destination whatever the cursor position; an
        // unparseable result counts as 0, so it passes this cap.
        Double parsed = StringsKt.toDoubleOrNull(Intrinsics.stringPlus(destText, sourceText));
        if ((parsed == null ? 0.0d : parsed.doubleValue()) > ((double) Integer.MAX_VALUE)) {
            return spanned.subSequence(dstart, dend);
        }
        return ((Object) spanned.subSequence(dstart, dend)) + sourceText;
    }
}
