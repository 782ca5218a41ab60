/*
 * Shows a server-rendered point cloud page for a field in a full-screen dialog and draws the
 * mission over it in 3D. When the view is created, loadPointCloud runs two background tasks. The
 * first checks the land's obstacle data, buffers the field outline, gets a page URL from the DSM
 * API and loads it into the WebView. The second downloads the route from a connected UAV when the
 * uploaded mission has no waypoints. After the page logs shader compilation, the handler calls
 * drawAll, which sends objects to the page's viewer through javascript: URLs and sets drawnReady
 * so timer events can move the plane.
 */
package com.ralranix.agri.v4.operation.mission.dsm

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.MediaStore
import android.view.View
import android.webkit.WebSettings
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.sdk.CookieSyncManager
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.vividsolutions.jts.geom.Coordinate
import com.vividsolutions.jts.geom.Polygon
import com.ralranix.agri.v4.operation.componats.base.TranslucentDialog
import com.ralranix.agri.v4.operation.mission.dsm.api.bean.DsmLandRange
import com.ralranix.agri.v4.operation.mission.dsm.api.bean.DsmParam
import com.ralranix.agri.v4.operation.mission.dsm.model.TDDevice
import com.ralranix.agri.v4.operation.mission.dsm.model.TDLine
import com.ralranix.agri.v4.operation.mission.dsm.model.TDObj
import com.ralranix.agri.v4.operation.mission.dsm.model.TDPolyhedron
import com.ralranix.agri.v4.operation.mission.launcher.exception.MissionException
import com.ralranix.agri.v4.operation.view.dialog.LoadingDialog
import com.ralranix.operation.land.model.Land
import com.ralranix.session.protocol.nav.model.Nav3DWayPoint
import com.ralranix.support.basecompat.exception.XAException
import com.ralranix.support.geo.LatLng
import com.ralranix.support.geo.LatLngAlt
import com.ralranix.support.webview.XWebView
import com.ralranix.agri.operation.R
import app.resource.ServiceRegistry
import app.operation.geometry.GeometryUtils
import app.operation.geometry.StringResProvider
import app.operation.land.geo.format.CoordinateFormatter
import app.dsm.api.DsmApiFactory.INSTANCE as DsmApiFactory
import app.dsm.task.RouteDownloadTask
import app.mission.path.Mission2
import f.n.b.c.d.s.deploy.MissionDeployContext
import app.device.model.Uav
import app.timer.StartupTimer
import app.account.session.SessionManager2
import app.core.GsonHolder
import app.core.info.AppInfo
import app.util5.Logger
import app.basecompat.dialog.DialogFactory2
import app.task.Tasks as TaskRunner
import app.geo.GeoPoint3D
import app.geo.MercatorProjection
import geo.factory.GeometryHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.net.SocketTimeoutException
import kotlin.math.abs
import kotlin.math.atan

class PointCloudFragment : TranslucentDialog() {
    /**
     * Must be set before the view is created: loadPointCloud returns at once when it is null, and
     * getMission and the plane and brake drawing read it.
     */
    var uav: Uav? = null
    /**
     * Source of the field bounds, obstacles and no-spray zones, and the fallback range when there
     * is no mission; getLandWkt throws code 1000 when it is null.
     */
    var land: Land? = null

    /**
     * Stays false until drawAll has finished, so onUIUpdate does not move the plane before the
     * rest of the scene exists. onViewCreated resets it.
     */
    private var drawnReady = false
    /**
     * Pending page callback for the single-Uri file chooser. It is answered and cleared in
     * handleFileResult.
     */
    private var fileCallback: ValueCallback<Uri?>? = null
    /**
     * Pending page callback for the Uri-array file chooser; only onShowFileChooser sets it after
     * the camera permission is granted.
     */
    private var fileCallbackArray: ValueCallback<Array<Uri?>?>? = null
    /**
     * Content or file Uri that the camera intent was told to write to. handleFileResult uses it
     * when the result intent carries no data Uri.
     */
    private var captureUri: Uri? = null
    private var titleListener: ((String) -> Unit)? = null
    /**
     * Time of the last accepted plane update, in wall-clock milliseconds; used to limit
     * updatePlanePosition to one redraw per second.
     */
    private var lastUpdateTime = 0L

    companion object {
        const val TAG = "PointCloudFragment"
        const val REQUEST_PHOTO = 2
        const val REQUEST_FILE = 3
    }

    var title = ""

    private inline fun logD(message: () -> String) = Logger.instance.logLongDebug(TAG, message())
    /**
     * Rendered page URL from the DSM API, stored on success before setUpWebView runs.
     */
    private var pageUrl = ""
    /**
     * Every object sent to the page, keyed by its TDObj key. Only the first object seen for a key
     * is stored; later draws with the same key still go to the page but do not replace the map
     * entry.
     */
    private val drawnObjects = HashMap<String, TDObj<*>>(6)
    /**
     * Runs on the main thread. Message 0 reloads the page and message 1 redraws everything.
     * onPageFinished posts 0 after 10 s, and onConsoleMessage cancels or replaces these messages.
     * The isDetached check stops requireView from being called once the fragment is gone.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (isDetached) return
            when (msg.what) {
                0 -> requireView().findViewById<XWebView>(R.id.webView)
                    .reload()
                1 -> drawAll()
            }
        }
    }

    /**
     * The order only decides which javascript: call is sent first. drawnReady is set after all
     * calls have been queued to the page, not after the page confirms them.
     */
    private fun drawAll() {
        drawHomePoint()
        drawUavPosition()
        drawWayPoints()
        drawObstacles()
        drawNoSprayZones()
        drawnReady = true
    }

