/*
 * Lets the operator send the UAV to the point under the map center, and take it back out of that
 * mode. onCreate seeds the shared RouteStyle from the mission route. onViewCreated builds a
 * RouteMapOverlay, puts it on the map and wires the buttons. While registered between onResume and
 * onPause, each StartupTimer event arrives on the main thread and refreshes the overlay, the
 * button state and the info text, ending with updateModel, updateOverlay and updateStatusView in
 * that order. dispatchTapAndGo checks distance, blockage and no-fly zones before starting a
 * TagAndGoTask; exitTagAndGoMode sends a TPS exit command through a Tasks task.
 */
package com.ralranix.agri.v4.operation.mission.tapandgo

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import app.resource.LayoutIds
import app.resource.ServiceRegistry
import app.resource.StringResources
import app.resource.ViewIds
import app.config.ConfigConstants.INSTANCE as ConfigConstants
import app.timer.StartupTimer
import app.device.model.Uav
import app.uav.device.state.ModelParams.INSTANCE as ModelParams
import app.telemetry.vehicle.FlightTelemetry
import app.mission.api.MissionSource
import operation.route.AvoidanceRouter
import operation.route.RouteMapOverlay
import operation.route.RouteModel
import operation.route.RouteOverlay
import operation.route.RouteStyle
import operation.route.TagAndGoTask
import app.mission.MissionLogger.INSTANCE as MissionLogger
import app.mission.MissionConvertersKt.buildWayPoint
import app.mission.MissionConvertersKt.toWayPoint
import app.operation.geometry.StringResProvider
import app.lib.agri.mobile.operation.util.SuccessFeedback
import app.nofly.NoFlyConfig
import app.nofly.NoFlyManager
import app.iot.session.CommandRequest
import app.net.packet.IotCommands.INSTANCE as IotCommands
import app.core.EventBusHelper
import app.util5.NumberFormatter.INSTANCE as NumberFormatter
import app.basecompat.dialog.DialogFactory2
import geo.spherical.SphericalGeo
import app.map.api.MapContainer
import app.task.Tasks
import com.ralranix.agri.v4.operation.log.details.TapAndGoDetail
import com.ralranix.agri.v4.operation.mission.Commands
import com.ralranix.session.exception.CommandTimeoutException
import com.ralranix.session.protocol.tps.model.TpsExitTagAndGoResult
import com.ralranix.support.basecompat.app.BaseFragment
import com.ralranix.support.basecompat.exception.XAException
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit
import com.ralranix.support.geo.LatLng
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

class TapAndGoFragment : BaseFragment() {

    lateinit var mapView: MapContainer
    private var overlay: RouteOverlay? = null
    /**
     * Assigned from outside before the view is built. When it is null, onViewCreated returns
     * before any overlay or click listener exists, and the event handler, updateModel and
     * dispatchTapAndGo return early.
     */
    var uav: Uav? = null
    /**
     * Set to the wall-clock time in milliseconds just before a tap-and-go task is built and
     * started.
     */
    var dispatchTime: Long = 0
    /**
     * Compared against the UAV-to-map-center distance in updateModel and drawn as the overlay
     * radius; the warning toast shows it followed by " m".
     */
    var arrivalDistance = ConfigConstants.minDistance

