/*
 * Dialog sheet for choosing a double value with a seek bar plus decrease and increase buttons.
 * Callers set the range, step, title, unit, formatter, optional Stepper and callbacks first;
 * onViewCreated reads them once to configure the views and attach the listeners. The field value
 * is the shared state that drags and button presses update. The seek bar works in scaled integer
 * units (value * scale). valueCallback receives the value on drag release and on each button
 * press, and okCallback runs before the sheet closes through OK.
 */
package com.ralranix.agri.v4.operation.view;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import com.ralranix.support.basecompat.app.BaseSheet;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ValuePickerSheet extends BaseSheet {

    public int titleColor;
    public boolean showCloseButton;
    public boolean showOkButton;

    /**
     * Current selection, read by onViewCreated for the initial display and then updated by the
     * drag and button handlers.
     */
    public double value;
    public String title = "";
    public String unit = "";

    public double maxValue = 100f;
    public double minValue;
    public double step = 1.0;
    // Seek bar progress units per value unit.
    public int scale = 1000;

    public Stepper stepper;
    public ValueFormatter valueFormatter;
    public Function1<? super Double, Unit> valueCallback;
    public Function0<Unit> okCallback;

    public final void setShowCloseButton(boolean value) {
        showCloseButton = value;
    }

    public final void setShowOkButton(boolean value) {
        showOkButton = value;
    }

    public final void setOkCallback( Function0<Unit> value) {
        okCallback = value;
    }

    public final void setValueCallback( Function1<? super Double, Unit> value) {
        valueCallback = value;
    }

    /**
     * The range is read only in onViewCreated, so changes made after the view exists do not reach
     * the seek bar.
     */
    public final void setMax2( double value) {
        maxValue = value;
    }

    public final void setMin2( double value) {
        minValue = value;
    }

    /**
     * Normalization uses whichever stepper is set at call time, so the stepper has to be assigned
     * before this call for the value to be normalized.
     */
    public final void setValue(double value) {
        Stepper currentStepper = stepper;
        this.value = currentStepper != null ? currentStepper.normalize(value) : value;
    }

    public final void setStep( double value) {
        step = value;
    }

    public final void setTitle( String value) {
        title = value;
    }

    public final void setTitleColor( int value) {
        titleColor = value;
    }

    public final void setUnit( String value) {
        unit = value;
    }

    public final void setValueFormatter( ValueFormatter value) {
        valueFormatter = value;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.operation_sheet_value_picker);
    }

    @Override
    public void onViewCreated(View view,Bundle savedInstanceState) {
        if (showCloseButton) {
            ((Button) getView().findViewById(ViewIds.btn_value_picker_close)).setVisibility(View.VISIBLE);
        }

        if (showOkButton) {
            ((Button) getView().findViewById(ViewIds.btn_value_picker_ok)).setVisibility(View.VISIBLE);
        }

        // Zero keeps the layout's colour; any other value is resolved as a colour resource id.
        if (titleColor != 0) {
            ((TextView) getView().findViewById(ViewIds.tv_value_picker_title)).setTextColor(ContextCompat.getColor(requireContext(), titleColor));
        }

        ((Button) getView().findViewById(ViewIds.btn_value_picker_close)).setOnClickListener(v -> { dismiss(); });
        ((Button) getView().findViewById(ViewIds.btn_value_picker_ok)).setOnClickListener(v -> {
            Function0<Unit> callback = okCallback;
            if (callback != null) {
                callback.invoke();
            }

            dismiss();
        });

        ((TextView) getView().findViewById(ViewIds.tv_value_picker_title)).setText(title);
        ((AppCompatSeekBar) getView().findViewById(ViewIds.sb_value_picker_value)).setMax((int) (scale * maxValue));
        // SeekBar.setMin exists only from API 26; on older versions the bar starts at progress 0,
        // which readValueFromSeekBar maps to value 0 regardless of minValue.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((AppCompatSeekBar) getView().findViewById(ViewIds.sb_value_picker_value)).setMin((int) (scale * minValue));
        }

        ((TextView) getView().findViewById(ViewIds.tv_value_picker_value)).setText(formatValue(value));
        ((AppCompatSeekBar) getView().findViewById(ViewIds.sb_value_picker_value)).setProgress(valueToProgress(value));
        ((ImageButton) getView().findViewById(ViewIds.btn_value_picker_decrease)).setEnabled(value > minValue);
        ((ImageButton) getView().findViewById(ViewIds.btn_value_picker_increase)).setEnabled(value < maxValue);

        ((AppCompatSeekBar) getView().findViewById(ViewIds.sb_value_picker_value)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This also fires on the setProgress calls made by the arrow buttons. Only
                // user changes replace value with the progress-derived value.
                double newValue = fromUser ? readValueFromSeekBar() : value;
                value = newValue;

                ((TextView) getView().findViewById(ViewIds.tv_value_picker_value)).setText(formatValue(newValue));

                ((ImageButton) getView().findViewById(ViewIds.btn_value_picker_decrease)).setEnabled(newValue > minValue);
                ((ImageButton) getView().findViewById(ViewIds.btn_value_picker_increase)).setEnabled(newValue < maxValue);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The caller is notified once per drag, on release, with the value left by the
                // last progress change.
                Function1<? super Double, Unit> callback = valueCallback;
                if (callback != null) {
                    callback.invoke(value);
                }
            }
        });

        ((ImageButton) getView().findViewById(ViewIds.btn_value_picker_decrease)).setOnClickListener(v -> {
            // A stepper fully replaces the arithmetic below, including clamping to minValue.
            Stepper currentStepper = stepper;
            if (currentStepper != null) {
                value = currentStepper.stepDown(value);
            } else {
                // Stepping and then clamping keeps the value in range even when step does not
                // divide evenly; for example min 0, step 1, value 0.4 goes to -0.6 and is then
                // clamped to 0.
                if (value > minValue) {
                    value -= step;
                }

                if (value <= minValue) {
                    value = minValue;
                }
            }

            ((ImageButton) getView().findViewById(ViewIds.btn_value_picker_decrease)).setEnabled(value > minValue);

            ((AppCompatSeekBar) getView().findViewById(ViewIds.sb_value_picker_value)).setProgress(valueToProgress(value));
            ((TextView) getView().findViewById(ViewIds.tv_value_picker_value)).setText(formatValue(value));

            Function1<? super Double, Unit> callback = valueCallback;
            if (callback != null) {
                callback.invoke(value);
            }
        });

        ((ImageButton) getView().findViewById(ViewIds.btn_value_picker_increase)).setOnClickListener(v -> {
            Stepper currentStepper = stepper;
            if (currentStepper != null) {
                value = currentStepper.stepUp(value);
            } else {
                if (value < maxValue) {
                    value += step;
                }

                if (value >= maxValue) {
                    value = maxValue;
                }
            }

            ((ImageButton) getView().findViewById(ViewIds.btn_value_picker_increase)).setEnabled(value < maxValue);

            ((AppCompatSeekBar) getView().findViewById(ViewIds.sb_value_picker_value)).setProgress(valueToProgress(value));
            ((TextView) getView().findViewById(ViewIds.tv_value_picker_value)).setText(formatValue(value));

            Function1<? super Double, Unit> callback = valueCallback;
            if (callback != null) {
                callback.invoke(value);
            }
        });
    }

    /**
     * The cast truncates toward zero; for example 2.7505 with scale 1000 gives 2750.5 and so
     * progress 2750.
     */
    public final int valueToProgress(double value) {
        return (int)(value * scale);
    }

    /**
     * Reverses the scaling; for example progress 2750 with scale 1000 gives 2.75, which the
     * stepper may then normalize.
     */
    public final double readValueFromSeekBar() {
        double v = ((double)((AppCompatSeekBar) getView().findViewById(ViewIds.sb_value_picker_value)).getProgress()) / scale;
        Stepper currentStepper = stepper;
        return currentStepper != null ? currentStepper.normalize(v) : v;
    }

    public final String formatValue(double value) {
        ValueFormatter vf = valueFormatter;
        // With a formatter, the unit is appended without a space; without one, the value is
        // truncated to an int and a space is added, so 2.75 with unit "L" shows "2 L".
        return vf != null ? (vf.format(value) + unit) : ((int) value + " " + unit);
    }

    /**
     * When set, stepUp, stepDown and normalize replace the fixed step arithmetic and the min/max
     * clamping of the button handlers.
     */
    public interface Stepper {
        double stepUp(double op);
        double stepDown(double op);
        double normalize(double op);
    }

    public interface ValueFormatter {
        String format(double op);
    }
}
