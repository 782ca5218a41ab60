/*
 * Action that resets the work boards, then swaps the fragment's self-check fragment into the
 * checking content area with a fade.
 */
package com.ralranix.agri.v4.survey.air.ui.work

import app.resources.drawable.ResourceIds

class ShowCheckingAction(val fragment: SurveyWorkFragment) : () -> Unit {
    override fun invoke() {
        fragment.workBoards.resetState()
        fragment.fChildKit.replaceWithFade(
            ResourceIds.survey_checking_content,
            fragment.selfCheckFragment
        )
    }
}
