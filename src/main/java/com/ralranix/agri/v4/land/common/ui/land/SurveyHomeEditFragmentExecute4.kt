/*
 * Runs the wrapped action when the task executes; the task argument itself is ignored.
 */
package com.ralranix.agri.v4.land.common.ui.land

import com.ralranix.support.executor.SingleTask

/**
 * SurveyHomeEditFragment 的回调：执行任务。
 */
class SurveyHomeEditFragmentExecute4(
    private val run: () -> Unit,
) : (SingleTask<*>) -> Unit {
    /**
     * Run the function.
     */
    override fun invoke(it: SingleTask<*>) {
        run()
    }
}
