/*
 * A picker for a double value between min and max, shown as text and changed by dragging an
 * integer seek bar or pressing decrease and increase buttons, with an optional callback told the
 * result. The seek bar counts ticks, value times scale, so fractional values fit its integer
 * range. When a ValueAdapter is set, it snaps dragged values and supplies the previous and next
 * value for the buttons in place of plain stepping. ListValueAdapter2 does this against a list of
 * allowed values. The seek-bar listener, the button handlers and setProgress each write the value
 * field first and then refresh the text and button states from it.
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
import app.util5.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ValuePickerView extends FrameLayout {

   /**
    * Range limits in value units. The seek bar is sized from them times scale, so change them
    * through setMax and setMin; assigning the fields directly leaves the bar range stale.
    */
   public double max;
   public double min;
   /**
    * Current value; the text and the enabled state of both buttons are derived from it after each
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
    * When non-null, it decides snapping and button moves, and step and the min/max clamp are
    * skipped.
    */
   public ValueAdapter valueAdapter;
   /**
    * Called with the value when a drag ends and after each button press, not on every drag move.
    */
   public Function1<? super Double, Unit> callback;

   public ValuePickerView(Context context) {
      super(context);
      this.title = "";
      this.unit = "";
      this.max = 100.0D;
      this.step = 1.0D;
      this.scale = 1000;
      // The defaults must be set before init, because init sizes the seek bar from max, min and
      // scale: with max 100 and scale 1000 the bar runs to 100000 ticks.
      this.init(context, null, 0, 0);
   }

   public ValuePickerView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.title = "";
      this.unit = "";
      this.max = 100.0D;
      this.step = 1.0D;
      this.scale = 1000;
      this.init(context, attrs, 0, 0);
   }

   public ValuePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.title = "";
      this.unit = "";
      this.max = 100.0D;
      this.step = 1.0D;
      this.scale = 1000;
      this.init(context, attrs, defStyleAttr, 0);
   }

   public static final double maxOf(ValuePickerView view) {
      return view.max;
   }

   public static final double minOf(ValuePickerView view) {
      return view.min;
   }

   public static final Function1 callbackOf(ValuePickerView view) {
      return view.callback;
   }

   public static final double currentProgress(ValuePickerView view) {
      return view.getProgress();
   }

   public static final double valueOf(ValuePickerView view) {
      return view.value;
   }

   public static final String formatOf(ValuePickerView view, double value) {
      return view.format(value);
   }

   /**
    * Only assigns the value field; it neither formats nor refreshes any view.
    */
   public static final void formatValueOf(ValuePickerView view, double value) {
      view.value = value;
   }

   /**
    * Turns seek-bar ticks back into a value and snaps it. At scale 1000, 2500 ticks give 2.5, and
    * a list adapter holding 1, 2 and 5 snaps that to 2 (distance 0.5 beats 1.5 and 2.5).
    */
   private final double getProgress() {
      double progress = (double)((AppCompatSeekBar)this.findViewById(ViewIds.sb_value_picker_value)).getProgress() / (double)this.scale;
      ValuePickerView.ValueAdapter adapter = this.valueAdapter;
      if(adapter != null) {
         Context context = this.getContext();
         progress = adapter.snap(context, progress);
      }

      return progress;
   }

   /**
    * The cast truncates toward zero, so detail finer than one tick is lost: 0.0015 at scale 1000
    * gives 1 tick.
    */
   public final int toProgress(double value) {
      return (int)(value * (double)this.scale);
   }

   /**
    * With a formatter the unit is appended without a space. Otherwise the value is truncated to an
    * integer and a space is added, so 2.7 with unit "kg" shows as "2 kg".
    */
   public final String format(double value) {
      return this.valueFormatter != null?this.valueFormatter.format(value) + this.unit:(int)value + " " + this.unit;
   }

   public final void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      this.addView(LayoutInflater.from(context).inflate(LayoutIds.operation_layout_value_picker, this, false));
      ((AppCompatSeekBar)this.findViewById(ViewIds.sb_value_picker_value)).setMax((int)(this.max * (double)this.scale));
      // SeekBar.setMin exists only from API 26; on older versions the bar starts at zero ticks
      // whatever min is.
      if(Build.VERSION.SDK_INT >= 26) {
         ((AppCompatSeekBar)this.findViewById(ViewIds.sb_value_picker_value)).setMin((int)(this.min * (double)this.scale));
      }
      ((AppCompatSeekBar)this.findViewById(ViewIds.sb_value_picker_value)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
         public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags read the bar. Programmatic setProgress calls from the buttons and
            // from setProgress arrive with fromUser false and keep the value already stored, so it
            // is not replaced by a truncated tick reading.
            double value = fromUser ? ValuePickerView.currentProgress(ValuePickerView.this) : ValuePickerView.this.value;
            ValuePickerView.formatValueOf(ValuePickerView.this, value);
             //更新显示的值
            ((TextView)ValuePickerView.this.findViewById(ViewIds.tv_value_picker_value)).setText(ValuePickerView.this.format(ValuePickerView.this.value));
            //更新减/加按钮的状态
            ((ImageButton)ValuePickerView.this.findViewById(ViewIds.btn_value_picker_decrease)).setEnabled(ValuePickerView.this.value > ValuePickerView.this.min);
            ((ImageButton)ValuePickerView.this.findViewById(ViewIds.btn_value_picker_increase)).setEnabled(ValuePickerView.this.value < ValuePickerView.this.max);
         }

         public void onStartTrackingTouch(SeekBar seekBar) {
         }

         // Reports once per drag, with the last value the listener stored.
         public void onStopTrackingTouch(SeekBar seekBar) {
            Function1 listener = ValuePickerView.this.callback;
            if(listener != null) {
               listener.invoke(Double.valueOf(ValuePickerView.this.value));
            }

         }
      });
      ValuePickerView.this.findViewById(ViewIds.btn_value_picker_decrease).setOnClickListener(new View.OnClickListener(){
          public void onClick(View v) {
              // The adapter takes over completely, so neither step nor the min clamp applies on
              // this path.
              if (valueAdapter != null) {
                  value = valueAdapter.previous(value);
              } else {
                  // Step down only while above min, then clamp: with min 0, step 1 and value 0.4
                  // the step gives -0.6, which is raised to 0.
                  if (value > min) {
                      value -= step;
                  }
                  if (value <= min) {
                      value = min;
                  }
              }
              // Only this button is set here; the increase button is refreshed by the seek-bar
              // listener that the progress change triggers.
              findViewById(ViewIds.btn_value_picker_decrease).setEnabled(value > min);
              ((AppCompatSeekBar) findViewById(ViewIds.sb_value_picker_value)).setProgress(toProgress(value));
              ((TextView) findViewById(ViewIds.tv_value_picker_value)).setText(format(value));
              if (callback != null) {
                  callback.invoke(Double.valueOf(value));
              }
          }
      });
       ValuePickerView.this.findViewById(ViewIds.btn_value_picker_increase).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if (valueAdapter != null) {
                   value = valueAdapter.next(value);
               } else {
                   // Step up only while below max, then clamp: with max 100, step 1 and value 99.5
                   // the step gives 100.5, which is lowered to 100.
                   if (value < max) {
                       value += step;
                   }
                   if (value >= max) {
                       value = max;
                   }
               }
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
     * Below API 26 only the field changes, though it still bounds the decrease button and the
     * clamp.
     */
    public final void setMin(double min) {
        this.min = min;
        if (Build.VERSION.SDK_INT >= 26) {
            ((AppCompatSeekBar) this.findViewById(ViewIds.sb_value_picker_value)).setMin((int) (min * (double) this.scale));
        }
    }

    /**
     * Snaps the argument through the adapter, if one is set, and stores it before refreshing the
     * text, bar and buttons. The bar update reaches the listener with fromUser false, so the
     * stored value is kept.
     */
    public final void setProgress(double value) {
        ValuePickerView.ValueAdapter adapter = this.valueAdapter;
        double snapped;
        if (adapter == null) {
            snapped = value;
        } else {
            Context context = this.getContext();
            snapped = adapter.snap(context, value);
        }

        this.value = snapped;
        ((TextView) this.findViewById(ViewIds.tv_value_picker_value)).setText(this.format(this.value));
        ((AppCompatSeekBar) this.findViewById(ViewIds.sb_value_picker_value)).setProgress(this.toProgress(value));
        ((ImageButton) this.findViewById(ViewIds.btn_value_picker_decrease)).setEnabled(this.value > this.min);
        ((ImageButton) this.findViewById(ViewIds.btn_value_picker_increase)).setEnabled(this.value < this.max);
    }

    /**
     * Read only by the button handlers, and only when no adapter is set.
     */
    public final void setStep(double step) {
        this.step = step;
    }

    public final void setTitle(String title) {
        this.title = title;
        ((TextView) this.findViewById(ViewIds.tv_value_picker_title)).setText(title);
    }

    /**
     * The text already shown is not redrawn; the new unit appears on the next refresh.
     */
    public final void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Accepts only the list implementation, though the field can hold any ValueAdapter.
     */
    public final void setValueAdapter(ValuePickerView.ListValueAdapter2 valueAdapter) {
        this.valueAdapter = valueAdapter;
    }

    public final void setValueFormatter(ValuePickerView.ValueFormatter valueFormatter) {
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
     * Button moves go by list position, so the list needs to be sorted for the buttons to move in
     * one direction.
     */
    public static final class ListValueAdapter2 implements ValueAdapter {
        public List<Double> values;

        /**
         * Linear scan for the closest element. The strict comparison lets the earliest of equally
         * close elements win, so 1.5 among 1 and 2 snaps to 1. An empty list returns the value
         * unchanged.
         */
        public double snap(Context context, double value) {
            if(this.values.isEmpty()) {
                return value;
            } else {
                double acc = (Double)this.values.get(0);
                Iterator iterator = this.values.iterator();

                while(iterator.hasNext()) {
                    double element = (Double)iterator.next();
                    if(Math.abs(value - element) < Math.abs(value - acc)) {
                        acc = element;
                    }
                }

                //查找距离value最近的值
                Logger.instance.logLongDebug("QPT", "mybar progress:"+acc);

                return acc;
            }
        }

        /**
         * Finds the element within 1e-7 of value (the last one if there are duplicates) and
         * returns the element after it. A value not in the list leaves index -1, so the first
         * element comes back, and the last element returns the value itself. With 1, 2, 5: 2 gives
         * 5, 3 gives 1, 5 gives 5.
         */
        public double next(double value) {
            int index = -1;
            int j = 0;

            int i = this.values.size() - 1;
            if (j <= i) {
                do {
                    int current = j;
                    ++j;
                    if (Math.abs(value - ((Number) this.values.get(current)).doubleValue()) < 1.0E-7d) {
                        index = current;
                    }
                } while (j <= i);

            }
            Logger.instance.logLongDebug("QPT", "mybar next position:"+index);
            if (index + 1 < this.values.size()){
                return ((Number) this.values.get(index+1)).doubleValue();
            }else {
                return value;
            }
        }
        /**
         * Same search as next, stepping back one position. A value not in the list leaves index -1
         * and is returned unchanged, as is the first element. With 1, 2, 5: 2 gives 1, 1 gives 1,
         * 3 gives 3.
         */
        public double previous(double value) {
            int index = -1;
            int j = 0;

            int i = this.values.size() - 1;
            if (j <= i) {
                do {
                    int current = j;
                    ++j;
                    if (Math.abs(value - ((Number) this.values.get(current)).doubleValue()) < 1.0E-7d) {
                        index = current;
                    }
                } while (j <= i);

            }
            Logger.instance.logLongDebug("QPT", "mybar prev position:"+index);

            if (index - 1 >= 0){
                return ((Number) this.values.get(index - 1)).doubleValue();
            }else {
                return value;
            }
        }

        /**
         * Keeps the caller's list object itself, so the caller's later edits to it change snapping
         * and stepping.
         */
        public void setData(List<Double> data) {
            this.values = data;
        }

        public ListValueAdapter2() {
            this.values = new ArrayList<>();
        }
    }
}
