/*
 * Bottom sheet offering camera, gallery or cancel when choosing an avatar image. createView
 * inflates the layout and binds each of its three TextViews to a static handler. The camera and
 * gallery handlers dismiss the sheet and then notify the Listener, while cancel only dismisses.
 */
package app.ui.sheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

import com.ralranix.agri.v4.user.widget.dialog.bottomdialog.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * Avatar change.
 */
public final class HeadImageDialog extends BottomSheetDialog.Builder {

    /**
     * Receives the user's choice; exactly one of these is called per selection, after the sheet
     * has been dismissed.
     */
    public interface Listener {

        void onCameraSelected();

        void onGallerySelected();
    }


    /**
     * Read through getListener at click time, so replacing it after the sheet is built changes who
     * is notified.
     */
    public Listener listener;


    public HeadImageDialog(Context context, Listener listener) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    public static final void onCameraClicked(final BottomSheetDialog dialog, final HeadImageDialog owner, final View it) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // Dismiss comes before the callback, so the listener runs with the sheet already closed.
        dialog.dismiss();
        owner.getListener().onCameraSelected();
    }


    public static final void onGalleryClicked(final BottomSheetDialog dialog, final HeadImageDialog owner, final View it) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        dialog.dismiss();
        owner.getListener().onGallerySelected();
    }


    /**
     * Cancel only closes the sheet; the listener hears nothing.
     */
    public static final void onCancelClicked(final BottomSheetDialog dialog, final View it) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.dismiss();
    }

    @Override
    public View createView(final BottomSheetDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        final HeadImageDialog headImageDialog = this;
        // Inflated with a null parent, so the layout params declared on the layout file's root are
        // not applied here.
        View dialogView =
                LayoutInflater.from(headImageDialog.getContext()).inflate(LayoutIds.user_dialog_select_head_image, null);
        ((TextView) dialogView.findViewById(ViewIds.camera_capture)).setOnClickListener(clicked -> {
            onCameraClicked(dialog, headImageDialog, clicked);
        });
        ((TextView) dialogView.findViewById(ViewIds.gallery_select)).setOnClickListener(clicked -> {
            onGalleryClicked(dialog, headImageDialog, clicked);
        });
        ((TextView) dialogView.findViewById(ViewIds.cancel_btn)).setOnClickListener(clicked -> {
            onCancelClicked(dialog, clicked);
        });
        Intrinsics.checkNotNullExpressionValue(dialogView, "dialogView");
        return dialogView;
    }


    public final Listener getListener() {
        return this.listener;
    }

}
