/*
 * No-argument action that resets the given dialog's selection panel through its static helper.
 */
package com.ralranix.agri.v4.operation.mission.option

class ResetSelectionPanelAction(private val dialog: MissionRouteOptionDialog) : () -> Unit {
    override fun invoke() {
        MissionRouteOptionDialog.resetSelectionPanelStatic(dialog)
    }
}
