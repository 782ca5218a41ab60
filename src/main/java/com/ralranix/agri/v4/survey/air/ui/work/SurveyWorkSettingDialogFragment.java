/*
 * Builds a settings sheet, anchored to the bottom of the screen, for the device held by
 * SurveyDeviceStore. It offers a terrain switch, a collision-avoidance switch and a land/tree mode
 * choice. Each change goes both to the device object and to SharedPrefs, so the two stay equal.
 * While getFcData().isOnTheAir() is true, the switches are hidden and status texts show opened or
 * not opened instead. Choosing tree mode locks the terrain switch on, and each mode change passes
 * the mode to SurveyMissionBuilder and then asks it to update the mission.
 */
package com.ralranix.agri.v4.survey.air.ui.work;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ralranix.agri.v4.survey.air.ui.work.model.SurveyDevice;

import app.resources.drawable.AirSurveyColors;
import app.resources.drawable.LayoutRes2;
import app.resources.drawable.ResourceIds;
import app.resources.drawable.SurveyStrings;
import survey.mission.builder.SurveyMissionBuilder;
import app.module.registry.SurveyDeviceStore;
import app.util2.StringResUtils;
import app.core.SharedPrefs;

public final class SurveyWorkSettingDialogFragment extends DialogFragment {
    public static final void onCloseClick(SurveyWorkSettingDialogFragment fragment, View view) {
        fragment.dismiss();
    }

    @Override
    @SuppressLint({"CutPasteId"})
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // FEATURE_NO_TITLE is requested here, before the view is returned and becomes the dialog's
        // content.
        dialog.requestWindowFeature(1);
        Dialog dialog2 = getDialog();
        Window window = dialog2.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // This full-width sheet sits along the bottom edge.
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable());
        View view2 = inflater.inflate(LayoutRes2.air_survey_dialog_survey_work_setting, (ViewGroup) null);
        ((ImageView) view2.findViewById(ResourceIds.iv_close)).setOnClickListener(view -> onCloseClick(this, view));
        Context requireContext = requireContext();
        SharedPrefs sp = new SharedPrefs(requireContext);
        Switch rb_1 = (Switch) view2.findViewById(ResourceIds.switch_result);
        SurveyDeviceStore surveyDeviceStore = SurveyDeviceStore.INSTANCE;
        SurveyDevice device = surveyDeviceStore.getDevice();
        // The switch takes the device's current value before its listener is attached, so this
        // initial state is not written back to prefs.
        rb_1.setChecked(device.getTerrainSwitch());
        rb_1.setOnCheckedChangeListener((button, isChecked) -> onTerrainSwitchChanged(device, sp, button, isChecked));
        // Each switch is paired with a status text, and isOnTheAir() decides which one of the pair
        // is visible.
        rb_1.setVisibility(!device.getFcData().isOnTheAir() ? View.VISIBLE : View.GONE);
        TextView textView = (TextView) view2.findViewById(ResourceIds.tv_status);
        textView.setVisibility(device.getFcData().isOnTheAir() ? View.VISIBLE : View.GONE);
        // The status reads air_survey_opened when the setting is on and air_survey_un_open when it
        // is off.
        textView.setText((device.getTerrainSwitch() ? StringResUtils.instance : StringResUtils.instance).getString2(device.getTerrainSwitch() ? SurveyStrings.air_survey_opened : SurveyStrings.air_survey_un_open));
        Switch rb_2 = (Switch) view2.findViewById(ResourceIds.switch_ca_result);
        rb_2.setChecked(device.getCollisionAvoidance());
        rb_2.setOnCheckedChangeListener((button, isChecked) -> onCollisionAvoidanceChanged(device, sp, button, isChecked));
        rb_2.setVisibility(!device.getFcData().isOnTheAir() ? View.VISIBLE : View.GONE);
        TextView caStatus = (TextView) view2.findViewById(ResourceIds.tv_ca_status);
        caStatus.setVisibility(device.getFcData().isOnTheAir() ? View.VISIBLE : View.GONE);
        caStatus.setText((device.getCollisionAvoidance() ? StringResUtils.instance : StringResUtils.instance).getString2(device.getCollisionAvoidance() ? SurveyStrings.air_survey_opened : SurveyStrings.air_survey_un_open));
        RadioGroup radioGroup = (RadioGroup) view2.findViewById(ResourceIds.rb_type);
        // The listener is attached before check(), so if check() changes the selection,
        // onSurveyTypeChanged also runs for the stored mode as the sheet opens. Mode 0 selects
        // land and any other mode selects tree.
        radioGroup.setOnCheckedChangeListener((group, id) -> onSurveyTypeChanged(this, rb_1, sp, group, id));
        radioGroup.check(device.getMode() == 0 ? ResourceIds.rb_land : ResourceIds.rb_tree);
        return view2;
    }

    /**
     * This also fires when updateUi forces the switch on, which keeps the device and the
     * open_survey_terrain preference equal.
     */
    public static final void onTerrainSwitchChanged(SurveyDevice device, SharedPrefs sp, CompoundButton button, boolean isChecked) {
        device.setTerrainSwitch(isChecked);
        sp.putBoolean("open_survey_terrain", isChecked);
    }

    public static final void onCollisionAvoidanceChanged(SurveyDevice device, SharedPrefs sp, CompoundButton button, boolean isChecked) {
        device.setCollisionAvoidance(isChecked);
        sp.putBoolean("open_survey_oa", isChecked);
    }

    /**
     * Land enables the terrain switch and stores mode 0. Tree disables the switch, forces it on
     * and stores mode 6. Any other id changes nothing.
     */
    public static final void onSurveyTypeChanged(SurveyWorkSettingDialogFragment fragment, Switch rb_1, SharedPrefs sp, RadioGroup group, int id) {
        if (id == ResourceIds.rb_land) {
            fragment.updateUi(rb_1, true);
            fragment.updateData(false);
            sp.putInt("open_survey_mode", 0);
        } else if (id == ResourceIds.rb_tree) {
            fragment.updateUi(rb_1, false);
            fragment.updateData(true);
            sp.putInt("open_survey_mode", 6);
        }
    }

    /**
     * A true flag enables the switch and clears its grey overlay. A false flag disables the switch
     * and checks it, which fires onTerrainSwitchChanged if it was off. View.setForeground exists
     * from API 23, so older devices get only the disabled state.
     */
    public final void updateUi(Switch rb_1, boolean flag) {
        rb_1.setEnabled(flag);
        if (!flag) {
            rb_1.setChecked(true);
        }
        if (Build.VERSION.SDK_INT >= 23) {
            rb_1.setForeground(flag ? null : getResources().getDrawable(AirSurveyColors.air_survey_color_gray_b2, null));
        }
    }

    /**
     * Reads the device fresh from the store. configureWorkMode runs on one builder, and then
     * updateMission runs on a second builder made over the same device.
     */
    public final void updateData(boolean tree) {
        SurveyDevice device = SurveyDeviceStore.INSTANCE.getDevice();
        new SurveyMissionBuilder(device).configureWorkMode(tree);
        new SurveyMissionBuilder(device).updateMission();
    }
}
