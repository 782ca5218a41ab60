/*
 * Error callback that closes the given loading dialog and ignores the throwable it receives.
 */
package com.ralranix.agri.v4.operation.mission.option

import com.ralranix.support.basecompat.app.dialogs.LoadingDialog

class DismissLoadingOnError(private val loading: LoadingDialog) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        loading.dismiss()
    }
}
