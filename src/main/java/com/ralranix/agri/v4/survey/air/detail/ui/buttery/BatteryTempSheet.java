/*
 * Shows the temperatures of one battery in a dialog sheet. initView binds the three rows and the
 * close button, and each UI update event rewrites the rows for the battery chosen by
 * setBatteryIndex. Each reading is divided by 10 with integer division before it is shown.
 */
package com.ralranix.agri.v4.survey.air.detail.ui.buttery;

import android.view.View;

import com.ralranix.agri.v4.survey.air.base.BaseDialogFragment;
import com.ralranix.agri.v4.survey.air.detail.status.BatteryStatus;
import com.ralranix.agri.v4.survey.air.ui.work.model.SurveyDevice;
import com.ralranix.agri.v4.survey.air.view.LineItemView;

import com.ralranix.agri.operation.R;
import app.survey.work.EmptyLooper;
import app.module.registry.SurveyDeviceStore;

import java.util.ArrayList;

import kotlin.text.StringsKt;

/**
 * 电池温度（cell、PCB、MOS）
 */
public final class BatteryTempSheet extends BaseDialogFragment {

    /**
     * Index into the device's battery list; it defaults to 0, and an index outside the list makes
     * updates do nothing.
     */
    public int position;
    /**
     * The device is fetched once, when the sheet is built, so every later update reads this same
     * instance.
     */
    public SurveyDevice device = SurveyDeviceStore.INSTANCE.getDevice();
    public LineItemView cellTemp;
    public LineItemView pcbTemp;
    public LineItemView mosTemp;

    public static final void onCloseClick(BatteryTempSheet sheet, View view) {
        sheet.dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.air_survey_sheet_battery_temp;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        view.findViewById(R.id.btn_sheet_battery_temp_close).setOnClickListener(v -> onCloseClick(this, v));
        View cellView = view.findViewById(R.id.liv_battery_cell_temp);
        // The casts expect the layout to declare these ids as LineItemView; any other view type
        // throws ClassCastException here.
        setCellTemp((LineItemView) cellView);
        View pcbView = view.findViewById(R.id.liv_battery_pcb_temp);
        setPcbTemp((LineItemView) pcbView);
        View mosView = view.findViewById(R.id.liv_battery_mos_temp);
        setMosTemp((LineItemView) mosView);
    }

    public final LineItemView getCellTemp() {
        return this.cellTemp;
    }

    public final LineItemView getMosTemp() {
        return this.mosTemp;
    }

    public final LineItemView getPcbTemp() {
        return this.pcbTemp;
    }

    public final void setCellTemp(LineItemView lineItemView) {
        this.cellTemp = lineItemView;
    }

    public final void setMosTemp(LineItemView lineItemView) {
        this.mosTemp = lineItemView;
    }

    public final void setPcbTemp(LineItemView lineItemView) {
        this.pcbTemp = lineItemView;
    }

    public final void setBatteryIndex(int index) {
        this.position = index;
    }

    @Override
    public void onUIUpdateEvent(EmptyLooper event) {
        super.onUIUpdateEvent(event);
        ArrayList<BatteryStatus.Battery> batterys = this.device.getButteryStatus().getBatterys();
        int index = this.position;
        // A negative or too large index skips the update and leaves the rows as they were.
        if (!(index < 0 || index >= batterys.size())) {
            Object item = batterys.get(index);
            BatteryStatus.Battery battery = (BatteryStatus.Battery) item;
            int[] cellTemps = battery.getCellTemps();
            StringBuilder sb = new StringBuilder();
            for (int temp : cellTemps) {
                // Readings of zero or below are left out; e.g. {253, 0, 261} builds "25 ℃ | 26 ℃ |
                // ".
                if (temp > 0) {
                    sb.append(temp / 10 + " ℃ | ");
                }
            }
            if ((sb.length() > 0 ? 1 : 0) != 0) {
                // 去掉末尾的 " |" 分隔符
                CharSequence trimmed = StringsKt.trimEnd(sb);
                // trimEnd drops the last space, then two more characters go, so "25 ℃ | 26 ℃ |"
                // becomes "25 ℃ | 26 ℃".
                String value = trimmed.subSequence(0, trimmed.length() - 2).toString();
                getCellTemp().setValue(value);
            } else {
                // With no positive reading, the cell row shows "--".
                getCellTemp().setValue("--");
            }
            // PCB and MOS are shown even when zero or negative; truncation gives 257 → "25 ℃" and
            // -15 → "-1 ℃".
            getPcbTemp().setValue(battery.getPcbTemp() / 10 + " ℃");
            getMosTemp().setValue(battery.getMosTemp() / 10 + " ℃");
        }
    }
}
