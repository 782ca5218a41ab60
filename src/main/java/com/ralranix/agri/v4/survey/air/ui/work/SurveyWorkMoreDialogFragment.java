/*
 * Shows a bottom action panel for a running survey with cancel, descend and go-home buttons.
 * onCreate records the current device id and creates a MessageSink. onCreateView removes the
 * dialog's title and insets, anchors its window to the bottom at full width, then inflates the
 * panel and wires each button. Descend and go home send no commands themselves: each opens a
 * SurveyGoBackDialog as a child fragment, which asks the user to slide to confirm.
 */
package com.ralranix.agri.v4.survey.air.ui.work;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import app.resources.drawable.LayoutRes2;
import app.resources.drawable.ResourceIds;
import app.module.registry.SurveyDeviceStore;
import app.core.AppMessenger;
import app.core.contract.MessageSink;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SurveyWorkMoreDialogFragment extends DialogFragment {
    public static final Companion Companion = new Companion(null);
    public String deviceId;
    public MessageSink kit;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final void onCancelClick(SurveyWorkMoreDialogFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    public static final void onDescendClick(SurveyWorkMoreDialogFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showDescendDialog();
    }

    public static final void onGoHomeClick(SurveyWorkMoreDialogFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showGoHomeDialog();
    }

    /**
     * Action 1 makes the confirmation dialog show the descend texts and send descend.
     */
    public final void showDescendDialog() {
        new SurveyGoBackDialog(1).show(getChildFragmentManager(), "SurveyGoBackDialog");
    }

    public final void showGoHomeDialog() {
        // The masked constructor with bit 1 set yields action 0, so this dialog confirms go home;
        // both dialogs share one tag, so the tag cannot tell them apart.
        new SurveyGoBackDialog(0, 1, null).show(getChildFragmentManager(), "SurveyGoBackDialog");
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The device is read once at creation, so a later change of the current device is not
        // reflected in deviceId.
        setDeviceId(SurveyDeviceStore.INSTANCE.getDevice().getDeviceId());
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        setKit(new AppMessenger(requireContext));
    }

    @Override
    @SuppressLint({"CutPasteId"})
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Dialog dialog = getDialog();
        Intrinsics.checkNotNull(dialog);
        // Feature 1 is Window.FEATURE_NO_TITLE; it must be requested before the returned view
        // becomes the dialog's content, so it runs here before inflation.
        dialog.requestWindowFeature(1);
        Dialog dialog2 = getDialog();
        Intrinsics.checkNotNull(dialog2);
        Window window = dialog2.getWindow();
        Intrinsics.checkNotNull(window);
        // Zeroing the decor view's padding removes the default window inset, so MATCH_PARENT
        // reaches the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The panel spans the
        // full width at the bottom and sizes to its content.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        // A ColorDrawable with no color set is transparent and replaces the default dialog
        // background behind the panel.
        window.setBackgroundDrawable(new ColorDrawable());
        // Inflated without a parent, so the root's own layout params are dropped and the window
        // attributes above decide the size.
        final View inflate = layoutInflater.inflate(LayoutRes2.air_survey_dialog_survey_work_more, (ViewGroup) null);
        ((ImageView) inflate.findViewById(ResourceIds.iv_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SurveyWorkMoreDialogFragment.onCancelClick(SurveyWorkMoreDialogFragment.this, view);
            }
        });
        ((ImageView) inflate.findViewById(ResourceIds.iv_descend)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SurveyWorkMoreDialogFragment.onDescendClick(SurveyWorkMoreDialogFragment.this, view);
            }
        });
        ((ImageView) inflate.findViewById(ResourceIds.iv_go_home)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SurveyWorkMoreDialogFragment.onGoHomeClick(SurveyWorkMoreDialogFragment.this, view);
            }
        });
        return inflate;
    }

    public final void setDeviceId(String deviceId) {
        Intrinsics.checkNotNullParameter(deviceId, "<set-?>");
        // Null is rejected, so deviceId stays non-null once onCreate has run.
        this.deviceId = deviceId;
    }

    public final void setKit(MessageSink messageSink) {
        Intrinsics.checkNotNullParameter(messageSink, "<set-?>");
        this.kit = messageSink;
    }
}
