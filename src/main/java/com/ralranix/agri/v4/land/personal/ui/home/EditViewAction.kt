/*
 * A no-argument callback that asks the fragment's static helper to show its panel.
 */
package com.ralranix.agri.v4.land.personal.ui.home

/** 编辑视图回调：以默认参数显示面板 */
internal class EditViewAction(private val fragment: LandPersonalFragment) : () -> Unit {
    override fun invoke() {
        LandPersonalFragment.showPanel(fragment)
    }
}
