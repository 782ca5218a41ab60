/*
 * Forwards the boolean result directly to the fragment's applyHdMapTile.
 */
package com.ralranix.agri.v4.survey.air.ui.work

class HdMapTileCallback(val fragment: SurveyWorkFragment) : (Boolean) -> Unit {
    override fun invoke(t: Boolean) {
        fragment.applyHdMapTile(t)
    }
}
