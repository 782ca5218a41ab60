/*
 * Keeps one process-wide binding to the local mission record submit service. The service is
 * started once the binder arrives and stopped on disconnect or unbind. The bound flag makes unbind
 * do nothing unless bind came first.
 */
package app.mission.records

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.ralranix.agri.v4.operation.mission.records.MissionRecordSubmitLocalService

object MissionRecordServiceConnector {
    private var service: MissionRecordSubmitLocalService? = null
    private var bound = false

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // Start runs only when the system delivers the binder, not when bind returns.
            service = (binder as MissionRecordSubmitLocalService.LocalBinder).getService()
            service?.start()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            service?.stop()
            service = null
        }
    }

    fun bind(context: Context) {
        context.bindService(
            Intent(context, MissionRecordSubmitLocalService::class.java),
            connection,
            Context.BIND_AUTO_CREATE
        )
        // Set as soon as the bind is requested, before any connection arrives.
        bound = true
    }

    fun unbind(context: Context) {
        // Unbinding is skipped while not bound.
        if (bound) {
            bound = false
            service?.stop()
            service = null
            context.unbindService(connection)
        }
    }
}
