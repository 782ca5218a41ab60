package app.update.session

import app.update.state.UpdateStateHolder
import com.ralranix.agri.v4.operation.device.update.session.UpdateCommandManager
import com.ralranix.agri.v4.operation.device.update.session.sendRcUpdateStatus
import f.n.j.transport.Session

/** Polls an ACS2 station while an update screen is open: its update task status goes into the update session. */
class Acs2Manager : UpdatePoller("acs2-update") {
    override fun query(session: Session) {
        val device = UpdateStateHolder.instance.getSession()
        session.sendRcUpdateStatus(device.sessionKey, UpdateCommandManager.rcUpdateCommands.requestCalibration(), retryCount = 0)
            ?.let { device.updateTask.applyResult(it) }
    }
}
