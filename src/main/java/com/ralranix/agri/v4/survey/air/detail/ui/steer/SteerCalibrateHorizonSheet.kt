/*
 * Runs a level calibration for one steering gear through a bottom sheet that sends F8 commands.
 * Each resume puts gear steerIndex into calibration mode, and each pause takes it out of that mode
 * and closes the sheet. While the sheet is open, the minus and plus controls send one step-angle
 * command per tap. These are on the sheet itself or in the phone-based child fragment. The next
 * button saves the calibration, calls onFinished and dismisses. Every command is a single 3-second
 * attempt in its own scope, and any error in that scope closes the loading dialog and shows a
 * toast.
 */
package com.ralranix.agri.v4.survey.air.detail.ui.steer

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ralranix.agri.v4.market.base.BaseSheet
import com.ralranix.agri.v4.survey.air.coroutine.createScopeWithErrorCallback
import com.ralranix.agri.v4.survey.air.exception.MissionException
import com.ralranix.agri.v4.survey.air.session.SurveyCommandManager
import com.ralranix.agri.v4.survey.air.session.sendSuspending
import com.ralranix.session.protocol.f8.model.F8SteerMode
import com.ralranix.session.protocol.f8.model.F8SteerStepAngleParam
import com.ralranix.agri.operation.R
import app.util2.StringResUtils
import app.basecompat.dialog.DialogFactory2 as DialogFactory
import app.survey.error.ErrorMessages
import kotlinx.coroutines.launch

/**
 * steerIndex must be set before the view is created, because onViewCreated formats the title from
 * it once, while the commands read it each time they are sent.
 */
class SteerCalibrateHorizonSheet : BaseSheet() {

