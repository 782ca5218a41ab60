/*
 * Dialog offering three choices: cancel, take a photo with the camera, or pick one from the album.
 * onCreateView sizes the window and wires each button to a static handler that receives the
 * fragment explicitly. Both photo buttons start a PhotoPicker created from this fragment. Its
 * result returns to onActivityResult, which hands it on to the parent fragment and closes the
 * dialog.
 */
package com.ralranix.agri.v4.survey.air.ui.land;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.ralranix.agri.v4.survey.air.utils.photo.SourceFrom;

import app.photo2.PhotoPicker;
import app.resources.drawable.ResourceIds;
import app.resources.drawable.LayoutRes2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SurveyResultSelectPicDialogFragment extends DialogFragment {
    public static final Companion companion = new Companion(null);
    public final String tempPictureName = "survey_temp_take_picture.jpg";

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * The handlers are static and take the fragment as a parameter, so the lambdas in onCreateView
     * pass it in. A null fragment fails the check before dismiss runs.
     */
    public static final void onCancelClick(SurveyResultSelectPicDialogFragment surveyResultSelectPicDialogFragment, View view) {
        Intrinsics.checkNotNullParameter(surveyResultSelectPicDialogFragment, "this$0");
        surveyResultSelectPicDialogFragment.dismiss();
    }

    public static final void onTakePicClick(SurveyResultSelectPicDialogFragment surveyResultSelectPicDialogFragment, View view) {
        Intrinsics.checkNotNullParameter(surveyResultSelectPicDialogFragment, "this$0");
        PhotoPicker.Companion.create(surveyResultSelectPicDialogFragment).startPicker(SourceFrom.CAMERA);
    }

    public static final void onPickPicClick(SurveyResultSelectPicDialogFragment surveyResultSelectPicDialogFragment, View view) {
        Intrinsics.checkNotNullParameter(surveyResultSelectPicDialogFragment, "this$0");
        PhotoPicker.Companion.create(surveyResultSelectPicDialogFragment).startPicker(SourceFrom.ALBUM);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String msg = "onActivityResult: requestCode = " + requestCode + " ; resultCode = " + resultCode;
        // The picker was started from this dialog, so its result lands here: the land form that
        // showed the dialog reads the photo.
        if (getParentFragment() != null) getParentFragment().onActivityResult(requestCode, resultCode, data);
        // The dialog is dismissed after every result, including a cancelled capture, so the user
        // must reopen it to try again.
        dismiss();
    }

    @Override
    @SuppressLint("CutPasteId")
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // getDialog is non-null only while the fragment is shown as a dialog, so showing it as a
        // plain fragment fails these checks. Feature 1 is Window.FEATURE_NO_TITLE, which must be
        // requested before any content is added.
        Dialog dialog = getDialog();
        Intrinsics.checkNotNull(dialog);
        dialog.requestWindowFeature(1);
        Dialog dialog2 = getDialog();
        Intrinsics.checkNotNull(dialog2);
        final Window window = dialog2.getWindow();
        Intrinsics.checkNotNull(window);
        View decorView = window.getDecorView();
        // Clearing the decor padding lets the panel reach the screen edges instead of keeping the
        // default window inset.
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Together they give a
        // full-width panel as tall as its content, pinned to the bottom.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        // An empty ColorDrawable is transparent; it replaces the default dialog frame so only the
        // inflated layout shows.
        window.setBackgroundDrawable(new ColorDrawable());
        // The layout is inflated with no parent, so the root's own layout size is ignored and the
        // window attributes set above decide the size.
        View inflate = layoutInflater.inflate(LayoutRes2.air_survey_dialog_select_pic, null);
        SurveyResultSelectPicDialogFragment fragment = this;
        ((Button) inflate.findViewById(ResourceIds.btn_cancel)).setOnClickListener(view -> onCancelClick(fragment, view));
        Button button2 = (Button) inflate.findViewById(ResourceIds.btn_take_pic);
        Button button3 = (Button) inflate.findViewById(ResourceIds.btn_picture);
        button2.setOnClickListener(view -> onTakePicClick(fragment, view));
        button3.setOnClickListener(view -> onPickPicClick(fragment, view));
        return inflate;
    }
}
