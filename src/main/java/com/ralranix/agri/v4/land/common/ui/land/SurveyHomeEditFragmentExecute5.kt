/*
 * Calls the wrapped callback on success; the Unit result carries no data.
 */
package com.ralranix.agri.v4.land.common.ui.land

/**
 * SurveyHomeEditFragment 的回调：任务成功。
 */
class SurveyHomeEditFragmentExecute5(
    private val callback: () -> Unit,
) : (Unit) -> Unit {
    /**
     * Run the function.
     */
    override fun invoke(it: Unit) {
        callback()
    }
}