    /**
     * Holds start, target and a state code. updateModel sets only -1 or 1, yet dispatchTapAndGo
     * also rejects -3, which updateModel never sets itself.
     */
    private val tapAndGoModel = RouteModel()
    /**
     * Receives the mission route's lands in addLandsToSelection. While isPending is true, it is
     * not given the model and not asked for obstacle paths.
     */
    private val landSelection = AvoidanceRouter()
    /**
     * lengthLimit is shown and sent as the speed and spacing as the height, both in the info text
     * and in buildDetail.
     */
    private val config = RouteStyle()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.operation_fragment_tap_and_go)

        // The hosting activity must implement MissionSource, or the cast throws. Every later map
        // update goes through the container taken here.
        mapView = (activity as MissionSource).marker

        val currentUav = uav
        val route = currentUav?.missionStatus?.route

        // Without a mission route, the style keeps whatever values RouteStyle starts with.
        if (route != null) {
            val routeConfig = route.config
            config.lengthLimit = routeConfig.spacing
            config.spacing = computeHeight()
        }

    }

    override fun onPause() {
        super.onPause()
        // Unregistering stops StartupTimer events while paused. The overlay is removed under the
        // same name that was used to add it.
        EventBusHelper.instance.unregister(this)

        mapView.withMapView {
            it.overlayManager.remove(RouteOverlay::class.java.simpleName)
        }

    }

    override fun onResume() {
        super.onResume()
        EventBusHelper.instance.register(this)

        // Removing by name before adding keeps at most one overlay under that name. Nothing is
        // added if the overlay was never built.
        mapView.withMapView { map ->
            overlay?.let {
                map.overlayManager.remove(RouteOverlay::class.java.simpleName)
                map.overlayManager.addOverlayNamed(it, RouteOverlay::class.java.simpleName)
            }
        }
    }

    /**
     * The non-null view lookups below require the fragment's view to exist whenever an event
     * arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED_PARAMETER")
    fun onUIUpdate(event: StartupTimer) {
        val currentUav = uav ?: return
        val controllerStatus = currentUav.controllerStatus
        val missionStatus = currentUav.missionStatus

        // The overlay is shown only when the controller is connected, the UAV is in landing mode
        // and sensorStatus is not 2; groundSpeed and verticalSpeed are passed as the target's two
        // coordinates. In that state the button is enabled only when errorCode is 9, so errorCode
        // 8 keeps the overlay shown but the button disabled.
        if (currentUav.isControllerConnected && currentUav.isLandingMode && controllerStatus.sensorStatus != 2) {
            overlay?.setVisible2(true)
            overlay?.setTargetLatLng(
                controllerStatus.groundSpeed,
                controllerStatus.verticalSpeed
            )
            view?.findViewById<FrameLayout>(ViewIds.vg_tag_and_go)!!
                .isEnabled = controllerStatus.errorCode == 9
        } else {
            overlay?.setVisible2(false)
            view?.findViewById<FrameLayout>(ViewIds.vg_tag_and_go)!!
                .isEnabled = false
        }

        // Shows config.spacing as the height in m and config.lengthLimit as the speed in m/s, each
        // with one decimal.
        val tv = view?.findViewById<TextView>(ViewIds.tv_tag_and_go_info)!!
        tv.text =
            (StringResProvider.getString(StringResources.operation_height) + NumberFormatter.formatOneDecimal(
                config.spacing
            )
                    + "m "
                    + StringResProvider.getString(StringResources.operation_speed)
                    + NumberFormatter.formatOneDecimal(config.lengthLimit) + "m/s")

        var center: LatLng? = null

        // 2 uses the mission's current position; 1 and 3 use the waypoint the controller reports
        when (missionStatus.progressPercent) {
            2 -> center = missionStatus.currentLatLng

            // lastSeen is truncated to an Int and must index into the waypoint list. With 5
            // waypoints, a value of 5 or -1 leaves center null, so setPivotLatLng is not called on
            // this tick.
            1, 3 -> {
                val routes = missionStatus.waypoints.points
                val lastSeen = controllerStatus.lastSeen.toInt()
                if (lastSeen in 0..<routes.size) {
                    val routePoint = routes[lastSeen]
                    center = LatLng(routePoint.longitude, routePoint.latitude)
                }
            }

            else -> {}
        }

        // The pivot and end points are set only on a RouteMapOverlay. The end point follows the
        // UAV's position on every tick.
        if (center != null && overlay is RouteMapOverlay) {
            (overlay as RouteMapOverlay).setPivotLatLng(center)
        }

        if (overlay is RouteMapOverlay) {
            (overlay as RouteMapOverlay).setEndLatLng(currentUav.latLng)
        }


        // sensorStatus 2 locks the overlay and passes wind speed and direction as its origin; any
        // other value unlocks it. The same value makes the close button show a warning instead of
        // closing.
        if (controllerStatus.sensorStatus == 2) {
            val windSpeed = controllerStatus.windSpeed
            val windDirection = controllerStatus.windDirection
            if (overlay is RouteMapOverlay) {
                (overlay as RouteMapOverlay).setLocked(true)
                (overlay as RouteMapOverlay).setOrigin(windSpeed, windDirection)
            }
        } else {
            if (overlay is RouteMapOverlay) {
                (overlay as RouteMapOverlay).setLocked(false)
            }
        }

        // Recomputes after the telemetry changes, so the model and overlay follow the latest UAV
        // position and map center.
        updateModel()
        updateOverlay()
        updateStatusView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val currentUav = uav ?: return
        val controllerStatus = currentUav.controllerStatus

        setupViews()

        // The lands must reach the router before the overlay asks it for obstacle paths below.
        addLandsToSelection()

        // Start and target both begin at the controller's groundSpeed/verticalSpeed pair, and the
        // radius shows arrivalDistance. Pressing or releasing the overlay runs the same three-step
        // refresh as a timer tick.
        overlay = RouteMapOverlay().apply {
            setStartLatLng(controllerStatus.groundSpeed, controllerStatus.verticalSpeed)
            setTargetLatLng(controllerStatus.groundSpeed, controllerStatus.verticalSpeed)
            setRadius(arrivalDistance)
            setListener(object : RouteOverlay.Listener {
                override fun onRelease() {
                    updateModel()
                    updateOverlay()
                    updateStatusView()
                }

                override fun onPress() {
                    updateModel()
                    updateOverlay()
                    updateStatusView()
                }
            })
        }

        // Obstacle paths are copied in only if the router is not pending at this moment; this
        // fragment does not set them again.
        if (!landSelection.isPending) {
            overlay?.setPathSegments(landSelection.obstaclePaths)
        }


        // Below zoom 14 the map jumps to zoom 20; at 14 or above the current zoom is kept. Either
        // way the map centers on the UAV, so the target starts at the UAV's position until the map
        // is panned.
        mapView.withMapView { map ->
            if (map.zoom < 14.0) {
                map.controller.zoomTo(20.0)
            }

            map.controller.centerOn(currentUav.latLng)

            overlay?.let {
                map.overlayManager.addOverlayNamed(it, RouteOverlay::class.java.simpleName)
            }
        }

        // Stays disabled until onUIUpdate sees landing mode with errorCode 9.
        view.findViewById<FrameLayout>(ViewIds.vg_tag_and_go).isEnabled = false
        view.findViewById<FrameLayout>(ViewIds.vg_tag_and_go)
            .setOnClickListener { onTagAndGoClick(it) }
        // Passes the controllerStatus object read when the view was created; it is not looked up
        // again at click time.
        view.findViewById<Button>(ViewIds.btn_close)
            .setOnClickListener { onCloseClick(controllerStatus, it) }
        view.findViewById<Button>(ViewIds.btn_stop)
            .setOnClickListener { onStopClick(it) }
        view.findViewById<TextView>(ViewIds.tv_tag_and_go_info)
            .setOnClickListener { onInfoClick(currentUav, it) }

    }

    private fun onTagAndGoClick(view: View) {
        dispatchTapAndGo()
    }

    /**
     * With sensorStatus 2 the fragment stays open and shows a warning dialog whose button only
     * dismisses it. Any other value removes the fragment.
     */
    private fun onCloseClick(status: FlightTelemetry, view: View) {
        if (status.sensorStatus == 2) {
            val dialog = DialogFactory2.instance.createWarningDialog(
                StringResProvider.getString(StringResources.operation_exit_tap_and_go_tip)
            )
                .withTitle(StringResProvider.getString(StringResources.operation_uav_going))
                .withIconResId(0)
                .withOkText(StringResProvider.getString(StringResources.operation_know))
                .withCallback { it.dismiss() }
            dialog.show(childFragmentManager)
        } else {
            dismissFragment()
        }
    }

    private fun onStopClick(view: View) {
        exitTagAndGoMode()
    }

    /**
     * Opened by tapping the info text. It receives config, whose spacing and lengthLimit the label
     * and the dispatch read.
     */
    private fun onInfoClick(uav: Uav, view: View) {
        val dialog = TapAndGoConfigDialog()
        dialog.option = config
        dialog.uav = uav
        dialog.show(childFragmentManager)
    }

    @SuppressLint("SetTextI18n")
    fun setupViews() {
    }


    /**
     * Returns 2.5 when there is no UAV. Otherwise it takes yaw when useDeviceDistance() is true,
     * else pitch, and clamps it between ModelParams.getSpacing and getSpeedLimit for the model.
     * With bounds 2.0 and 30.0, a reading of 0.5 becomes 2.0 and 45.0 becomes 30.0. The upper
     * bound is applied last, so it wins if the bounds cross.
     */
    fun computeHeight(): Double {
        val currentUav = uav ?: return 2.5
        val controllerStatus = currentUav.controllerStatus
        var height = if (currentUav.useDeviceDistance()) controllerStatus.yaw else controllerStatus.pitch

        if (height < ModelParams.getSpacing(currentUav.model)) {
            height = ModelParams.getSpacing(currentUav.model)
        }
        if (height > ModelParams.getSpeedLimit(currentUav.model)) {
            height = ModelParams.getSpeedLimit(currentUav.model)
        }

        return height
    }

    /**
     * Feeds every land of the current mission route to the router in list order. Nothing happens
     * when there is no route.
     */
    fun addLandsToSelection() {
        val currentUav = uav ?: return
        val route = currentUav.missionStatus.route
        if (route != null) {
            for (land in route.lands) {
                landSelection.setLand(land)
            }
        }
    }

    /**
     * Removes only this fragment through the parent manager; commit schedules the removal rather
     * than running it immediately.
     */
    fun dismissFragment() {
        val transaction = parentFragmentManager.beginTransaction()
        transaction.remove(this)
        transaction.commit()
    }


    /**
     * The target is always the map center, so panning the map picks it. With arrivalDistance 500,
     * a center 620 m away gives state -1 and one 480 m away gives 1. The router then receives the
     * model only when it is not pending.
     */
    fun updateModel() {
        val currentUav = uav ?: return

        mapView.withMapView { map ->
            val startPoint = currentUav.latLng
            val endPoint = map.center
            val distance = SphericalGeo.distance(startPoint, endPoint)

            tapAndGoModel.start = startPoint
            tapAndGoModel.target = endPoint

            // -1: target farther away than the allowed distance, 1: target can be flown to
            when {
                // A distance exactly equal to arrivalDistance still counts as reachable.
                distance > arrivalDistance -> tapAndGoModel.state = -1
                else -> tapAndGoModel.state = 1
            }

            if (!landSelection.isPending) {
                landSelection.updateRoute(tapAndGoModel)
            }
        }
    }

    /**
     * Copies the model into the overlay: the state as mode, start and target as latitude/longitude
     * pairs, and the spherical distance between them. Does nothing before the overlay exists.
     */
    fun updateOverlay() {
        val routeOverlay = overlay ?: return
        val d = SphericalGeo.distance(tapAndGoModel.start, tapAndGoModel.target)
        routeOverlay.setMode(tapAndGoModel.state)
        routeOverlay.setStartLatLng(tapAndGoModel.start.latitude, tapAndGoModel.start.longitude)
        routeOverlay.setTargetLatLng(tapAndGoModel.target.latitude, tapAndGoModel.target.longitude)

        routeOverlay.setDistance(d)
    }


    /**
     * Describes the dispatched waypoint for MissionLogger. The route type is the model state, and
     * speed and height come from the built waypoint, with the height truncated to a whole number
     * (3.9 becomes 3). Any exception is printed and null is returned, so both log calls then
     * receive a null detail.
     */
    fun buildDetail(): TapAndGoDetail? {
        try {
            val routeType = tapAndGoModel.state
            val waypoint = buildWayPoint(
                tapAndGoModel.target, config.lengthLimit, config.spacing
            )
            val point = toWayPoint(waypoint)
            val speed = waypoint.speed
            val height = waypoint.height
            return TapAndGoDetail(routeType, 0, speed, height.toLong(), listOf(point))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Refreshes first so the checks use the current map center. The checks run in order: too far
     * (-1), blocked (-3), the UAV's own position in a no-fly zone, then the target in a no-fly
     * zone. The first failure shows a toast and returns before anything is sent.
     */
    fun dispatchTapAndGo() {
        val currentUav = uav ?: return
        updateModel()
        updateOverlay()
        updateStatusView()

        if (tapAndGoModel.state == -1) {
            val content = String.format(
                Locale.getDefault(),
                StringResProvider.getString(StringResources.operation_tapandgo_warning),
                "$arrivalDistance m"
            )
            getKit().showShortToast(content)
            return
        }

        // -3: the route to the target is blocked
        if (tapAndGoModel.state == -3) {
            getKit().showShortToast(StringResProvider.getString(StringResources.operation_route_hit))
            return
        }

        val controllerStatus = currentUav.controllerStatus
        val point = tapAndGoModel.target
        // The UAV's position is checked with controllerStatus.groundSpeed and verticalSpeed as its
        // coordinates and the default no-fly radius.
        val result = NoFlyManager.manager
            .checkPoint(controllerStatus.groundSpeed, controllerStatus.verticalSpeed, NoFlyConfig.INSTANCE.defaultRadius)
        if (!result.safe) {
            getKit().showShortToast(
                (currentUav.name + " "
                        + StringResProvider.getString(StringResources.operation_in_nolfy))
            )
            return
        }

        val rs = NoFlyManager.manager.checkPoint(point.latitude, point.longitude, NoFlyConfig.INSTANCE.defaultRadius)
        if (!rs.safe) {
            getKit().showLongToast(StringResProvider.getString(StringResources.operation_0228_364))
            return
        }

        // buildDetail also runs here, before the task starts, so the success and error logs carry
        // the same detail.
        dispatchTime = System.currentTimeMillis()

        val detail = buildDetail()

        // Both outcomes are logged before the isAdded check, so logging still happens after the
        // fragment is detached, while toasts and overlay changes are skipped.
        TagAndGoTask(point, config)
            .setUav(currentUav)
            .setSuccessAction { val it = this
                MissionLogger.recordDeviceSuccess(currentUav, 17, detail)

                if (!isAdded) {
                    return@setSuccessAction
                }
                // On success the overlay target returns to the controller's
                // groundSpeed/verticalSpeed pair, as in the landing-mode tick.
                overlay?.setTargetLatLng(
                    controllerStatus.groundSpeed,
                    controllerStatus.verticalSpeed
                )

                val msg = StringResProvider.getString(StringResources.operation_tapandgo_success)
                getKit().logMessage(msg)
                getKit().showLongToast(msg)
                SuccessFeedback.play(AppKit.app)

                return@setSuccessAction
            }
            .setErrorAction { val throwable = this
                MissionLogger.recordError(currentUav, 17, throwable, detail)

                if (!isAdded) {
                    return@setErrorAction
                }

                // A timeout toasts the generic failure and logs a timeout message. An XAException
                // toasts the generic failure and logs its message with its code in parentheses.
                // Anything else toasts and logs the generic failure.
                if (throwable is CommandTimeoutException) {
                    val error = StringResProvider.getString(StringResources.operation_op_fail)
                    getKit().showShortToast(error)
                    getKit().logMessage(
                        StringResProvider.getString(StringResources.operation_cmd_timeout)
                    )
                } else if (throwable is XAException) {
                    val error = StringResProvider.getString(StringResources.operation_op_fail)
                    val errStr = throwable.message + "(" + throwable.code + ")"
                    getKit().showShortToast(error)
                    getKit().logMessage(errStr)
                } else {
                    val errStr = StringResProvider.getString(StringResources.operation_op_fail)
                    getKit().showShortToast(errStr)
                    getKit().logMessage(errStr)
                }
            }
            .start()
    }

    /**
     * Failures are signalled by throwing inside the Tasks.create block, including a null UAV or a
     * missing session. The error action below maps the exception type to a message.
     */
    fun exitTagAndGoMode() {
        Tasks.create {
            val currentUav = uav ?: throw NullPointerException("Uav is null")

            val session = ServiceRegistry.instance.sessionManager.session
                ?: throw NullPointerException("LocalSession is null")

            val address = currentUav.license
            // The exit request is wrapped as a "TPS" packet and sent to the endpoint given by the
            // UAV's license.
            val request = Commands.tps.exitTagAndGo(0)

            val packet = IotCommands.send("TPS", request)
            val req = CommandRequest(packet)
            val cr = session.request(req)
                .withEndpoint(address)
                .execute()

            // A failed request throws with the session's code, and a successful one still needs a
            // result status of 1. With no data the status becomes -1, so the error shows the
            // failure text followed by "(-1)".
            if (!cr.isSuccess) {
                throw XAException(
                    cr.code,
                    StringResProvider.getString(StringResources.operation_op_fail)
                )
            }

            val output = cr.data
            val status = if (output == null) -1 else (cr.data as TpsExitTagAndGoResult).status

            if (status != 1) {
                throw XAException(status, StringResProvider.getString(StringResources.operation_op_fail))
            }
        }
            .setSuccessAction {
                // The result is shown and logged only while the fragment is still added.
                if (!isAdded) {
                    return@setSuccessAction
                }

                val msg = uav?.name +
                        StringResProvider.getString(StringResources.operation_start_hover)
                getKit().showLongToast(msg)
                getKit().logMessage(msg)
            }
            .setErrorAction { val err = this
                if (!isAdded) {
                    return@setErrorAction
                }
                // Unlike the dispatch error path, a timeout here toasts the timeout message
                // itself, and XAException text is toasted as well as logged.
                if (err is CommandTimeoutException) {
                    val msg = StringResProvider.getString(StringResources.operation_cmd_timeout)
                    getKit().showShortToast(msg)
                    getKit().logMessage(msg)
                } else if (err is XAException) {
                    val msg = err.message + "(" + err.code + ")"
                    getKit().showLongToast(msg)
                    getKit().logMessage(msg)
                } else {
                    val msg = StringResProvider.getString(StringResources.operation_op_fail)
                    getKit().showLongToast(msg)
                    getKit().logMessage(msg)
                }
            }
            .start()
    }

    fun updateStatusView() {
    }
}