    /**
     * Sends a model-based object (device .obj files) through viewer.loadObj. The object is wrapped
     * in a one-element list, so List.toString gives "[" + obj.toString() + "]", which the page
     * reads as an array literal.
     */
    fun loadObj(obj: TDObj<*>) {
        if (!drawnObjects.containsKey(obj.key)) {
            drawnObjects[obj.key] = obj
        }
        val json = mutableListOf(obj.toString()).toString()
        logD { "loadObj: json = $json" }
        requireView().findViewById<XWebView>(R.id.webView)
            .loadUrl("javascript:viewer.loadObj($json)")
    }

    /**
     * Same array wrapping as loadObj, but calls viewer.drawObj, which is used for lines and
     * polyhedra, not .obj models.
     */
    fun drawObj(obj: TDObj<*>) {
        if (!drawnObjects.containsKey(obj.key)) {
            drawnObjects[obj.key] = obj
        }
        val json = mutableListOf(obj.toString()).toString()
        logD { "drawObj: json = $json" }
        if (json.isNotEmpty()) {
            requireView().findViewById<XWebView>(R.id.webView)
                .loadUrl("javascript:viewer.drawObj($json)")
        }

    }

    /**
     * Splits the mission's nav points into enter, safe and work routes and draws each one. For
     * example, segment-1 points A, B (flag 16) and C with work point W give enter [A, B], safe [B,
     * C] and work [C, W]. B closes the enter route and opens the safe route, and C links the safe
     * route to the work route. Points with any other segment value are skipped.
     */
    fun drawWayPoints() {
        val mission = getMission() ?: return
        val inRouterPoints = ArrayList<Nav3DWayPoint>()
        val securityPoints = ArrayList<Nav3DWayPoint>()
        val workPoints = ArrayList<Nav3DWayPoint>()
        var isEnterRouter = true
        logD { "drawWayPoints: size = ${mission.navPoints.size}" }
        for (waypoint in mission.navPoints) {
            logD { "drawWayPoints: ${GsonHolder.instance.gson.toJson(waypoint)}" }
            // segment 1: enter and safe route, segment 2: work route
            when (waypoint.segment) {
                1 -> {
                    if (isEnterRouter) {
                        inRouterPoints.add(waypoint)
                    } else {
                        securityPoints.add(waypoint)
                    }
                    // flag 16 marks the safe end point
                    if (waypoint.flag == 16) {
                        //加入安全终点
                        securityPoints.add(waypoint)
                        drawSafeDot(waypoint.toLatLngAlt())
                        isEnterRouter = false
                    }
                }
                2 -> {
                    workPoints.add(waypoint)
                }
            }
        }
        // Both routes are drawn even when empty, so the page always gets the enterRouter and
        // securityRouter keys.
        drawEnterRoute(inRouterPoints.map { it.toLatLngAlt() })
        drawSafeRoute(securityPoints.map { it.toLatLngAlt() })
        if (securityPoints.isNotEmpty()) {
            // Puts the last safe point first so the first work segment starts where the safe route
            // ends.
            workPoints.add(0, securityPoints.last())
        }
        drawWorkRoute(workPoints)
    }

    /**
     * Fixed key "enterRouter", so each call replaces the same object on the page if the viewer
     * keys objects by name.
     */
    fun drawEnterRoute(points: List<GeoPoint3D>) {
        val line = TDLine()
        line.lineColor = 0xffffff
        line.dashed = false
        line.lineWidth = 2
        line.points = CoordinateFormatter.formatAll(points)
        drawObj(TDObj("enterRouter", line))
    }

    fun drawSafeRoute(points: List<GeoPoint3D>) {
        val line = TDLine()
        line.lineColor = 0xc378
        line.dashed = true
        line.lineWidth = 2
        line.points = CoordinateFormatter.formatAll(points)
        drawObj(TDObj("securityRouter", line))
    }

    /**
     * Uses the fixed key "security", so one safe dot is kept per key even if several flag-16
     * points are drawn.
     */
    fun drawSafeDot(point: GeoPoint3D, rotation: Double = 0.0) {
        val device = TDDevice()
        device.points = CoordinateFormatter.formatAll(listOf(point))
        device.rotation = toRadians(rotation)
        device.scale = 0.2
        device.url = "safedot/safedot.obj"
        loadObj(TDObj("security", device))
    }


    /**
     * Holds the work-route segments from the last drawWorkRoute call, keyed "workRouter<index>".
     * It is cleared at the start of each call.
     */
    val workRouterObjects = HashMap<String, TDObj<TDLine>>()

