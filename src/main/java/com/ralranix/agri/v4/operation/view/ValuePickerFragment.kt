/*
 * Shows a titled slider with minus and plus buttons for picking a decimal value, and reports the
 * choice through a callback. Callers give value, bounds and step in their own units. Value and
 * bounds are held in tenths, so the slider's integer progress moves in 0.1 steps, and every
 * display or callback divides by 10 again. Title, value and bounds are read once in onViewCreated,
 * so they must be set before the view is created.
 */
package com.ralranix.agri.v4.operation.view

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import com.ralranix.support.basecompat.app.BaseFragment
import com.ralranix.agri.operation.R
import app.ui.ViewClickThrottle
import app.util5.NumberFormatter.INSTANCE as NumberFormatter

class ValuePickerFragment : BaseFragment() {
    private var title: String = ""
    /**
     * Held in tenths of the caller's unit, and as a Double, so a value such as 2.57 (25.7) keeps
     * its fraction until the slider is dragged.
     */
    private var value: Double = 0.0
    private var minValue: Int = 0
    private var maxValue: Int = 1000
    private var unit: String = ""
    /**
     * Kept in the caller's units; the buttons scale it by 10 when applying it, so 0.5 moves value
     * by 5 tenths.
     */
    private var step: Double = 1.0
    private var valueFormatter: ValueFormatter? = null
    private var callback: ((value: Double) -> Unit)? = null

    fun setMaxValue(maxValue: Double) {
        // Scaled to tenths and truncated: 100.0 becomes 1000, and 0.15 becomes 1.
        this.maxValue = (maxValue * 10).toInt()
    }

    fun setMinValue(minValue: Double) {
        this.minValue = (minValue * 10).toInt()
    }

    fun setValue(value: Double) {
        this.value = value * 10
    }

    fun setStep(step: Double) {
        this.step = step
    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun setUnit(unit: String) {
        this.unit = unit
    }

    fun setValueFormatter(formatter: ValueFormatter) {
        this.valueFormatter = formatter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.operation_fragment_value_picker)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Title
        requireView().findViewById<TextView>(R.id.tv_value_picker_title).text = title
        // SeekBar
        requireView().findViewById<AppCompatSeekBar>(R.id.sb_value_picker_value).max = maxValue
        // SeekBar.setMin exists only from API 26, so on older versions the minimum is not set on
        // the slider.
        if (Build.VERSION.SDK_INT >= 26) {
            requireView().findViewById<AppCompatSeekBar>(R.id.sb_value_picker_value).min = minValue
        }
        requireView().findViewById<AppCompatSeekBar>(R.id.sb_value_picker_value).progress = value.toInt()
        // TextView
        requireView().findViewById<TextView>(R.id.tv_value_picker_value).text = formatValue(value)
        // Enabled
        requireView().findViewById<ImageButton>(R.id.btn_value_picker_decrease).isEnabled = value > minValue
        requireView().findViewById<ImageButton>(R.id.btn_value_picker_increase).isEnabled = value < maxValue
        //Listener
        requireView().findViewById<AppCompatSeekBar>(R.id.sb_value_picker_value).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress set by the buttons also lands here, with fromUser false. Value is then
                // left alone, so its fraction is not cut off, while text and buttons are refreshed
                // from it.
                if (fromUser) value = progress.toDouble()
                // TextView
                requireView().findViewById<TextView>(R.id.tv_value_picker_value).text = formatValue(value)
                // Enabled
                requireView().findViewById<ImageButton>(R.id.btn_value_picker_decrease).isEnabled = value > minValue
                requireView().findViewById<ImageButton>(R.id.btn_value_picker_increase).isEnabled = value < maxValue
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // The callback fires once per drag, when the touch ends: progress 37 reports 3.7.
                callback?.invoke(value / 10)
            }
        })
        requireView().findViewById<ImageButton>(R.id.btn_value_picker_decrease).setOnClickListener {
            onDecreaseClick(it)
        }
        requireView().findViewById<ImageButton>(R.id.btn_value_picker_increase).setOnClickListener {
            onIncreaseClick(it)
        }
    }

    fun formatValue(value: Double): String {
        // Both branches get the value in caller units: 25 tenths is formatted as 2.5. The default
        // branch puts a space before the unit; a custom formatter gets none.
        return if (valueFormatter != null) {
            "${valueFormatter!!.format(value / 10)}$unit"
        } else {
            "${NumberFormatter.formatOneDecimal(value / 10)} $unit"
        }
    }

    private fun onDecreaseClick(view: View) {
        // The enabled state set here comes from the value before this step. Setting progress below
        // calls onProgressChanged when the progress changes, which refreshes both buttons from the
        // new value.
        ViewClickThrottle(view).throttleClick {
            // Enabled
            requireView().findViewById<ImageButton>(R.id.btn_value_picker_decrease).isEnabled = value > minValue
            // Decrease
            if (value > minValue) {
                value -= step * 10
            }
            // SeekBar
            requireView().findViewById<AppCompatSeekBar>(R.id.sb_value_picker_value).progress = value.toInt()
            // Text
            requireView().findViewById<TextView>(R.id.tv_value_picker_value).text = formatValue(value)
            // Each accepted click reports at once, while a drag reports only on release.
            callback?.invoke(value / 10)
        }
    }

    private fun onIncreaseClick(view: View) {
        ViewClickThrottle(view).throttleClick {
            // Enabled
            requireView().findViewById<ImageButton>(R.id.btn_value_picker_increase).isEnabled = value < maxValue
            // Increase
            if (value < maxValue) {
                value += step * 10
            }
            // SeekBar
            requireView().findViewById<AppCompatSeekBar>(R.id.sb_value_picker_value).progress = value.toInt()
            // Text
            requireView().findViewById<TextView>(R.id.tv_value_picker_value).text = formatValue(value)
            callback?.invoke(value / 10)
        }
    }

    fun setCallback(callback: (value: Double) -> Unit) {
        this.callback = callback
    }

    /**
     * Receives the value already divided back into caller units; the unit follows its text
     * directly.
     */
    interface ValueFormatter {
        fun format(value: Double): String
    }
}
