/*
 * A picker for a double value between min and max, inflated from its own layout, that links an
 * integer seek bar, decrease and increase buttons and a value text, and reports changes through an
 * optional callback. Values map to seek-bar ticks as value times scale. With no adapter, the
 * buttons move the value by step and clamp it to the range. With an adapter, snapping and button
 * moves come from the adapter. The ListValueAdapter2 here returns each value unchanged, so setting
 * it stops the buttons from changing the value while they still invoke the callback.
 */
package com.ralranix.agri.v4.operation.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.resource.ViewIds;
import app.resource.LayoutIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ValuePickerView2 extends FrameLayout {

   /**
    * Set these through setMax and setMin so the bar range, in ticks, follows them; direct
    * assignment leaves the bar unchanged.
    */
   public double max;
   public double min;
   /**
    * The displayed text and both buttons' enabled states are recomputed from this after each
    * change.
    */
   public double value;
   public double step;
   public String unit;
   public String title;
   // 每单位数值对应的进度刻度数
   public int scale;
   public ValueFormatter valueFormatter;
   /**
    * When set, it replaces step and the min/max clamp for the buttons and snaps dragged values.
    */
   public ValueAdapter valueAdapter;
   /**
    * Receives the value at the end of a drag and after each button press.
    */
   public Function1<? super Double, Unit> callback;

   public ValuePickerView2(Context context) {
      super(context);
      this.title = "";
      this.unit = "";
      this.max = 100.0D;
      this.step = 1.0D;
      this.scale = 1000;
      // Defaults come before init, since init scales max and min into the seek bar's tick range.
      this.init(context, null, 0, 0);
   }

   public ValuePickerView2(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.title = "";
      this.unit = "";
      this.max = 100.0D;
      this.step = 1.0D;
      this.scale = 1000;
      this.init(context, attrs, 0, 0);
   }

   public ValuePickerView2(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.title = "";
      this.unit = "";
      this.max = 100.0D;
      this.step = 1.0D;
      this.scale = 1000;
      this.init(context, attrs, defStyleAttr, 0);
   }

   public static final double maxOf(ValuePickerView2 view) {
      return view.max;
   }

   public static final double minOf(ValuePickerView2 view) {
      return view.min;
   }

   public static final Function1 callbackOf(ValuePickerView2 view) {
      return view.callback;
   }

   public static final double currentProgress(ValuePickerView2 view) {
      return view.getProgress();
   }

   public static final double valueOf(ValuePickerView2 view) {
      return view.value;
   }

   public static final String formatOf(ValuePickerView2 view, double value) {
      return view.format(value);
   }

   /**
    * Stores the value only; no text or button is updated.
    */
   public static final void formatValueOf(ValuePickerView2 view, double value) {
      view.value = value;
   }

   /**
    * Divides ticks by scale, e.g. 2500 ticks read as 2.5, then passes the result through the
    * adapter, if any.
    */
   private final double getProgress() {
      double progress = (double)((AppCompatSeekBar)this.findViewById(ViewIds.sb_value_picker_value)).getProgress() / (double)this.scale;
      ValueAdapter adapter = this.valueAdapter;
      if(adapter != null) {
         Context context = this.getContext();
         progress = adapter.snap(context, progress);
      }

      return progress;
   }

    /**
     * Truncates toward zero, so at scale 1000 anything below 0.001 becomes 0 ticks.
     */
    public final int toProgress(double value) {
        return (int)(value * (double)this.scale);
    }

    /**
     * A formatter's output gets the unit with no space; the fallback truncates, so 9.9 with unit
     * "L" reads "9 L".
     */
    public final String format(double value) {
        return this.valueFormatter != null?this.valueFormatter.format(value) + this.unit:(int)value + " " + this.unit;
    }

   public final void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      this.addView(LayoutInflater.from(context).inflate(LayoutIds.operation_layout_value_picker2, this, false));
      ((AppCompatSeekBar)this.findViewById(ViewIds.sb_value_picker_value)).setMax((int)(this.max * (double)this.scale));
      // Below API 26 the bar's lower bound stays at zero ticks.
      if(Build.VERSION.SDK_INT >= 26) {
         ((AppCompatSeekBar)this.findViewById(ViewIds.sb_value_picker_value)).setMin((int)(this.min * (double)this.scale));
      }
      ((AppCompatSeekBar)this.findViewById(ViewIds.sb_value_picker_value)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
         public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // A programmatic bar update carries fromUser false and keeps the stored value; only a
            // drag reads the bar back.
            double value = fromUser ? ValuePickerView2.currentProgress(ValuePickerView2.this) : ValuePickerView2.this.value;
            ValuePickerView2.formatValueOf(ValuePickerView2.this, value);
             //更新显示的值
            ((TextView)ValuePickerView2.this.findViewById(ViewIds.tv_value_picker_value)).setText(ValuePickerView2.this.format(ValuePickerView2.this.value));
            //更新减/加按钮的状态
            ((ImageButton)ValuePickerView2.this.findViewById(ViewIds.btn_value_picker_decrease)).setEnabled(ValuePickerView2.this.value > ValuePickerView2.this.min);
            ((ImageButton)ValuePickerView2.this.findViewById(ViewIds.btn_value_picker_increase)).setEnabled(ValuePickerView2.this.value < ValuePickerView2.this.max);
         }

         public void onStartTrackingTouch(SeekBar seekBar) {
         }

         // One callback per drag, at release.
         public void onStopTrackingTouch(SeekBar seekBar) {
            Function1 listener = ValuePickerView2.this.callback;
            if(listener != null) {
               listener.invoke(Double.valueOf(ValuePickerView2.this.value));
            }

         }
      });
      ValuePickerView2.this.findViewById(ViewIds.btn_value_picker_decrease).setOnClickListener(new View.OnClickListener(){
          public void onClick(View v) {
              // With an adapter, the clamp below is skipped, so the adapter alone keeps the value
              // in range.
              if (valueAdapter != null) {
                  value = valueAdapter.previous(value);
              } else {
                  // With min 1, step 0.5 and value 1.2 the step gives 0.7, clamped up to 1.
                  if (value > min) {
                      value -= step;
                  }
                  if (value <= min) {
                      value = min;
                  }
              }
              // The other button's state follows from the seek-bar listener when the tick value
              // changes.
              findViewById(ViewIds.btn_value_picker_decrease).setEnabled(value > min);
              ((AppCompatSeekBar) findViewById(ViewIds.sb_value_picker_value)).setProgress(toProgress(value));
              ((TextView) findViewById(ViewIds.tv_value_picker_value)).setText(format(value));
              if (callback != null) {
                  callback.invoke(Double.valueOf(value));
              }
          }
      });
       ValuePickerView2.this.findViewById(ViewIds.btn_value_picker_increase).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if (valueAdapter != null) {
                   value = valueAdapter.next(value);
               } else {
                   // With max 10, step 3 and value 9 the step gives 12, clamped down to 10.
                   if (value < max) {
                       value += step;
                   }
                   if (value >= max) {
                       value = max;
                   }
               }
               // The decrease button is re-enabled by the seek-bar listener once the bar moves.
               findViewById(ViewIds.btn_value_picker_increase).setEnabled(value < max);
               ((AppCompatSeekBar) findViewById(ViewIds.sb_value_picker_value)).setProgress(toProgress(value));
               ((TextView) findViewById(ViewIds.tv_value_picker_value)).setText(format(value));
               if (callback != null) {
                   callback.invoke(Double.valueOf(value));
               }
           }
       });
   }

    public final void setCallback(Function1<? super Double, Unit> callback) {
        this.callback = callback;
    }

    public final void setMax(double max) {
        this.max = max;
        ((AppCompatSeekBar)this.findViewById(ViewIds.sb_value_picker_value)).setMax((int)(max * (double)this.scale));
    }

    /**
     * On older API levels only this field changes, but it still limits the decrease button and the
     * clamp.
     */
    public final void setMin(double min) {
        this.min = min;
        if (Build.VERSION.SDK_INT >= 26) {
            ((AppCompatSeekBar) this.findViewById(ViewIds.sb_value_picker_value)).setMin((int) (min * (double) this.scale));
        }
    }

   /**
    * Snapping happens before the value is stored; the listener fired by the bar update keeps that
    * stored value.
    */
   public final void setProgress(double value) {
      ValueAdapter adapter = this.valueAdapter;
      double snapped;
      if(adapter == null) {
         snapped = value;
      } else {
         Context context = this.getContext();
         snapped = adapter.snap(context, value);
      }

      this.value = snapped;
      ((TextView)this.findViewById(ViewIds.tv_value_picker_value)).setText(this.format(this.value));
      ((AppCompatSeekBar)this.findViewById(ViewIds.sb_value_picker_value)).setProgress(this.toProgress(value));
      ((ImageButton)this.findViewById(ViewIds.btn_value_picker_decrease)).setEnabled(this.value > this.min);
      ((ImageButton)this.findViewById(ViewIds.btn_value_picker_increase)).setEnabled(this.value < this.max);
   }

    /**
     * Ignored while an adapter is set.
     */
    public final void setStep(double step) {
        this.step = step;
    }

    public final void setTitle(String title) {
        this.title = title;
        ((TextView) this.findViewById(ViewIds.tv_value_picker_title)).setText(title);
    }

    /**
     * Shown only from the next refresh of the text.
     */
    public final void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * The parameter type narrows what can be installed to this class's own adapter.
     */
    public final void setValueAdapter(ListValueAdapter2 valueAdapter) {
        this.valueAdapter = valueAdapter;
    }

    public final void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public interface ValueFormatter {
        String format(double value);
    }

    public interface ValueAdapter {
        double snap(Context context, double value);
        double next(double value);
        double previous(double value);
    }

    /**
     * Returns every input unchanged, so snapping is a no-op and the buttons keep the current
     * value.
     */
    public static final class ListValueAdapter2 implements ValueAdapter {

        public double snap(Context context, double value) {
            return value;
        }

        @Override
        public double next(double value) {
            return value;
        }

        @Override
        public double previous(double value) {
            return value;
        }
    }
}