    /**
     * Draws one two-point line per consecutive pair, so n points give n-1 lines keyed workRouter0
     * to workRouter(n-2). With 0 or 1 point, nothing is drawn.
     */
    fun drawWorkRoute(points: List<Nav3DWayPoint>) {

        logD { "drawWorkRouter: points size = ${points.size}" }
        workRouterObjects.clear()
        // For an empty list the range is 0..-1 and does not run. The break stops the loop before
        // reading points[index + 1] past the end.
        for (index in 0..(points.size - 1)) {
            if (index == points.lastIndex) break
            val point = points[index]
            val next = points[index + 1]
            val line = TDLine()
            line.lineColor = 0xcccccc
            logD { "drawWorkRouter: next.flag = ${next.flag}" }
            // only a next point with flag 1 gets a solid line
            line.dashed = next.flag != 1
            line.lineWidth = 2
            line.points = CoordinateFormatter.formatAll(listOf(point.toLatLngAlt(), next.toLatLngAlt()))
            val key = "workRouter$index"
            val obj = TDObj(key, line)
            workRouterObjects[key] = obj
            drawObj(obj)
        }
    }

    /**
     * Called from timer events. It returns early when less than 1000 ms have passed since the last
     * accepted call, for example at 1500 ms after 900 ms. It redraws only when one of the three
     * copied controller-status values has changed.
     */
    fun updatePlanePosition() {
        val time = System.currentTimeMillis()

        if (time - lastUpdateTime < 1000) {
            return
        }
        lastUpdateTime = time

        val uav = this.uav?.controllerStatus ?: return
        if (uav.groundSpeed != lastPosition.latitude
            || lastPosition.longitude != uav.verticalSpeed
            || lastPosition.altitude != uav.heading
        ) {
            // lastPosition is shared across calls, so it must be updated before drawPlane to make
            // the next change check compare against this draw.
            lastPosition.latitude = uav.groundSpeed
            lastPosition.longitude = uav.verticalSpeed
            lastPosition.altitude = uav.heading
            drawPlane(lastPosition, -uav.roll)
        }
    }

    /**
     * Draws the brake marker only after the mission status reports finished. The stats' min, max
     * and average values become latitude, longitude and altitude.
     */
    fun drawUavPosition() {

        val status = uav?.missionStatus ?: return
        if (!status.isFinished) {
            return
        }
        val stats = status.stats

        drawBrakeAt(stats.minValue, stats.maxValue, stats.averageValue)

    }

    /**
     * Default arguments of 0.0 put the marker at latitude 0, longitude 0 and altitude 0 when a
     * value is left out.
     */
    fun drawBrakeAt(
        lat: Double = 0.0,
        lng: Double = 0.0,
        alt: Double = 0.0,
        rotation: Double = 0.0
    ) {
        drawBrake(LatLngAlt(lat, lng, alt), rotation)
    }

    /**
     * Uses the fixed key "break", so a second call sends the same key again instead of adding a
     * new marker.
     */
    fun drawBrake(point: GeoPoint3D, rotation: Double) {
        val device = TDDevice()
        device.points = CoordinateFormatter.formatAll(listOf(point))
        device.rotation = toRadians(rotation)
        device.url = "brakedot/brakedot.obj"
        device.scale = 0.2
        loadObj(TDObj("break", device))
    }

    /**
     * Reused and changed in place by updatePlanePosition. It starts at the no-argument LatLngAlt
     * and is the point that drawPlane sends.
     */
    val lastPosition = LatLngAlt()
    /**
     * The roll angle in degrees becomes the model rotation in radians. The key "fly" is reused for
     * every update.
     */
    fun drawPlane(lLatLngAlt: GeoPoint3D, roll: Double) {
        val plane = TDDevice()
        plane.points = CoordinateFormatter.formatAll(listOf(lLatLngAlt))
        plane.rotation = toRadians(roll)
        plane.url = "plane/plane.obj"
        plane.scale = 0.2
        loadObj(TDObj("fly", plane))
    }

    fun drawHomeAt(
        lat: Double = 0.0,
        lng: Double = 0.0,
        alt: Double = 0.0,
        rotation: Double = 0.0
    ) {
        drawHome(LatLngAlt(lat, lng, alt), rotation)
    }


    /**
     * Uses the fixed key "home" with the tarmac model at 0.2 scale.
     */
    fun drawHome(lLatLngAlt: GeoPoint3D, rotation: Double) {
        val home = TDDevice()
        home.points = CoordinateFormatter.formatAll(listOf(lLatLngAlt))
        home.rotation = toRadians(rotation)
        home.url = "tarmac/tarmac.obj"
        home.scale = 0.2
        loadObj(TDObj("home", home))
    }

    /**
     * Places the home pad 1.5 below the mission's home altitude, for example 12.0 becomes 10.5.
     * Does nothing when there is no mission.
     */
    fun drawHomePoint() {
        val mission = getMission() ?: return
        val home = mission.config.homeInfo.location
        drawHomeAt(
            home.latitude, home.longitude, home.altitude - 1.5
        )

    }

