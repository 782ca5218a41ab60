package app.update.session

import app.update.state.UpdateStateHolder
import com.ralranix.agri.v4.operation.device.update.session.UpdateCommandManager
import com.ralranix.agri.v4.operation.device.update.session.sendXapRequest
import f.n.j.transport.Session

/**
 * Polls an XNet device (UAV) while an update screen is open: its system status and the download
 * and install results go into the update session.
 */
class XNetManager : UpdatePoller("xnet-update") {
    override fun query(session: Session) {
        val device = UpdateStateHolder.instance.getSession()
        val commands = UpdateCommandManager.updateCommand
        session.sendXapRequest(device.sessionKey, commands.getStatus(), retryCount = 0)
            ?.let { device.transferState.applyEvent(it) }
        if (device.isStartupUpgrade) {
            session.sendXapRequest(device.sessionKey, commands.getDownResult(), retryCount = 0)
                ?.let { if (it.status != 0) device.verifyState.applyProgressEvent(it) }
            session.sendXapRequest(device.sessionKey, commands.getInstallResult(), retryCount = 0)
                ?.let { if (it.status != 0) device.verifyState.applyStatusEvent(it) }
        }
    }
}
