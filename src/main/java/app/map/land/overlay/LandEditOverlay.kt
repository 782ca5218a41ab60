/*
 * Draws a surveyed land on an osmdroid map and lets the user edit it by touch. The land has a
 * boundary, survey records, obstacles and no-spray zones, and all of them are painted through one
 * shared Paint and one shared Path. The check*Touch hit tests write the selection fields
 * (targetType, recordIndex, pointIndex, lineIndex, vertexSelected, insertOnLine, bodyHit, moving).
 * The draw* methods read those fields on the next frame, and while a drag is in progress they draw
 * dragPoint in place of the stored vertex. onTouchEvent follows one pointer through down, move and
 * up, and on up it either treats a short press as a tap or commits a drag. Point and polygon edits
 * go to the MapEditListener rather than into the land. The per-type isLandClose flags, indexed by
 * targetType minus one, decide whether a tap appends a point or starts a new polygon.
 */
package app.map.land.overlay

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathEffect
import android.graphics.Point
import android.view.MotionEvent
import app.geo.GeoPoint2
import app.geo.PlanePoint
import app.land.convert.DrawableUtils
import app.map.api.MapView2
import app.map.api.Projection2
import app.map.api.overlay.Renderer
import app.map.impl.render.BaseOverlay
import app.resource.ids.ColorRes2
import app.resource.ids.ResourceIds
import app.survey.listener.MapEditListener
import com.vividsolutions.jts.geom.Coordinate
import com.vividsolutions.jts.geom.Polygon
import com.ralranix.agri.v4.land.common.model.SurveyLand
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit
import com.ralranix.support.geo.LatLng
import geo.factory.GeometryHolder
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.Projection
import org.osmdroid.views.overlay.Overlay
import kotlin.math.abs

/**
 * A BaseOverlay that is also a Renderer. draw3 is the rendering entry point and onTouchEvent is
 * the input entry point, and both work on the single SurveyLand held in the land property.
 */
class LandEditOverlay(land: SurveyLand?) : BaseOverlay(), Renderer {

    companion object {

    }

    /**
     * This paint is shared by every draw helper. Each helper restyles it through setPaintStyle
     * before drawing, and draw3 resets it between layers, so no helper relies on a style left
     * behind by another.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * This path is reused. buildGeoPath, buildSelectedPath and buildPath all overwrite it, so a
     * built path has to be drawn or hit-tested before the next build call. buildPath hands this
     * same object back to the touch checks.
     */
    private val path = Path()

    /**
     * Selects the kind of shape being edited. getPointsForType, getCountForType and isEmptyForType
     * read 4 as obstacles, 5 as no-spray zones and any other value as bounds. isLandClose is
     * indexed with targetType - 1, so 4 uses flag 3 and 5 uses flag 4. onTouchUp treats 0 as
     * having no target.
     */
    var targetType = 0

    // UI 常量
    val startMarkerRadius = AppKit.res.dp2px(12f)

    // 顶点外圈半径
    val vertexOuterRadius = AppKit.res.dp2px(10f)

    // 顶点内圈半径
    val vertexInnerRadius = AppKit.res.dp2px(7f)

    // 把手外圈半径
    val handleOuterRadius = AppKit.res.dp2px(8f)

    // 把手内圈半径
    val handleInnerRadius = AppKit.res.dp2px(5f)

    // 普通点白圈半径
    val pointWhiteRadius = AppKit.res.dp2px(5f)

    // 普通点主体半径
    val pointColorRadius = AppKit.res.dp2px(2f)

    // 中心点半径
    val centroidRadius = AppKit.res.dp2px(6f)

    // 颜色缓存
    val colorWhite = AppKit.res.getColor(ColorRes2.survey_color_white)
    /**
     * The white variants with suffixes are used for land fills in drawLandBody. colorWhite60
     * strokes the unselected boundary and colorWhite45 fills the selected one.
     */
    val colorWhite20 = AppKit.res.getColor(ColorRes2.survey_color_white_20)
    val colorWhite45 = AppKit.res.getColor(ColorRes2.survey_color_white_45)
    val colorWhite60 = AppKit.res.getColor(ColorRes2.survey_color_white_60)

    /**
     * The orange values paint no-spray zones. The suffixed variants are fills: colorOrange30 is
     * the normal fill and colorOrange70 is the fill of a zone selected as a whole.
     */
    val colorOrange = AppKit.res.getColor(ColorRes2.survey_color_FFFAAD14)

    val colorOrange30 = AppKit.res.getColor(ColorRes2.survey_color_FFFAAD14_30)

    val colorOrange70 = AppKit.res.getColor(ColorRes2.survey_color_FFFAAD14_70)

    /**
     * The red values paint obstacles, with the same split as the orange values: colorRed45 is the
     * normal fill and colorRed70 is the whole-selection fill.
     */
    val colorRed = AppKit.res.getColor(ColorRes2.survey_color_FFFF4D4F)

    val colorRed45 = AppKit.res.getColor(ColorRes2.survey_color_FFFF4D4F_45)

    val colorRed70 = AppKit.res.getColor(ColorRes2.survey_color_FFFF4D4F_70)

    /**
     * Index of the selected record, obstacle or no-spray zone within its list, or -1 when nothing
     * is selected. The bound and record checks always set it to 0 because they only look at the
     * first entry.
     */
    var recordIndex = -1

    var subIndex = 0

    /**
     * Index of the selected vertex, or -1 when none is selected. drawSelectedVertex resets it to
     * -1 if the shape has shrunk below it.
     */
    var pointIndex = -1

    /**
     * Index of the selected segment, or -1. Segment i runs from point i to point i + 1, and the
     * last index wraps back to point 0. An insertion from it goes in at lineIndex + 1.
     */
    var lineIndex = -1

    /**
     * Set when a segment hit means "insert a vertex here". A drag release with this flag and a
     * lineIndex reports addPoint.
     */
    var insertOnLine: Boolean = false

    /**
     * True while a vertex is the active target. It is cleared at every ACTION_DOWN and set again
     * by the vertex hit tests. It blocks segment and interior hits, and it decides whether the
     * draw helpers show dragPoint in place of the stored vertex.
     */
    var vertexSelected: Boolean = false

    /**
     * Set when a touch lands inside an obstacle or no-spray polygon but not on one of its vertices
     * or segments. onTouchUp needs it, together with recordIndex, before it reports
     * selectedPolygon.
     */
    var bodyHit: Boolean = false

    /**
     * True when finger movement should drag the current target. ACTION_DOWN and onTouchUp clear
     * it, and only the hit tests set it back to true.
     */
    var moving: Boolean = true

    /**
     * Gates all touch handling. It also switches the record layer to its outline-only style and
     * hides obstacle and no-spray handles. resetSelection turns it back on.
     */
    var touchEnabled: Boolean = true

    // 点击按下坐标
    var downX: Float = 0f
    var downY: Float = 0f

    /**
     * Id of the pointer that owns the current gesture, or -1 between gestures. onTouchEvent passes
     * events from any other pointer to super.
     */
    private var pointerId: Int = 0

    /* ================= 拖拽 ================= */

    var dragPoint: Point? = null

    // 手势判定
    private var tapCandidate: Boolean = false

    var listener: MapEditListener? = null
    var land: SurveyLand
    /**
     * Read only at ACTION_DOWN, where it feeds tapCandidate. resetSelection clears it.
     */
    var hasChanged: Boolean = false
    var isNewLand: Boolean = true

    /**
     * Wall-clock time in milliseconds at which this overlay was constructed.
     */
    var createdAt: Long

    init {
        // A null argument means a new land. A fresh SurveyLand is created and its isLandClose
        // flags are left as SurveyLand sets them. An existing land gets every flag set to true, so
        // all of its shapes start out closed.
        isNewLand = land == null
        this.land = land ?: SurveyLand()

        // The land type is forced to 1 here and again in setLand. Type 1 routes checkTouch to
        // checkBoundTouch and makes draw3 skip both record layers.
        this.land.type = 1
        if (land != null) {
            this.land.isLandClose.fill(true)
        }

        this.createdAt = System.currentTimeMillis()
        // Starting at -1 lets the first touch event claim the gesture pointer.
        pointerId = -1
    }

    /**
     * 绘制记录轮廓
     */
    fun drawRecordOutlines(
        canvas: Canvas,
        projection: Projection2,
        records: List<SurveyLand.Record>
    ) {
        // This is the view used when touch is disabled. Each record with a center becomes a circle
        // whose radius is converted from meters to pixels at the center's latitude. The stroke and
        // the selected-style dot are drawn first, then a fill in the same color is painted over
        // them. Records without a center are skipped.
        records.forEach { record ->
            val center = record.extends.center
            if (center != null) {
                val point = toPoint(projection.coordsToPoint(center.lat, center.lng))
                val radius = projection.metersToPixels2(record.extends.radius.toFloat(), center.lat)

                // 白色描边
                setPaintStyle(Paint.Style.STROKE, 2, Color.parseColor("#8CFFFFFF"))
                canvas.drawCircle(point.x.toFloat(), point.y.toFloat(), radius, paint)
                // The dot is drawn between the stroke and the fill, so the translucent fill sits
                // on top of it.
                drawHighlightDot(canvas, point, true)

                // 半透明填充
                setPaintStyle(Paint.Style.FILL, 2, Color.parseColor("#8CFFFFFF"))
                canvas.drawCircle(point.x.toFloat(), point.y.toFloat(), radius, paint)
            }
        }
    }

    /**
     * 设置画笔样式
     */
    fun setPaintStyle(
        style: Paint.Style,
        strokeWidthDp: Int,
        color: Int,
        pathEffect: PathEffect? = null
    ) {
        // All five paint properties are set on every call. Because pathEffect defaults to null, a
        // dash effect left by the dashed boundary outline is cleared by the next ordinary call.
        paint.style = style
        // The stroke width is converted from dp on each call. For example, 2 dp at density 3 gives
        // a 6 px stroke.
        paint.strokeWidth = DrawableUtils.dipToPx(AppKit.context, strokeWidthDp).toFloat()
        paint.isAntiAlias = true
        paint.color = color
        paint.pathEffect = pathEffect
    }


