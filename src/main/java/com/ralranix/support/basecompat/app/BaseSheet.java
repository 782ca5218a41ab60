/*
 * Bottom-sheet counterpart of the dialog base. It frames content in the dialog background and, in
 * onCreateDialog, sets a transparent window with density-scaled dp padding and a back-key rule;
 * onStart then sizes the window from dialogWidth and dialogHeight. Animation comes from a theme
 * chosen in onCreate rather than from window animations, and it is off by default. Configuration
 * lives in public fields, so padding and the content view are assigned directly, and anything read
 * in onCreate or onCreateDialog must be set before those run.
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
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.basecompat.res.DrawableIds;
import app.support.common.basecompat.Uav;
import app.core.AppMessenger;
import app.core.FragmentNavigator;
import app.core.contract.FragmentRouter;
import app.core.contract.MessageSink;
import app.ui.helper.ContextResources;
import app.basecompat.action.ActionCallback;

public class BaseSheet extends BottomSheetDialogFragment {
    /**
     * Defaults to MATCH_PARENT width and WRAP_CONTENT height, applied in onStart.
     */
    public int dialogWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    public int dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    /**
     * Padding in dp, converted to pixels in onCreateDialog when fullScreen is false.
     */
    public int dialogPaddingLeft;
    public int dialogPaddingTop;
    public int dialogPaddingRight;
    public int dialogPaddingBottom;
    public boolean fullScreen;

    /**
     * Runs once per close, after the superclass handling in onDismiss, which also follows a cancel.
     */
    public ActionCallback onDismissOrCancelListener;

    /**
     * Read at each key event, so it can change while the sheet is shown.
     */
    public boolean isBackPressDismiss = true;

    /**
     * Off by default and read only in onCreate, so it must be set before the fragment is created.
     */
    public boolean showAnim;

    public MessageSink kit;
    public FragmentRouter fragmentKit;
    public ContextResources uiHelper;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (showAnim) {
            // setStyle must come before dialog creation, and onCreate runs before onCreateDialog,
            // which meets that order.
            setStyle(BottomSheetDialogFragment.STYLE_NORMAL, Uav.BaseCompat_SheetDialogTheme);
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

    public final void setFragmentKit(FragmentRouter fragmentKit) {
        this.fragmentKit = fragmentKit;
    }

    public final ContextResources getUiHelper() {
        return uiHelper;
    }

    public final void setUiHelper(ContextResources uiHelper) {
        this.uiHelper = uiHelper;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // A temporary full-window layout, replaced in onStart by the stored size.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (fullScreen) {
                window.getDecorView().setPadding(0, 0, 0, 0);
            } else {
                // Truncating dp-to-px conversion, e.g. 16 dp at density 1.5 gives 24 px, while 15
                // dp at 2.625 gives 39.375, stored as 39.
                int left = (int) (dialogPaddingLeft * getResources().getDisplayMetrics().density);
                int top = (int) (dialogPaddingTop * getResources().getDisplayMetrics().density);
                int right = (int) (dialogPaddingRight * getResources().getDisplayMetrics().density);
                int bottom = (int) (dialogPaddingBottom * getResources().getDisplayMetrics().density);
                window.getDecorView().setPadding(left, top, right, bottom);
            }
        }

        // Dismiss on back press when allowed; otherwise the back key is consumed.
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
            // repeatCount 0 keeps a held back key from triggering dismiss on its repeat events.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && isBackPressDismiss) {
                dismiss();
            }
            // Returns false when dismissal is allowed, leaving the back key to the sheet's own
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
                // Runs after super.onStart has shown the dialog, so this size wins over the layout
                // from onCreateDialog.
                window.setLayout(getDialogWidth(), getDialogHeight());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout id takes priority over contentView when both are set.
        if (contentLayoutId != 0) {
            FrameLayout layout = new FrameLayout(inflater.getContext());
            layout.setBackgroundResource(DrawableIds.basecompat_bg_dialog);
            layout.addView(inflater.inflate(contentLayoutId, layout, false));
            return layout;
        } else if (contentView != null) {
            FrameLayout layout = new FrameLayout(inflater.getContext());
            layout.setBackgroundResource(DrawableIds.basecompat_bg_dialog);
            // A view cannot have two parents, so it is first detached from any previous one.
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            layout.addView(contentView);
            return layout;
        } else {
            // Thrown when neither contentLayoutId nor contentView was set.
            throw new IllegalStateException("Dialog " + this + " did not return a View, please call setContentView()");
        }
    }


    public void setDialogWidth(int width) {
        this.dialogWidth = width;
    }

    public void setDialogHeight(int height) {
        this.dialogHeight = height;
    }


    public final void setFullScreen() {
        setDialogWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setDialogHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        fullScreen = true;
        // Resizes at once only if the fragment is already added; otherwise onStart applies the
        // full-screen size.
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


    public int getDialogHeight() {
        return dialogHeight;
    }

    public int getDialogWidth() {
        return dialogWidth;
    }

    public final void show(FragmentManager manager) {
        // Uses an empty tag, so the sheet cannot later be found by a distinct tag.
        show(manager, "");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissOrCancelListener != null) onDismissOrCancelListener.execute();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A cancel is always followed by onDismiss, which runs the listener once for the close.
    }

    public final void showAnim(boolean anim) {
        // Has an effect only before onCreate, where the theme is chosen.
        this.showAnim = anim;
    }

    @LayoutRes
    public int contentLayoutId;

    /**
     * No setter takes a View here, so this field is assigned directly; it is used only if
     * contentLayoutId is 0.
     */
    public View contentView;

    public final void setContentView(@LayoutRes int contentLayoutId) {
        this.contentLayoutId = contentLayoutId;
    }
}
