/*
 * After a point is appended, only requests a throttled map redraw; updateTab is not called.
 */
package com.ralranix.agri.v4.land.common.ui.land

/**
 * SurveyHomeEditFragment 的回调：追加点后刷新。
 */
class SurveyHomeEditFragmentOnAppendPointListener(
    private val fragment: SurveyHomeEditFragment,
) : () -> Unit {
    /**
     * Run the function.
     */
    override fun invoke() {
        fragment.mIMap.invalidateThrottled()
    }
}
