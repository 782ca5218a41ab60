package com.ralranix.agri.v4.operation.mission.device

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.operation.mission.option.MissionSprayResumeOptionDialog
import com.ralranix.agri.v4.operation.mission.option.MissionSpreadResumeOptionDialog
import com.ralranix.support.basecompat.app.BaseSheet
import app.device.model.Uav

/**
 * Options for resuming an interrupted mission: the spray (or spread) settings of the rest of the
 * route, and the entry/go-home paths, which the host opens through outInOptionCallback.
 */
class MissionResumeOptionSheet : BaseSheet() {

    var device: Uav? = null

    var outInOptionCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        showAnim(true)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.operation_sheet_mission_resume_option)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.setBackgroundColor(Color.TRANSPARENT)
        // activeIndex 2 is the spreader, as in the design fragment; every other value sprays.
        val spread = device?.sprayStatus?.activeIndex == 2
        val sprayRow = view.findViewById<TextView>(R.id.tv_mission_resume_option_spray)
        sprayRow.setText(if (spread) R.string.operation_spread_set else R.string.operation_spary_set)
        sprayRow.setOnClickListener {
            dismiss()
            if (spread) {
                MissionSpreadResumeOptionDialog().apply { uav = device }.show(parentFragmentManager)
            } else {
                MissionSprayResumeOptionDialog().apply { uav = device }.show(parentFragmentManager)
            }
        }
        view.findViewById<TextView>(R.id.tv_mission_resume_option_out_in).setOnClickListener {
            dismiss()
            outInOptionCallback?.invoke()
        }
        view.findViewById<Button>(R.id.btn_mission_resume_option_close).setOnClickListener { dismiss() }
    }
}
