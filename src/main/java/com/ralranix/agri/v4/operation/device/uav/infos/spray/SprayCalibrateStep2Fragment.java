/*
 * Second step of the spray calibration flow, where the user picks spray channels S1 and S2 and the
 * result is written to the controller as a channel mask. Two checkboxes and a radio group both
 * feed updateSelection. Each checkbox click passes the current state of both boxes, while a radio
 * change selects exactly one channel. The next button only calls onNextCallback and relies on
 * updateSelection having disabled it when no channel is chosen.
 */
package com.ralranix.agri.v4.operation.device.uav.infos.spray;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.ui.item.state.ChannelState;

import com.ralranix.support.basecompat.app.BaseFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SprayCalibrateStep2Fragment extends BaseFragment {
    public Function0<Unit> onNextCallback;
    public ChannelState controller;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.operation_fragment_spray_calibrate_step2);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        View root = getView();
        View nextButton = root == null ? null : root.findViewById(ViewIds.btn_spray_calibrate_step2_next);
        ((Button) nextButton).setOnClickListener(v -> {
            Function0<Unit> callback = onNextCallback;
            if (callback != null) {
                callback.invoke();
            }
        });
        View s1Root = getView();
        ((CheckBox) (s1Root == null ? null : s1Root.findViewById(ViewIds.cb_s1)))
                .setOnClickListener(v -> {
                    // Each listener rereads both checkboxes rather than using only the clicked
                    // one, so the mask always reflects the pair. For example, S1 and S2 both
                    // ticked gives mask 3.
                    View current = getView();
                    boolean s1Checked = ((CheckBox) (current == null ? null : current.findViewById(ViewIds.cb_s1))).isChecked();
                    View again = getView();
                    updateSelection(s1Checked,
                            ((CheckBox) (again != null ? again.findViewById(ViewIds.cb_s2) : null)).isChecked());
                });
        View s2Root = getView();
        ((CheckBox) (s2Root == null ? null : s2Root.findViewById(ViewIds.cb_s2)))
                .setOnClickListener(v -> {
                    View current = getView();
                    boolean s1Checked = ((CheckBox) (current == null ? null : current.findViewById(ViewIds.cb_s1))).isChecked();
                    View again = getView();
                    updateSelection(s1Checked,
                            ((CheckBox) (again != null ? again.findViewById(ViewIds.cb_s2) : null)).isChecked());
                });
        View groupRoot = getView();
        ((RadioGroup) (groupRoot == null ? null : groupRoot.findViewById(ViewIds.rg_s))).check(ViewIds.rb_s1);
        // check() runs before the change listener is attached, so it does not reach
        // updateSelection. This explicit call sets mask 1 on the controller and enables the button
        // to match the default rb_s1.
        updateSelection(true, false);
        View listenerRoot = getView();
        ((RadioGroup) (listenerRoot != null ? listenerRoot.findViewById(ViewIds.rg_s) : null))
                .setOnCheckedChangeListener((group, checkedId) -> {
                    // Any checked id other than rb_s1 or rb_s2, such as -1 when the group is
                    // cleared, leaves the mask unchanged.
                    if (checkedId == ViewIds.rb_s1) {
                        updateSelection(true, false);
                    } else if (checkedId == ViewIds.rb_s2) {
                        updateSelection(false, true);
                    }
                });
    }

    public final void setOnNextCallback(Function0<Unit> onNextCallback) {
        this.onNextCallback = onNextCallback;
    }

    public final void setController(ChannelState controller) {
        this.controller = controller;
    }

    // Channel mask: bit 0 for S1, bit 1 for S2; "next" needs at least one of them
    public final void updateSelection(boolean s1Checked, boolean s2Checked) {
        int s1Bit = s1Checked ? 1 : 0;
        int s2Bit = s2Checked ? 2 : 0;
        int channelMask = s1Bit | s2Bit;
        // With no controller the mask is not stored anywhere, but the button state is still
        // updated.
        ChannelState current = this.controller;
        if (current != null) {
            current.setChannel(channelMask);
        }
        // Mask 0, from both boxes unticked, disables next; mask 1, 2 or 3 enables it.
        View root = getView();
        ((Button) (root == null ? null : root.findViewById(ViewIds.btn_spray_calibrate_step2_next)))
                .setEnabled(channelMask > 0);
    }
}
