/*
 * Resumes a suspended coroutine from a task callback: a finished task supplies its value, and any
 * other task supplies its error.
 */
package com.ralranix.agri.v4.survey.air.ui.work.action

import kotlinx.coroutines.CancellableContinuation
import app.survey.coroutine.ResultHolder
import kotlin.coroutines.resumeWithException

/**
 * Resumes the waiting coroutine with the outcome of a completed task.
 */
class AwaitProcessCallback constructor(
    private val continuation: CancellableContinuation<Boolean>
) : (ResultHolder<Boolean>) -> Unit {
    override fun invoke(task: ResultHolder<Boolean>) {
        if (task.isFinished) {
            // A finished task with a null value resumes with false.
            continuation.resume(
                value = task.value ?: false,
                onCancellation = AwaitProcessCancelHandler
            )
        } else {
            // An unfinished task is treated as failed; a null error makes !! throw instead.
            continuation.resumeWithException(exception = task.error!!)
        }
    }
}
