/*
 * Shows or hides the soft keyboard for an EditText through the InputMethodManager system service.
 */
package app.util5;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardKit {

    public static final KeyboardKit instance = new KeyboardKit();

    public final void hideKeyboard(EditText editText) {
        // A null EditText, a missing context or a missing input method service makes the call do
        // nothing.
        if (editText == null) return;
        Context ctx = editText.getContext();
        Object service = ctx == null ? null : ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        InputMethodManager intm = service instanceof InputMethodManager ? (InputMethodManager) service : null;
        if (intm != null) {
            // Flags 0 sets neither HIDE_IMPLICIT_ONLY nor HIDE_NOT_ALWAYS.
            intm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     显示键盘，可自动弹出输入法。
     @param  editText   输入区对象
     */
    public final void showKeyboard(EditText editText) {
        Intrinsics.checkNotNullParameter(editText, "editText");
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // Focus is requested before showSoftInput is called, since the input method is shown for
        // the view that has focus.
        editText.requestFocus();
        Object service = editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        InputMethodManager imm = (service instanceof InputMethodManager)
            ? (InputMethodManager) service : null;
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        }
    }

}