    /**
     * 绘制边界
     */
    fun drawBounds(
        canvas: Canvas,
        projection: Projection2,
        bounds: List<SurveyLand.Bound>
    ) {
        // Only bounds[0] is drawn or edited. Any further bounds in the list are ignored by this
        // overlay.
        if (bounds.isEmpty()) {
            return
        }
        val mainBound = bounds[0]
        val mainPoints = mainBound.points
        if (mainPoints.isEmpty()) {
            return
        }
        // A bound of type 1 is shown only as a dashed outline, and only while no vertex is
        // selected and nothing is moving. It gets no handles, and checkBoundTouch refuses to hit
        // it.
        if (mainBound.type == 1) {
            if (!vertexSelected && !moving) {
                val dashedColor = Color.parseColor("#99FFFFFF")
                val dashedEffect = DashPathEffect(floatArrayOf(10f, 8f), 0f)
                // Whether the outline closes back to the first point follows isLandClose[0], the
                // boundary's closed flag.
                buildGeoPath(projection, mainPoints, land.isLandClose[0])
                setPaintStyle(Paint.Style.STROKE, 1, dashedColor, dashedEffect)
                canvas.drawPath(path, paint)
            }
        } else {
            // Any other bound type gets its full body, plus vertex handles and the current-vertex
            // marker while the boundary is the edit target.
            drawLandBody(canvas, projection, mainPoints)
            if (targetType == 1) {
                drawSelectedVertex(canvas, projection, mainPoints)
            }
        }
    }

    /**
     * 绘制地块主体区域
     */
    fun drawLandBody(
        canvas: Canvas,
        projection: Projection2,
        points: List<SurveyLand.Point>
    ) {
        // With fewer than two points there is no line to draw. The shared path is reset so a stale
        // shape from an earlier build cannot be drawn by a later drawPath.
        if (points.size < 2) {
            path.reset()
            return
        }
        if (points.isEmpty()) {
            return
        }
        // When the boundary is not the edit target, it is drawn plainly: a colorWhite20 fill only
        // if it is closed, then a colorWhite60 stroke.
        if (targetType != 1) {
            val isClosed = land.isLandClose[0]
            buildGeoPath(projection, points, isClosed)
            if (isClosed) {
                setPaintStyle(Paint.Style.FILL, 2, colorWhite20)
                canvas.drawPath(path, paint)
            }
            setPaintStyle(Paint.Style.STROKE, 2, colorWhite60)
            canvas.drawPath(path, paint)
            return
        }

        val isClosed = land.isLandClose[0]
        if (targetType == 1) {
            // With a segment selected, the full body is drawn only while no drag is in progress.
            // During a drag, drawLandInsertLine's two preview lines take the place of the selected
            // edge.
            if (lineIndex != -1) {
                if (dragPoint == null) {
                    buildGeoPath(projection, points, isClosed)
                    if (isClosed) {
                        setPaintStyle(Paint.Style.FILL, 2, colorWhite45)
                        canvas.drawPath(path, paint)
                    }
                    setPaintStyle(Paint.Style.STROKE, 2, colorWhite)
                    canvas.drawPath(path, paint)
                }
                drawLandInsertLine(canvas, projection, points)
            } else if (targetType == 1) {
                // When no segment is selected, buildSelectedPath is used so that a dragged vertex
                // pulls its two adjacent edges along with the finger.
                buildSelectedPath(projection, points, isClosed)
                if (isClosed) {
                    setPaintStyle(Paint.Style.FILL, 2, colorWhite45)
                    canvas.drawPath(path, paint)
                }
                setPaintStyle(Paint.Style.STROKE, 2, colorWhite)
                canvas.drawPath(path, paint)
            } else {
                buildGeoPath(projection, points, isClosed)
                if (isClosed) {
                    setPaintStyle(Paint.Style.FILL, 2, colorWhite45)
                    canvas.drawPath(path, paint)
                }
                setPaintStyle(Paint.Style.STROKE, 2, colorWhite)
                canvas.drawPath(path, paint)
            }
        }
    }

    /**
     * 绘制地块插入线
     */
    fun drawLandInsertLine(
        canvas: Canvas,
        projection: Projection2,
        points: List<SurveyLand.Point>
    ) {
        // Every edge is visited, including the closing edge from the last point back to the first.
        // With four points, i = 3 draws points[3] to points[0].
        for (i in points.indices) {
            val startPoint = toPoint(projection.latLngToPoint(points[i]))
            val nextPoint = if (i == points.lastIndex) points.first() else points[i + 1]
            val endPoint = toPoint(projection.latLngToPoint(nextPoint))
            // The selected edge is stroked in #FF00C378 with the add-point icon on it. Without a
            // drag the icon sits at the integer midpoint. During a drag, two lines run from the
            // edge's ends to the finger, previewing where the new vertex will go.
            if (lineIndex != -1 && i == lineIndex) {
                // The icon is loaded on every frame in which a segment is selected.
                val icon = DrawableUtils.loadCenteredDrawable(ResourceIds.survey_icon_mapping_add_point_land)
                setPaintStyle(Paint.Style.STROKE, 2, Color.parseColor("#FF00C378"))
                val dragPoint = dragPoint
                val focusPoint: Point
                if (dragPoint == null) {
                    canvas.drawLine(startPoint.x.toFloat(), startPoint.y.toFloat(), endPoint.x.toFloat(), endPoint.y.toFloat(), paint)
                    focusPoint = midpoint(startPoint, endPoint)
                } else {
                    canvas.drawLine(startPoint.x.toFloat(), startPoint.y.toFloat(), dragPoint.x.toFloat(), dragPoint.y.toFloat(), paint)
                    canvas.drawLine(endPoint.x.toFloat(), endPoint.y.toFloat(), dragPoint.x.toFloat(), dragPoint.y.toFloat(), paint)
                    focusPoint = this.dragPoint!!
                }
                Overlay.drawAt(canvas, icon, focusPoint.x, focusPoint.y, true, 1.0f)
            } else {
                setPaintStyle(Paint.Style.STROKE, 2, colorWhite)
                canvas.drawLine(startPoint.x.toFloat(), startPoint.y.toFloat(), endPoint.x.toFloat(), endPoint.y.toFloat(), paint)
            }
        }
    }

    /**
     * 获取类型对应的最后一个区域的点列表
     */
    fun getPointsForType(type: Int): List<SurveyLand.Point> {
        // last() throws on an empty list. onTouchUp checks isEmptyForType before calling this, so
        // a type with no shapes is never indexed here.
        return when (type) {
            5 -> land.nosprays.last().points
            4 -> land.obstacles.last().points
            else -> land.bounds.last().points
        }
    }

    /**
     * 获取类型对应的数量
     */
    fun getCountForType(type: Int): Int {
        // The count minus one is the index of the last shape. onTouchUp and addPosition pass that
        // index to appendPoint so the shape being drawn grows.
        return when (type) {
            4 -> land.obstacles.size
            5 -> land.nosprays.size
            else -> land.bounds.size
        }
    }

    /**
     * 检查指定类型是否为空
     */
    fun isEmptyForType(type: Int): Boolean {
        return when (type) {
            4 -> land.obstacles.isEmpty()
            5 -> land.nosprays.isEmpty()
            else -> land.bounds.isEmpty()
        }
    }

    /**
     * 处理内部触摸事件，包括边界、记录、障碍物、禁喷区
     */
    fun checkTouch(event: MotionEvent, projection: Projection, isActionDown: Boolean): Boolean {
        // No-spray zones are tried first, then obstacles, then the land's own shape. Each checker
        // returns false unless targetType is its own type, so only the checker that matches the
        // current target can register a hit.
        if (checkNoSprayTouch(event, projection, isActionDown)) {
            return true
        }
        if (checkObstacleTouch(event, projection, isActionDown)) {
            return true
        }
        // The land-shape checkers are chosen by land.type, and each one also requires its own
        // targetType: bounds need 1, polyline records need 2 and circle records need 3.
        if (targetType in 1..3) {
            when (land.type) {
                1 -> if (checkBoundTouch(event, projection, isActionDown)) return true
                2 -> if (checkCircleTouch(event, projection, isActionDown)) return true
                3 -> if (checkRecordTouch(event, projection, isActionDown)) return true
            }
        }
        return false
    }

    /**
     * 检查边界点/线触摸事件
     */
    fun checkBoundTouch(
        event: MotionEvent,
        projection: Projection,
        isActionDown: Boolean
    ): Boolean {
        if (targetType != 1) {
            return false
        }
        if (land.bounds.isEmpty()) {
            return false
        }
        val bound = land.bounds[0]
        // A type 1 bound is display-only, which matches drawBounds giving it no handles.
        if (bound.type == 1) {
            return false
        }
        val points = bound.points
        // The touch coordinates are truncated to whole pixels before hit testing.
        val touchPoint = Point(event.x.toDouble().toInt(), event.y.toDouble().toInt())
        // Vertices are tested before segments, so a touch near a corner selects the vertex rather
        // than an adjacent edge.
        val hitPointIndex = vertexHitIndex(points, projection, touchPoint)
        if (hitPointIndex > -1) {
            // While the boundary is open, only its first vertex responds. Tapping it with more
            // than two points lets onTouchUp close the polygon.
            if (!land.isLandClose[0] && hitPointIndex != 0) {
                return false
            }
            if (targetType != 1) resetSelection()
            vertexSelected = true
            targetType = 1
            recordIndex = 0
            moving = true
            pointIndex = hitPointIndex
            lineIndex = -1
            insertOnLine = false
            return true
        }
        // Segments are tested only when no vertex is active. Since ACTION_DOWN clears
        // vertexSelected, this holds for every fresh gesture.
        if (!vertexSelected) {
            val hitLineIndex = lineHitIndex(points, projection, touchPoint)
            if (hitLineIndex > -1) {
                // An open boundary offers no edge insertion.
                if (!land.isLandClose[0]) {
                    return false
                }
                if (targetType != 1) {
                    resetSelection()
                }
                targetType = 1
                recordIndex = 0
                pointIndex = -1
                // On the down pass, lineIndex is left unchanged. moving becomes true only if this
                // same edge was already selected. A first tap therefore only selects the edge: the
                // up pass sets lineIndex. Pressing that edge again and dragging previews the new
                // vertex, and the release reports addPoint at lineIndex + 1.
                if (isActionDown) {
                    moving = lineIndex == hitLineIndex
                    insertOnLine = true
                    return true
                }
                insertOnLine = true
                moving = false
                lineIndex = hitLineIndex
                return true
            }
        }
        return false
    }