    /**
     * One polyhedron per no-spray area of the land, keyed "land_no_spray_<land name>_<index>", so
     * keys stay unique within one land.
     */
    fun drawNoSprayZones() {
        val land = this.land ?: return
        for (nospray in land.nosprays.withIndex()) {
            val points = mutableListOf<GeoPoint3D>()

            nospray.value.points.forEach {
                points.add(
                    LatLngAlt(
                        it.lat,
                        it.lng,
                        it.alt
                    )
                )
            }
            drawNoSprayZone("land_no_spray_${land.name}_" + nospray.index, points)
        }
    }

    /**
     * Fixed style: fully opaque, height 50.
     */
    fun drawNoSprayZone(name: String, points: List<GeoPoint3D>) {
        val zone = TDPolyhedron()
        zone.color = 0xfaad14
        zone.opacity = 1.0
        zone.height = 50
        zone.points = CoordinateFormatter.formatAll(points)
        drawObj(TDObj(name, zone))
    }

    /**
     * One polyhedron per obstacle, keyed "land_obs_<land name>_<index>". This mirrors
     * drawNoSprayZones with different styling.
     */
    fun drawObstacles() {
        val land = this.land ?: return
        for (obstacles in land.obstacles.withIndex()) {
            val points = mutableListOf<GeoPoint3D>()

            obstacles.value.points.forEach {
                points.add(
                    LatLngAlt(
                        it.lat,
                        it.lng,
                        it.alt
                    )
                )
            }
            drawObstacleZone("land_obs_${land.name}_" + obstacles.index, points)
        }
    }

    /**
     * Half-transparent, height 100, so obstacles stand taller than no-spray zones (50).
     */
    fun drawObstacleZone(name: String, points: List<GeoPoint3D>) {
        val zone = TDPolyhedron()
        zone.color = 0xff4d4f
        zone.opacity = 0.5
        zone.height = 100
        zone.points = CoordinateFormatter.formatAll(points)
        drawObj(TDObj(name, zone))
    }

    private fun bindBackButton() {
        requireView().findViewById<ImageButton>(R.id.btn_webview_back)
            .setOnClickListener { dismiss() }
    }

