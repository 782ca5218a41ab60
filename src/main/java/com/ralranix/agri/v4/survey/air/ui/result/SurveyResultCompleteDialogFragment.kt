/*
 * Shows a bottom-anchored dialog where the user names a finished aerial survey map and saves it.
 * When the view is created, a coroutine parses the task's work-range WKT and takes its centroid.
 * It asks the aircraft API for that point's district and prefills the name field with the district
 * name, or the default, followed by the current date-time. Confirming writes the name into the
 * shared task and sends it to the fly-map API; on success it clears the device's mission state and
 * finishes the host activity.
 */
package com.ralranix.agri.v4.survey.air.ui.result

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.vividsolutions.jts.geom.Geometry
import com.vividsolutions.jts.io.ParseException
import com.vividsolutions.jts.io.WKTReader
import com.ralranix.agri.operation.R
import com.ralranix.agri.api.ApiFactory.instance as ApiFactory
import com.ralranix.agri.v4.survey.air.bean.FlyMapTask
import com.ralranix.agri.v4.survey.air.coroutine.createScope
import app.module.registry.SurveyDeviceStore
import app.util2.StringResUtils.instance as StringResUtils
import app.util2.TimeUtils.instance as TimeUtils
import geo.factory.GeometryHolder
import app.core.AppMessenger
import app.core.contract.MessageSink
import kotlinx.coroutines.launch

class SurveyResultCompleteDialogFragment : DialogFragment() {
    /**
     * Created in onCreate and used only for toast messages.
     */
    lateinit var kit: MessageSink
    /**
     * Fallback prefix for the prefilled name, replaced only when the district lookup succeeds with
     * a non-empty name.
     */
    var addressName = StringResUtils.getString2(R.string.air_survey_new_high_precision_figure)
    /**
     * Must be assigned before onCreateView runs, because the lookup coroutine reads its workRange
     * and completeMap overwrites its name.
     */
    lateinit var task: FlyMapTask

    private lateinit var imgName: EditText

    fun showKeyboard(view: View, context: Context) {
        // If the field cannot take focus, no keyboard is requested.
        if (!view.requestFocus()) return
        val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard(text: EditText, context: Context) {
        val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(text.windowToken, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = requireContext()
        kit = AppMessenger(context)
    }

    @SuppressLint("CutPasteId")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Drops the title and makes the window full width, content height and pinned to the
        // bottom, with no decor padding and a bare ColorDrawable background.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.run {
            decorView.setPadding(0, 0, 0, 0)
            val window: WindowManager.LayoutParams = attributes
            window.width = WindowManager.LayoutParams.MATCH_PARENT
            window.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.gravity = Gravity.BOTTOM
            attributes = window
            setBackgroundDrawable(ColorDrawable())
        }
        val view = inflater.inflate(R.layout.air_survey_dialog_result_complete, null)
        view.findViewById<TextView>(R.id.tv_cancel).run {
            setOnClickListener { dismiss() }
        }
        view.findViewById<TextView>(R.id.tv_ok).run {
            setOnClickListener { completeMap() }
        }
        imgName = view.findViewById(R.id.et_high_img_name)

        // When workRange is null, the lookup is skipped and the field gets addressName's current
        // value.
        createScope().launch {
            task.workRange?.run {
                // Throws ParseException if the parsed result is not a Geometry.
                val wkt = WKTReader(GeometryHolder.getFactory()).read(this) as? Geometry
                    ?: throw ParseException("wkt:[$this] cast [${Geometry::class.java.name}] is fail !")
                val point = wkt.centroid
                val api = ApiFactory.createAircraftApi()

                // Passes the centroid's y before its x, so the API receives latitude first.
                val result = api.getHomeLocation(point.y, point.x)
                if (result.isSuccess()) {
                    result.data?.run {
                        val name = district.name
                        if (name.isNotEmpty()) addressName = name
                    }
                } else {
                    "onCreateView: getAddressName is fail $result"
                }
            }
            // The field text is addressName, then one space, then the formatted current date-time.
            imgName.setText("$addressName ${TimeUtils.formatCurrentDateTime()}")
        }

        return view
    }

    override fun onStart() {
        super.onStart()
        // Waits 100 ms before showing the keyboard; if the fragment has lost its context by then,
        // nothing happens.
        Handler().postDelayed({
            val view = imgName
            val context = this.context ?: return@postDelayed
            showKeyboard(view, context)
        }, 100)
    }

    override fun onStop() {
        super.onStop()
        val context = requireContext()
        hideKeyboard(imgName, context)
    }

    fun completeMap() {
        createScope().launch {
            val editText = imgName
            val name = editText.text.toString()
            // Only a zero-length name is rejected, so a name of only spaces passes.
            if (TextUtils.isEmpty(name)) {
                kit.showShortToast(StringResUtils.getString2(R.string.air_survey_name_can_not_empty))
                return@launch
            }
            // The task keeps the new name even if the update request fails.
            task.name = name
            val api = ApiFactory.createFlyMapApi()
            val result = api.updateFlightTask(task)
            // Only status 200 counts as success; any other status shows the save-failed text
            // followed by the result message.
            if (result.status == 200) {
                kit.showLongToast(StringResUtils.getString2(R.string.air_survey_save_complete))
                SurveyDeviceStore.INSTANCE.run {
                    // The mission uuid is cleared and the fly map reset before the activity
                    // finishes.
                    device.missionInfo.uuid = ""
                    device.resetFlyMap()
                }

                requireActivity().finish()
            } else {
                kit.showShortToast(StringResUtils.getString2(R.string.air_survey_save_fail) + result.message)
            }
        }

    }

    companion object {
    }
}
