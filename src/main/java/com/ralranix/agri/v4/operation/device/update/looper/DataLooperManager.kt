package com.ralranix.agri.v4.operation.device.update.looper

import app.update.session.Acs2Manager
import app.update.session.XNetManager
import app.update.state.UpdateStateHolder

class DataLooperManager private constructor() {
    /**
     * Both loopers are lazy, so only the one chosen by start() gets constructed.
     */
    private val fcDataLooper by lazy { XNetManager() }
    private val acs2DataLooper by lazy { Acs2Manager() }

    companion object {
        val instance = Holder.instance
    }

    private object Holder {
        val instance = DataLooperManager()
    }

    /** Set while a check talks to the device itself; the loopers skip their polls meanwhile. */
    @Volatile
    var paused = false

    // ACS2 devices are polled by their own data looper
    @Synchronized
    fun start() {
        if (UpdateStateHolder.instance.getSession().isAcs2) {
            acs2DataLooper.start()
        } else {
            fcDataLooper.start()
        }
    }

    @Synchronized
    fun stop() {
        // Re-reads isAcs2() rather than remembering which looper start() ran, so the mode must not
        // change between start() and stop().
        if (UpdateStateHolder.instance.getSession().isAcs2) {
            acs2DataLooper.stop()
        } else {
            fcDataLooper.stop()
        }
    }
}
