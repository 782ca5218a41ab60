/*
 * Shows a flight-mapping device page. A periodic UI event refreshes the version, install,
 * connection and temperature rows from the device's status objects, and blanks them or marks them
 * abnormal once that data is older than the default freshness window. initView fills the
 * work-config rows once and wires a take-photo row. That row shows a loading dialog, sends a
 * camera command on a background task, waits, then reports success or failure from the reply or
 * from a rise in the camera's image count.
 */
package com.ralranix.agri.v4.survey.air.detail.ui

import android.view.View
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.survey.air.base.BasePageFragment
import app.survey.work.EmptyLooper
import app.survey.util.NumberFormatKt.formatDecimal
import com.ralranix.agri.v4.survey.air.session.SessionManager
import com.ralranix.agri.v4.survey.air.session.SurveyCommandManager
import com.ralranix.agri.v4.survey.air.session.requestRouter
import com.ralranix.agri.v4.survey.air.session.protocol.camera.model.TakePhotoData
import app.util2.StringResUtils
import com.ralranix.agri.v4.survey.air.view.LineItemView
import app.ui.dialog.DialogFactory2
import app.task.Tasks as TaskRunner

class FlyMapFragment : BasePageFragment() {
    override fun getLayoutId(): Int {
        return R.layout.air_survey_fragment_detail_flymap
    }

    override val title: String
        get() = StringResUtils.getString(R.string.air_survey_tegra)


    /**
     * icon
     */
    override val icon: Int
        get() = R.drawable.air_survey_select_flymap


    /**
     * Goes up on every tap before the request is built, so it is both the requested photo number
     * and the count in the result text; nothing here resets it.
     */
    private var photoCount = 0


    override fun onUIUpdateEvent(event: EmptyLooper) {
        super.onUIUpdateEvent(event)
        // Events can arrive after the fragment detaches, when requireView would throw.
        if (!isAdded) return

        // Despite its name, this is true when the info is fresh. For example, an updateAt of 0
        // gives an age far past 30000 ms, so the value is false and the version rows go blank.
        val dirty = !device.flyMapInfo.isDirty()
        requireView().findViewById<LineItemView>(R.id.liv_camera_version)
            .setValue(if (dirty) device.flyMapInfo.cameraversion else "")
        requireView().findViewById<LineItemView>(R.id.liv_flymap_version)
            .setValue(if (dirty) device.flyMapInfo.flymapversion else "")
        requireView().findViewById<LineItemView>(R.id.liv_algorithm_version)
            .setValue(if (dirty) device.flyMapInfo.algorithmversion else "")
        // The install row reads normal only when the install state equals 49 and the data is
        // fresh; stale data always reads as abnormal.
        requireView().findViewById<LineItemView>(R.id.liv_install_status)
            .setValue(if (device.flyMapInfo.flymapinstallstate == 49 && dirty) StringResUtils.getString(
                R.string.air_survey_normal
            ).toString() else StringResUtils.getString(R.string.air_survey_ex).toString())

        // Temperature skips the freshness check, so an old reading stays visible.
        requireView().findViewById<LineItemView>(R.id.liv_camera_temp)
            .setValue("${device.cameraStatus.temperature}°C")

        // All three connection rows share one rule: a flag of 1 plus fresh data means normal, and
        // anything else means abnormal.
        if (device.flyMapInfo.xnetstate == 1 && dirty) {
            requireView().findViewById<LineItemView>(R.id.liv_con_xnet)
                .setValue(StringResUtils.getString(R.string.air_survey_normal))
        } else {
            requireView().findViewById<LineItemView>(R.id.liv_con_xnet)
                .setValue(StringResUtils.getString(R.string.air_survey_ex))
        }
        if (device.flyMapInfo.camerastate == 1 && dirty) {
            requireView().findViewById<LineItemView>(R.id.liv_con_usb)
                .setValue(StringResUtils.getString(R.string.air_survey_normal))
        } else {
            requireView().findViewById<LineItemView>(R.id.liv_con_usb)
                .setValue(StringResUtils.getString(R.string.air_survey_ex))
        }
        if (device.flyMapInfo.algorithmState == 1 && dirty) {
            requireView().findViewById<LineItemView>(R.id.liv_con_algor_state)
                .setValue(StringResUtils.getString(R.string.air_survey_normal))
        } else {
            requireView().findViewById<LineItemView>(R.id.liv_con_algor_state)
                .setValue(StringResUtils.getString(R.string.air_survey_ex))
        }
    }