    /**
     * 检查圆形记录触摸事件
     */
    fun checkCircleTouch(
        event: MotionEvent,
        projection: Projection,
        isActionDown: Boolean
    ): Boolean {
        // Circle records are hit by their centers only, within 14 dp. The first record whose
        // center passes isNear wins.
        if (targetType != 3) {
            return false
        }
        if (land.records.isEmpty()) {
            return false
        }
        if (vertexSelected && targetType != 3) {
            return false
        }
        val records = land.records
        val touchPoint = Point(event.x.toDouble().toInt(), event.y.toDouble().toInt())
        val threshold = AppKit.res.dp2px(14f).toDouble()
        for (i in records.indices) {
            val center = records[i].extends.center
            if (center != null) {
                // osmdroid allocates a new pixel Point when the reuse argument is null.
                val centerPoint = projection.toPixels(GeoPoint(center.lat, center.lng), null)
                if (isNear(touchPoint, centerPoint, threshold)) {
                    if (targetType != 3) {
                        resetSelection()
                    }
                    targetType = 3
                    recordIndex = i
                    // pointIndex is set to 0 so that a tap on a center goes through onTouchUp's
                    // vertex branch and reports selectedPoint for point 0 of the record.
                    pointIndex = 0
                    subIndex = 0
                    // On the down pass the circle can be dragged straight away. On the tap's up
                    // pass it becomes selected (vertexSelected) and stops moving.
                    moving = isActionDown
                    vertexSelected = !isActionDown
                    return true
                }
            }
        }
        return false
    }

    /**
     * 检查记录点/线触摸事件
     */
    fun checkRecordTouch(
        event: MotionEvent,
        projection: Projection,
        isActionDown: Boolean
    ): Boolean {
        if (targetType != 2) {
            return false
        }
        if (land.records.isEmpty()) {
            return false
        }
        if (vertexSelected && targetType != 2) {
            return false
        }
        // Only the first record's polyline can be edited.
        val points = land.records[0].points
        val touchPoint = Point(event.x.toDouble().toInt(), event.y.toDouble().toInt())
        val hitPointIndex = vertexHitIndex(points, projection, touchPoint)
        if (hitPointIndex > -1) {
            if (targetType != 2) {
                resetSelection()
            }
            // Because ACTION_DOWN clears vertexSelected, the down pass sets it only when the
            // pressed vertex matches the one selected earlier. For example, with pointIndex 2,
            // pressing vertex 2 gives true and pressing vertex 4 gives false. On a tap's up pass
            // pointIndex already equals the hit, so the vertex becomes selected.
            vertexSelected = if (!vertexSelected) pointIndex == hitPointIndex else true
            targetType = 2
            recordIndex = 0
            moving = true
            pointIndex = hitPointIndex
            lineIndex = -1
            insertOnLine = false
            return true
        }
        if (!vertexSelected) {
            val hitLineIndex = lineHitIndex(points, projection, touchPoint)
            if (hitLineIndex > -1) {
                if (targetType != 2) {
                    resetSelection()
                }
                targetType = 2
                recordIndex = 0
                pointIndex = -1
                // As with the boundary, the down pass only decides whether to drag. lineIndex and
                // insertOnLine are set by the tap's up pass.
                if (isActionDown) {
                    moving = lineIndex == hitLineIndex
                } else {
                    insertOnLine = true
                    moving = false
                    lineIndex = hitLineIndex
                }
                return true
            }
        }
        return false
    }

    /**
     * 绘制记录状态
     */
    fun drawRecordsWithState(
        canvas: Canvas,
        projection: Projection2,
        records: List<SurveyLand.Record>
    ) {
        // When circles are not the edit target, every record with points and a center is drawn.
        // The style depends on whether some vertex is selected.
        if (targetType != 3) {
            for (record in records) {
                if (record.points.isEmpty()) {
                    continue
                }
                val center = record.extends.center ?: continue
                val point = toPoint(projection.coordsToPoint(center.lat, center.lng))
                val radius = projection.metersToPixels2(record.extends.radius.toFloat(), center.lat)
                if (vertexSelected) {
                    setPaintStyle(Paint.Style.STROKE, 2, Color.parseColor("#8CFFFFFF"))
                    canvas.drawCircle(point.x.toFloat(), point.y.toFloat(), radius, paint)
                    drawHighlightDot(canvas, point, true)
                    setPaintStyle(Paint.Style.FILL, 2, Color.parseColor("#8CFFFFFF"))
                    canvas.drawCircle(point.x.toFloat(), point.y.toFloat(), radius, paint)
                } else {
                    setPaintStyle(Paint.Style.FILL, 2, Color.parseColor("#4DFFFFFF"))
                    canvas.drawCircle(point.x.toFloat(), point.y.toFloat(), radius, paint)
                    setPaintStyle(Paint.Style.STROKE, 2, Color.WHITE)
                    canvas.drawCircle(point.x.toFloat(), point.y.toFloat(), radius, paint)
                    drawHighlightDot(canvas, point, false)
                }
            }
            return
        }
        // When editing circles, the selected record gets a #FF00C378 ring and a start marker, and
        // both follow the finger while it is being dragged. Records without a center are skipped.
        for (i in records.indices) {
            val center = records[i].extends.center
            if (center != null) {
                val pointF = projection.coordsToPoint(center.lat, center.lng)
                val radius = projection.metersToPixels2(records[i].extends.radius.toFloat(), center.lat)
                if (i == recordIndex) {
                    val drawPoint: PlanePoint = if (moving && dragPoint != null) {
                        // The drag position is converted to a PlanePoint here so that it can share
                        // drawStartMarker with the projected center.
                        com.ralranix.support.geo.Point(dragPoint!!.x.toDouble(), dragPoint!!.y.toDouble())
                    } else {
                        pointF
                    }
                    setPaintStyle(Paint.Style.STROKE, 2, Color.parseColor("#FF00C378"))
                    canvas.drawCircle(drawPoint.x.toFloat(), drawPoint.y.toFloat(), radius, paint)
                    drawStartMarker(canvas, drawPoint)
                } else {
                    val point = if (recordIndex == i && moving && dragPoint != null) {
                        dragPoint!!
                    } else {
                        toPoint(pointF)
                    }
                    setPaintStyle(Paint.Style.FILL, 2, Color.parseColor("#4DFFFFFF"))
                    canvas.drawCircle(point.x.toFloat(), point.y.toFloat(), radius, paint)
                    setPaintStyle(Paint.Style.STROKE, 2, Color.WHITE)
                    canvas.drawCircle(point.x.toFloat(), point.y.toFloat(), radius, paint)
                    drawHighlightDot(canvas, point, false)
                }
            }
        }
    }

    /**
     * 绘制高亮点
     */
    fun drawHighlightDot(canvas: Canvas, point: Point, isSelected: Boolean) {
        // Draws two concentric circles of the handle radii. The selected form uses a translucent
        // outer ring and the unselected form uses a solid white one, with the same inner color in
        // both.
        if (isSelected) {
            setPaintStyle(Paint.Style.FILL, 1, Color.parseColor("#8CFFFFFF"))
            canvas.drawCircle(point.x.toFloat(), point.y.toFloat(), handleOuterRadius.toFloat(), paint)
            setPaintStyle(Paint.Style.FILL, 1, Color.parseColor("#FF00C378"))
            canvas.drawCircle(point.x.toFloat(), point.y.toFloat(), handleInnerRadius.toFloat(), paint)
        } else {
            setPaintStyle(Paint.Style.FILL, 1, Color.WHITE)
            canvas.drawCircle(point.x.toFloat(), point.y.toFloat(), handleOuterRadius.toFloat(), paint)
            setPaintStyle(Paint.Style.FILL, 1, Color.parseColor("#FF00C378"))
            canvas.drawCircle(point.x.toFloat(), point.y.toFloat(), handleInnerRadius.toFloat(), paint)
        }
    }

    /**
     * 绘制选中的顶点
     */
    fun drawSelectedVertex(
        canvas: Canvas,
        projection: Projection2,
        points: List<SurveyLand.Point>
    ) {
        if (points.isEmpty()) {
            return
        }
        if (targetType != 1) {
            return
        }
        // All vertices are drawn first, so the current-vertex marker lands on top of its handle.
        drawLandPoints(canvas, projection, points)
        // If the point list has shrunk since the selection was made, pointIndex is reset to -1 so
        // that points[pointIndex] below stays in range.
        if (pointIndex >= points.size) {
            pointIndex = -1
        }
        if (pointIndex > -1) {
            val pointF: PlanePoint
            // The marker follows the finger only while the selected vertex is being dragged.
            // Otherwise it stays at the stored coordinate.
            if (dragPoint != null && vertexSelected) {
                pointF = com.ralranix.support.geo.Point(dragPoint!!.x.toDouble(), dragPoint!!.y.toDouble())
            } else {
                val geoPoint = points[pointIndex]
                pointF = projection.coordsToPoint(geoPoint.latitude, geoPoint.longitude)
            }
            drawCurrentMarker(canvas, pointF)
        }
    }

    /**
     * 绘制地块点
     */
    fun drawLandPoints(
        canvas: Canvas,
        projection: Projection2,
        points: List<SurveyLand.Point>
    ) {
        if (points.isEmpty()) {
            return
        }
        for (i in points.indices) {
            val pointF: Point

            // dragPoint stands in only for the selected vertex, and only while that vertex is
            // being dragged.
            if (pointIndex != i || dragPoint == null || !vertexSelected) {
                pointF = toPoint(projection.coordsToPoint(points[i].latitude, points[i].longitude))
            } else {
                pointF = dragPoint!!
            }

            // On a closed boundary every vertex gets the same two-circle handle.
            if (land.isLandClose[0]) {
                setPaintStyle(Paint.Style.FILL, 1, Color.parseColor("#FF00C378"))
                canvas.drawCircle(pointF.x.toFloat(), pointF.y.toFloat(), handleOuterRadius.toFloat(), paint)
                setPaintStyle(Paint.Style.FILL, 1, Color.WHITE)
                canvas.drawCircle(pointF.x.toFloat(), pointF.y.toFloat(), handleInnerRadius.toFloat(), paint)
            } else if (i == points.size - 1) {
                drawEndPoint(canvas, pointF)
            } else {
                if (points.size > 2 && i == 0) {
                    setPaintStyle(Paint.Style.FILL, 1, Color.parseColor("#FF00C378"))
                    canvas.drawCircle(pointF.x.toFloat(), pointF.y.toFloat(), startMarkerRadius.toFloat(), paint)
                }
                drawPointDot(canvas, pointF)
            }
        }
    }