    /**
     * Starts the two background tasks described above. The loading dialog covers only the first
     * task and is dismissed in both its success and error paths.
     */
    private fun loadPointCloud() {
        logD { "landPointCloud: uav id = ${uav?.getId()}" }
        val xUav = uav ?: return

        logD { "landPointCloud: uav name = ${xUav.getName()}" }

        val loadingDialog = LoadingDialog()
        loadingDialog.setMessage(StringResProvider.getString(R.string.operation_loading))
        loadingDialog.show(childFragmentManager)

        TaskRunner
            .createSingleTask {
                // Builds the land range from the land only, not the mission. Its WKT is used only
                // for the obstacle-status check; the render request uses the range built further
                // down.
                val wkt = getLandWkt()

                val dsmApi = DsmApiFactory.createApi()
                val userId = SessionManager2.getInstance().user.guid
                val range = DsmLandRange(userId, wkt)

                // Runs synchronously inside the background task. An HTTP failure, a null body or
                // null data each throw an XAException, which goes to setErrorAction.
                val rangeResult = dsmApi.checkObstacles(range).execute()
                if (!rangeResult.isSuccessful) {
                    throw XAException(
                        rangeResult.code(),
                        StringResProvider.getString(R.string.operation_request_land_status_fail)
                    )
                }
                val complete = rangeResult.body() ?: throw XAException(
                    rangeResult.code(),
                    StringResProvider.getString(R.string.operation_request_land_no_data)
                )
                val rangeState = complete.data ?: throw XAException(complete.status, complete.message)
                // Treats a true data value as "not complete" and stops with a message, so
                // rendering only goes ahead when data is false.
                if (rangeState) {
                    throw XAException(
                        rangeResult.code(),
                        StringResProvider.getString(R.string.operation_request_land_no_complete)
                    )
                }

                // Range from the lands of the mission, or from the land when there is no mission
                var projection: MercatorProjection? = null
                val polygons = mutableListOf<Polygon>()
                // With a mission, all bounds of all mission lands become polygons. Without one,
                // the fragment's land bounds are used. In both cases the projection is centred on
                // the first point of the first bound.
                val mission = getMission()
                if (mission == null) {
                    val land = this.land ?: throw XAException(
                        1000,
                        StringResProvider.getString(R.string.operation_miss_land)
                    )
                    val firstPoints = land.bounds[0].points
                    if (firstPoints.isNotEmpty()) {
                        projection = MercatorProjection(LatLng(firstPoints[0].lat, firstPoints[0].lng))
                    }
                    for (bound in land.bounds) {
                        if (bound.points.isNotEmpty()) {
                            val sp = bound.points.map { LatLng(it.lat, it.lng) }
                            polygons.add(GeometryUtils.createPolygonFromPoints(projection!!, sp))
                        }
                    }
                } else {
                    if (mission.lands.isNotEmpty() && mission.lands[0].bounds.isNotEmpty()) {
                        val firstPoints = mission.lands[0].bounds[0].points
                        if (firstPoints.isNotEmpty()) {
                            projection = MercatorProjection(LatLng(firstPoints[0].lat, firstPoints[0].lng))
                        }
                    }
                    // In the mission branch, the projection comes only from the first land's first
                    // bound, so an empty first bound ends with code 1001 even if later bounds have
                    // points.
                    val missionProjection = projection ?: throw XAException(
                        1001,
                        StringResProvider.getString(R.string.operation_missing_land)
                    )
                    for (missionLand in mission.lands) {
                        for (bound in missionLand.bounds) {
                            if (bound.points.isNotEmpty()) {
                                val sp = bound.points.map { LatLng(it.lat, it.lng) }
                                polygons.add(GeometryUtils.createPolygonFromPoints(missionProjection, sp))
                            }
                        }
                    }
                }
                if (polygons.isEmpty()) {
                    throw XAException(1003, StringResProvider.getString(R.string.operation_missing_land))
                }
                // Only the first polygon is buffered, by 20 units in the projected plane; the
                // others only count toward the empty check. The coordinates are then turned back
                // in place to longitude (x) and latitude (y) so the WKT is geographic.
                val buffered = polygons[0].buffer(20.0)
                buffered.coordinates.forEach {
                    val p = projection!!.unprojectXY(it.x, it.y)
                    it.x = p.longitude
                    it.y = p.latitude
                }
                val rangeWkt = buffered.toText()
                logD { "landPointCloud: wkt = $rangeWkt" }

                // Reads the last known location of the app-wide location manager before the render
                // request.
                val location = ServiceRegistry.instance.locationManager.lastLocation
                // Refuses to continue when longitude is within 0.00001 of zero, which
                // is treated as having no location fix.
                if (abs(location.longitude) < 0.00001) {
                    throw MissionException(
                        10101,
                        StringResProvider.getString(R.string.operation_get_photo_location_error)
                    )
                }

                val point = GeometryHolder.factory
                    .createPoint(
                        Coordinate(
                            location.altitude,
                            location.longitude,
                            location.latitude
                        )
                    )
                val api = DsmApiFactory.createApi()
                val param = DsmParam().apply {
                    this.userId = SessionManager2.getInstance().user.guid
                    landRange = rangeWkt
                    renderObstacles = true
                }

                // The render request uses the current user's guid, the buffered range WKT, and
                // obstacle rendering turned on.
                val result = api.renderPointCloud(param).execute()
                if (!result.isSuccessful) {
                    throw XAException(result.code(), result.message())
                }
                logD { "landPointCloud:result = $result " }
                val urlResult = result.body()
                    ?: throw XAException(result.code(), "body is null")
                val urlData = urlResult.data
                    ?: throw XAException(urlResult.status, urlResult.message)

                val url = urlData.pointCloudPageUrl
                // Last expression of the task lambda, so this URL is the task result passed as the
                // receiver of setSuccessAction.
                url
            }
            .start()
            .setSuccessAction { val url = this
                loadingDialog.dismiss()
                // The task can finish after the dialog is closed. Stopping when the fragment is no
                // longer added keeps requireView from throwing.
                if (!isAdded) return@setSuccessAction
                pageUrl = url
                logD { "landPointCloud: url = $url" }
                // WebView settings and clients must be in place before loadUrl, so the page's
                // console messages reach onConsoleMessage and schedule drawAll.
                setUpWebView(requireView().findViewById(R.id.webView))
                requireView().findViewById<XWebView>(R.id.webView)
                    .loadUrl(url)
            }
            .setErrorAction { val error = this
                loadingDialog.dismiss()
                logD { "landPointCloud: ${error.message}" }
                error.printStackTrace()
                if (!isAdded) return@setErrorAction
                // Code 1002 gets its own "no DSM" text with the code in front, and socket timeouts
                // get the timeout text. Any other error shows its own message, or a generic text
                // when that is null.
                val msg = when {
                    error is XAException && error.code == 1002 -> "(${error.code})${StringResProvider.getString(R.string.operation_no_found_dsm)}"
                    error is SocketTimeoutException -> StringResProvider.getString(R.string.operation_net_link_timeout)
                    else -> error.message ?: StringResProvider.getString(R.string.operation_unknown_error)
                }
                getKit().showShortToast(msg)

                // The error dialog's OK callback dismisses this fragment, so a failed load closes
                // the point cloud view.
                val dialog = DialogFactory2.instance.createErrorDialogRes(0)
                    .withTitle(msg)
                    .withIconResId(0)
                    .withOkText(StringResProvider.getString(R.string.operation_i_know))
                    .withCallback { dismiss() }
                dialog.show(childFragmentManager)
            }
        // Runs alongside the first task. It needs a mission, so it throws "mission fail" when
        // getMission is null. It downloads the route only when the controller is connected, the
        // mission config is marked uploaded, and navPoints is null or empty.
        TaskRunner
            .createSingleTask {
                val m = getMission() ?: throw MissionException(
                    -1,
                    StringResProvider.getString(R.string.operation_mission_fail)
                )
                //有飞机才读
                if (xUav.isControllerConnected && m.config.isUploaded) {
                    //航点为空
                    if (m.navPoints?.isEmpty() ?: true) {
                        val deployContext = MissionDeployContext(xUav, m)
                        // The progress callback does nothing here. Any exception from execute2
                        // reaches setErrorAction and shows a toast.
                        RouteDownloadTask(deployContext) { _, _ ->
                            //Default Event Handler
                        }.execute2()
                    }
                }

            }.start()
            .setErrorAction {
                if (!isAdded) return@setErrorAction
                val msg = message ?: StringResProvider.getString(R.string.operation_unknown_error)
                getKit().showShortToast(msg)
            }
            .setSuccessAction {
            }
    }

