/*
 * No-argument action that forwards to the primary action of the dialog's route editor.
 */
package com.ralranix.agri.v4.operation.mission.option

class RouteEditorPrimaryAction(private val dialog: MissionRouteOptionDialog) : () -> Unit {
    override fun invoke() {
        MissionRouteOptionDialog.getRouteEditor(dialog).handlePrimaryAction()
    }
}
