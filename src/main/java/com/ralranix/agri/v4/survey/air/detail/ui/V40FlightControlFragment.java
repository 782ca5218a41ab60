/*
 * Shows the flight controller's power page: one horizontal table of ESC motor readings and one of
 * steering servo readings, both refilled from the shared device state on each UI update event.
 * initView attaches the powerAdapter and steerAdapter fields to their RecyclerViews, wires the two
 * test buttons and the title RadioGroup, then checks rb_esc so the ESC group starts visible.
 * onUIUpdateEvent clears and rebuilds both adapters every time, so rows never pile up across
 * ticks. Both test buttons follow one rule: while the aircraft reports being in the air they show
 * a toast instead of pushing a test screen onto survey_content.
 */
package com.ralranix.agri.v4.survey.air.detail.ui;

import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralranix.agri.v4.survey.air.base.BasePageFragment;
import com.ralranix.agri.v4.survey.air.detail.adapter.ItemValueAdapter;
import com.ralranix.agri.v4.survey.air.detail.adapter.ListValueAdapter;
import com.ralranix.agri.v4.survey.air.detail.ui.steer.SteerCalibrateHorizonStep1Fragment;
import com.ralranix.agri.v4.survey.air.ui.work.model.MotorInfo;
import com.ralranix.agri.v4.survey.air.ui.work.model.SteerStatus;