    /**
     * Builds a polygon per non-empty land bound in a projection centred on the first point of the
     * first bound. It buffers only the first polygon by 20 projected units and returns it as WKT
     * in longitude/latitude. It throws 1000 with no land and 1003 when every bound is empty.
     */
    private fun getLandWkt(): String {
        val polygons = mutableListOf<Polygon>()

        val land =
            this.land ?: throw XAException(1000, StringResProvider.getString(R.string.operation_miss_land))
        var projection: MercatorProjection? = null
        land.bounds[0].points.takeIf { it.isNotEmpty() }?.let {
            projection = MercatorProjection(
                LatLng(
                    it[0].lat,
                    it[0].lng
                )
            )
        }

        land.bounds.forEach { b ->
            if (b.points.isNotEmpty()) {
                val sp = mutableListOf<LatLng>()
                b.points.forEach {
                    sp.add(LatLng(it.lat, it.lng))
                }
                polygons.add(
                    GeometryUtils.createPolygonFromPoints(
                        projection!!,
                        sp
                    )
                )
            }
        }
        if (polygons.isEmpty()) {
            throw XAException(1003, StringResProvider.getString(R.string.operation_missing_land))
        }
        val buffered = polygons[0].buffer(20.0)
        val coordinates = buffered.coordinates
        coordinates.forEach {
            val p = projection!!.unprojectXY(it.x, it.y)
            it.x = p.longitude
            it.y = p.latitude
        }
        return buffered.toText()
    }

    /**
     * Without a controller connection, the mission comes from the session's start state, and only
     * if it is a Mission2. With a connection, it comes from the mission status route. Returns null
     * when uav is null.
     */
    fun getMission(): Mission2? {
        val uav = this.uav ?: return null
        return if (!uav.isControllerConnected) {
            val mission = uav.session?.startState
            if (mission is Mission2) {
                mission
            } else {
                null
            }
        } else {
            uav.missionStatus.route
        }
    }

    /**
     * 4·atan(1) equals π, so this is π/180·degree; for example 90 gives about 1.5708.
     */
    fun toRadians(degree: Double): Double = 4 * atan(1.0) / 180 * degree

    /**
     * The view argument is not read; the view is fetched again later through requireView.
     */
    fun initView(view: View) {
        loadPointCloud()
    }


    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun setUpWebView(webView: XWebView) {
        logD { "setUpWebView: isX5Web = ${webView.x5WebViewExtension != null}" }
        webView.isScrollContainer = true
        val webSettings = webView.settings
        // 页面来自网络，不访问本地文件
        webSettings.useWideViewPort = true
        webSettings.allowFileAccess = false
        webSettings.allowContentAccess = false
        webSettings.loadWithOverviewMode = true
        // The guard keeps setMixedContentMode, which was added in API 21, from running on older
        // releases.
        if (Build.VERSION.SDK_INT >= 21) webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW)
        //地理定位允许
        webSettings.setGeolocationEnabled(true)

