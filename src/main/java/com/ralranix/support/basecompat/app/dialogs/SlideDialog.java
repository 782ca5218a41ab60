/*
 * A dialog fragment that slides in from the right. It is pinned to the top-end corner, fills the
 * screen height, and has a width given in dp. onCreateDialog sets the gravity, the translucent
 * background and the slide animation on the window. onStart then sizes the window from getWidthDp,
 * so subclasses can change the width by overriding that method.
 */
package com.ralranix.support.basecompat.app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import app.support.basecompat.res.ThemeRes;
import app.support.basecompat.res.Uav;

public class SlideDialog extends DialogFragment {
    
    /**
     * Defaults to 240 dp and is read through getWidthDp each time the dialog starts.
     */
    public float widthDp = 240.0F;
    
    public float getWidthDp() {
        return this.widthDp;
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog m = super.onCreateDialog(savedInstanceState);
        // A touch outside the panel cancels the dialog.
        m.setCanceledOnTouchOutside(true);
        Window mw = m.getWindow();
        WindowManager.LayoutParams wl = mw.getAttributes();
        // END rather than RIGHT, so in right-to-left layouts the panel sits on the left.
        wl.gravity = (Gravity.END | Gravity.TOP);
        mw.setBackgroundDrawableResource(
                ThemeRes.basecompat_right_slide_dialog_bg_translucent
        );
        mw.setAttributes(wl);
        mw.setWindowAnimations(Uav.BaseCompat_Dialog_RightSlide_Anim);
        return m;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The layout is set on every start, after the dialog and its window exist. The width is
        // recalculated from getWidthDp each time.
        final Dialog dialog = getDialog();
        if (dialog != null) {
            final Window window = dialog.getWindow();
            if (window != null){
                window.setLayout(
            (int) dpToPx(requireContext(), getWidthDp()),
                   ViewGroup.LayoutParams.MATCH_PARENT
                );
            }
        }
    }

    /**
     * Multiplies by the display density and adds 0.5 before truncating, which rounds to the
     * nearest whole pixel. For example, 100 at density 2.625 gives 262.5 + 0.5 = 263.
     */
    public final float dpToPx(Context context, float px) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float f = displayMetrics.density;
        return (float) ((int) ((px * f) + 0.5f));
    }

}
