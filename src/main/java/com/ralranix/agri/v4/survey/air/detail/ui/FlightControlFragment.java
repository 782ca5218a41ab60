/*
 * Power page of the detail view. Each UI update rebuilds a horizontal table of four motors from
 * the device's power-status arrays. Its test button opens the power test page only while the
 * aircraft is on the ground.
 */
package com.ralranix.agri.v4.survey.air.detail.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralranix.agri.v4.survey.air.base.BasePageFragment;
import com.ralranix.agri.v4.survey.air.detail.adapter.ItemValueAdapter;
import com.ralranix.agri.v4.survey.air.ui.work.model.MotorInfo;
import com.ralranix.agri.v4.survey.air.view.LineItemView;

import app.resources.drawable.DrawableIds;
import app.resources.drawable.LayoutRes2;
import app.resources.drawable.ResourceIds;
import app.resources.drawable.SurveyStrings;
import app.survey.work.EmptyLooper;
import app.util2.StringResUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FlightControlFragment extends BasePageFragment {
    public static final Companion Companion = new Companion(null);

    public final ItemValueAdapter itemValueAdapter = new ItemValueAdapter();

    /**
     * Shows a short toast and stops while the flight data says the aircraft is in the air.
     * Otherwise it pushes a new PowerTestFragment into the survey_content container with an
     * animation.
     */
    private final void onTestButtonClick(View view) {
        if (getDevice().getFcData().isOnTheAir()) {
            getKit().showShortToast(StringResUtils.INSTANCE.getString2(SurveyStrings.air_survey_flying_not_support_opt));
            return;
        }
        getKit3().addFragmentToStackWithAnim(ResourceIds.survey_content, new PowerTestFragment());
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public int getIcon() {
        return DrawableIds.air_survey_select_fc;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes2.air_survey_fragment_detail_fc;
    }

    @Override
    public String getTitle() {
        return StringResUtils.INSTANCE.getString2(SurveyStrings.air_survey_power);
    }

    @Override
    public void onUIUpdateEvent(EmptyLooper event) {
        Intrinsics.checkNotNullParameter(event, "event");
        super.onUIUpdateEvent(event);
        if (!isAdded()) {
            return;
        }
        // Clearing first makes every update a full rebuild, so the table never piles up rows from
        // earlier updates.
        this.itemValueAdapter.clearAll();
        // i always equals motorIndex after each step. Rows are added for indexes 0, 1, 2 and 3,
        // and the return fires right after the fourth row, when i is 3. Each power-status array
        // therefore needs at least four entries, or the loop throws
        // ArrayIndexOutOfBoundsException.
        int i = 0;
        int motorIndex = 0;
        // One row per motor, M$1 to M$4
        while (true) {
            // The status value is read but not shown
            short status = getDevice().getPowerStatus().getStatus()[motorIndex];
            MotorInfo.ItemValue itemValue = new MotorInfo.ItemValue();
            itemValue.setName(Intrinsics.stringPlus("M$", motorIndex + 1));
            // Each row takes the same index from four arrays: speed, output current, MOS board
            // temperature, and cpuTemp, which fills the motor temperature.
            MotorInfo.Motor motor = new MotorInfo.Motor();
            motor.setSpeed(getDevice().getPowerStatus().getSpeed()[motorIndex]);
            motor.setCurr(getDevice().getPowerStatus().getOutputCurr()[motorIndex]);
            motor.setBoardTemp(getDevice().getPowerStatus().getMosBoardTemp()[motorIndex]);
            motor.setMotorTemp(getDevice().getPowerStatus().getCpuTemp()[motorIndex]);
            itemValue.setMotor(motor);
            this.itemValueAdapter.add(itemValue);
            if (i != 3) {
                i = motorIndex + 1;
                motorIndex = i;
            } else {
                return;
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        // The motors are laid out side by side.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        ((RecyclerView) getView().findViewById( ResourceIds.rv_table)).setLayoutManager(linearLayoutManager);
        ((RecyclerView) getView().findViewById(ResourceIds.rv_table)).setAdapter(this.itemValueAdapter);
        ((LineItemView) getView().findViewById( ResourceIds.btn_fc_test)).setOnClickListener(view -> onTestButtonClick(view));
    }

    /**
     * Holder with no members; the marker constructor only calls the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