import app.resources.drawable.DrawableIds;
import app.resources.drawable.LayoutRes2;
import app.resources.drawable.ResourceIds;
import app.resources.drawable.SurveyStrings;
import app.survey.work.EmptyLooper;
import app.util2.StringResUtils;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class V40FlightControlFragment extends BasePageFragment {
    public static final Companion Companion = new Companion(null);

    /**
     * Holds one ItemValue per ESC motor. It is emptied and refilled on each update and shown
     * through rv_table_esc once initView attaches it.
     */
    public final ItemValueAdapter powerAdapter = new ItemValueAdapter();

    /**
     * Holds one row of four strings per steering servo: name, current, temperature and angle. It
     * is rebuilt on each update and attached to rv_table_steer.
     */
    public final ListValueAdapter steerAdapter = new ListValueAdapter();

    @Override
    public int getLayoutId() {
        return LayoutRes2.air_survey_fragment_detail_v40_fc;
    }

    @Override
    public String getTitle() {
        return StringResUtils.instance.getString(SurveyStrings.air_survey_power);
    }

    @Override
    public int getIcon() {
        return DrawableIds.air_survey_select_fc;
    }

    @Override
    public void onUIUpdateEvent(EmptyLooper event) {
        Intrinsics.checkNotNullParameter(event, "event");
        super.onUIUpdateEvent(event);
        // Events that arrive while the fragment is not added leave both tables untouched.
        if (isAdded()) {
            // Cleared first so each event rebuilds the ESC table from scratch rather than
            // appending to the previous tick's rows.
            this.powerAdapter.clearAll();
            int i = 0;
            // two ESC motors, then two steering servos
            while (true) {
                // This loop has no bound of its own and exits only through the return in the steer
                // loop. Trace: i=0 gives nextIndex 1, adds M0 and continues. i=1 gives nextIndex
                // 2, adds M1, and because 2 > 1 the steer table is built and the method returns.
                // So only indices 0 and 1 of each power array are read.
                int nextIndex = i + 1;
                // All five power arrays are indexed by the same i, so one motor entry combines the
                // values at one position across them.
                short s = getDevice().getPowerStatus().getStatus()[i];
                int speed = getDevice().getPowerStatus().getSpeed()[i];
                short current = getDevice().getPowerStatus().getOutputCurr()[i];
                short cpuTemp = getDevice().getPowerStatus().getCpuTemp()[i];
                short mosBoardTemp = getDevice().getPowerStatus().getMosBoardTemp()[i];
                ItemValueAdapter xAdapter = this.powerAdapter;
                MotorInfo.ItemValue itemValue = new MotorInfo.ItemValue();
                StringBuilder sb = new StringBuilder();
                sb.append('M');
                sb.append(i);
                itemValue.setName(sb.toString());
                MotorInfo.Motor motor = new MotorInfo.Motor();
                motor.setSpeed(speed);
                motor.setCurr(current);
                motor.setBoardTemp(mosBoardTemp);
                motor.setMotorTemp(cpuTemp);
                itemValue.setMotor(motor);
                xAdapter.add(itemValue);
                // Reached only after the second motor is added. The steer table is therefore
                // refreshed once per event, after the ESC table is complete.
                if (nextIndex > 1) {
                    this.steerAdapter.clearAll();
                    SteerStatus steerStatus = getDevice().getSteerStatus();
                    int steerIndex = 0;
                    while (true) {
                        int nextSteerIndex = steerIndex + 1;
                        // The row label reuses the M prefix with the servo index. Current and
                        // angle are divided by 10 before being turned into text, while temperature
                        // is shown as read.
                        List list = CollectionsKt.listOf(new String[]{"M" + steerIndex, String.valueOf(steerStatus.getCurrents()[steerIndex] / 10), String.valueOf(steerStatus.getTemps()[steerIndex]), String.valueOf(steerStatus.getAngles()[steerIndex] / 10)});
                        ListValueAdapter listValueAdapter = this.steerAdapter;
                        listValueAdapter.add(list);
                        // Stops after servos 0 and 1. This return is also the only way out of the
                        // outer motor loop.
                        if (nextSteerIndex > 1) {
                            return;
                        }
                        steerIndex = nextSteerIndex;
                    }
                }
                i = nextIndex;
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        // Rows lay out left to right.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        View view = getView();
        RecyclerView recyclerView = (RecyclerView) (view == null ? null : view.findViewById(ResourceIds.rv_table_esc));
        recyclerView.setLayoutManager(linearLayoutManager);
        View view2 = getView();
        ((RecyclerView) (view2 == null ? null : view2.findViewById(ResourceIds.rv_table_esc))).setAdapter(this.powerAdapter);
        // The steer table needs its own manager, because a LayoutManager can only be attached to
        // one RecyclerView at a time.
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(requireContext());
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        View view3 = getView();
        RecyclerView recyclerView2 = (RecyclerView) (view3 == null ? null : view3.findViewById(ResourceIds.rv_table_steer));
        recyclerView2.setLayoutManager(linearLayoutManager2);
        View view4 = getView();
        ((RecyclerView) (view4 == null ? null : view4.findViewById(ResourceIds.rv_table_steer))).setAdapter(this.steerAdapter);
        View view5 = getView();
        (view5 == null ? null : view5.findViewById(ResourceIds.btn_fc_test)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                V40FlightControlFragment.onPowerTestClick(V40FlightControlFragment.this, view);
            }
        });
        View view6 = getView();
        (view6 == null ? null : view6.findViewById(ResourceIds.btn_fc_steer_test)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                V40FlightControlFragment.onSteerTestClick(V40FlightControlFragment.this, view);
            }
        });
        View view7 = getView();
        ((RadioGroup) (view7 == null ? null : view7.findViewById(ResourceIds.rg_title))).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup radioGroup, int i) {
                V40FlightControlFragment.onTitleCheckedChanged(V40FlightControlFragment.this, radioGroup, i);
            }
        });
        View view8 = getView();
        ((RadioGroup) (view8 != null ? view8.findViewById(ResourceIds.rg_title) : null)).check(ResourceIds.rb_esc);
    }

    public static final void onPowerTestClick(V40FlightControlFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // While the flight controller data says the aircraft is airborne, the test screen is not
        // opened and the user only gets a short toast.
        if (this$0.getDevice().getFcData().isOnTheAir()) {
            this$0.getKit().showShortToast(StringResUtils.instance.getString(SurveyStrings.air_survey_flying_not_support_opt));
            return;
        }
        // Pushes the power test screen into the survey_content container with an animated
        // transaction, stacking it over this page.
        this$0.getKit3().addFragmentToStackWithAnim(ResourceIds.survey_content, new V40PowerTestFragment());
    }

    public static final void onSteerTestClick(V40FlightControlFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (this$0.getDevice().getFcData().isOnTheAir()) {
            this$0.getKit().showShortToast(StringResUtils.instance.getString(SurveyStrings.air_survey_flying_not_support_opt));
            return;
        }
        // Uses the same airborne guard as onPowerTestClick, but opens the first horizon
        // calibration step for the steering servos.
        this$0.getKit3().addFragmentToStackWithAnim(ResourceIds.survey_content, new SteerCalibrateHorizonStep1Fragment());
    }

    public static final void onTitleCheckedChanged(V40FlightControlFragment this$0, RadioGroup group, int i) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Any checked id other than rb_steer shows the ESC
        // group.
        if (i == ResourceIds.rb_steer) {
            // After each change exactly one of the two groups is visible: here steer is shown and
            // ESC hidden, and the branch below does the reverse.
            View view = this$0.getView();
            (view == null ? null : view.findViewById(ResourceIds.gropb_steer)).setVisibility(View.VISIBLE);
            View view2 = this$0.getView();
            (view2 != null ? view2.findViewById(ResourceIds.gropb_esc) : null).setVisibility(View.GONE);
            return;
        }
        View view3 = this$0.getView();
        (view3 == null ? null : view3.findViewById(ResourceIds.gropb_steer)).setVisibility(View.GONE);
        View view4 = this$0.getView();
        (view4 != null ? view4.findViewById(ResourceIds.gropb_esc) : null).setVisibility(View.VISIBLE);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
