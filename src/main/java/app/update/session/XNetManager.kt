package app.update.session

import app.update.state.UpdateStateHolder
import app.update.util.ProgressEvent
import com.ralranix.agri.v4.operation.device.update.looper.DataLooperManager
import com.ralranix.agri.v4.operation.device.update.session.SessionManager
import com.ralranix.agri.v4.operation.device.update.session.UpdateCommandManager
import com.ralranix.agri.v4.operation.device.update.session.sendXapRequest
import org.greenrobot.eventbus.EventBus
import java.util.Timer
import kotlin.concurrent.timer

/**
 * Polls an XNet device (UAV) once a second while an update screen is open: its system status and
 * the download and install results go into the update session, then ProgressEvent is posted.
 * Nothing is asked while the looper is paused or no session is open.
 */
class XNetManager {
    private var looper: Timer? = null

    fun start() {
        if (looper != null) return
        looper = timer("xnet-update", true, 1000L, 1000L) { poll() }
    }

    fun stop() {
        looper?.cancel()
        looper = null
    }

    private fun poll() {
        if (DataLooperManager.instance.paused) return
        val session = SessionManager.getCurrentSession() ?: return
        val device = UpdateStateHolder.instance.getSession()
        val commands = UpdateCommandManager.updateCommand
        try {
            session.sendXapRequest(device.sessionKey, commands.getStatus(), retryCount = 0)
                ?.let { device.transferState.applyEvent(it) }
            if (device.isStartupUpgrade) {
                session.sendXapRequest(device.sessionKey, commands.getDownResult(), retryCount = 0)
                    ?.let { if (it.status != 0) device.verifyState.applyProgressEvent(it) }
                session.sendXapRequest(device.sessionKey, commands.getInstallResult(), retryCount = 0)
                    ?.let { if (it.status != 0) device.verifyState.applyStatusEvent(it) }
            }
        } catch (e: Exception) {
            // no answer this second: the screens see the state grow old (isDirty)
        }
        EventBus.getDefault().post(ProgressEvent)
    }
}
