package com.ralranix.agri.v4.survey.air.ui.work

import app.core.FragmentNavigator
import app.survey.work.EmptyLooper
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.survey.air.base.BaseFragment
import com.ralranix.agri.v4.survey.air.ui.fpv.FpvFragmentIjk
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The survey work screen: the work boards, the device warnings, the FPV video and the debug board
 * on demand, and, once a start is confirmed, the pre-flight self-check over them.
 */
class SurveyWorkFragment : BaseFragment() {
    val workBoards = SurveyWorkBoardsFragment()
    val selfCheckFragment = SurveySelfCheckFragment()
    private val warnFragment = SurveyWarnFragment()
    private val debugBoardFragment = SurveyDebugSetBoardFragment()
    private val fpvFragment = FpvFragmentIjk()
    lateinit var fChildKit: FragmentNavigator

    override fun getLayoutId(): Int {
        return R.layout.air_survey_fragment_work
    }

    override fun initView() {
        super.initView()
        fChildKit = FragmentNavigator(childFragmentManager)
        fpvFragment.deviceId = device.deviceId
        fChildKit.replaceWithFade(R.id.survey_board_content, workBoards)
        fChildKit.replaceWithFade(R.id.survey_warn_content, warnFragment)
        if (device.surveyDebugTips) {
            fChildKit.replaceWithFade(R.id.survey_debug_board_content, debugBoardFragment)
        }
        // Start, resume and restart on the boards all ask for the slide-to-start confirmation.
        workBoards.retryAction = {
            val dialog = SurveyWorkStartDialog()
            dialog.onStart = ShowCheckingAction(this)
            dialog.show(childFragmentManager, "SurveyWorkStartDialog")
        }
    }

    /** Re-reads the device state into the boards and drops a self-check that is no longer running. */
    fun refreshDeviceAction() {
        if (!isAdded) return
        if (selfCheckFragment.isAdded && !selfCheckFragment.isMissionReady()) {
            fChildKit.removeWithFade(selfCheckFragment)
        }
        workBoards.updateBoardVisibility()
    }

    /** An accepted resume runs the self-check again, which resumes the route instead of starting it. */
    fun resumeMissionAction() {
        ShowCheckingAction(this).invoke()
    }

    override fun onUIUpdateEvent(event: EmptyLooper) {
        super.onUIUpdateEvent(event)
        if (isAdded && workBoards.isAdded) workBoards.updateBoardVisibility()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBoardEvent(event: String) {
        when (event) {
            "show_debug_board" -> toggle(R.id.survey_debug_board_content, debugBoardFragment)
            "FPV_change" -> toggle(R.id.survey_fpv_content, fpvFragment)
            "FPV_stop" -> if (fpvFragment.isAdded) fChildKit.removeWithFade(fpvFragment)
        }
    }

    private fun toggle(containerId: Int, fragment: androidx.fragment.app.Fragment) {
        if (fragment.isAdded) fChildKit.removeWithFade(fragment) else fChildKit.replaceWithFade(containerId, fragment)
    }
}
