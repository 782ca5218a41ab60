package app.update.session

import app.update.state.UpdateStateHolder
import app.update.util.ProgressEvent
import com.ralranix.agri.v4.operation.device.update.looper.DataLooperManager
import com.ralranix.agri.v4.operation.device.update.session.SessionManager
import com.ralranix.agri.v4.operation.device.update.session.UpdateCommandManager
import com.ralranix.agri.v4.operation.device.update.session.sendRcUpdateStatus
import org.greenrobot.eventbus.EventBus
import java.util.Timer
import kotlin.concurrent.timer

/**
 * Polls an ACS2 station once a second while an update screen is open: its update task status goes
 * into the update session, then ProgressEvent is posted. Nothing is asked while the looper is
 * paused or no session is open.
 */
class Acs2Manager {
    private var looper: Timer? = null

    fun start() {
        if (looper != null) return
        looper = timer("acs2-update", true, 1000L, 1000L) { poll() }
    }

    fun stop() {
        looper?.cancel()
        looper = null
    }

    private fun poll() {
        if (DataLooperManager.instance.paused) return
        val session = SessionManager.getCurrentSession() ?: return
        val device = UpdateStateHolder.instance.getSession()
        try {
            session.sendRcUpdateStatus(device.sessionKey, UpdateCommandManager.rcUpdateCommands.requestCalibration(), retryCount = 0)
                ?.let { device.updateTask.applyResult(it) }
        } catch (e: Exception) {
            // no answer this second: the screens see the state grow old (isDirty)
        }
        EventBus.getDefault().post(ProgressEvent)
    }
}
