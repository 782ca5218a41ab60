/*
 * Singleton error handler that only prints the throwable's stack trace and swallows it.
 */
package com.ralranix.agri.v4.land.common.ui.land

internal object SaveTempLandErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
    }
}
