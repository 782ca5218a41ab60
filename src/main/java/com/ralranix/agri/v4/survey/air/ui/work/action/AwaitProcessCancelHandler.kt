package com.ralranix.agri.v4.survey.air.ui.work.action

/**
 * Called when the waiting coroutine is cancelled after being resumed.
 */
object AwaitProcessCancelHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // The cancellation cause is only printed; nothing else is undone.
        it.printStackTrace()
    }

}
