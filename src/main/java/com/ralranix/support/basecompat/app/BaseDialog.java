/*
 * Wraps caller-supplied content in a framed background and sizes the dialog window in two steps.
 * First, onCreateDialog makes the window transparent and full-window, applies dp padding scaled by
 * display density, an optional window animation and a back-key rule. Then onStart resizes the
 * window to the stored width and height. Most setters only store values that those callbacks read,
 * so they must run before them; setBackPressDismiss is read at each key event, and setFullScreen
 * also resizes a dialog already added. The optional listener runs after each dismissal, cancels
 * included.
 */
package com.ralranix.support.basecompat.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.support.common.basecompat.DimenIds;
import app.basecompat.res.DrawableIds;
import app.support.common.basecompat.Uav;
import app.core.AppMessenger;
import app.core.FragmentNavigator;
import app.core.contract.FragmentRouter;
import app.core.contract.MessageSink;
import app.ui.helper.ContextResources;
import app.basecompat.action.ActionCallback;

public class BaseDialog extends DialogFragment {
    /**
     * Width and height in pixels or a LayoutParams constant, applied to the window in onStart.
     */
    private int dialogWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Padding in dp, set only by setDialogPadding and converted to pixels in onCreateDialog.
     */
    private int dialogPaddingLeft;
    private int dialogPaddingTop;
    private int dialogPaddingRight;
    private int dialogPaddingBottom;
    private boolean fullScreen;
    private ActionCallback onDismissOrCancelListener;
    /**
     * Read on every key event, so changing it while the dialog is shown takes effect at once.
     */
    private boolean isBackPressDismiss = true;
    /**
     * On by default; adds the window animation in onCreateDialog and lets onPause clear it.
     */
    private boolean showAnim = true;

    public MessageSink kit;
    public FragmentRouter fragmentKit;
    public ContextResources uiHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, so unless full screen is set this resource width replaces any width set
        // before the fragment was created, including the one from setDialogPadding.
        if (!fullScreen) {
            setDialogWidth((int) requireContext().getResources().getDimension(DimenIds.basecompat_dialog_width));
        }
        kit = new AppMessenger(requireContext());
        fragmentKit = new FragmentNavigator(getChildFragmentManager());
        uiHelper = new ContextResources(requireContext());
    }

    public final MessageSink getKit() {
        return kit;
    }

    public final void setKit(MessageSink kit) {
        this.kit = kit;
    }

    public final FragmentRouter getFragmentKit() {
        return fragmentKit;
    }

    public final void setFragmentKit(FragmentRouter fragmentKit) {
        this.fragmentKit = fragmentKit;
    }

    public final ContextResources getUiHelper() {
        return uiHelper;
    }

    public final void setUiHelper(ContextResources uiHelper) {
        this.uiHelper = uiHelper;
    }

    public final void setBackPressDismiss(boolean isBackPressDismiss) {
        this.isBackPressDismiss = isBackPressDismiss;
    }

    public final void showAnim(boolean showAnim) {
        this.showAnim = showAnim;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature must be requested before content is set on the dialog, which happens
        // after onCreateDialog returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // This full-window layout is temporary; onStart replaces it with the stored width and
            // height.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (showAnim) {
                window.setWindowAnimations(Uav.BaseCompat_Dialog_Anim);
            }
            if (fullScreen) {
                window.getDecorView().setPadding(0, 0, 0, 0);
            } else {
                // Converts dp to px with a truncating cast, e.g. 10 dp at density 2.625 gives
                // 26.25, stored as 26.
                int left = (int) (dialogPaddingLeft * getResources().getDisplayMetrics().density);
                int top = (int) (dialogPaddingTop * getResources().getDisplayMetrics().density);
                int right = (int) (dialogPaddingRight * getResources().getDisplayMetrics().density);
                int bottom = (int) (dialogPaddingBottom * getResources().getDisplayMetrics().density);
                window.getDecorView().setPadding(left, top, right, bottom);
            }
        }
        // Dismiss on back press when allowed; otherwise the back key event is consumed.
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
            // repeatCount 0 ignores the auto-repeat events sent while the back key is held.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && isBackPressDismiss) {
                dismiss();
            }
            // Returning false when back dismissal is on leaves the event to the dialog's own back
            // handling.
            return event.getKeyCode() == KeyEvent.KEYCODE_BACK && !isBackPressDismiss;
        });
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // super.onStart has already shown the dialog, so this size replaces the
                // full-window layout set in onCreateDialog.
                window.setLayout(getDialogWidth(), getDialogHeight());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (showAnim) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    // Animations are set again only when onCreateDialog builds a new dialog, not
                    // on resume.
                    window.setWindowAnimations(0);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout id wins over a view when both are set; 0 means no layout id.
        if (contentLayoutId != 0) {
            FrameLayout layout = new FrameLayout(inflater.getContext());
            layout.setBackgroundResource(DrawableIds.basecompat_bg_dialog);
            // Inflated against the FrameLayout without attaching, so the XML root's layout
            // parameters become FrameLayout parameters before addView.
            layout.addView(inflater.inflate(contentLayoutId, layout, false));
            return layout;
        } else if (contentView != null) {
            FrameLayout layout = new FrameLayout(inflater.getContext());
            layout.setBackgroundResource(DrawableIds.basecompat_bg_dialog);
            // A view can have only one parent, so it is detached first; otherwise addView would
            // throw when the same view is shown again.
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            layout.addView(contentView);
            return layout;
        } else {
            throw new IllegalStateException("Dialog " + this + " did not return a View, please call setContentView()");
        }
    }

    public int getDialogWidth() {
        return dialogWidth;
    }

    public void setDialogWidth(int dialogWidth) {
        this.dialogWidth = dialogWidth;
    }

    public int getDialogHeight() {
        return dialogHeight;
    }

    public void setDialogHeight(int dialogHeight) {
        this.dialogHeight = dialogHeight;
    }

    /**
     * Turns off full screen and sets MATCH_PARENT width and WRAP_CONTENT height; the dp values
     * take effect only when onCreateDialog next runs.
     */
    public final void setDialogPadding(int dialogPaddingLeft, int dialogPaddingTop, int dialogPaddingRight,
            int dialogPaddingBottom) {
        fullScreen = false;
        setDialogWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setDialogHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.dialogPaddingLeft = dialogPaddingLeft;
        this.dialogPaddingTop = dialogPaddingTop;
        this.dialogPaddingRight = dialogPaddingRight;
        this.dialogPaddingBottom = dialogPaddingBottom;
    }

    public final void setFullScreen() {
        setDialogWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setDialogHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        fullScreen = true;
        // If the fragment is already added, the new size is applied now; the zero padding still
        // waits for the next onCreateDialog.
        if (isAdded()) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setLayout(getDialogWidth(), getDialogHeight());
                }
            }
        }
    }

    public final void show(FragmentManager manager) {
        // Uses an empty tag, so dialogs shown this way cannot be told apart by tag.
        show(manager, "");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the superclass has handled the dismissal.
        if (onDismissOrCancelListener != null) onDismissOrCancelListener.execute();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A cancel is always followed by onDismiss, which runs the listener once for the close.
    }

    @LayoutRes
    private int contentLayoutId;

    private View contentView;

    public final void setContentView(@LayoutRes int contentLayoutId) {
        // Only stored here; onCreateView reads it when it builds the root.
        this.contentLayoutId = contentLayoutId;
    }

    public final void setContentView(View view) {
        this.contentView = view;
    }

}
