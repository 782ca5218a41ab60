/*
 * A bottom-sheet dialog that lets the user pick a year and month from a DatePicker whose day
 * column is hidden. OK passes the year and a 1-based month to dateSelectCallback and dismisses;
 * cancel only dismisses. destroyCallback fires whenever the view is destroyed, whatever closed the
 * dialog. On API 21 and above, the day column is hidden by looking up the platform's spinner id.
 * Below that, reflection over the picker's private fields hides it, and the month spinner also
 * gets the label listener.
 */
package com.ralranix.agri.v4.market.coupons.ui

import android.content.res.Resources
import android.os.Build
import android.view.View
import android.widget.DatePicker
import android.widget.NumberPicker
import android.widget.TextView
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.market.base.BaseBottomDialogFragment

class DateSelectBottomDialogFragment : BaseBottomDialogFragment() {
    /**
     * Receives the year and a month from 1 to 12; while it is null, a confirmed selection is
     * dropped.
     */
    var dateSelectCallback: ((Int, Int)->Unit) ?= null
    var destroyCallback: (()->Unit)?=null
    override fun getLayoutId(): Int = R.layout.coupon_fragment_dialog_data_select

    override fun initView(view: View) {
        super.initView(view)

        val date = view.findViewById<DatePicker>(R.id.date_select);
        configurePickerSpinners(date,true)
        val tvOk = view.findViewById<TextView>(R.id.tv_data_ok)
        val tvCancel = view.findViewById<TextView>(R.id.tv_data_cancel)


        tvCancel.setOnClickListener { dismiss() }
        tvOk.setOnClickListener {
            // DatePicker months are 0-based, so picking March (2) is reported as 3.
            dateSelectCallback?.invoke(date.year,date.month +1)
            dismiss()
        }
    }

    /**
     * Appends the 月 suffix to displayed values that lack it each time the month value changes.
     */
    class MonthLabelListener : NumberPicker.OnValueChangeListener {
        override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
            // 将月份加上"月"后缀
            picker ?: return
            // Appending only to values that lack the suffix keeps repeated changes from stacking
            // it, so a value that already ends with it is left as is.
            val newValues = picker.displayedValues.map { if (it.endsWith("月")) it else "${it}月" }.toTypedArray()
            picker.displayedValues = newValues
        }
    }

    override fun onDestroyView() {
        this.destroyCallback?.invoke()
        super.onDestroyView()
    }
    fun configurePickerSpinners(datePicker: DatePicker, showMonths: Boolean) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // getIdentifier returns 0 when the system has no such id, in which case the day
                // column stays visible.
                val daySpinnerId = Resources.getSystem().getIdentifier("day", "id", "android")
                Resources.getSystem().getIdentifier("month", "id", "android")
                Resources.getSystem().getIdentifier("year", "id", "android")
                if (daySpinnerId != 0) {
                    val daySpinner: View = datePicker.findViewById(daySpinnerId)
                    daySpinner.visibility = View.GONE
                }
            }else{
                // 老版本 Android 使用反射隐藏日期
                val fields = datePicker.javaClass.declaredFields
                for (field in fields ) {
                    // Either field name is treated as the day column and hidden.
                    if ("mDaySpinner" == field.name || "mDayPicker" == field.name) {
                        field.isAccessible = true
                        var dayPicker : Any = Any();
                        try {
                            dayPicker = field.get(datePicker)
                        } catch (e: IllegalAccessException) {
                            e.printStackTrace()
                        } catch (e: IllegalArgumentException) {
                            e.printStackTrace()
                        }
                        (dayPicker as View).visibility = View.GONE
                    }
                    if ("mMonthSpinner" == field.name || "mMonthPicker" == field.name) {
                        field.isAccessible = true
                        var monthADView : Any = Any();
                        try {
                            monthADView =  field.get(datePicker)
                        } catch (e: IllegalAccessException) {
                            e.printStackTrace()
                        } catch (e: IllegalArgumentException) {
                            e.printStackTrace()
                        }
                        (monthADView as NumberPicker).setOnValueChangedListener(MonthLabelListener())
                        // With showMonths false the month column is hidden too; this dialog always
                        // passes true.
                        if (!showMonths) {
                            (monthADView as View).visibility = View.GONE
                        }
                    }
                }
            }

        }catch (e:Exception){
            // Any failure while hiding columns is logged and swallowed, leaving visible whatever
            // was not yet hidden.
            e.printStackTrace()
        }
    }
}
