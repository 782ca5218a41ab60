package app.update.session

import app.update.util.ProgressEvent
import com.ralranix.agri.v4.operation.device.update.looper.DataLooperManager
import com.ralranix.agri.v4.operation.device.update.session.SessionManager
import f.n.j.transport.Session
import org.greenrobot.eventbus.EventBus
import java.util.Timer
import kotlin.concurrent.timer

/**
 * Polls the device being updated once a second while an update screen is open: [query] puts its
 * answers into the update session, then ProgressEvent is posted. Nothing is asked while the looper
 * is paused or no session is open.
 */
abstract class UpdatePoller(private val name: String) {
    private var looper: Timer? = null

    fun start() {
        if (looper != null) return
        looper = timer(name, true, 1000L, 1000L) { poll() }
    }

    fun stop() {
        looper?.cancel()
        looper = null
    }

    protected abstract fun query(session: Session)

    private fun poll() {
        if (DataLooperManager.instance.paused) return
        val session = SessionManager.getCurrentSession() ?: return
        try {
            query(session)
        } catch (e: Exception) {
            // no answer this second: the screens see the state grow old (isDirty)
        }
        EventBus.getDefault().post(ProgressEvent)
    }
}