        // User agent in the form "com.example.android.<SDK level>.<app version name>".
        webSettings.userAgentString = "com.example.android.${Build.VERSION.SDK_INT}.${
            AppInfo.instance.getVersionName(
                requireContext()
            )
        }"

        // 获取APP应用的缓存路径
        val appCachePath =
            (requireContext().cacheDir.absolutePath + "/example/cache/web")
        // 设置APP应用缓存路径
        webSettings.setAppCachePath(appCachePath)
        // Uses cached resources whenever present, even when expired, and goes to the network only
        // on a cache miss.
        webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        //启用数据库
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        //设置应用缓存可用
        webSettings.setAppCacheEnabled(true)
        webSettings.javaScriptEnabled = true  //允许使用js
        webSettings.javaScriptCanOpenWindowsAutomatically =
            true //设置js可以直接打开窗口，如window.open()，默认为false

        webView.webChromeClient = object : WebChromeClient() {
            // Page titles that contain "http" or the app's "no search" text are passed to
            // titleListener as "Blank"; other titles are passed unchanged.
            override fun onReceivedTitle(webView: WebView?, title: String?) {
                var title = title
                title ?: return
                super.onReceivedTitle(webView, title)
                logD {
                    "onReceivedTitle: $title"
                }
                if (!title.contains("http") && !title.contains(StringResProvider.getString(R.string.operation_no_search_web))) {
                    titleListener?.invoke(title)
                } else {
                    titleListener?.invoke("Blank")

                }
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                this@PointCloudFragment.view
                    ?.findViewById<ProgressBar>(R.id.pb_webview_progress)
                    ?.progress = newProgress
            }

            // Shows the alert text as a long toast and cancels the JsResult, so the page does not
            // wait on a native dialog. A null url, message or result returns false and leaves the
            // default handling.
            override fun onJsAlert(
                webView: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                url ?: return false
                message ?: return false
                result ?: return false
                Logger.instance.logLongDebug(TAG, "onJsAlert" + message)

                this@PointCloudFragment.getKit().showLongToast(message)
                result.cancel()
                return true
            }

            // Like onJsAlert, the result is cancelled, so the page's confirm() gets false after
            // the toast.
            override fun onJsConfirm(
                webView: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                url ?: return false
                message ?: return false
                result ?: return false

                this@PointCloudFragment.getKit().showLongToast(message)
                result.cancel()
                return true
            }

            // Single-Uri chooser entry point; it stores the callback for handleFileResult and
            // opens the system picker.
            override fun openFileChooser(
                uploadMsg: ValueCallback<Uri?>?,
                acceptType: String?,
                capture: String?
            ) {
                fileCallback = uploadMsg
                launchFileChooser()
            }


            // If the camera permission is missing, it requests it (request code 4) and returns
            // false without storing the callback. The page must ask again after the grant. With
            // permission, it stores the callback and returns true to take ownership of answering
            // it.
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri?>?>?,
                fileChooserParams: WebChromeClient.FileChooserParams?
            ): Boolean {
                val activity = this@PointCloudFragment.activity ?: return false
                if (ContextCompat.checkSelfPermission(
                        this@PointCloudFragment.requireContext(), Manifest.permission.CAMERA
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf(Manifest.permission.CAMERA),
                        4
                    )
                    return false
                } else {
                    this@PointCloudFragment.fileCallbackArray = filePathCallback
                    launchFileChooser()
                    return true
                }
            }


            private fun launchFileChooser() {
                // Started with REQUEST_FILE, so onActivityResult sends the result to
                // handleFileResult.
                this@PointCloudFragment.startActivityForResult(
                    createContentIntent(),
                    REQUEST_FILE
                )
            }

            // The system chooser opens with "any openable file" as its main intent and offers the
            // camera and gallery intents as extra choices.
            private fun createContentIntent(): Intent {
                val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
                contentSelectionIntent.setType("*/*")

                val intentArray = arrayOf(createCaptureIntent(), createPickIntent())
                val chooserIntent =
                    createChooserIntent(*intentArray)
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
                return chooserIntent
            }

            // Each call makes a new timestamped .jpg path under the app's external pictures
            // folder. On API 24 and newer, it inserts a MediaStore row for that path to get a
            // content Uri, because file Uris cannot be shared with other apps there. On older
            // releases it uses a file Uri. The Uri is kept in captureUri for the result fallback.
            private fun createCaptureIntent(): Intent {
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                val externalFilesDir =
                    this@PointCloudFragment.requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                val path =
                    externalFilesDir?.absolutePath + File.separator + "example"
                val file = File(path)
                file.mkdirs()
                var uri: Uri? = null
                val photoPath =
                    externalFilesDir?.absolutePath +
                            File.separator + System.currentTimeMillis().toString() + ".jpg"
                if (Build.VERSION.SDK_INT >= 24) {
                    val photoFile = File(photoPath)
                    if (!photoFile.exists()) {
                        photoFile.parentFile?.mkdirs()
                    }
                    val values = ContentValues(1)
                    values.put(MediaStore.Images.Media.DATA, photoFile.absolutePath)
                    uri = this@PointCloudFragment.activity?.application?.contentResolver?.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values
                    )
                } else {
                    uri = Uri.fromFile(File(photoPath))
                }
                this@PointCloudFragment.captureUri = uri
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, this@PointCloudFragment.captureUri)
                return takePictureIntent
            }

            private fun createPickIntent(): Intent {
                val pickIntent =
                    Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                pickIntent.setType("image/*")
                return pickIntent
            }

            private fun createChooserIntent(vararg intents: Intent?): Intent {
                val chooserIntent = Intent(Intent.ACTION_CHOOSER)
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents)
                chooserIntent.putExtra(
                    Intent.EXTRA_TITLE,
                    StringResProvider.getString(R.string.webview_title_choose_your_file)
                )
                return chooserIntent
            }

            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                // When the viewer logs "shader compile duration", the pending reload (0) is
                // cancelled and drawAll (1) is scheduled in 5 s. If drawObj is still undefined,
                // drawAll is pushed back to 10 s. Returning true keeps the message out of the
                // default console log.
                consoleMessage ?: return false
                if (consoleMessage.message().startsWith("shader compile duration")) {
                    this@PointCloudFragment.handler.removeMessages(0)
                    this@PointCloudFragment.handler.removeMessages(1)

                    this@PointCloudFragment.handler
                        .sendEmptyMessageDelayed(1, 5000)
                }
                if (consoleMessage.message() == "Uncaught TypeError: Cannot read property 'drawObj' of undefined") {
                    this@PointCloudFragment.handler.removeMessages(1)
                    this@PointCloudFragment.handler
                        .sendEmptyMessageDelayed(1, 10000)
                }
                Logger.instance.logLongDebug(
                    TAG,
                    "onConsoleMessage  " + consoleMessage.message()
                )
                return true
            }
        }
        webView.webViewClient = object : WebViewClient() {

            // Syncs cookies, then schedules a page reload in 10 s. The reload happens only if no
            // shader-compile console message cancels it first.
            override fun onPageFinished(view: WebView?, url: String?) {
                this@PointCloudFragment.view
                    ?.findViewById<ProgressBar>(R.id.pb_webview_progress)?.visibility = View.GONE
                // Stops syncing cookies and scheduling the reload once the fragment has no
                // context.
                CookieSyncManager.createInstance(this@PointCloudFragment.context ?: return)
                CookieSyncManager.getInstance().sync()
                logD { "onPageFinished: url = $url" }
                handler.sendEmptyMessageDelayed(0, 10000)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                this@PointCloudFragment.view
                    ?.findViewById<ProgressBar>(R.id.pb_webview_progress)?.visibility = View.VISIBLE
            }

            // tel:, sms: and mailto: links are handed to other apps through ACTION_VIEW and are
            // consumed even if no app handles them. Every other URL stays in the WebView (false).
            override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
                url ?: return false
                if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("mailto:")) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(url)
                        this@PointCloudFragment.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    return true
                }
                return false
            }

        }
        webView.saveWebArchive(pageUrl)
    }

    /**
     * On RESULT_OK for REQUEST_FILE, the single callback gets the returned data Uri, or null. The
     * array callback gets that Uri or captureUri, or null when both are missing. RESULT_CANCELED
     * answers both callbacks with null. Any other result code leaves them pending.
     */
    private fun handleFileResult(resultCode: Int, data: Intent?, requestCode: Int) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    REQUEST_FILE -> {
                        if (this.fileCallback != null) {
                            var result: Uri? = null
                            // -1 is the value of Activity.RESULT_OK, so this check only requires
                            // data to be non-null in this branch.
                            if (data != null && resultCode == -1) {
                                result = data.data
                            }

                            this.fileCallback?.onReceiveValue(result)
                            this.fileCallback = null
                        }

                        if (this.fileCallbackArray != null) {
                            var result: Uri? = null
                            if (data != null && resultCode == -1) {
                                result = data.data
                            }

                            result = result ?: captureUri
                            if (result == null) {
                                this.fileCallbackArray?.onReceiveValue(null)
                                this.fileCallbackArray = null
                                return
                            }
                            this.fileCallbackArray?.onReceiveValue(arrayOf(result))
                            this.fileCallbackArray = null
                        }
                    }
                }
            }
            Activity.RESULT_CANCELED -> {
                this.fileCallback?.onReceiveValue(null)
                this.fileCallback = null
                this.fileCallbackArray?.onReceiveValue(null)
                this.fileCallbackArray = null
            }
        }
    }

    private fun onPhotoResult(resultCode: Int, data: Intent?) {

    }


    /**
     * Handles the request code first, then always calls the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_FILE -> handleFileResult(resultCode, data, requestCode)
            REQUEST_PHOTO -> onPhotoResult(resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.operation_fragment_point_cloud)
        // The layout is set in onCreate, so the WebView, progress bar and back button exist by the
        // time onViewCreated runs.
        setFullScreen()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireView().findViewById<XWebView>(R.id.webView)
            .destroy()
        // Clears any pending reload or drawAll so the handler does not touch the view after it is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<XWebView>(R.id.webView)
            .onPause()
        // Pending draw or reload messages are dropped on pause. Only a later page finish or
        // console message schedules them again.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<XWebView>(R.id.webView)
            .onResume()
    }

    override fun onStart() {
        super.onStart()
        // Registered only between onStart and onStop, so timer events are received only while the
        // dialog is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Delivered on the main thread because it ends in a javascript: call on the WebView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUIUpdate(event: StartupTimer) {
        if (!drawnReady) return
        this.updatePlanePosition()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.setBackgroundColor(uiHelper.getColor(R.color.basecompat_transparent))
        super.onViewCreated(view, savedInstanceState)
        // Reset before loading starts, so a recreated view waits for its own drawAll before plane
        // updates resume.
        drawnReady = false
        initView(view)
        bindBackButton()
    }

    /**
     * Waypoint latitude and longitude are stored as integers scaled by 10^7 and the height by
     * 10^3. For example, 301234567 becomes 30.1234567 and 12500 becomes 12.5.
     */
    fun Nav3DWayPoint.toLatLngAlt(): GeoPoint3D = LatLngAlt(
        this.latitude.toDouble() / 10000000,
        this.longitude.toDouble() / 10000000,
        this.height.toDouble() / 1000
    )

}