    /**
     * 绘制起始点标记
     */
    fun drawStartMarker(canvas: Canvas, center: PlanePoint) {
        // Draws a handle-sized marker with a #FF00C378 outer circle and a white inner circle.
        // drawRecordsWithState and drawLandVertices use it for the selected circle center and the
        // selected polyline vertex.
        setPaintStyle(Paint.Style.FILL, 1, Color.parseColor("#FF00C378"))
        canvas.drawCircle(center.x.toFloat(), center.y.toFloat(), handleOuterRadius.toFloat(), paint)
        setPaintStyle(Paint.Style.FILL, 1, Color.WHITE)
        canvas.drawCircle(center.x.toFloat(), center.y.toFloat(), handleInnerRadius.toFloat(), paint)
    }

    /**
     * 绘制端点
     */
    fun drawEndPoint(canvas: Canvas, point: Point, color: Int = Color.parseColor("#FF00C378")) {
        // The outer circle takes the given color and the inner circle is white. drawPointDot
        // inverts this, using a pale outer circle and a colored inner one, which sets the last
        // point of an open shape apart.
        setPaintStyle(Paint.Style.FILL, 1, color)
        canvas.drawCircle(point.x.toFloat(), point.y.toFloat(), pointWhiteRadius.toFloat(), paint)
        setPaintStyle(Paint.Style.FILL, 1, Color.WHITE)
        canvas.drawCircle(point.x.toFloat(), point.y.toFloat(), pointColorRadius.toFloat(), paint)
    }

    /**
     * 绘制普通点
     */
    fun drawPointDot(canvas: Canvas, point: Point, color: Int = Color.parseColor("#FF00C378")) {
        setPaintStyle(Paint.Style.FILL, 1, Color.parseColor("#ccffffff"))
        canvas.drawCircle(point.x.toFloat(), point.y.toFloat(), pointWhiteRadius.toFloat(), paint)
        setPaintStyle(Paint.Style.FILL, 1, color)
        canvas.drawCircle(point.x.toFloat(), point.y.toFloat(), pointColorRadius.toFloat(), paint)
    }

    /**
     * 绘制当前标记
     */
    fun drawCurrentMarker(canvas: Canvas, center: PlanePoint) {
        // Uses the larger vertex radii, so the selected boundary vertex stands out above the
        // handle-sized circles drawn under it.
        setPaintStyle(Paint.Style.FILL, 1, Color.WHITE)
        canvas.drawCircle(center.x.toFloat(), center.y.toFloat(), vertexOuterRadius.toFloat(), paint)
        setPaintStyle(Paint.Style.FILL, 1, Color.parseColor("#FF00C378"))
        canvas.drawCircle(center.x.toFloat(), center.y.toFloat(), vertexInnerRadius.toFloat(), paint)
    }

    /**
     * 绘制禁喷区
     */
    fun drawNoSprayArea(
        canvas: Canvas,
        projection: Projection2,
        noSprays: List<SurveyLand.NoSpray>
    ) {
        // Bodies are drawn first, then handles. Handles are drawn only when touch is enabled and
        // no-spray zones are the edit target.
        if (noSprays.isEmpty()) {
            return
        }
        drawNoSprayBodies(canvas, projection, noSprays)
        if (touchEnabled && targetType == 5) {
            drawNoSprayHandles(canvas, projection, noSprays)
        }
    }

    /**
     * 绘制禁喷区主体
     */
    fun drawNoSprayBodies(
        canvas: Canvas,
        projection: Projection2,
        noSprays: List<SurveyLand.NoSpray>
    ) {
        val noSprayCount = noSprays.size
        for (i in 0 until noSprayCount) {
            val points = noSprays[i].points
            // Every zone except the last counts as closed. The last one follows isLandClose[4].
            // With three zones and the flag false, zones 0 and 1 are filled polygons and zone 2 is
            // an open polyline.
            val isClosed = i != noSprayCount - 1 || land.isLandClose[4]
            // The plain branch handles every zone except one that is selected as a whole, or
            // through an edge, with no vertex active.
            if (pointIndex != -1 || vertexSelected || recordIndex != i || targetType != 5) {
                // The selected zone still goes through buildSelectedPath, so a dragged vertex
                // drags its edges with it.
                if (targetType == 5 && recordIndex == i) {
                    buildSelectedPath(projection, points, isClosed)
                } else {
                    buildGeoPath(projection, points, isClosed)
                }
                if (isClosed) {
                    setPaintStyle(Paint.Style.FILL, 2, colorOrange30)
                    canvas.drawPath(path, paint)
                }
                setPaintStyle(Paint.Style.STROKE, 2, colorOrange)
                canvas.drawPath(path, paint)
            } else {
                buildSelectedPath(projection, points, isClosed)
                // With an edge selected, the body is drawn only while nothing is being dragged,
                // and the insert preview is drawn over it.
                if (isClosed && lineIndex != -1) {
                    if (dragPoint == null) {
                        if (isClosed) {
                            setPaintStyle(Paint.Style.FILL, 2, colorOrange30)
                            canvas.drawPath(path, paint)
                        }
                        setPaintStyle(Paint.Style.STROKE, 2, colorOrange)
                        canvas.drawPath(path, paint)
                    }
                    drawNoSprayInsertPreview(canvas, projection, points)
                } else {
                    // A zone selected as a whole gets the stronger colorOrange70 fill.
                    if (isClosed) {
                        setPaintStyle(Paint.Style.FILL, 2, colorOrange70)
                        canvas.drawPath(path, paint)
                    }
                    setPaintStyle(Paint.Style.STROKE, 2, colorOrange)
                    canvas.drawPath(path, paint)
                }
            }
        }
    }

    /**
     * 绘制禁喷区插入预览
     */
    fun drawNoSprayInsertPreview(
        canvas: Canvas,
        projection: Projection2,
        points: List<SurveyLand.Point>
    ) {
        // Every edge is drawn, including the wrap from the last point back to the first. The
        // selected edge is drawn in white with the yellow add icon at its midpoint, or split into
        // two lines meeting at the finger during a drag.
        for (i in points.indices) {
            val startPoint = points[i]
            val nextPoint = if (i == points.lastIndex) points.first() else points[i + 1]
            val startPixel = projection.latLngToPoint(startPoint)
            val endPixel = projection.latLngToPoint(nextPoint)
            if (lineIndex != -1 && i == lineIndex) {
                val icon = DrawableUtils.loadCenteredDrawable(ResourceIds.survey_icon_mapping_add_point_yellow)
                setPaintStyle(Paint.Style.STROKE, 2, Color.WHITE)
                val dragPoint = dragPoint
                val focusPoint: Point
                if (dragPoint == null) {
                    canvas.drawLine(startPixel.x.toFloat(), startPixel.y.toFloat(), endPixel.x.toFloat(), endPixel.y.toFloat(), paint)
                    // midpointPlane truncates the averaged doubles to whole pixels.
                    focusPoint = midpointPlane(startPixel, endPixel)
                } else {
                    canvas.drawLine(startPixel.x.toFloat(), startPixel.y.toFloat(), dragPoint.x.toFloat(), dragPoint.y.toFloat(), paint)
                    canvas.drawLine(endPixel.x.toFloat(), endPixel.y.toFloat(), dragPoint.x.toFloat(), dragPoint.y.toFloat(), paint)
                    focusPoint = this.dragPoint!!
                }
                Overlay.drawAt(canvas, icon, focusPoint.x, focusPoint.y, true, 1.0f)
            } else {
                setPaintStyle(Paint.Style.STROKE, 2, colorOrange)
                canvas.drawLine(startPixel.x.toFloat(), startPixel.y.toFloat(), endPixel.x.toFloat(), endPixel.y.toFloat(), paint)
            }
        }
    }

    /**
     * 构建带拖拽点的路径
     */
    fun buildSelectedPath(projection: Projection2, points: List<GeoPoint2>, close: Boolean) {
        // With fewer than two points the path is left empty, so drawPath draws nothing.
        if (points.size < 2) {
            path.reset()
        } else {
            var firstPoint: Point
            // The first vertex is replaced by dragPoint whenever a drag is active and pointIndex
            // is 0. Later vertices are replaced only if vertexSelected is also true.
            if (dragPoint != null && pointIndex == 0) {
                firstPoint = dragPoint!!
            } else {
                firstPoint = toPoint(projection.latLngToPoint(points[0]))
            }
            path.reset()
            path.moveTo(firstPoint.x.toFloat(), firstPoint.y.toFloat())
            for (i in 1 until points.size) {
                val currentPoint: Point
                if (dragPoint != null && pointIndex == i && vertexSelected) {
                    currentPoint = dragPoint!!
                } else {
                    val geoPoint = points[i]
                    currentPoint = toPoint(projection.coordsToPoint(geoPoint.latitude, geoPoint.longitude))
                }
                path.lineTo(currentPoint.x.toFloat(), currentPoint.y.toFloat())
            }
            // Open shapes are left unclosed so that the in-progress polyline does not show a
            // closing edge.
            if (close) {
                path.close()
            }
        }
    }

    /**
     * 构建普通点数组的路径
     */
    fun buildGeoPath(projection: Projection2, points: List<GeoPoint2>, close: Boolean) {
        // Builds the path from stored coordinates only. No drag position is substituted, so use
        // buildSelectedPath when a dragged vertex must be shown.
        if (points.size < 2) {
            path.reset()
        } else {
            val firstPoint = projection.latLngToPoint(points[0])
            path.reset()
            path.moveTo(firstPoint.x.toFloat(), firstPoint.y.toFloat())

            for (i in 1 until points.size) {
                val geoPoint = points[i]
                val planePoint = projection.coordsToPoint(geoPoint.latitude, geoPoint.longitude)
                path.lineTo(planePoint.x.toFloat(), planePoint.y.toFloat())
            }
            if (close) {
                path.close()
            }
        }
    }

    /**
     * 处理触摸按下事件
     */
    fun onTouchDown(event: MotionEvent, mapView: MapView): Boolean {
        // Records the down position and runs the hit tests in down mode. It returns false, so the
        // down event is not claimed and the map still sees it.
        if (touchEnabled) {
            downX = event.x
            downY = event.y
            checkTouch(event, mapView.projection, true)
        }
        return false
    }

