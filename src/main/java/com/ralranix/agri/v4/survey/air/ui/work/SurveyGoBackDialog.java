/*
 * Confirms a go-home or descend command with a slide-to-confirm seek bar. The action code chosen
 * at construction selects both the dialog's texts and the command: 0 means go home, and any other
 * value means descend. initView sets the texts, limits dragging to the thumb and waits for the
 * user to release the bar at its maximum. That release dismisses the dialog and sends the command
 * through the MessageSink created in onAttach.
 */
package com.ralranix.agri.v4.survey.air.ui.work;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import app.resources.drawable.LayoutRes2;
import app.resources.drawable.ResourceIds;
import app.resources.drawable.SurveyStrings;
import app.util2.StringResUtils;
import app.core.AppMessenger;
import app.core.contract.MessageSink;

import com.ralranix.agri.v4.market.base.BaseDialogFragment;
import com.ralranix.agri.v4.survey.air.ui.work.action.WorkAction;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SurveyGoBackDialog extends BaseDialogFragment {
    /**
     * Fixed for the dialog's lifetime; updateTexts and performAction each compare it only against
     * 0.
     */
    public final int action;
    /**
     * Created in onAttach; performAction throws a Kotlin uninitialized-property exception if it
     * runs before that.
     */
    public MessageSink kit;

    public SurveyGoBackDialog() {
        // Goes through the masked constructor with bit 1 set, which swaps the placeholder 0 for
        // the default 0, giving action 0, go home.
        this(0, 1, null);
    }

    public SurveyGoBackDialog(int i) {
        this.action = i;
    }

    public SurveyGoBackDialog(int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 of the mask picks the default action 0; with mask 0 the passed value is kept, so
        // (1, 0, null) gives descend.
        this((i2 & 1) != 0 ? 0 : i);
    }

    // Consumes every touch that is not a down/move/up on the thumb, so the bar can only be dragged by its thumb
    public static final boolean onSeekBarTouch(SeekBar seekBar, View view, MotionEvent motionEvent) {
        // For a thumb with bounds left 100 and right 140 (width 40), a down, move or up at an x
        // strictly between 100 and 160 reaches the seek bar. An x of 100 or 160, or any other
        // action such as cancel, is consumed. Action codes 0, 2 and 1 are ACTION_DOWN, ACTION_MOVE
        // and ACTION_UP.
        int left = seekBar.getThumb().getBounds().left;
        int right = seekBar.getThumb().getBounds().right;
        int width = seekBar.getThumb().getBounds().width();
        return motionEvent.getAction() != 0 && motionEvent.getAction() != 2 && motionEvent.getAction() != 1
                || !(motionEvent.getX() > left)
                || !(motionEvent.getX() < right + width / 2);
    }

    public final void performAction() {
        // Every nonzero action, not only 1, sends descend.
        if (this.action == 0) {
            WorkAction workAction = WorkAction.INSTANCE;
            MessageSink kit2 = this.kit;
            if (kit2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("kit");
                throw null;
            }
            workAction.goHome(kit2);
        } else {
            // The fly-map command that went to the head before descend names no command of the
            // FlyMap API (its code is unknown), so descend is issued on its own.
            WorkAction workAction2 = WorkAction.INSTANCE;
            MessageSink kit3 = this.kit;
            if (kit3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("kit");
                throw null;
            }
            workAction2.descend(kit3);
        }
    }

    public final void updateTexts(int i, View view) {
        TextView textView = (TextView) view.findViewById(ResourceIds.tv_go_back);
        TextView textView2 = (TextView) view.findViewById(ResourceIds.tv_go_back_tip);
        // Uses the same split as performAction, so the texts always name the command that will be
        // sent.
        if (i == 0) {
            StringResUtils stringResUtils = StringResUtils.INSTANCE;
            textView.setText(stringResUtils.getString2(SurveyStrings.air_survey_slide_action_go_home));
            textView2.setText(stringResUtils.getString2(SurveyStrings.air_survey_slide_action_go_home_tip));
            return;
        }
        StringResUtils stringResUtils2 = StringResUtils.INSTANCE;
        textView.setText(stringResUtils2.getString2(SurveyStrings.air_survey_slide_action_descend));
        textView2.setText(stringResUtils2.getString2(SurveyStrings.air_survey_slide_action_descend_tip));
    }

    @Override // com.ralranix.agri.v4.survey.air.base.BaseDialogFragment
    public int getLayoutId() {
        return LayoutRes2.air_survey_dialog_survey_work_go_back;
    }

    @Override // com.ralranix.agri.v4.survey.air.base.BaseDialogFragment
    @SuppressLint({"ClickableViewAccessibility"})
    public void initView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.initView(view);
        updateTexts(this.action, view);
        SeekBar seekBar = (SeekBar) view.findViewById(ResourceIds.search_bar_action);
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view2, MotionEvent motionEvent) {
                return SurveyGoBackDialog.onSeekBarTouch(seekBar, view2, motionEvent);
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // Sliding to the end confirms the action, otherwise the bar snaps back
                if (bar.getProgress() == bar.getMax()) {
                    // Dismiss runs first; performAction still works afterwards because it needs
                    // only the kit field set in onAttach.
                    SurveyGoBackDialog.this.dismiss();
                    SurveyGoBackDialog.this.performAction();
                } else {
                    // Progress must equal the maximum exactly; releasing one step short also
                    // resets the bar to 0.
                    bar.setProgress(0);
                }
            }

            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }
        });
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Fragment attachment precedes view creation, so the sink exists before initView can wire
        // up the seek bar.
        this.kit = new AppMessenger(requireContext());
    }
}
