/*
 * Compound slider widget that maps an integer seek-bar progress onto a double range by value = min
 * + progress * step, with left and right buttons that move one progress unit at a time. The
 * constructor inflates the layout into this frame, binds the child views, wires the listeners and
 * hides the min/max labels. The Listener formats every displayed number and receives two kinds of
 * update: preview values on each progress change, and committed values on drag release, on a
 * button step, or when min or max is changed after its first setting. min, max and step are
 * applied to the seek bar only when setMin, setMax or setStep runs.
 */
package com.ralranix.agri.v4.operation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import app.resource.LayoutIds;
import app.resource.ViewIds;

public final class SeekBarAdvancedView extends FrameLayout {

    public static final Companion Companion = new Companion();

    public SeekBar seekBar;

    public ImageButton btnLeft;
    public ImageButton btnRight;

    public TextView tvTextTop;

    /**
     * These defaults never reach the seek bar until one of setMax, setMin or setStep calls
     * updateSeekBarRange.
     */
    public double max = 10f;
    public double min;
    public double step = 0.5f;

    public TextView tvMin;
    public TextView tvMax;
    public TextView tvUnit;
    // The first setMax/setMin call does not notify the listener.
    public boolean maxUnset = true;
    public boolean minUnset = true;
    public boolean showRange;

    public Listener listener;

    public SeekBarAdvancedView(Context context) {
        this(context, null);
    }

    public SeekBarAdvancedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekBarAdvancedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(LayoutIds.p_uav_widget_seekbar_advanced, this);
        bindViews(view);
        setupListeners();

        setShowRange(false);
    }

    public final Listener getListener() {
        return listener;
    }

    public final double getMax() {
        return max;
    }

    public final double getMin() {
        return min;
    }

    public final double getStep() {
        return step;
    }

    /**
     * Derived from the current progress under the current min and step; for example min 2, step
     * 0.5, progress 3 gives 3.5.
     */
    public final double getValue() {
        return progressToValue(seekBar.getProgress());
    }

    public final void setTopText(String text) {
        tvTextTop.setText(text);
    }

    public final double progressToValue(int progress) {
        return min + progress * step;
    }

    /**
     * Adding 0.5 before the cast rounds to the nearest step; for example min 0, step 0.5, value
     * 1.3 gives 2.6 + 0.5 = 3.1, so progress 3 (value 1.5).
     */
    public final int valueToProgress(double value) {
        return (int) ((value - min) / step + 0.5);
    }

    /**
     * Falls back to an empty string when no listener is set, so the top text is blank.
     */
    public final String formatValue(double value) {
        Listener l = listener;
        return l == null ? "" : l.formatValue(value);
    }

    public final void setupListeners() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Listener l = listener;
                if (l != null) {
                    l.onValuePreview(progressToValue(progress));
                }
                updateTopText();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The labels are refreshed on each drag start so that they match the current range
                // and formatter before they are shown.
                if (listener != null) {
                    tvMin.setText(listener.formatValue(min));
                    tvMax.setText(listener.formatValue(max));
                }
                setShowRange(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Committing only on release keeps a drag from sending a commit for every
                // intermediate progress.
                setShowRange(false);
                Listener l = listener;
                if (l != null) {
                    l.onValueCommitted(progressToValue(seekBar.getProgress()));
                }
            }
        });

        btnLeft.setOnClickListener(view -> stepBy(-1));
        btnRight.setOnClickListener(view -> stepBy(1));
    }

    public final void bindViews(View view) {
        seekBar = view.findViewById(ViewIds.seekbar_advanced_seekbar);
        btnLeft = view.findViewById(ViewIds.btn_seekbar_advanced_left);
        btnRight = view.findViewById(ViewIds.btn_seekbar_advanced_right);

        tvTextTop = view.findViewById(ViewIds.tv_seekbar_advanced_text_top);
        tvMin = view.findViewById(ViewIds.tv_seekbar_advanced_min);
        tvMax = view.findViewById(ViewIds.tv_seekbar_advanced_max);
        tvUnit = view.findViewById(ViewIds.tv_seekbar_advanced_unit);

        // During construction the listener is still null here, so the top text is not set at that
        // point.
        Listener l = listener;
        if (l != null) {
            tvTextTop.setText(l.formatValue(getValue()));
        }
    }

    /**
     * A step is one progress unit, which is one step of value. At either end the seek bar clamps
     * the progress, so it stays unchanged and no commit is sent. When it does move,
     * onProgressChanged sends a preview before this commit.
     */
    public final void stepBy(final int delta) {
        final int progress = seekBar.getProgress();
        seekBar.incrementProgressBy(delta);
        if (seekBar.getProgress() != progress) {
            Listener l = listener;
            if (l != null) {
                l.onValueCommitted(getValue());
            }
        }
    }

    public final void updateSeekBarRange() {
        // A zero step would divide by zero, so the seek bar keeps its previous maximum.
        if (step == 0)
            return;
        // The cast truncates; for example min 0, max 10, step 3 gives 3.33 and so 3, which makes 9
        // the highest reachable value.
        seekBar.setMax((int) ((max - min) / step));
    }

    public final void updateTopText() {
        String text = formatValue(getValue());
        tvTextTop.setText(text);
    }

    public final void setListener(Listener value) {
        listener = value;
    }

    public final void setMax(double value) {
        // The commit reads the value before the new range is applied, so it reports the value
        // under the old settings.
        if (max != value && !maxUnset) {
            Listener l = listener;
            if (l != null) {
                l.onValueCommitted(getValue());
            }
        }
        maxUnset = false;
        max = value;
        updateSeekBarRange();
        // With no listener, the label text is set to null.
        String text = null;
        Listener l = listener;
        if (l != null) {
            text = l.formatValue(max);
        }
        tvMax.setText(text);
    }

    public final void setMin(double value) {
        // Changing min shifts the value of every progress while the thumb stays put; for example
        // progress 4, step 0.5, min 0 changed to 1 moves the value from 2 to 3.
        if (min != value && !minUnset) {
            Listener l = listener;
            if (l != null) {
                l.onValueCommitted(getValue());
            }
        }
        minUnset = false;
        min = value;
        updateSeekBarRange();
        String text = null;
        Listener l = listener;
        if (l != null) {
            text = l.formatValue(min);
        }
        tvMin.setText(text);
    }

    public final void setValue(double value) {
        seekBar.setProgress(valueToProgress(value));
        // Called directly because onProgressChanged does not fire when the new progress equals the
        // current one.
        updateTopText();
    }

    public final void setShowRange(boolean value) {
        showRange = value;
        if (value) {
            tvMin.setVisibility(VISIBLE);
            tvMax.setVisibility(VISIBLE);
        } else {
            tvMin.setVisibility(GONE);
            tvMax.setVisibility(GONE);
        }
    }

    /**
     * Neither notifies the listener nor moves the progress, so the value at the current thumb
     * position changes silently.
     */
    public final void setStep(double value) {
        step = value;

        updateSeekBarRange();
    }

    public final void setUnitText(String text) {
        tvUnit.setText(text);
    }

    public static final class Companion {
        public Companion() {
        }
    }

    /**
     * formatValue supplies all displayed text. onValuePreview receives every progress change, and
     * onValueCommitted receives settled values.
     */
    public interface Listener {
        void onValueCommitted(double op);

        void onValuePreview(double op);

        String formatValue(double op);
    }
}