    /**
     * 处理触摸移动事件
     */
    fun onTouchMove(event: MotionEvent, mapView: MapView): Boolean {
        // moving is checked before isLandClose is indexed. moving is cleared at each down and set
        // only by hit tests that also set a nonzero targetType, so the targetType - 1 index is not
        // reached with -1 through this path. Dragging only happens on closed shapes.
        if (touchEnabled && moving && land.isLandClose[targetType - 1]) {
            dragPoint = Point(event.x.toInt(), event.y.toInt())
            mapView.invalidate()
            return true
        }
        return false
    }

    /**
     * 处理触摸抬起事件
     */
    fun onTouchUp(event: MotionEvent, mapView: MapView): Boolean {
        if (!touchEnabled) {
            return false
        }
        val projection = mapView.projection
        val touchX = event.x
        val touchY = event.y

        // Drag state is cleared before any branch, so the next redraw shows the stored geometry
        // until the listener applies the change.
        moving = false
        dragPoint = null

        // A release within 3 dp of the down position on both axes counts as a tap. At density 2
        // the limit is 6 px, so a down at (100,100) and an up at (104,101) is a tap.
        if (abs(downX - touchX) < AppKit.res.dp2px(3f) && abs(downY - touchY) < AppKit.res.dp2px(3f)) {
            // The second pass in up mode completes selections that the down pass only prepared,
            // such as lineIndex for an edge or vertexSelected for a record vertex.
            checkTouch(event, projection, false)
            if (pointIndex != -1 && vertexSelected) {
                val isClosed = land.isLandClose[targetType - 1]
                // Tapping the first vertex of an open shape that has more than two points closes
                // it. The selection is cleared and polygonClose is reported. For example, an open
                // obstacle with four points and a tap on point 0 is closed. Any other vertex tap
                // reports selectedPoint.
                if (!isEmptyForType(targetType) && getPointsForType(targetType).size > 2 && pointIndex == 0 && !isClosed) {
                    resetSelection()
                    mapView.invalidate()
                    listener?.polygonClose(targetType, true, 0)
                    notifyValidity(0)
                } else {
                    listener?.selectedPoint(targetType, recordIndex, pointIndex, 0)
                    mapView.invalidate()
                }
                return true
            }
            if (lineIndex != -1 && insertOnLine) {
                listener?.selectedLine(targetType, lineIndex, 0)
                pointIndex = -1
                mapView.invalidate()
                return true
            }
            if (targetType != 0 && recordIndex != -1 && lineIndex < 0 && bodyHit) {
                listener?.selectedPolygon(targetType, recordIndex, 0)
                pointIndex = -1
                mapView.invalidate()
                return true
            }
            // A tap that hit nothing while something was already selected, or after a change, only
            // clears the selection. It does not add a point.
            if (tapCandidate) {
                resetSelection()
                listener?.clear()
                return false
            }
            // Otherwise the tap adds geometry at its map position. An empty type starts a new
            // polygon, a closed type other than the boundary starts another polygon, and an open
            // shape gets the point appended to its last shape.
            val geoPoint = projection.fromPixels(event.x.toInt(), event.y.toInt())
            val lat = geoPoint.latitude
            val lng = geoPoint.longitude
            if (isEmptyForType(targetType)) {
                listener?.appendPolygon(targetType, LatLng(lat, lng), 0)
                pointIndex = -1
                mapView.invalidate()
                notifyValidity(0)
                return true
            }
            // targetType > 1 means a closed boundary never gets a second polygon from a tap.
            if (targetType > 1 && land.isLandClose[targetType - 1]) {
                listener?.appendPolygon(targetType, LatLng(lat, lng), 0)
                pointIndex = -1
                notifyValidity(0)
                mapView.invalidate()
                return true
            }
            // targetType > 0 keeps isLandClose from being indexed at -1 when there is no target.
            if (targetType > 0 && !land.isLandClose[targetType - 1]) {
                listener?.appendPoint(targetType, getCountForType(targetType) - 1, LatLng(lat, lng), 0)
                pointIndex = -1
                notifyValidity(0)
                mapView.invalidate()
                return true
            }
            resetSelection()
            listener?.clear()
            return false
        }
        // A drag release commits nothing when there is no target or the shape is open. It only
        // drops the vertex selection.
        if (targetType == 0 || !land.isLandClose[targetType - 1]) {
            pointIndex = -1
        } else {
            val geoPoint = projection.fromPixels(event.x.toInt(), event.y.toInt())
            val lat = geoPoint.latitude
            val lng = geoPoint.longitude
            // A dragged vertex is committed at the finger's map position. An edge drag inserts a
            // new vertex after the edge's start point, so lineIndex 2 inserts at index 3.
            if (vertexSelected && pointIndex != -1) {
                listener?.movePoint(targetType, recordIndex, pointIndex, LatLng(lat, lng), 0)
                pointIndex = -1
                return true
            }
            if (insertOnLine && lineIndex != -1) {
                listener?.addPoint(targetType, recordIndex, LatLng(lat, lng), lineIndex + 1, 0)
                pointIndex = -1
                return true
            }
        }
        return false
    }

    /**
     * 检查禁喷区点/线触摸事件
     */
    fun checkNoSprayTouch(event: MotionEvent, projection: Projection, btnDown: Boolean): Boolean {
        if (targetType != 5) {
            return false
        }
        if (land.nosprays.isEmpty()) {
            return false
        }
        if (vertexSelected && targetType != 5) {
            return false
        }
        // Zones are tried in list order, and the first zone with a vertex, edge or interior hit
        // takes the touch.
        val touchPoint = Point(event.x.toDouble().toInt(), event.y.toDouble().toInt())
        val noSprays = land.nosprays
        for (i in noSprays.indices) {
            val points = noSprays[i].points
            if (points.isEmpty()) {
                continue
            }
            // buildPath overwrites the shared path. The zone's outline is rebuilt by the next
            // draw.
            val pathObj = buildPath(points, projection) ?: continue
            val hitPointIndex = vertexHitIndex(points, projection, touchPoint)
            if (hitPointIndex > -1) {
                // While flag 4 is false, only vertex 0 of a zone responds, and a hit on any other
                // vertex ends the check with no hit.
                if (!land.isLandClose[4] && hitPointIndex != 0) {
                    return false
                }
                if (targetType != 5) {
                    resetSelection()
                }
                vertexSelected = true
                targetType = 5
                recordIndex = i
                moving = true
                pointIndex = hitPointIndex
                lineIndex = -1
                insertOnLine = false
                bodyHit = false
                return true
            }
            // Edge and interior hits are only considered once the no-spray flag marks the zones
            // closed and no vertex is active.
            if (!vertexSelected && land.isLandClose[4]) {
                val hitLineIndex = lineHitIndex(points, projection, touchPoint)
                if (hitLineIndex > -1) {
                    if (targetType != 5) {
                        resetSelection()
                    }
                    targetType = 5
                    recordIndex = i
                    pointIndex = -1
                    bodyHit = false
                    // Same pattern as the boundary. The down pass only arms a drag if this edge
                    // was already selected, and the up pass records the edge.
                    if (btnDown) {
                        moving = lineIndex == hitLineIndex
                    } else {
                        moving = false
                        lineIndex = hitLineIndex
                    }
                    insertOnLine = true
                    return true
                }
                // A touch inside the zone that missed its vertices and edges selects the zone as a
                // whole and clears every vertex and edge state.
                if (isTouchInPath(pathObj, event)) {
                    if (targetType != 5) {
                        resetSelection()
                    }
                    bodyHit = true
                    targetType = 5
                    recordIndex = i
                    pointIndex = -1
                    lineIndex = -1
                    moving = false
                    insertOnLine = false
                    vertexSelected = false
                    return true
                }
            }
        }
        return false
    }

    /**
     * 构建触摸路径的Path对象
     */
    fun buildPath(points: List<GeoPoint2>, projection: Projection): Path? {
        val pointCount = points.size
        // With no points there is nothing to test, and callers skip the shape.
        if (pointCount <= 0) {
            return null
        }
        var firstGeoPoint = points[0]
        val firstPixelPoint = projection.toPixels(GeoPoint(firstGeoPoint.latitude, firstGeoPoint.longitude), null)
        // rewind clears the contours but keeps the path's internal storage for reuse, which suits
        // a path that is rebuilt for every touch.
        path.rewind()
        path.moveTo(firstPixelPoint.x.toFloat(), firstPixelPoint.y.toFloat())
        for (i in 1 until pointCount) {
            val geoPoint = points[i]
            val pixelPoint = projection.toPixels(GeoPoint(geoPoint.latitude, geoPoint.longitude), null)
            path.lineTo(pixelPoint.x.toFloat(), pixelPoint.y.toFloat())
        }
        // The path is always closed, even for an open shape, because it is used only to test
        // whether a touch falls inside.
        path.close()
        return path
    }

    /**
     * 重置选择状态
     */
    fun resetSelection() {
        // Clears every selection field. It also re-enables touch and clears hasChanged. targetType
        // and dragPoint are left as they are.
        recordIndex = -1
        pointIndex = -1
        subIndex = 0
        lineIndex = -1
        insertOnLine = false
        vertexSelected = false
        bodyHit = false
        moving = false
        touchEnabled = true
        hasChanged = false
    }

    /**
     * 根据目标类型重置选择状态并设置目标类型
     */
    fun resetToType(targetType: Int) {
        // The target type is set before the reset because resetSelection does not touch
        // targetType.
        this.targetType = targetType
        resetSelection()
    }

    /**
     * 绘制多边形中心点
     */
    fun drawPolygonCentroid(
        canvas: Canvas,
        projection: Projection2,
        points: List<GeoPoint2>,
        selectedPointIndex: Int
    ) {
        if (points.isEmpty()) {
            return
        }
        // A ring of pixel coordinates is collected while the handles are drawn, so the centroid
        // follows a dragged vertex.
        val coordinateList = mutableListOf<Coordinate>()
        for (i in points.indices) {
            val geoPoint = points[i]
            val planePoint: PlanePoint

            if (i == selectedPointIndex && dragPoint != null) {
                planePoint = com.ralranix.support.geo.Point(dragPoint!!.x.toDouble(), dragPoint!!.y.toDouble())
            } else {
                planePoint = projection.coordsToPoint(geoPoint.latitude, geoPoint.longitude)
            }

            // The vertex at selectedPointIndex gets the larger vertex style, and every other point
            // gets a handle. Passing -1 draws handles only.
            if (selectedPointIndex == i) {
                drawOrangeVertex(canvas, planePoint)
            } else {
                drawOrangeHandle(canvas, planePoint)
            }
            coordinateList.add(Coordinate(planePoint.x, planePoint.y))
        }
        // JTS polygons need a closed ring, so the first coordinate is repeated at the end.
        coordinateList.add(coordinateList.first())
        val geometryFactory = GeometryHolder.getFactory()
        val polygon: Polygon = geometryFactory.createPolygon(coordinateList.toTypedArray())
        // The centroid is computed in screen pixels and truncated to whole pixels before it is
        // drawn.
        val centroidX = polygon.centroid.x.toInt()
        val centroidY = polygon.centroid.y.toInt()
        drawCentroidCircle(canvas, Point(centroidX, centroidY), centroidRadius.toFloat(), colorOrange)
    }

