package com.ralranix.agri.v4.survey.air.ui.work

import app.survey.coroutine.ErrorListener

class LoggingErrorHandler : ErrorListener {
    override fun onError(throwable: Throwable) {
        // The message is built but not written anywhere
        "onError: ${throwable.message}"
        // Errors are only printed; nothing is rethrown or shown to the user.
        throwable.printStackTrace()
    }
}
