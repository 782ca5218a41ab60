/*
 * Entry screen of the air survey flow, where the user chooses between land and line surveying.
 * Each choice pushes its fragment onto the survey_content stack unless one is already found under
 * that class name. The header's right button pushes SurveyFlightImageFragment, and the left button
 * closes the whole activity.
 */
package com.ralranix.agri.v4.survey.air.ui.route

import android.view.View
import app.account.session.SessionManager2
import app.resources.drawable.LayoutRes2
import app.resources.drawable.ResourceIds
import com.ralranix.agri.v4.survey.air.base.BaseFragment
import com.ralranix.agri.v4.survey.air.ui.result.SurveyFlightImageFragment

class SelectSurveyFragment : BaseFragment() {
    private val ll_head: com.ralranix.agri.v4.survey.air.view.SurveyHeadView get() = requireView().findViewById(com.ralranix.agri.operation.R.id.ll_head)
    private val ll_land: View get() = requireView().findViewById(com.ralranix.agri.operation.R.id.ll_land)
    private val ll_line: View get() = requireView().findViewById(com.ralranix.agri.operation.R.id.ll_line)

    companion object {
    }

    override fun getLayoutId(): Int {
        return LayoutRes2.air_survey_fragment_select_survey
    }

    override fun initView() {

        ll_head.setLeftOnClickListener {
            finishActivity()
        }

        ll_head.setRightOnClickListener {
            // Pushes with no duplicate check, unlike the land and line choices.
            kit3.addFragmentToStackWithAnim(ResourceIds.survey_content, SurveyFlightImageFragment())
        }

        ll_land.setOnClickListener(this::onLandClick)
        ll_line.setOnClickListener(this::onLineClick)

        "用户id=" + SessionManager2.instance.user.guid
    }

    fun onLandClick(view: View?) {
        openLandSurvey()
    }

    fun onLineClick(view: View?) {
        openLineSurvey()
    }

    private fun openLandSurvey() {
        // Looks the fragment up by its full class name; if one is found and still added, the tap
        // is ignored, so a second copy is not pushed while the first is shown.
        val fragmentByTag = kit3.findFragmentByTag(LandSurveyFragmentV2::class.java.name)
        if (fragmentByTag != null && fragmentByTag.isAdded) {
            return
        }
        val fragment = LandSurveyFragmentV2()
        kit3.addFragmentToStackWithAnim(ResourceIds.survey_content, fragment)
    }

    private fun openLineSurvey() {
        // Same guard as openLandSurvey, keyed on LineSurveyFragment's class name.
        val fragmentByTag = kit3.findFragmentByTag(LineSurveyFragment::class.java.name)
        if (fragmentByTag != null && fragmentByTag.isAdded) {
            return
        }
        val fragment = LineSurveyFragment()
        kit3.addFragmentToStackWithAnim(ResourceIds.survey_content, fragment)
    }

    private fun finishActivity() {
        // Does nothing when the fragment is no longer attached to an activity.
        activity?.finish()
    }
}