    /**
     * 绘制橙色顶点（与红色顶点类似，但颜色不同）
     */
    fun drawOrangeVertex(canvas: Canvas, center: PlanePoint) {
        // A white outer disc with a colorOrange inner disc, at the larger vertex radii.
        setPaintStyle(Paint.Style.FILL, 1, Color.WHITE)
        canvas.drawCircle(center.x.toFloat(), center.y.toFloat(), vertexOuterRadius.toFloat(), paint)
        setPaintStyle(Paint.Style.FILL, 1, colorOrange)
        canvas.drawCircle(center.x.toFloat(), center.y.toFloat(), vertexInnerRadius.toFloat(), paint)
    }

    /**
     * 绘制橙色把手
     */
    fun drawOrangeHandle(canvas: Canvas, center: PlanePoint) {
        // The inverse of drawOrangeVertex, at the smaller handle radii: a colorOrange outer circle
        // with a white inner circle.
        setPaintStyle(Paint.Style.FILL, 1, colorOrange)
        canvas.drawCircle(center.x.toFloat(), center.y.toFloat(), handleOuterRadius.toFloat(), paint)
        setPaintStyle(Paint.Style.FILL, 1, Color.WHITE)
        canvas.drawCircle(center.x.toFloat(), center.y.toFloat(), handleInnerRadius.toFloat(), paint)
    }

    /**
     * 绘制中心点圆圈
     */
    fun drawCentroidCircle(canvas: Canvas, center: Point, radius: Float, color: Int) {
        setPaintStyle(Paint.Style.FILL, 1, color)
        canvas.drawCircle(center.x.toFloat(), center.y.toFloat(), radius, paint)
    }

    /**
     * 绘制禁喷区把手
     */
    fun drawNoSprayHandles(
        canvas: Canvas,
        projection: Projection2,
        noSprays: List<SurveyLand.NoSpray>
    ) {
        val noSprayCount = noSprays.size
        for (i in 0 until noSprayCount) {
            val points = noSprays[i].points
            // The last zone, while still open, is drawn in the in-progress style used for the
            // boundary: an end-point marker on the last point, and a large start ring once there
            // are more than two points.
            if (i == noSprayCount - 1 && !land.isLandClose[4]) {
                for ((index, geoPoint) in points.withIndex()) {
                    val planePoint = projection.coordsToPoint(geoPoint.latitude, geoPoint.longitude)
                    val pixelPoint = toPoint(planePoint)
                    if (index == points.size - 1) {
                        drawEndPoint(canvas, pixelPoint, colorOrange)
                    } else {
                        if (points.size > 2 && index == 0) {
                            setPaintStyle(Paint.Style.FILL, 1, colorOrange)
                            canvas.drawCircle(pixelPoint.x.toFloat(), pixelPoint.y.toFloat(), startMarkerRadius.toFloat(), paint)
                        }
                        drawPointDot(canvas, pixelPoint, colorOrange)
                    }
                }
            } else if (targetType == 5 && recordIndex == i && lineIndex == -1) {
                if (pointIndex > -1) {
                    drawPolygonCentroid(canvas, projection, points, pointIndex)
                } else {
                    drawNoSprayTargets(canvas, projection, points)
                }
            } else {
                // Any other zone gets handles and a centroid dot.
                drawPolygonCentroid(canvas, projection, points, -1)
            }
        }
    }

    /**
     * 绘制禁喷区目标点
     */
    fun drawNoSprayTargets(
        canvas: Canvas,
        projection: Projection2,
        points: List<GeoPoint2>
    ) {
        if (points.isEmpty()) {
            return
        }
        for (i in points.indices) {
            val planePoint: PlanePoint

            // dragPoint stands in for the vertex at pointIndex while a drag is active.
            if (i != pointIndex || dragPoint == null) {
                val geoPoint = points[i]
                planePoint = projection.coordsToPoint(geoPoint.latitude, geoPoint.longitude)
            } else {
                planePoint = com.ralranix.support.geo.Point(dragPoint!!.x.toDouble(), dragPoint!!.y.toDouble())
            }
            drawOrangeVertex(canvas, planePoint)
        }
    }

    /**
     * 绘制记录轮廓并处理状态
     */
    fun drawRecordLayer(
        canvas: Canvas,
        projection: Projection2,
        records: List<SurveyLand.Record>
    ) {
        if (records.isEmpty()) {
            return
        }
        // The stateful view is used while touch is enabled, and the outline-only view otherwise.
        if (touchEnabled) {
            drawRecordsWithState(canvas, projection, records)
        } else {
            drawRecordOutlines(canvas, projection, records)
        }
    }

    /**
     * 检查是否有选中状态
     */
    fun hasSelection(): Boolean {
        // An edge or a vertex selection counts. A whole-shape selection, with only recordIndex
        // set, does not.
        return lineIndex != -1 || pointIndex != -1
    }

    /**
     * 检查是否选中了点
     */
    fun hasSelectedPoint(): Boolean {
        return pointIndex != -1
    }

    /**
     * 检查是否只选中了整个区域
     */
    fun isPolygonSelected(): Boolean {
        // True only when a shape is chosen through recordIndex with neither a vertex nor an edge
        // selected.
        return lineIndex == -1 && pointIndex == -1 && recordIndex != -1
    }

    /**
     * 根据当前选择状态移动点、插入点或追加点
     */
    fun addPosition(latLng: GeoPoint2, source: Int = 1) {
        // Applies a position that arrives from outside the touch flow. source is passed through to
        // the listener, and the touch paths pass 0 where this defaults to 1.
        val position = LatLng(latLng.latitude, latLng.longitude)
        val selectedPointIndex = pointIndex
        // The order matters: a selected vertex is moved first, then a selected edge gets an
        // insertion, and only after that is anything appended.
        if (selectedPointIndex > -1) {
            listener?.movePoint(targetType, recordIndex, selectedPointIndex, position, source)
            return
        }
        if (lineIndex != -1) {
            listener?.addPoint(targetType, recordIndex, position, lineIndex + 1, source)
            return
        }
        if (isEmptyForType(targetType)) {
            listener?.appendPolygon(targetType, position, source)
            // Starting a polygon marks the type as open, so the next call appends to it rather
            // than starting yet another polygon.
            land.isLandClose[targetType - 1] = false
            notifyValidity(source)
        } else if (targetType != 1 && land.isLandClose[targetType - 1]) {
            listener?.appendPolygon(targetType, position, source)
            land.isLandClose[targetType - 1] = false
            notifyValidity(source)
        } else if (!land.isLandClose[targetType - 1]) {
            listener?.appendPoint(targetType, getCountForType(targetType) - 1, position, source)
            notifyValidity(source)
        }
    }

    /**
     * 检查障碍物触摸事件
     */
    fun checkObstacleTouch(event: MotionEvent, projection: Projection, isActionDown: Boolean): Boolean {
        if (targetType != 4) {
            return false
        }
        if (land.obstacles.isEmpty()) {
            return false
        }
        if (vertexSelected && targetType != 4) {
            return false
        }
        val touchPoint = Point(event.x.toDouble().toInt(), event.y.toDouble().toInt())
        val obstacles = land.obstacles
        // These strings are built but not passed anywhere.
        val obstaclesLog = "checkObstacleEvent:obstacles size = ${obstacles.size} "
        for (i in obstacles.indices) {
            val points = obstacles[i].points
            val pointsLog = "checkObstacleEvent:points size = ${points.size} "
            if (points.isEmpty()) {
                continue
            }
            val pathObj = buildPath(points, projection) ?: continue
            val hitPointIndex = vertexHitIndex(points, projection, touchPoint)
            if (hitPointIndex > -1) {
                // While flag 3 is false, only vertex 0 responds. Unlike the no-spray check, no
                // resetSelection runs when the target changes.
                if (!land.isLandClose[3] && hitPointIndex != 0) {
                    return false
                }
                vertexSelected = true
                targetType = 4
                recordIndex = i
                moving = true
                pointIndex = hitPointIndex
                lineIndex = -1
                insertOnLine = false
                bodyHit = false
                return true
            }
            // Edge and interior hits are only considered on closed obstacles with no vertex
            // active.
            if (!vertexSelected && land.isLandClose[3]) {
                val hitLineIndex = lineHitIndex(points, projection, touchPoint)
                if (hitLineIndex > -1) {
                    targetType = 4
                    recordIndex = i
                    pointIndex = -1
                    bodyHit = false
                    // On the down pass a drag is armed only for an edge that was already selected.
                    // The up pass records the edge in lineIndex.
                    if (isActionDown) {
                        moving = lineIndex == hitLineIndex
                        insertOnLine = true
                    } else {
                        insertOnLine = true
                        moving = false
                        lineIndex = hitLineIndex
                    }
                    return true
                }
                // A touch inside the obstacle that missed its vertices and edges selects the whole
                // obstacle.
                if (isTouchInPath(pathObj, event)) {
                    bodyHit = true
                    targetType = 4
                    recordIndex = i
                    pointIndex = -1
                    lineIndex = -1
                    moving = false
                    insertOnLine = false
                    vertexSelected = false
                    return true
                }
            }
        }
        return false
    }

    /**
     * Obstacle counterpart of drawNoSprayArea, using the red colors and flag 3. Bodies are always
     * drawn, and handles only while touch is enabled and obstacles are the target.
     */
    fun drawObstacleArea(
        canvas: Canvas,
        projection: Projection2,
        obstacles: List<SurveyLand.Obstacle>
    ) {
        if (obstacles.isEmpty()) {
            return
        }
        drawObstacleBodies(canvas, projection, obstacles)
        if (touchEnabled && targetType == 4) {
            drawObstacleHandles(canvas, projection, obstacles)
        }
    }