    companion object {
        // Expands the bottom sheet that hosts this fragment's view.
        private fun expandBottomSheet(sheetFragment: SteerCalibrateHorizonSheet) {
            // Each step uses a safe cast, so a detached view or a parent without CoordinatorLayout
            // params leaves the state unchanged.
            val bottomSheet =
                sheetFragment.view?.parent as? View
            val params = bottomSheet?.layoutParams as? CoordinatorLayout.LayoutParams
            val behavior = params?.behavior as BottomSheetBehavior<*>?
            behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Used as both mode and toIndex on every command, and as the title's format argument, so 1
     * addresses gear 1 and titles the sheet with 1.
     */
    var steerIndex = 1
    /**
     * Called only after the save command returns result 1, just before the sheet dismisses itself.
     */
    var onFinished: (() -> Unit)? = null

    /**
     * Created once per sheet, and its step callbacks are assigned in onViewCreated before it can
     * be shown.
     */
    private val phoneFragment = SteerCalibrateByPhoneFragment()

    override fun getLayoutId(): Int = R.layout.air_survey_sheet_calibrate_horizon

    override fun onCreate(savedInstanceState: Bundle?) {
        showAnim = true
        super.onCreate(savedInstanceState)
        setFullScreen()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes the phone fragment along with the sheet's view, so its callbacks do not outlive
        // the view they act on.
        if (phoneFragment.isVisible || phoneFragment.isAdded) {
            phoneFragment.dismiss()
        }
    }

    override fun onPause() {
        super.onPause()
        // Every pause sends the exit-mode command, which dismisses the sheet whether it succeeds
        // or fails.
        exitMode()
    }

    override fun onResume() {
        super.onResume()
        // Every resume re-enters calibration mode, pairing with exitMode in onPause.
        enterMode()
        view?.run {
            // Deferred with post so the view is already inside its bottom-sheet container, whose
            // layout params hold the behavior to expand.
            post {
                expandBottomSheet(this@SteerCalibrateHorizonSheet)
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.tv_steer_calibrate_title).text =
            StringResUtils.getFormattedString(
                R.string.air_survey_rotated_steering_gear,
                steerIndex
            )
        view.findViewById<FrameLayout>(R.id.vg_calibrate_decrease).setOnClickListener {
            decreaseAngle()
        }
        view.findViewById<FrameLayout>(R.id.vg_calibrate_increase).setOnClickListener {
            increaseAngle()
        }
        view.findViewById<Button>(R.id.btn_steer_calibrate_horizon_step1_next)
            .setOnClickListener {
                saveResult()
            }
        view.findViewById<TextView>(R.id.btn_calibrate_horizon_back).setOnClickListener {
            // The back control does not dismiss directly; exitMode dismisses once the device
            // answers or the command fails.
            exitMode()
        }
        // The phone fragment reuses the same step methods, so its buttons send exactly the
        // commands the sheet's own buttons send.
        phoneFragment.onDecrease = {
            decreaseAngle()
        }
        phoneFragment.onIncrease = {
            increaseAngle()
        }
        view.findViewById<Button>(R.id.btn_calibrate_phone).setOnClickListener {
            phoneFragment.show(childFragmentManager, "SteerCalibrateByPhoneFragment")
        }
    }

    private fun increaseAngle() {
        // Shown before the command and closed either after a successful reply or in the error
        // callback below.
        val loadingDialog = DialogFactory.instance.createLoadingDialog("")
        loadingDialog.show(childFragmentManager)
        // Catches any exception thrown inside the launched block, including the MissionExceptions
        // below. The error is converted to a toast message along with the generic operation-error
        // string.
        val scope = createScopeWithErrorCallback {
            loadingDialog.dismiss()
            kit.showShortToast(
                ErrorMessages.toErrorMessage(
                    it,
                    StringResUtils.getString(R.string.air_survey_opt_ex)
                )
            )
        }
        scope.launch {
            val command = SurveyCommandManager.f8Command.setSteerStepAngle(F8SteerStepAngleParam().apply {
                // Direction 1 steps the angle up; decreaseAngle sends 2.
                dir = 1
            }).apply {
                mode = steerIndex
                toIndex = steerIndex
            }
            // timeout 3000L with retry 0 means one attempt of up to 3 seconds, and a null reply
            // becomes the no-response error.
            val r = command.sendSuspending(timeout = 3000L, retry = 0) ?: throw MissionException(
                StringResUtils.getString(R.string.air_survey_opt_no_response))
            // Only result 1 counts as success; any other code raises the failure message.
            if (r.result != 1) throw MissionException(
                StringResUtils.getString(R.string.air_survey_opt_fail))
            loadingDialog.dismiss()
        }
    }

    /**
     * Same flow as increaseAngle, differing only in dir = 2.
     */
    private fun decreaseAngle() {
        val loadingDialog = DialogFactory.instance.createLoadingDialog("")
        loadingDialog.show(childFragmentManager)
        val scope = createScopeWithErrorCallback {
            loadingDialog.dismiss()
            kit.showShortToast(
                ErrorMessages.toErrorMessage(
                    it,
                    StringResUtils.getString(R.string.air_survey_opt_ex)
                )
            )
        }
        scope.launch {
            val command = SurveyCommandManager.f8Command.setSteerStepAngle(F8SteerStepAngleParam().apply {
                dir = 2
            }).apply {
                mode = steerIndex
                toIndex = steerIndex
            }
            val r = command.sendSuspending(timeout = 3000L, retry = 0) ?: throw MissionException(
                StringResUtils.getString(R.string.air_survey_opt_no_response))
            if (r.result != 1) throw MissionException(
                StringResUtils.getString(R.string.air_survey_opt_fail))
            loadingDialog.dismiss()
        }
    }

    private fun enterMode() {
        val loadingDialog = DialogFactory.instance.createLoadingDialog("")
        val scope = createScopeWithErrorCallback {
            loadingDialog.dismiss()
            kit.showShortToast(
                ErrorMessages.toErrorMessage(
                    it,
                    StringResUtils.getString(R.string.air_survey_calibration_mode_fail)
                )
            )
        }
        scope.launch {
            val command = SurveyCommandManager.f8Command.setSteerMode(F8SteerMode().apply {
                // Enters the calibration mode defined by this workMode and calibrateMode pair;
                // exitMode sends workMode 0 to leave it.
                workMode = 1
                calibrateMode = 2
            }).apply {
                mode = steerIndex
                toIndex = steerIndex
            }
            val r = command.sendSuspending(timeout = 3000L, retry = 0) ?: throw MissionException(
                StringResUtils.getString(R.string.air_survey_opt_no_response))
            // This reply is tested as a boolean, so false raises the calibration-mode failure.
            if (!r) throw MissionException(StringResUtils.getString(R.string.air_survey_calibration_mode_fail))
            loadingDialog.dismiss()
        }
    }

    private fun exitMode() {
        val loadingDialog = DialogFactory.instance.createLoadingDialog("")
        val scope = createScopeWithErrorCallback {
            loadingDialog.dismiss()
            kit.showShortToast(
                ErrorMessages.toErrorMessage(
                    it,
                    StringResUtils.getString(R.string.air_survey_calibration_mode_quit_fail)
                )
            )
            // The sheet also closes when leaving the mode fails, after the toast.
            this@SteerCalibrateHorizonSheet.dismiss()
        }
        scope.launch {
            val command = SurveyCommandManager.f8Command.setSteerMode(F8SteerMode().apply {
                workMode = 0
            }).apply {
                mode = steerIndex
                toIndex = steerIndex
            }
            val r = command.sendSuspending(timeout = 3000L, retry = 0) ?: throw MissionException(
                StringResUtils.getString(R.string.air_survey_opt_no_response))
            if (!r) throw MissionException(StringResUtils.getString(R.string.air_survey_calibration_mode_quit_fail))
            loadingDialog.dismiss()
            // Dismisses only after the device confirms leaving the mode.
            this@SteerCalibrateHorizonSheet.dismiss()
        }
    }

    private fun saveResult() {
        val loadingDialog = DialogFactory.instance.createLoadingDialog("")
        loadingDialog.show(childFragmentManager)
        val scope = createScopeWithErrorCallback {
            loadingDialog.dismiss()
            kit.showShortToast(
                ErrorMessages.toErrorMessage(
                    it,
                    StringResUtils.getString(R.string.air_survey_save_ex)
                )
            )
            this@SteerCalibrateHorizonSheet.dismiss()
        }
        scope.launch {
            // steerControl is taken as a property rather than built from parameters, and only its
            // addressing is set here.
            val command = SurveyCommandManager.f8Command.steerControl.apply {
                mode = steerIndex
                toIndex = steerIndex
            }
            val r = command.sendSuspending(timeout = 3000L, retry = 0) ?: throw MissionException(
                StringResUtils.getString(R.string.air_survey_opt_no_response))
            // Any result other than 1 shows the save-failure text and, through the error callback,
            // closes the sheet.
            if (r.result != 1) throw MissionException(
                StringResUtils.getString(R.string.air_survey_save_fail))
            // Order on success: completion toast, close the loading dialog, notify the caller,
            // then dismiss.
            kit.showLongToast(StringResUtils.getString(R.string.air_survey_calibration_complete))
            loadingDialog.dismiss()
            onFinished?.invoke()
            this@SteerCalibrateHorizonSheet.dismiss()
        }
    }

}
