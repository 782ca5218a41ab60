/*
 * Lets the user choose a number with a seek bar and plus and minus buttons, and reports it through
 * valueCallback. The setters take plain values and store minimum, maximum and current value
 * multiplied by 10 as the seek bar's integer progress; step stays plain and is multiplied by 10
 * when applied. The bar reports only when a drag ends, while each button press reports at once; in
 * both cases the value is divided by 10 first. Text is produced by formatValue, which uses the
 * optional ValueFormatter or a one-decimal default, and then appends the unit.
 */
package com.ralranix.agri.v4.land.common.ui.common;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.ralranix.support.basecompat.app.BaseFragment;

import com.ralranix.agri.operation.R;
import app.util5.NumberFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ValuePickerFragment extends BaseFragment {

    // Values are kept scaled by 10 so the seek bar can work with integer progress.
    public int maxValue;
    public int minValue;
    /**
     * Kept in plain units: a step of 0.5 moves the scaled value by 5.
     */
    public double step;
    /**
     * Scaled like the bounds, so 235 stands for 23.5; it stays a double and is truncated to int
     * only when given to the seek bar.
     */
    public double value;
    public Function1<? super Double, Unit> valueCallback;
    public ValueFormatter valueFormatter;
    public String title = "";
    public String unit = "";

    public static interface ValueFormatter {

        String format(double value);
    }

    public ValuePickerFragment() {
        // Defaults give a range of 0 to 100.0 in plain units with a step of 1.0.
        this.maxValue = 1000;
        this.step = 1.0d;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.survey_fragment_value_picker);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        View view2 = getView();
        ((TextView) (view2 == null ? null : view2.findViewById(R.id.tv_value_picker_title))).setText(this.title);
        View view3 = getView();
        ((AppCompatSeekBar) (view3 == null ? null : view3.findViewById(R.id.sb_value_picker_value))).setMax(this.maxValue);
        // SeekBar.setMin exists only from API 26; on older devices the bar starts at 0 whatever
        // minValue holds, so dragging can go below the minimum.
        if (Build.VERSION.SDK_INT >= 26) {
            View view4 = getView();
            ((AppCompatSeekBar) (view4 == null ? null : view4.findViewById(R.id.sb_value_picker_value))).setMin(this.minValue);
        }
        // The cast truncates: a value of 123.7 puts the bar at 123 while the text still shows
        // value divided by 10.
        View view5 = getView();
        ((AppCompatSeekBar) (view5 == null ? null : view5.findViewById(R.id.sb_value_picker_value))).setProgress((int) this.value);
        View view6 = getView();
        ((TextView) (view6 == null ? null : view6.findViewById(R.id.tv_value_picker_value))).setText(formatValue(this.value));
        View view7 = getView();
        ((ImageButton) (view7 == null ? null : view7.findViewById(R.id.btn_value_picker_decrease))).setEnabled(this.value > ((double) this.minValue));
        View view8 = getView();
        ((ImageButton) (view8 == null ? null : view8.findViewById(R.id.btn_value_picker_increase))).setEnabled(this.value < ((double) this.maxValue));
        View view9 = getView();
        ((AppCompatSeekBar) (view9 == null ? null : view9.findViewById(R.id.sb_value_picker_value))).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override // android.widget.SeekBar.OnSeekBarChangeListener
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This also fires for setProgress calls made by the buttons whenever progress
                // changes; only user changes replace value, the button states are refreshed in both cases.
                double newValue = fromUser ? progress : ValuePickerFragment.this.value;
                ValuePickerFragment.this.value = newValue;
                View view10 = ValuePickerFragment.this.getView();
                ((TextView) (view10 == null ? null : view10.findViewById(R.id.tv_value_picker_value))).setText(ValuePickerFragment.this.formatValue(newValue));
                View view11 = ValuePickerFragment.this.getView();
                ((ImageButton) (view11 == null ? null : view11.findViewById(R.id.btn_value_picker_decrease))).setEnabled(newValue > ((double) ValuePickerFragment.this.minValue));
                View view12 = ValuePickerFragment.this.getView();
                ((ImageButton) (view12 != null ? view12.findViewById(R.id.btn_value_picker_increase) : null)).setEnabled(newValue < ((double) ValuePickerFragment.this.maxValue));
            }

            @Override  // android.widget.SeekBar.OnSeekBarChangeListener
            public void onStopTrackingTouch(SeekBar seekBar) {
                Function1 callback;
                // Reports once per drag, at release, using the value last stored by
                // onProgressChanged; a drag ending at progress 235 reports 23.5.
                double value = ValuePickerFragment.this.value;
                callback = ValuePickerFragment.this.valueCallback;
                if (callback == null) {
                    return;
                }
                callback.invoke(Double.valueOf(value / 10));
            }
        });
        View view10 = getView();
        ((ImageButton) (view10 == null ? null : view10.findViewById(R.id.btn_value_picker_decrease))).setOnClickListener(new ImageButton.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view11) {
                ValuePickerFragment.onDecreaseClicked(ValuePickerFragment.this, view11);
            }
        });
        View view11 = getView();
        ((ImageButton) (view11 != null ? view11.findViewById(R.id.btn_value_picker_increase) : null)).setOnClickListener(new ImageButton.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view12) {
                ValuePickerFragment.onIncreaseClicked(ValuePickerFragment.this, view12);
            }
        });
    }

    public static final void onDecreaseClicked(ValuePickerFragment valuePickerFragment, View view) {
        Intrinsics.checkNotNullParameter(valuePickerFragment, "this$0");
        View view2 = valuePickerFragment.getView();
        ((ImageButton) (view2 == null ? null : view2.findViewById(R.id.btn_value_picker_decrease))).setEnabled(valuePickerFragment.value > ((double) valuePickerFragment.minValue));
        double value = valuePickerFragment.value;
        double minValue = valuePickerFragment.minValue;
        if (value > minValue) {
            // Clamped at the minimum: with value 15, step 1.0 and minValue 10, the result is
            // max(5, 10) = 10, and the callback gets 1.0.
            valuePickerFragment.value = Math.max(value - (valuePickerFragment.step * 10), minValue);
        }
        View view3 = valuePickerFragment.getView();
        ((AppCompatSeekBar) (view3 == null ? null : view3.findViewById(R.id.sb_value_picker_value))).setProgress((int) valuePickerFragment.value);
        View view4 = valuePickerFragment.getView();
        ((TextView) (view4 == null ? null : view4.findViewById(R.id.tv_value_picker_value))).setText(valuePickerFragment.formatValue(valuePickerFragment.value));
        Function1<? super Double, Unit> callback = valuePickerFragment.valueCallback;
        if (callback == null) {
            return;
        }
        callback.invoke(Double.valueOf(valuePickerFragment.value / 10));
    }

    public static final void onIncreaseClicked(ValuePickerFragment valuePickerFragment, View view) {
        Intrinsics.checkNotNullParameter(valuePickerFragment, "this$0");
        View view2 = valuePickerFragment.getView();
        ((ImageButton) (view2 == null ? null : view2.findViewById(R.id.btn_value_picker_increase))).setEnabled(valuePickerFragment.value < ((double) valuePickerFragment.maxValue));
        double value = valuePickerFragment.value;
        double maxValue = valuePickerFragment.maxValue;
        // The step is added only while value is below maxValue: value 980 with step 1.0 becomes
        // 990, and the callback gets 99.0.
        if (value < maxValue) {
            valuePickerFragment.value = value + (valuePickerFragment.step * 10);
        }
        View view3 = valuePickerFragment.getView();
        ((AppCompatSeekBar) (view3 == null ? null : view3.findViewById(R.id.sb_value_picker_value))).setProgress((int) valuePickerFragment.value);
        View view4 = valuePickerFragment.getView();
        ((TextView) (view4 == null ? null : view4.findViewById(R.id.tv_value_picker_value))).setText(valuePickerFragment.formatValue(valuePickerFragment.value));
        Function1<? super Double, Unit> callback = valuePickerFragment.valueCallback;
        if (callback == null) {
            return;
        }
        callback.invoke(Double.valueOf(valuePickerFragment.value / 10));
    }

    public final void setMaxValue(double maxValue) {
        // Scales by 10 and truncates, so 12.34 becomes 123.
        this.maxValue = (int) (maxValue * 10);
    }

    public final void setMinValue(double minValue) {
        this.minValue = (int) (minValue * 10);
    }

    public final void setScaledValue(double value) {
        // Takes a plain value and stores it multiplied by 10: 23.5 becomes 235.
        this.value = value * 10;
    }

    public final void setStep(double step) {
        this.step = step;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
    }

    public final void setUnit(String unit) {
        Intrinsics.checkNotNullParameter(unit, "unit");
        this.unit = unit;
    }

    public final void setValueCallback(Function1<? super Double, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.valueCallback = callback;
    }

    public final void setValueFormatter(ValueFormatter valueFormatter) {
        Intrinsics.checkNotNullParameter(valueFormatter, "valueFormatter");
        this.valueFormatter = valueFormatter;
    }

    public final String formatValue(double value) {
        ValueFormatter valueFormatter = this.valueFormatter;
        if (valueFormatter != null) {
            // A custom formatter gets the plain value, and the unit is appended with no space
            // between.
            return Intrinsics.stringPlus(valueFormatter.format(value / 10), this.unit);
        }
        // The default output puts a space before the unit, unlike the custom formatter path.
        return NumberFormatter.INSTANCE.formatOneDecimal(value / 10) + " " + this.unit;
    }

    public void _$_clearFindViewByIdCache() {
    }

}