    /**
     * Every obstacle but the last is closed, and the last follows isLandClose[3]. The else branch
     * handles an obstacle selected as a whole or through an edge, using colorRed70 for the whole
     * selection and the insert preview for an edge.
     */
    fun drawObstacleBodies(
        canvas: Canvas,
        projection: Projection2,
        obstacles: List<SurveyLand.Obstacle>
    ) {
        val obstacleCount = obstacles.size
        for (i in 0 until obstacleCount) {
            val points = obstacles[i].points
            // With two obstacles and flag 3 false, obstacle 0 is filled and obstacle 1 is an open
            // polyline.
            val isClosed = i != obstacleCount - 1 || land.isLandClose[3]
            if (pointIndex != -1 || vertexSelected || recordIndex != i || targetType != 4) {
                if (targetType == 4 && recordIndex == i) {
                    buildSelectedPath(projection, points, isClosed)
                } else {
                    buildGeoPath(projection, points, isClosed)
                }
                if (isClosed) {
                    setPaintStyle(Paint.Style.FILL, 2, colorRed45)
                    canvas.drawPath(path, paint)
                }
                setPaintStyle(Paint.Style.STROKE, 2, colorRed)
                canvas.drawPath(path, paint)
            } else {
                buildSelectedPath(projection, points, isClosed)
                if (isClosed && lineIndex != -1) {
                    if (dragPoint == null) {
                        if (isClosed) {
                            setPaintStyle(Paint.Style.FILL, 2, colorRed45)
                            canvas.drawPath(path, paint)
                        }
                        setPaintStyle(Paint.Style.STROKE, 2, colorRed)
                        canvas.drawPath(path, paint)
                    }
                    drawObstacleInsertPreview(canvas, projection, points)
                } else {
                    if (isClosed) {
                        setPaintStyle(Paint.Style.FILL, 2, colorRed70)
                        canvas.drawPath(path, paint)
                    }
                    setPaintStyle(Paint.Style.STROKE, 2, colorRed)
                    canvas.drawPath(path, paint)
                }
            }
        }
    }

    /**
     * Draws every edge, including the closing one. The selected edge is drawn in white with the
     * red add icon at its integer midpoint, or as two lines meeting at the finger during a drag.
     * The other edges are drawn in colorRed.
     */
    fun drawObstacleInsertPreview(
        canvas: Canvas,
        projection: Projection2,
        points: List<SurveyLand.Point>
    ) {
        for (i in points.indices) {
            val startPoint = points[i]
            val nextPoint = if (i == points.lastIndex) points.first() else points[i + 1]
            val startPixel = projection.latLngToPoint(startPoint)
            val endPixel = projection.latLngToPoint(nextPoint)
            if (lineIndex != -1 && i == lineIndex) {
                val icon = DrawableUtils.loadCenteredDrawable(ResourceIds.survey_icon_mapping_add_point_red)
                setPaintStyle(Paint.Style.STROKE, 2, Color.WHITE)
                val dragPoint = dragPoint
                val focusPoint: Point
                if (dragPoint == null) {
                    canvas.drawLine(startPixel.x.toFloat(), startPixel.y.toFloat(), endPixel.x.toFloat(), endPixel.y.toFloat(), paint)
                    focusPoint = midpointPlane(startPixel, endPixel)
                } else {
                    canvas.drawLine(startPixel.x.toFloat(), startPixel.y.toFloat(), dragPoint.x.toFloat(), dragPoint.y.toFloat(), paint)
                    canvas.drawLine(endPixel.x.toFloat(), endPixel.y.toFloat(), dragPoint.x.toFloat(), dragPoint.y.toFloat(), paint)
                    focusPoint = this.dragPoint!!
                }
                Overlay.drawAt(canvas, icon, focusPoint.x, focusPoint.y, true, 1.0f)
            } else {
                setPaintStyle(Paint.Style.STROKE, 2, colorRed)
                canvas.drawLine(startPixel.x.toFloat(), startPixel.y.toFloat(), endPixel.x.toFloat(), endPixel.y.toFloat(), paint)
            }
        }
    }

    /**
     * The open last obstacle is drawn in the in-progress style. The selected obstacle with no edge
     * selected shows large vertices, or a centroid with its selected vertex enlarged. All other
     * obstacles show handles and a centroid.
     */
    fun drawObstacleHandles(
        canvas: Canvas,
        projection: Projection2,
        obstacles: List<SurveyLand.Obstacle>
    ) {
        val obstacleCount = obstacles.size
        for (i in 0 until obstacleCount) {
            val points = obstacles[i].points
            if (i == obstacleCount - 1 && !land.isLandClose[3]) {
                for ((index, geoPoint) in points.withIndex()) {
                    val planePoint = projection.coordsToPoint(geoPoint.latitude, geoPoint.longitude)
                    val pixelPoint = toPoint(planePoint)
                    if (index == points.size - 1) {
                        drawEndPoint(canvas, pixelPoint, colorRed)
                    } else {
                        if (points.size > 2 && index == 0) {
                            setPaintStyle(Paint.Style.FILL, 1, colorRed)
                            canvas.drawCircle(pixelPoint.x.toFloat(), pixelPoint.y.toFloat(), startMarkerRadius.toFloat(), paint)
                        }
                        drawPointDot(canvas, pixelPoint, colorRed)
                    }
                }
            } else if (targetType == 4 && recordIndex == i && lineIndex == -1) {
                if (pointIndex <= -1) {
                    drawObstacleTargets(canvas, projection, points)
                } else {
                    drawObstacleCentroid(canvas, projection, points, pointIndex)
                }
            } else {
                drawObstacleCentroid(canvas, projection, points, -1)
            }
        }
    }

    /**
     * Red counterpart of drawPolygonCentroid. It draws each vertex, follows dragPoint at
     * pointIndex, closes the pixel ring for JTS, and marks the truncated centroid in colorRed.
     */
    fun drawObstacleCentroid(
        canvas: Canvas,
        projection: Projection2,
        points: List<GeoPoint2>,
        pointIndex: Int
    ) {
        if (points.isEmpty()) {
            return
        }
        val coordinateList = mutableListOf<Coordinate>()
        for (i in points.indices) {
            val geoPoint = points[i]
            val planePoint: PlanePoint

            if (i == pointIndex && dragPoint != null) {
                planePoint = com.ralranix.support.geo.Point(dragPoint!!.x.toDouble(), dragPoint!!.y.toDouble())
            } else {
                planePoint = projection.coordsToPoint(geoPoint.latitude, geoPoint.longitude)
            }

            if (pointIndex == i) {
                drawRedVertex(canvas, planePoint)
            } else {
                drawRedMarker(canvas, planePoint)
            }
            coordinateList.add(Coordinate(planePoint.x, planePoint.y))
        }
        coordinateList.add(coordinateList.first())
        val geometryFactory = GeometryHolder.getFactory()
        val polygon: Polygon = geometryFactory.createPolygon(coordinateList.toTypedArray())
        val centroidX = polygon.centroid.x.toInt()
        val centroidY = polygon.centroid.y.toInt()
        drawCentroidCircle(canvas, Point(centroidX, centroidY), centroidRadius.toFloat(), colorRed)
    }

    /**
     * 绘制红色把手
     */
    fun drawRedMarker(canvas: Canvas, center: PlanePoint) {
        // A colorRed outer circle with a white inner circle, at the handle radii.
        setPaintStyle(Paint.Style.FILL, 1, colorRed)
        canvas.drawCircle(center.x.toFloat(), center.y.toFloat(), handleOuterRadius.toFloat(), paint)
        setPaintStyle(Paint.Style.FILL, 1, Color.WHITE)
        canvas.drawCircle(center.x.toFloat(), center.y.toFloat(), handleInnerRadius.toFloat(), paint)
    }

    /**
     * 绘制红色顶点
     */
    fun drawRedVertex(canvas: Canvas, center: PlanePoint) {
        // A white outer disc with a colorRed inner disc, at the larger vertex radii.
        setPaintStyle(Paint.Style.FILL, 1, Color.WHITE)
        canvas.drawCircle(center.x.toFloat(), center.y.toFloat(), vertexOuterRadius.toFloat(), paint)
        setPaintStyle(Paint.Style.FILL, 1, colorRed)
        canvas.drawCircle(center.x.toFloat(), center.y.toFloat(), vertexInnerRadius.toFloat(), paint)
    }

    /**
     * 绘制障碍物目标点
     */
    fun drawObstacleTargets(
        canvas: Canvas,
        projection: Projection2,
        points: List<GeoPoint2>
    ) {
        if (points.isEmpty()) {
            return
        }
        for (i in points.indices) {
            val planePoint: PlanePoint

            // dragPoint stands in for the vertex at pointIndex while a drag is active.
            if (pointIndex != i || dragPoint == null) {
                val geoPoint = points[i]
                planePoint = projection.coordsToPoint(geoPoint.latitude, geoPoint.longitude)
            } else {
                planePoint = com.ralranix.support.geo.Point(dragPoint!!.x.toDouble(), dragPoint!!.y.toDouble())
            }
            drawRedVertex(canvas, planePoint)
        }
    }

    /**
     * Replaces the edited land and forces its type to 1. A land that is not local gets every
     * closed flag set to true, and a local land keeps its own flags. The selection state is not
     * reset here.
     */
    fun setLand(land: SurveyLand?, isLocal: Boolean) {
        this.land = land ?: SurveyLand()
        this.land.type = 1
        if (!isLocal) {
            this.land.isLandClose.fill(true)
        }
    }

    override fun draw3(canvas: Canvas, mapView: MapView2) {
        // The paint is reset before each layer so that no style or dash effect carries over. The
        // layers are painted in order: bounds, records, obstacles, then no-spray zones, so later
        // layers sit on top.
        paint.reset()
        // 边界
        drawBounds(canvas, mapView.projection, this.land.bounds)
        /// 测绘
        if (this.land.type == 3) {
            paint.reset()
            drawRecordArea(canvas, mapView.projection, this.land.records)
        }
        // 定点测绘
        if (this.land.type == 2) {
            paint.reset()
            drawRecordLayer(canvas, mapView.projection, this.land.records)
        }
        paint.reset()
        // 障碍物
        drawObstacleArea(canvas, mapView.projection, this.land.obstacles)
        paint.reset()
        // 禁喷区
        drawNoSprayArea(canvas, mapView.projection, this.land.nosprays)
        paint.reset()
    }

    override fun getId(): String {
        return "OsmLandNewEditOverlay"
    }

