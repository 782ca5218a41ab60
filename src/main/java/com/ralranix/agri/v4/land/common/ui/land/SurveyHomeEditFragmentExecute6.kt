/*
 * Forwards a task failure to the optional error handler; when there is none, the error is dropped.
 */
package com.ralranix.agri.v4.land.common.ui.land

/**
 * SurveyHomeEditFragment 的回调：任务失败。
 */
class SurveyHomeEditFragmentExecute6(
    private val error: ((Throwable) -> Unit)?,
) : (Throwable) -> Unit {
    /**
     * Run the function.
     */
    override fun invoke(it: Throwable) {
        error?.invoke(it)
    }
}