    override fun initView() {
        super.initView()
        requireView().findViewById<View>(R.id.liv_con_camera).visibility = View.GONE

        requireView().findViewById<LineItemView>(R.id.liv_con_camera).setOnClickListener {
            // Both the error and success actions dismiss this dialog, so each path must keep that
            // call.
            val dia =
                DialogFactory2.instance.createLoadingDialog(StringResUtils.getString(R.string.air_survey_take_photoing))

            dia.show(childFragmentManager)
            // The image count captured next is the baseline; a later rise is taken as proof that
            // the camera fired.
            photoCount++
            val imgCount = device.cameraStatus.imageCount

            // The work runs off the UI thread, which is why the blocking sleep below is allowed.
            TaskRunner.newTask {
                val api = SurveyCommandManager.cameraCommand
                val request = api.takePhoto(TakePhotoData().apply {
                    takephoto_num = photoCount
                }).also { it.setMode(1) }

                val session = SessionManager.getCurrentSession()
                // With no current session the safe call yields null, which then counts as no
                // reply.
                val result = session?.requestRouter(
                    device.getDeviceId(),
                    request,
                    3000L,
                    0
                )

                // Any non-null reply counts as acceptance; the fixed three-second sleep that
                // follows gives the image count time to change.
                var isResult = result != null

                // 等待相机拍照
                Thread.sleep(3000)

                // Order matters here. A reply wins first. Otherwise, if imgCount was 10 and the
                // count is now 11, the result is still success; an unchanged 10 gives false.
                return@newTask when {
                    isResult -> true // 通过返回，相机已经在拍照了
                    device.cameraStatus.imageCount > imgCount -> {
                        // 相机还在传照片呢～～～～
                        // 既然还在传照片，说明正在拍照
                        true
                    }

                    else -> false
                }
            }.start().setErrorAction {
                // After an exception the reply is unknown, so only the image count decides between
                // the success and failure text.
                dia.dismiss()
                printStackTrace()

                if (device.cameraStatus.imageCount > imgCount) {
                    requireView().findViewById<LineItemView>(R.id.liv_con_camera).setValue(
                        StringResUtils.getFormattedString(
                            R.string.air_survey_time_success,
                            photoCount
                        )
                    )
                } else {
                    requireView().findViewById<LineItemView>(R.id.liv_con_camera).setValue(
                        StringResUtils.getFormattedString(
                            R.string.air_survey_time_fail,
                            photoCount
                        )
                    )
                }
            }.setSuccessAction {
                dia.dismiss()

                // The result is compared with true and false explicitly, so any other value leaves
                // the row text unchanged.
                if (this == true) {

                    requireView().findViewById<LineItemView>(R.id.liv_con_camera).setValue(
                        StringResUtils.getFormattedString(
                            R.string.air_survey_time_success,
                            photoCount
                        )
                    )
                } else if (this == false) {
                    requireView().findViewById<LineItemView>(R.id.liv_con_camera).setValue(
                        StringResUtils.getFormattedString(
                            R.string.air_survey_time_fail,
                            photoCount
                        )
                    )

                }
            }

        }
        // The work-config rows are filled once at view setup, with one decimal place, and the UI
        // update event does not refresh them.
        requireView().findViewById<LineItemView>(R.id.liv_photo_interval)
            .setValue(formatDecimal(device.workConfig.photoInterval, 1))
        requireView().findViewById<LineItemView>(R.id.liv_route_spacing)
            .setValue(formatDecimal(device.workConfig.routeSpacing, 1))
        // GSD and both overlap values go through plain string templates, without the one-decimal
        // formatting used above.
        requireView().findViewById<LineItemView>(R.id.liv_gsd)
            .setValue("${device.workConfig.gsd}")
        //旁向重叠率
        requireView().findViewById<LineItemView>(R.id.liv_side_overlap)
            .setValue("${device.workConfig.sideOverlap}")
        //航向重叠率
        requireView().findViewById<LineItemView>(R.id.liv_frontal_overlap)
            .setValue("${device.workConfig.frontalOverlap}")
    }
}