    /**
     * 触摸事件处理
     */
    override fun onTouchEvent(event: MotionEvent, mapView: MapView): Boolean {
        // Only one pointer drives a gesture. The first pointer seen claims it, and events from any
        // other pointer are passed to super.
        if (pointerId >= 0) {
            if (pointerId != event.getPointerId(event.actionIndex)) {
                return super.onTouchEvent(event, mapView)
            }
        } else {
            pointerId = event.getPointerId(event.actionIndex)
        }
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Whether the press started with something selected is recorded before the hit
                // tests change the selection fields.
                tapCandidate = lineIndex != -1 || pointIndex != -1 || recordIndex != -1 || hasChanged
                bodyHit = false
                // The per-gesture flags are cleared so that the hit tests rebuild them from this
                // touch alone.
                vertexSelected = false
                moving = false
                insertOnLine = false
                onTouchDown(event, mapView)
            }
            MotionEvent.ACTION_MOVE -> onTouchMove(event, mapView)
            MotionEvent.ACTION_UP -> {
                // The pointer is released before the up is handled, so the next down can claim any
                // pointer.
                pointerId = -1
                onTouchUp(event, mapView)
            }
            else -> super.onTouchEvent(event, mapView)
        }
    }

    /**
     * 绘制记录轮廓
     */
    fun drawRecordArea(
        canvas: Canvas,
        projection: Projection2,
        records: List<SurveyLand.Record>
    ) {
        if (records.isEmpty()) {
            return
        }
        // Only the first record's polyline is drawn.
        val record = records[0]
        val points = record.points
        if (points.isEmpty()) {
            return
        }
        drawLandOutline(canvas, projection, points)
        drawLandVertices(canvas, projection, points)
    }

    /**
     * 绘制地块轮廓
     */
    fun drawLandOutline(canvas: Canvas, projection: Projection2, points: List<SurveyLand.Point>) {
        if (points.isEmpty()) {
            return
        }
        // When records are not the edit target, the outline is left open. It is dimmed while a
        // vertex is selected or touch is disabled.
        if (targetType != 2) {
            val isClosed = false
            buildGeoPath(projection, points, isClosed)
            if (vertexSelected || !touchEnabled) {
                setPaintStyle(Paint.Style.STROKE, 2, Color.parseColor("#8CFFFFFF"))
                canvas.drawPath(path, paint)
            } else {
                setPaintStyle(Paint.Style.STROKE, 2, Color.WHITE)
                canvas.drawPath(path, paint)
            }
            return
        }
        // With an edge selected for insertion, the segment preview replaces the outline.
        if (insertOnLine && lineIndex != -1) {
            drawLandInsertPreview(canvas, projection, points)
        } else {
            val isClosed = false
            buildSelectedPath(projection, points, isClosed)
            setPaintStyle(Paint.Style.STROKE, 2, Color.WHITE)
            canvas.drawPath(path, paint)
        }
    }

    /**
     * 绘制地块顶点
     */
    fun drawLandVertices(
        canvas: Canvas,
        projection: Projection2,
        points: List<SurveyLand.Point>
    ) {
        if (points.isEmpty()) {
            return
        }
        // When records are not the edit target, each vertex gets a handle. A translucent inner
        // disc is added over it while a vertex is selected or touch is disabled.
        if (targetType != 2) {
            for (i in points) {
                val pixelPoint = projection.coordsToPoint(i.latitude, i.longitude)
                setPaintStyle(Paint.Style.FILL, 1, Color.WHITE)
                canvas.drawCircle(pixelPoint.x.toFloat(), pixelPoint.y.toFloat(), handleOuterRadius.toFloat(), paint)
                setPaintStyle(Paint.Style.FILL, 1, Color.parseColor("#FF00C378"))
                canvas.drawCircle(pixelPoint.x.toFloat(), pixelPoint.y.toFloat(), handleInnerRadius.toFloat(), paint)
                if (!vertexSelected && touchEnabled) {
                    continue
                } else {
                    setPaintStyle(Paint.Style.FILL, 1, Color.parseColor("#8CFFFFFF"))
                    canvas.drawCircle(pixelPoint.x.toFloat(), pixelPoint.y.toFloat(), handleInnerRadius.toFloat(), paint)
                }
            }
        } else {
            drawHandles(canvas, projection, points)
            // The marker for the selected vertex uses its stored coordinate, not the drag
            // position.
            if (pointIndex > -1) {
                val geoPoint = points[pointIndex]
                val planePoint = projection.coordsToPoint(geoPoint.latitude, geoPoint.longitude)
                drawStartMarker(canvas, planePoint)
            }
        }
    }

    /**
     * 绘制默认点
     */
    fun drawHandles(canvas: Canvas, projection: Projection2, points: List<SurveyLand.Point>) {
        if (points.isEmpty()) {
            return
        }
        for (i in points.indices) {
            val pointF: Point

            // dragPoint stands in for the vertex at pointIndex while a drag is active.
            if (pointIndex != i || dragPoint == null) {
                pointF = toPoint(projection.coordsToPoint(points[i].latitude, points[i].longitude))
            } else {
                pointF = dragPoint!!
            }

            setPaintStyle(Paint.Style.FILL, 1, Color.WHITE)
            canvas.drawCircle(pointF.x.toFloat(), pointF.y.toFloat(), handleOuterRadius.toFloat(), paint)
            setPaintStyle(Paint.Style.FILL, 1, Color.parseColor("#FF00C378"))
            canvas.drawCircle(pointF.x.toFloat(), pointF.y.toFloat(), handleInnerRadius.toFloat(), paint)
        }
    }

    /**
     * 绘制地块插入预览
     */
    fun drawLandInsertPreview(
        canvas: Canvas,
        projection: Projection2,
        points: List<SurveyLand.Point>
    ) {
        // The record is an open polyline, so only the edges from i to i + 1 are drawn and there is
        // no wrap edge. With four points the edges are 0, 1 and 2.
        for (i in 0 until points.size - 1) {
            val startPoint = points[i]
            val nextPoint = points[i + 1]
            val startPixel = projection.latLngToPoint(startPoint)
            val endPixel = projection.latLngToPoint(nextPoint)
            if (lineIndex != -1 && i == lineIndex) {
                val icon = DrawableUtils.loadCenteredDrawable(ResourceIds.survey_icon_mapping_add_point_land)
                setPaintStyle(Paint.Style.STROKE, 2, Color.parseColor("#FF00C378"))
                val dragPoint = dragPoint
                val focusPoint: Point
                if (dragPoint == null) {
                    canvas.drawLine(startPixel.x.toFloat(), startPixel.y.toFloat(), endPixel.x.toFloat(), endPixel.y.toFloat(), paint)
                    focusPoint = midpointPlane(startPixel, endPixel)
                } else {
                    canvas.drawLine(startPixel.x.toFloat(), startPixel.y.toFloat(), dragPoint.x.toFloat(), dragPoint.y.toFloat(), paint)
                    canvas.drawLine(endPixel.x.toFloat(), endPixel.y.toFloat(), dragPoint.x.toFloat(), dragPoint.y.toFloat(), paint)
                    focusPoint = this.dragPoint!!
                }
                Overlay.drawAt(canvas, icon, focusPoint.x, focusPoint.y, true, 1.0f)
            } else {
                setPaintStyle(Paint.Style.STROKE, 2, Color.WHITE)
                canvas.drawLine(startPixel.x.toFloat(), startPixel.y.toFloat(), endPixel.x.toFloat(), endPixel.y.toFloat(), paint)
            }
        }
    }

    /**
     * 通知有效性变化
     */
    fun notifyValidity(source: Int) {
        // The listener is told that editing is allowed only if every closed flag is true. For
        // example, [true, true, true, false, true] reports false at the first false flag, and an
        // empty array reports true.
        for (it in land.isLandClose) {
            if (!it) {
                listener?.setEditable(false, source)
                return
            }
        }
        listener?.setEditable(true, source)
    }

    //region coordinate convert and midpoint

    /**
     * 坐标转点
     */
    fun toPoint(point: PlanePoint): Point {
        // Each coordinate is truncated toward zero: 12.9 becomes 12 and -0.5 becomes 0.
        return Point(point.x.toInt(), point.y.toInt())
    }

    /**
     * 获取线段中点
     */
    fun midpoint(start: Point, end: Point): Point {
        // Uses integer division: a start x of 3 and an end x of 8 give 5.
        val midX = (start.x + end.x) / 2
        val midY = (start.y + end.y) / 2
        return Point(midX, midY)
    }

    /**
     * 获取二维坐标系中线段中点
     */
    fun midpointPlane(start: PlanePoint, end: PlanePoint): Point {
        // The doubles are averaged and then truncated: 3.0 and 8.0 give 5.5, which becomes 5.
        val midX = (start.x + end.x) / 2
        val midY = (start.y + end.y) / 2
        return Point(midX.toInt(), midY.toInt())
    }
    //endregion

    //region Hit tests

    /**
     * 检查点是否命中顶点，返回点索引
     */
    fun vertexHitIndex(
        points: List<SurveyLand.Point>,
        projection: Projection,
        touchPoint: Point
    ): Int {
        // The threshold is 14 dp. Points are checked in list order and the first one isNear
        // accepts is returned, which is not necessarily the closest.
        val threshold = AppKit.res.dp2px(14f).toDouble()
        for (i in points.indices) {
            val geoPoint = points[i]
            val screenPoint = projection.toPixels(GeoPoint(geoPoint.latitude, geoPoint.longitude), null)
            if (isNear(touchPoint, screenPoint, threshold)) {
                return i
            }
        }
        return -1
    }

    /**
     * 检查线段是否命中，返回线段索引
     */
    fun lineHitIndex(
        points: List<SurveyLand.Point>,
        projection: Projection,
        touchPoint: Point
    ): Int {
        val threshold = AppKit.res.dp2px(14f).toDouble()
        for (i in points.indices) {
            val startPoint = points[i]
            // The last segment wraps back to point 0, so with three points the segments are 0→1,
            // 1→2 and 2→0. The first segment isNearSegment accepts is returned.
            val endPoint = if (i == points.lastIndex) points.first() else points[i + 1]
            val startScreenPoint = projection.toPixels(GeoPoint(startPoint.latitude, startPoint.longitude), null)
            val endScreenPoint = projection.toPixels(GeoPoint(endPoint.latitude, endPoint.longitude), null)
            if (isNearSegment(touchPoint, startScreenPoint, endScreenPoint, threshold)) {
                return i
            }
        }
        return -1
    }
    //endregion
}
