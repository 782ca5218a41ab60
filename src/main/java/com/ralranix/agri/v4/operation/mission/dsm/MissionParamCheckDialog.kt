/*
 * Shows the height, speed and spray width read from the MissionOptions that the uav's session
 * context holds as its marker, and hands OK on to the host. setMission must be called before the
 * view is created, because the rows are filled once in onViewCreated. onOk is read only when OK is
 * tapped, so it may be set later.
 */
package com.ralranix.agri.v4.operation.mission.dsm

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.ralranix.agri.operation.R
import app.device.model.Uav
import com.ralranix.support.basecompat.app.BaseDialog
import spray.mission.model.MissionOptions

/**
 * Shows the height, speed and spray width the 3D (terrain) route will be built with, so they are
 * checked before Load3DMapDialog runs; OK hands on to onOk.
 */
class MissionParamCheckDialog : BaseDialog() {
    private var mission: Uav? = null
    private var onOk: (() -> Unit)? = null

    fun setMission(mission: Uav?) {
        this.mission = mission
    }

    fun setOnOk(onOk: () -> Unit) {
        this.onOk = onOk
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.operation_dialog_mission_param_check)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when any link of the chain is missing or the marker is not MissionOptions; each row
        // then shows "-" in place of its number.
        val options = mission?.session?.context?.marker as? MissionOptions
        view.findViewById<TextView>(R.id.tv_mission_param_check_height).text = "${getString(R.string.operation_height)} ${options?.height ?: "-"} m"
        view.findViewById<TextView>(R.id.tv_mission_param_check_speed).text = "${getString(R.string.operation_speed)} ${options?.speed ?: "-"} m/s"
        view.findViewById<TextView>(R.id.tv_mission_param_check_width).text = "${getString(R.string.operation_spray_width)} ${options?.sprayWidth ?: "-"} m"
        // Cancel only dismisses; onOk is not called.
        view.findViewById<View>(R.id.btn_mission_param_check_cancel).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.btn_mission_param_check_ok).setOnClickListener {
            dismiss()
            onOk?.invoke()
        }
    }
}
