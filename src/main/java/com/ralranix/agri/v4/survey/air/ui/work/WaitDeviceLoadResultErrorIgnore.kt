package com.ralranix.agri.v4.survey.air.ui.work

/**
 * Error handler that drops any Throwable it receives, with no logging.
 */
private object WaitDeviceLoadResultErrorIgnore : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        // 忽略错误
    }
}
