/*
 * Provides an editable map overlay for one land boundary and its obstacle polygons, read from a
 * Fruit's WKT rings and written back by writeToFruit. Vertices are kept as open rings of JTS
 * Coordinates (x = longitude, y = latitude) in currentLand, and the touch handlers change them in
 * place. fruitLand holds the last committed snapshot, while undoStack and redoStack hold deep
 * clones of earlier snapshots. A gesture runs down → move → up: down hit-tests an obstacle
 * centroid, a vertex, the insertion handle or a boundary edge; move drags the vertex or the
 * handle; up either treats a short, still press as a tap or checks the edit for self-intersection,
 * then commits it or reverts to fruitLand. Drawing reads the same selection fields every frame, so
 * each state change is followed by invalidate().
 */
package app.map.overlay4

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.MotionEvent

import com.vividsolutions.jts.geom.Coordinate
import com.vividsolutions.jts.geom.LineString
import com.vividsolutions.jts.geom.Polygon
import com.vividsolutions.jts.io.ParseException
import com.vividsolutions.jts.io.WKTReader
import com.ralranix.agri.v4.survey.air.bean.AdditionalInfo
import com.ralranix.agri.v4.land.common.net.model.ReqIdentifyResultEditBody.Boundary as BoundaryPoint
import com.ralranix.agri.v4.survey.air.bean.Fruit
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit
import com.ralranix.support.geo.LatLng

import app.geo.MercatorProjection
import app.geo.PlanePoint
import app.map.api.MapView2
import app.map.api.Projection2
import app.map.api.overlay.Renderer
import app.map.impl.draw.GeometryUtil
import app.map.impl.render.BaseOverlay
import app.resources.drawable.DrawableIds
import app.resources.drawable.SurveyStrings
import app.util2.GeometryHelper
import app.util2.StringResUtils
import app.util2.TimeUtils.instance as TimeUtils
import geo.factory.GeometryHolder

import java.util.UUID

import kotlin.math.abs

import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Overlay

/**
 * Holds the editor state for one Fruit. The constructor's fruit is only read in init, and map
 * supplies the projection used for both drawing and hit-testing, whichever MapView the touch
 * callbacks receive.
 */
class FruitLandOverlay(fruit: Fruit, map : MapView2) : BaseOverlay(), Renderer {

    /**
     * Last committed state, read by pushUndoState, undo, redo and restoreSavedLand. Each commit
     * must call pushUndoState before overwriting it with a clone of currentLand, or the undo entry
     * records the new state instead of the old one.
     */
    lateinit var fruitLand: FruitLand
    /**
     * Screen position of the last ACTION_DOWN; onActionUp compares the release position with it on
     * each axis against lineTolerance to tell a tap from a drag.
     */
    var downX: Float = 0f
    var downY: Float = 0f

    /**
     * Copies the working land into fruit: the area and WKT of the closed boundary, a new obstacle
     * Fruit per obstacle ring, and the boundary points as latitude-first pairs. If any step
     * throws, for example an empty boundary that makes toPolygon read index 0, the stack trace is
     * printed and false is returned.
     */
    fun writeToFruit(fruit: Fruit) : Boolean {
        try {
            val array = currentLand.toPolygon()
            // Both geometries are built before fruit is modified, so a failure while building them
            // leaves fruit unchanged.
            val toObstacleFruits = currentLand.toObstacleFruits(fruit)
            fruit.identificationArea = array.area
            fruit.identificationRange = array.toText()

            fruit.obstacles.clear()
            fruit.obstacles.addAll(toObstacleFruits)

            // These are the coordinates of the closed polygon, so the first point appears again at
            // the end; each one is swapped from (x = longitude, y = latitude) into a BoundaryPoint
            // that takes latitude first.
            fruit.additionalInfo = AdditionalInfo(array.coordinates.map {
                BoundaryPoint(it.y, it.x)
            }.toList())
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }


    /**
     * Editable geometry: landCoordinates is the boundary and each obstacleList entry is one
     * obstacle, all stored as open rings without the repeated closing point. A ring is closed only
     * on a copy, or briefly while it is being converted.
     */
    class FruitLand : Cloneable {

        var landCoordinates: ArrayList<Coordinate> = ArrayList()
        var obstacleList: ArrayList<ArrayList<Coordinate>> = ArrayList()

        /**
         * Deep copy down to each Coordinate, so snapshots on the undo and redo stacks do not
         * change when a touch handler moves a vertex of currentLand in place.
         */
        public override fun clone(): FruitLand {
            val fruitLand = FruitLand()
            this.landCoordinates.forEach {
                fruitLand.landCoordinates.add(it.clone() as Coordinate)
            }
            this.obstacleList.forEach { obstacle ->
                val listCoordinate = ArrayList<Coordinate>()
                obstacle.forEach {
                    listCoordinate.add(it.clone() as Coordinate)
                }
                fruitLand.obstacleList.add(listCoordinate)
            }
            return fruitLand
        }

        /**
         * Maps a selection code to the live list: -1 gives the boundary, 0 or more gives the
         * obstacle at that index (an out-of-range index throws), and any other value, such as
         * SELECT_NONE, gives a new empty list, so anything added to it is lost. Callers edit the
         * returned list directly.
         */
        fun getCoordinatesOfType(selectType: Int): ArrayList<Coordinate> {
            return when {
                selectType == -1 -> landCoordinates
                selectType >= 0 -> obstacleList[selectType]
                else -> ArrayList()
            }
        }

        /**
         * Closes the ring in place only for the duration of the call, so landCoordinates is open
         * again afterwards; an empty boundary throws at index 0.
         */
        fun toPolygon(): Polygon {

            landCoordinates.add(landCoordinates[0])
            val array = GeometryHelper.createPolygon(landCoordinates)
            landCoordinates.removeAt(landCoordinates.size - 1)
            return array
        }

        /**
         * Builds one new Fruit per obstacle ring, closing a copy of the ring so the stored list
         * stays open. Owner and work fields are copied from fruitLand, while name, createTime and
         * uuid are generated on every call, so writing twice produces new identities. An empty
         * ring throws at it[0].
         */
        fun toObstacleFruits(fruitLand: Fruit): ArrayList<Fruit> {

            val arrayList = ArrayList<Fruit>()
            obstacleList.forEach {
                val fruit = Fruit()
                val ring = ArrayList<Coordinate>(it)
                ring.add(it[0])
                val polygon = GeometryHelper.createPolygon(ring)
                fruit.identificationRange = polygon.toText()
                fruit.identificationArea = polygon.area
                fruit.name = StringResUtils.getFormattedString(SurveyStrings.air_survey_barrier_flymap_time, TimeUtils.formatCurrentDateTime())
                fruit.identificationType = "obstacles"

                fruit.sn = fruitLand.sn
                fruit.userId = fruitLand.userId
                fruit.createTime = System.currentTimeMillis()
                fruit.workName = fruitLand.workName
                fruit.workUuid = fruitLand.workUuid
                fruit.uuid = UUID.randomUUID().toString()
                arrayList.add(fruit)
            }
            return arrayList
        }
    }



    //region 属性

    // 触摸监听
    var dragStateListener: ((Boolean) -> Unit)? = null
    /**
     * Called on every invalidate(), alongside the map's throttled redraw.
     */
    var invalidateListener:  (() -> Unit)? = null
    /**
     * Invoked in this class only by restoreSavedLand, that is, after uncommitted edits are
     * discarded.
     */
    var changeListener:  (() -> Unit)? = null
    /**
     * Receives the area from GeometryHelper.getPolygonArea when an obstacle's centroid dot is
     * tapped.
     */
    var areaListener:  ((Double) -> Unit)? = null
    /**
     * Also invoked only by restoreSavedLand, which onActionUp calls when a drag or an insertion
     * would make a ring cross itself.
     */
    var crossingListener:  (() -> Unit)? = null
    /**
     * Screen position of a centroid hit on ACTION_DOWN. It is cleared on every down, so onActionUp
     * reports an area only for a press that started on a centroid.
     */
    var centerPoint: PlanePoint? = null


    /**
     * Vertex selected by a tap for step-by-step editing (rotateMovingCoordinate, selectNextDot,
     * deleteDot). It references an element of a currentLand list, so changing its x and y moves
     * that vertex. While it is set, onActionMove does not drag vertices.
     */
    var movingCoordinate: Coordinate? = null // 移动的坐标点
    /**
     * Vertex under the finger at ACTION_DOWN, also a live reference. onActionMove drags it, and
     * onActionUp validates and commits the drag.
     */
    var touchedCoordinate: Coordinate? = null // 触摸坐标点

    /**
     * Midpoint of the edge found by findBoundaryAddPoint; a tap copies it into addCoordinateTemp.
     */
    var addCoordinate: Coordinate? = null // 新增边界点

    /**
     * Insertion handle drawn with addDrawable. It is a clone of addCoordinate that the finger
     * drags; it is previewed inside the chosen edge and inserted at addSelectLineIndex + 1 on
     * release.
     */
    var addCoordinateTemp : Coordinate? = null // 新增边界点


    /**
     * Used for every projection and redraw, even when a touch callback passes in a different
     * MapView.
     */
    val mapView: MapView2 = map

    // 撤销栈
    private val undoStack = mutableListOf<FruitLand>()

    // 重做栈（记录撤销的操作）
    private val redoStack = mutableListOf<FruitLand>()

    /**
     * Also decides which ring the vertex-navigation, deletion and validity methods act on through
     * getCoordinatesOfType.
     */
    var selectType: Int = SELECT_NONE // -2:未选中 -1:地块边界 >=0:障碍物索引
    var selectDotIndex: Int = -1 // 选中的点的索引
    /**
     * Set by a centroid hit without changing selectType; deleteObstacle and the area callback read
     * it.
     */
    var selectedObstacleIndex = -1 // 中心点被点击的障碍物索引
    /**
     * Uses the same codes as selectType. It is only read together with a non-null
     * addCoordinateTemp, which the draw code checks first.
     */
    var addSelectType = SELECT_NONE // 新增点所在的多边形类型
    /**
     * Index of the edge chosen for insertion. Edge i runs from vertex i to vertex i + 1, and the
     * last edge wraps round to vertex 0; -1 means no edge is chosen.
     */
    var addSelectLineIndex = -1

    /**
     * Outer and inner radii of the vertex dots, in pixels after density conversion.
     */
    private val dotRadius = AppKit.kit.dp2px(8f)
    private val innerDotRadius = AppKit.kit.dp2px(4f)
    private val strokeWidth = AppKit.kit.dp2px(2f)
    /**
     * Hit radius in pixels for vertices, centroids, edges and the insertion handle, measured as
     * straight-line distance. For example, if it were 14 px, a touch 10 px right and 10 px below a
     * vertex is 14.1 px away and misses.
     */
    private val touchTolerance = AppKit.kit.dp2px(14f)
    /**
     * Used in onActionUp as the pixel limit on each axis for a press to count as a tap.
     */
    val lineTolerance = AppKit.kit.dp2px(8f)
    // 颜色
    private val translucentWhiteColor: Int = Color.parseColor("#66FFFFFF")
    private val landFillColor = Color.parseColor("#55FFFFFF")
    private val obstacleFillColor = Color.parseColor("#55FF3940")
    private val whiteColor = Color.parseColor("#FFFFFF")
    private val greenColor = Color.parseColor("#00c378")
    private val redColor = Color.parseColor("#FF3940")
    /**
     * Icon that drawTempPointIcon draws centred on the insertion handle.
     */
    val addDrawable = AppKit.kit.getDrawable(DrawableIds.air_survey_svg_edit_add)

    /**
     * The path and paints are shared by every polygon drawn in a frame. Each polygon resets the
     * path and sets the colours again, and setting a colour also resets its alpha.
     */
    val path = Path()
    val fillPaint = Paint()
    val strokePaint = Paint()
    private val whiteDotPaint = Paint()
    private val greenDotPaint = Paint()
    /**
     * Working copy that the user edits. It must stay declared before init, because Kotlin runs
     * property initializers and init blocks in declaration order.
     */
    var currentLand: FruitLand =  FruitLand()

    /**
     * Parses the boundary and obstacle rings and drops the repeated closing point. A string that
     * fails to parse or is not a Polygon is printed and skipped: a bad boundary leaves
     * landCoordinates empty, and a bad obstacle adds no entry, so obstacle indices can then differ
     * from fruit.obstacles.
     */
    init {
        // 解析地块边界，去掉闭合的最后一个点
        fruit.identificationRange?.let {
            try {
                val landPolygon = WKTReader(GeometryHolder.factory).read(it) as? Polygon
                    ?: throw ParseException("wkt:[$it] cast [${Polygon::class.java.name}] is fail !")
                // JTS repeats the first point at the end of a polygon's coordinates; a square
                // yields 5 coordinates, and removing index size - 1 leaves the 4 corners.
                currentLand.landCoordinates.addAll(landPolygon.coordinates)
                currentLand.landCoordinates.removeAt(landPolygon.coordinates.size - 1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // 解析障碍物，去掉闭合的最后一个点
        fruit.obstacles.forEachIndexed { index, obstacle ->
            obstacle.identificationRange?.let {
                try {
                    val obstaclePolygon = WKTReader(GeometryHolder.factory).read(it) as? Polygon
                        ?: throw ParseException("wkt:[$it] cast [${Polygon::class.java.name}] is fail !")
                    // The list is added only after the cast has succeeded, so a failed parse
                    // leaves no empty obstacle behind.
                    currentLand.obstacleList.add(ArrayList())
                    currentLand.obstacleList.last().addAll(obstaclePolygon.coordinates)
                    currentLand.obstacleList.last().removeAt(obstaclePolygon.coordinates.size - 1)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // The parsed state becomes the first committed snapshot; both history stacks start empty.
        fruitLand = currentLand.clone()
        fillPaint.color = landFillColor
        fillPaint.isAntiAlias = true
        fillPaint.style = Paint.Style.FILL
        strokePaint.isAntiAlias = true
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = strokeWidth.toFloat()
        whiteDotPaint.style = Paint.Style.FILL
        whiteDotPaint.color = whiteColor
        greenDotPaint.style = Paint.Style.FILL
        greenDotPaint.color = greenColor
    }

    /**
     * Time of the last ACTION_DOWN in milliseconds; a release less than 300 ms later can count as
     * a tap.
     */
    var downTime: Long = -1

    /**
     * Bearings in degrees clockwise from north (north, east, south, west), indexed by
     * rotateMovingCoordinate.
     */
    val headings = listOf(0.0, 90.0, 180.0, 270.0)

    /**
     * Draws the boundary first, then the obstacles, then the insertion handle, so obstacles and
     * the handle appear on top of the land fill.
     */
    override fun draw3(canvas: Canvas, mapView: MapView2) {

        drawLandPolygon(canvas, mapView)
        drawObstaclePolygons(canvas, mapView)
        drawTempPointIcon(canvas, mapView)
    }

    /**
     * Returning true consumes the event, so the map does not pan while a vertex or the handle is
     * being edited; other actions go to the base overlay.
     */
    override fun onTouchEvent(event: MotionEvent, mapView: MapView): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> onActionDown(event, mapView)
            MotionEvent.ACTION_MOVE -> onActionMove(event, mapView)
            MotionEvent.ACTION_UP -> onActionUp(event, mapView)
            else -> super.onTouchEvent(event, mapView)
        }
    }

    /**
     * 检查并处理工作区域的地图触摸事件
     *
     * 此方法旨在响应用户在地图上的触摸事件，并根据触摸的位置确定是否选择了工作区域的某个点
     * 如果触摸事件发生在某个点的附近，并且当前没有选中障碍物，则选择该点
     *
     * @param event 触摸事件对象，包含触摸的位置信息
     * @param projection 地图投影对象，用于坐标转换
     * @return 如果成功处理了触摸事件并选择了某个点，则返回true，否则返回false
     */
    private fun selectWorkLandOnTouch(
        event: MotionEvent,
        projection: Projection2,
        keepInView: Boolean
    ): Boolean {

        // 如果已选中障碍物，则不处理当前的触摸事件
        if (selectType >= 0) return false

        // 检查触摸位置是否靠近某个点
        if (findTouchedDot(currentLand.landCoordinates, event, projection, keepInView)) {
            // 设置为选中工作区域的点，并返回true表示处理了触摸事件
            selectType = SELECT_DRAG
            return true
        }
        // 如果没有点靠近触摸位置，则返回false表示没有处理触摸事件
        return false
    }

    /**
     * Adds a new empty obstacle and selects it, so addCenterCoordinate appends to it. Any pending
     * insertion handle is dropped so it cannot be inserted into a different ring.
     */
    fun createObstacle() {
        currentLand.obstacleList.add(ArrayList())
        selectType = currentLand.obstacleList.size - 1
        addSelectLineIndex = -1
        addCoordinateTemp = null
        addCoordinate = null
    }

    /**
     * Appends the map centre as the last vertex of the selected ring; with nothing selected the
     * point goes into a throwaway list and is lost. No self-intersection check or undo entry is
     * made here.
     */
    fun addCenterCoordinate() {
        val center = mapView.center
        currentLand.getCoordinatesOfType(selectType)
            .add(Coordinate(center.longitude, center.latitude))
        invalidate()
    }

    /**
     * Removes movingCoordinate from the selected ring and moves the selection to the previous
     * vertex. For example, with four vertices and index 2 selected, the index becomes 1, point 2
     * is removed, and vertex 1 of the remaining three becomes movingCoordinate. If the ring
     * becomes empty, the selection is cleared instead.
     */
    fun deleteDot() {
        if (selectType == SELECT_NONE) return
        if (selectDotIndex == -1) return

        selectDotIndex--
        if (selectDotIndex <= 0) {
            selectDotIndex = currentLand.getCoordinatesOfType(selectType).size - 1
        }

        // 删除当前选中的点
        val result = currentLand.getCoordinatesOfType(selectType).remove(movingCoordinate)
        if (currentLand.getCoordinatesOfType(selectType).isEmpty()) {
            selectDotIndex = -1
            movingCoordinate = null
            invalidate()
            return
        }
        // Keeps the index inside the shortened list before syncMovingCoordinate reads it.
        if (currentLand.getCoordinatesOfType(selectType).size <= selectDotIndex) {
            selectDotIndex = 0
        }
        syncMovingCoordinate()
        invalidate()
    }

    /**
     * 删除选中的障碍物
     *
     * 此方法用于从当前土地的障碍物列表中移除已选中的障碍物
     * 首先，它移除指定的障碍物，然后清除当前的选择状态，最后克隆当前土地对象
     */
    fun deleteObstacle() {
        // Uses the index set by a centroid hit, not selectType.
        currentLand.obstacleList.removeAt(selectedObstacleIndex)
        // clearSelection pushes the old fruitLand onto the undo stack before fruitLand is replaced
        // below, so undo brings the obstacle back.
        clearSelection()
        // 克隆当前土地对象，作为已保存的状态
        fruitLand = currentLand.clone()
    }

    /**
     * Ends editing of the selected ring. An empty obstacle is removed without touching history;
     * otherwise the edits are committed with an undo entry and an emptied redo stack.
     */
    fun deleteOrClearSelection() {

        val coordinates = currentLand.getCoordinatesOfType(selectType)
        if (coordinates.isEmpty()) {
            currentLand.obstacleList.removeAt(selectType)
            selectDotIndex = -1
            selectType = SELECT_NONE
            movingCoordinate = null
            addSelectLineIndex = -1
            addCoordinateTemp = null
            addCoordinate = null
            invalidate()
        } else {
            clearSelection()
            // This commit comes after clearSelection has pushed the previous snapshot.
            fruitLand =  currentLand.clone()
        }
    }

    /**
     * 绘制点的质心
     *
     * 此函数计算给定坐标列表的多边形形状，并在该形状的质心处绘制一个点
     * 主要用于地理信息系统中，表示一个区域的中心位置
     *
     * @param canvas 用于绘制的画布
     * @param projection 用于将地理坐标转换为屏幕坐标的投影
     * @param list 坐标列表，用于定义多边形的形状
     * @param color 要绘制的点的颜色
     */
    private fun drawCentroidDot(
        canvas: Canvas,
        projection: Projection2,
        list: ArrayList<Coordinate>,
        color: Int
    ) {
        // buildPolygon needs at least three points; callers check size > 2 before calling.
        val polygon = buildPolygon(list)
        val centroid = polygon.centroid
        val prj = projectToScreen(projection, centroid.y, centroid.x)
        // whiteDotPaint is borrowed and set back to white afterwards, because drawDots expects it
        // to be white.
        whiteDotPaint.color = color
        canvas.drawCircle(prj.x.toFloat(), prj.y.toFloat(), dotRadius.toFloat(), whiteDotPaint)
        whiteDotPaint.color = whiteColor
    }

    /**
     * 绘制坐标列表中的点
     *
     * 此方法用于在地图上绘制一系列坐标点，当前移动的点以反色绘制，
     * 不属于选中多边形的点以半透明绘制
     *
     * @param canvas 用于绘制的画布
     * @param projection 地图投影对象，用于将地理坐标转换为屏幕坐标
     * @param list 坐标列表，表示要绘制的点的集合
     * @param index 该列表所属的多边形类型，用于与选中类型比较
     * @param color 点的颜色
     */
    private fun drawDots(
        canvas: Canvas,
        projection: Projection2,
        list: ArrayList<Coordinate>,
        index: Int,
        color: Int
    ) {
        if (list.isEmpty()) return

        greenDotPaint.color = color
        list.forEach {
            val prj = projectToScreen(projection, it.y, it.x)
            // The moving vertex is drawn inverted and always opaque: a coloured outer circle with
            // a white centre. The == test uses Coordinate equality, so another vertex at the same
            // position is highlighted as well.
            if (selectType == index && it == movingCoordinate) {
                whiteDotPaint.alpha = 255
                greenDotPaint.alpha = 255
                canvas.drawCircle(
                    prj.x.toFloat(),
                    prj.y.toFloat(),
                    dotRadius.toFloat(),
                    greenDotPaint
                )
                canvas.drawCircle(
                    prj.x.toFloat(),
                    prj.y.toFloat(),
                    innerDotRadius.toFloat(),
                    whiteDotPaint
                )
            } else {
                // Every other vertex is a white outer circle with a coloured centre, drawn half
                // transparent while a different ring is selected.
                if (selectType == index || selectType == SELECT_NONE) {
                    whiteDotPaint.alpha = 255
                    greenDotPaint.alpha = 255
                } else {
                    whiteDotPaint.alpha = 128
                    greenDotPaint.alpha = 128
                }
                canvas.drawCircle(
                    prj.x.toFloat(),
                    prj.y.toFloat(),
                    dotRadius.toFloat(),
                    whiteDotPaint
                )
                canvas.drawCircle(
                    prj.x.toFloat(),
                    prj.y.toFloat(),
                    innerDotRadius.toFloat(),
                    greenDotPaint
                )
            }
        }
    }

    /**
     * 在画布的指定位置绘制一个 Drawable 对象
     *
     * @param canvas 用于绘制的画布
     * @param drawable 要绘制的 Drawable 对象
     * @param x 绘制位置的 x 坐标
     * @param y 绘制位置的 y 坐标
     * @param bearing 旋转角度，用于旋转 Drawable
     */
    private fun drawDrawableAt(
        canvas: Canvas,
        drawable: Drawable?,
        x: Int,
        y: Int,
        bearing: Float
    ) {
        // 若 Drawable 为空，则直接返回，不进行后续绘制操作
        if (drawable == null) return

        // 获取 Drawable 的固有宽度和高度
        val width: Int = drawable.intrinsicWidth
        // The bounds are centred on the origin because Overlay.drawAt translates the canvas to (x,
        // y) and rotates it by bearing. For example, a 48 × 48 icon gets bounds (-24, -24, 24, 24)
        // and is drawn centred on the point.
        val height: Int = drawable.intrinsicHeight

        // 创建矩形区域，其左上角坐标为 (0, 0)，右下角坐标为 (width, height)
        val rect = Rect(0, 0, width, height)

        // 计算矩形的偏移量，使其中心点与坐标原点对齐
        rect.offset(-(0.5f * width).toInt(), -(0.5f * height).toInt())

        // 设置 Drawable 的边界
        drawable.bounds = rect

        // 调用 Overlay 的 drawAt 方法，在画布上进行绘制
        Overlay.drawAt(canvas, drawable, x, y, false, bearing);
    }

    /**
     * Traces the boundary in screen pixels and closes the path back to the first vertex. While the
     * insertion handle belongs to the boundary, a copy with the handle inserted after vertex
     * addSelectLineIndex is drawn instead, which previews the split edge.
     */
    fun drawLandPolygon(canvas: Canvas, mapView: MapView2) {

        if (currentLand.landCoordinates.isEmpty()) return

        // 绘制多边形
        path.reset()
        if (addSelectType == SELECT_DRAG && addCoordinateTemp != null) {
            val points = ArrayList<Coordinate>(currentLand.landCoordinates)
            // For example, with four vertices and edge 3 (from vertex 3 back to vertex 0), the
            // handle is inserted at index 4, which appends it, so the closing segment runs from
            // the handle to vertex 0.
            points.add(addSelectLineIndex + 1, addCoordinateTemp!!)
            points.forEachIndexed { index, it ->
                val prj = projectToScreen(mapView.projection, it.y, it.x)
                if (index == 0) {
                    path.moveTo(prj.x.toFloat(), prj.y.toFloat())
                } else {
                    path.lineTo(prj.x.toFloat(), prj.y.toFloat())
                }
            }

        } else {
            currentLand.landCoordinates.forEachIndexed { index, it ->
                val prj = projectToScreen(mapView.projection, it.y, it.x)
                if (index == 0) {
                    path.moveTo(prj.x.toFloat(), prj.y.toFloat())
                } else {
                    path.lineTo(prj.x.toFloat(), prj.y.toFloat())
                }
            }
        }
        path.close()

        // Setting the colour also restores full alpha, so the dimming below applies only while the
        // condition holds.
        strokePaint.color = whiteColor
        fillPaint.color = landFillColor

        // Dims the outline while an obstacle is selected.
        if (selectType != -1 && selectType != SELECT_NONE) {
            strokePaint.alpha = 128
        }
        canvas.drawPath(path, fillPaint)
        canvas.drawPath(path, strokePaint)
        // SELECT_DRAG is the value selectType holds when the boundary is selected, so it marks
        // these dots as the boundary's.
        drawDots(canvas, mapView.projection, currentLand.landCoordinates, SELECT_DRAG, greenColor)
    }

    /**
     * Coordinates keep longitude in x and latitude in y, so callers pass (y, x) to give latitude
     * first.
     */
    private fun projectToScreen(
        projection: Projection2,
        latitude: Double,
        longitude: Double
    ): PlanePoint {
        return projection.coordsToPoint(latitude, longitude)
    }

    /**
     * Draws every obstacle in red on top of the boundary, with the same insertion preview as
     * drawLandPolygon when addSelectType equals the obstacle's index. The stroke colour is set on
     * each pass, which also restores full alpha, so obstacle outlines are not dimmed.
     */
    fun drawObstaclePolygons(canvas: Canvas, mapView: MapView2) {
        if (currentLand.obstacleList.isEmpty()) return

        currentLand.obstacleList.forEachIndexed { index, it ->
            // 绘制多边形
            path.reset()
            if (addSelectType == index && addCoordinateTemp != null) {
                val points = ArrayList<Coordinate>(it)
                points.add(addSelectLineIndex + 1, addCoordinateTemp!!)
                points.forEachIndexed { index, it ->
                    val prj = projectToScreen(mapView.projection, it.y, it.x)
                    if (index == 0) {
                        path.moveTo(prj.x.toFloat(), prj.y.toFloat())
                    } else {
                        path.lineTo(prj.x.toFloat(), prj.y.toFloat())
                    }
                }

            } else {
                it.forEachIndexed { index, it ->
                    val prj = projectToScreen(mapView.projection, it.y, it.x)
                    if (index == 0) {
                        path.moveTo(prj.x.toFloat(), prj.y.toFloat())
                    } else {
                        path.lineTo(prj.x.toFloat(), prj.y.toFloat())
                    }
                }
            }
            path.close()

            strokePaint.color = redColor
            fillPaint.color = obstacleFillColor
            canvas.drawPath(path, fillPaint)
            canvas.drawPath(path, strokePaint)
            drawDots(canvas, mapView.projection, it, index, redColor)
            // The centroid dot, which a tap can use to report the area or to delete the obstacle,
            // appears only once the ring has three or more vertices.
            if (it.size > 2) {
                drawCentroidDot(canvas, mapView.projection, it, redColor)
            }
        }
    }

    /**
     * 绘制临时点图标
     *
     * 此函数负责在地图上绘制一个临时点的图标它首先检查是否有待绘制的点，
     * 如果有，则将这些点投影到屏幕坐标上，然后在相应的位置绘制图标
     *
     * @param canvas 用于绘制图标的画布
     * @param mapView 地图视图，用于获取地图投影信息
     */
    fun drawTempPointIcon(canvas: Canvas, mapView: MapView2) {
        // 检查是否有待绘制的点
        addCoordinateTemp?.let {
            // 将临时点投影到屏幕坐标上
            val prj = projectToScreen(mapView.projection, it.y, it.x)
            // 绘制图标
            drawDrawableAt(canvas, addDrawable, prj.x.toInt(), prj.y.toInt(), 0f)
        }
    }

    /**
     * Closes a copy of the list into a JTS Polygon and leaves the caller's open ring unchanged; an
     * empty list throws on first().
     */
    @Synchronized
    fun buildPolygon(list: ArrayList<Coordinate>): Polygon {

        val arrayList = ArrayList<Coordinate>(list)
        arrayList.add(arrayList.first())
        val polygon = GeometryHelper.createPolygon(arrayList)
        arrayList.remove(arrayList.last())
        return polygon
    }

    // 删除选中的障碍物多边形
    fun deleteSelectedLand() {
        // Requires selectType to be an obstacle index. Unlike deleteObstacle, it neither pushes an
        // undo entry nor updates fruitLand, so a later restoreSavedLand brings the obstacle back.
        currentLand.obstacleList.removeAt(selectType)
        selectDotIndex = -1
        selectType = SELECT_NONE
        movingCoordinate = null
        invalidate()
    }

    /**
     * 判断触摸事件是否在点的触摸容差范围内
     *
     * @param event 触摸事件对象，包含触摸的坐标信息
     * @param point 需要判断是否在触摸范围内的点对象，包含点的坐标信息
     * @param tolerance 触摸容差，用于判断触摸事件是否在点的附近
     * @return 返回true如果触摸事件在点的容差范围内，否则返回false
     */
    private fun isWithinTouchTolerance(
        event: MotionEvent,
        point: PlanePoint,
        tolerance: Double
    ): Boolean {
        // 计算触摸点与目标点之间的距离
        val distance =
            Math.sqrt(Math.pow(event.x - point.x, 2.0) + Math.pow(event.y - point.y, 2.0))
        // 判断计算出的距离是否小于等于容差
        return distance <= tolerance
    }

    /**
     * 恢复保存的土地状态
     *
     * 此方法用于将当前土地状态恢复为已保存的状态。
     */
    fun restoreSavedLand() {
        // 从已保存的土地状态中克隆一个副本
        currentLand = fruitLand.clone()
        // 重置新增线段的索引和坐标
        addSelectLineIndex = -1  // 重置新增线段索引
        addCoordinateTemp = null // 清除临时添加的坐标
        addCoordinate = null    // 清除当前添加的坐标
        touchedCoordinate = null // 清除触摸的坐标
        selectType = SELECT_NONE              // 清除选择的类型
        // 触发界面重绘，以反映恢复的土地状态
        invalidate()
        // 通知监听器土地状态已更改
        changeListener?.invoke()
        // Neither history stack is changed; only the working copy and part of the selection are
        // reset.
        crossingListener?.invoke()
    }

    /**
     * 判断一个点是否在一条线段附近
     *
     * @param p 要判断的点
     * @param s 线段的起点
     * @param e 线段的终点
     * @param distance 允许的最大距离阈值
     * @return 如果点到线段的距离小于或等于阈值，并且点的投影在线段上，则返回true；否则返回false
     */
    private fun isPointNearSegment(
        p: Point,
        s: Point,
        e: Point,
        distance: Double
    ): Boolean {
        // 计算点到线段的距离
        val dis = GeometryUtil.pointLineDistance(s, e, p)
        // 将点投影到线段上，获取投影点
        val project = GeometryUtil.projectOntoLine(s, e, p)
        // 判断投影点是否在线段上
        val isOnSegment = GeometryUtil.isOnSegment(s, e, project, false)
        // 判断点到线段的距离是否小于或等于阈值，并且投影点在线段上
        return dis <= distance && isOnSegment
    }

    /**
     * 选择下一个点
     *
     * 此函数用于在已有选中多边形时，增加selectDotIndex的值，
     * 如果超过了对应坐标列表的大小，则将其重置为0，
     * 然后同步移动坐标。
     */
    fun selectNextDot() {
        // 如果没有选中多边形，则直接返回
        if (selectType == SELECT_NONE) return

        // 增加选择的点的索引，并确保其不超过坐标列表的大小
        selectDotIndex++
        if (selectDotIndex >= currentLand.getCoordinatesOfType(selectType).size) {
            // For example, with four vertices, index 3 becomes 4 and wraps to 0; starting from -1,
            // the first vertex is selected.
            selectDotIndex = 0
        }
        // 同步移动坐标
        syncMovingCoordinate()
        // 触发视图的重新绘制
        invalidate()
    }

    /**
     * 移动选中的坐标
     *
     * 将当前选中的移动坐标沿给定方向移动0.1米，通过修改坐标的纬度和经度来实现
     * 此方法会触发视图的重新绘制
     *
     * @param index headings 中的方向索引
     */
    fun rotateMovingCoordinate(index: Int) {
        // Moves the vertex in place by 0.1 m along headings[index] using osmdroid's
        // destinationPoint; index must be 0 to 3. No validation or undo entry happens here.
        movingCoordinate?.let {
            // 使用GeoPoint的destinationPoint方法计算移动后的坐标
            val destinationPoint = GeoPoint(it.y, it.x).destinationPoint(0.1, headings[index])
            it.y = destinationPoint.latitude
            it.x = destinationPoint.longitude
            // 触发界面重绘
            invalidate()
        }
    }

    /**
     * 选择前一个点的方法
     *
     * 该方法用于在坐标列表中选择当前点的前一个点如果当前未选择任何多边形，则方法直接返回
     * 索引小于0时回到列表末尾
     */
    fun selectPreviousDot() {
        if (selectType == SELECT_NONE) return

        selectDotIndex--
        if (selectDotIndex < 0) {
            selectDotIndex = currentLand.getCoordinatesOfType(selectType).size - 1
        }
        // The ring must not be empty: there the index wraps to -1 and the lookup in
        // syncMovingCoordinate throws.
        syncMovingCoordinate()
        invalidate()
    }

    /**
     * 重做上一个操作
     * 如果重做堆栈为空，则无法执行重做
     */
    fun redo() {
        // The top redo entry itself, not a copy, becomes the working state, and fruitLand gets a
        // separate clone so later in-place drags do not change the committed snapshot. Unlike
        // undo, this does not reset the insertion fields.
        if (isRedoEmpty) {
            return
        }

        // 推送撤销状态，以便可以再次撤销这个重做操作
        pushUndoState()

        // 取出重做堆栈中的最后一个状态
        currentLand = redoStack.last()

        // 从重做堆栈中移除最后一个状态
        val remove = redoStack.remove(currentLand)

        // 更新FruitLand引用到当前状态的副本
        fruitLand =  currentLand.clone()

        // 刷新界面
        invalidate()
    }

    /**
     * 清除选中状态的方法
     * 该方法用于重置选中状态，包括清除选中项的索引、类型和移动坐标，
     * 并将已保存的状态记录到撤销栈中
     */
    fun clearSelection() {
        // 清除选中项的索引，-1表示没有选中项
        selectDotIndex = -1
        // 重置选中状态，SELECT_NONE表示没有选中任何项
        selectType = SELECT_NONE
        // 清除移动坐标，表示没有正在移动的项
        movingCoordinate = null
        // 将已保存的状态记录到撤销栈
        pushUndoState()
        // 清空重做栈
        redoStack.clear()
        // 通知UI或其他部分状态已更改，需要重新绘制或更新
        invalidate()
    }

    /**
     * 检查重做堆栈是否为空。
     */
    val isRedoEmpty: Boolean
        get() = redoStack.isEmpty()

    /**
     * Every state change goes through here; the map redraw is throttled, while invalidateListener
     * is called on each call.
     */
    override fun invalidate() {
        mapView.invalidateThrottled()
        invalidateListener?.invoke()
    }

    /**
     * 检查当前选中的多边形是否没有自相交
     *
     * @return 存在自相交时返回false，否则返回true
     */
    fun isSelectedPolygonValid(): Boolean {
        // With nothing selected there is nothing to check, so the result is true; an out-of-range
        // obstacle index throws in getCoordinatesOfType.
        when (selectType) {
            SELECT_NONE -> {}
            SELECT_DRAG -> if (hasSelfIntersection(currentLand.landCoordinates)) return false
            else -> if (hasSelfIntersection(currentLand.getCoordinatesOfType(selectType))) return false
        }
        return true
    }

    /**
     * 检查当前选中的多边形是否至少有3个点
     *
     * @return 点数不足3个时返回false，否则返回true
     */
    fun hasEnoughDots(): Boolean {
        // Three vertices is the smallest ring that closes into a polygon; having nothing selected
        // counts as enough.
        when (selectType) {
            SELECT_NONE -> {}
            SELECT_DRAG -> if (currentLand.landCoordinates.size < 3) return false
            else -> if (currentLand.getCoordinatesOfType(selectType).size < 3) return false
        }
        return true
    }

    /**
     * 检查所有坐标是否有自交现象。
     *
     * <p>使用此函数避免创建无效的多边形。
     *
     * @param list 要检测的坐标列表。
     * @return 如果存在自我交叉的坐标对，则为true；否则为false
     */
    private fun hasSelfIntersection(list: List<Coordinate>): Boolean {
        // The result depends only on how many crossing points are collected. Any exception, such
        // as first() on an empty list or too few points for a ring, is printed and produces false.
        val coordinateList = ArrayList<app.geo.GeoPoint2>()
        try {
            val factory = GeometryHolder.factory
            // Projects to planar coordinates anchored at the first vertex, so the JTS tests run on
            // a flat plane rather than on raw degrees.
            val projection = MercatorProjection(LatLng(list.first().y, list.first().x))
            val coordinates = arrayOfNulls<Coordinate>(list.size + 1)
            for (i in list.indices) {
                val point = list[i]
                val geoPoint = projection.project(LatLng(point.y, point.x))
                coordinates[i] = Coordinate(geoPoint.x, geoPoint.y)
            }
            // Closes the ring by reusing the first coordinate, so the array has list.size + 1
            // entries and forms list.size edges.
            coordinates[list.size] = coordinates[0]
            val polygon = factory.createPolygon(coordinates)
            // isSimple is checked first, so a ring that does not cross itself skips the pairwise
            // edge test.
            if (!polygon.isSimple) {
                val arrayList = ArrayList<LineString>()
                for (i in 0 until coordinates.size - 1) {
                    if (coordinates[i] != null && coordinates[i + 1] != null) {
                        arrayList.add(
                            factory.createLineString(
                                arrayOf(
                                    coordinates[i]!!,
                                    coordinates[i + 1]!!
                                )
                            )
                        )
                    }
                }
                // Compares each edge with the edges at least two positions after it. This skips
                // neighbours that share a vertex, and also the first–last pair, which meet at
                // vertex 0. For example, the bow-tie A(0,0) B(1,1) C(1,0) D(0,1) has edges AB, BC,
                // CD and DA; pairs (0,2) and (1,3) are tested, and AB crosses CD at (0.5, 0.5).
                for (i in 0..arrayList.size - 1) {
                    val line = arrayList[i]
                    for (j in 0..arrayList.size - 1) {
                        // 跳过相邻线段以及首尾线段
                        if (j < i + 2) continue
                        if (i == 0 && j == arrayList.size - 1) continue
                        val lineTemp = arrayList[j]
                        if (line.intersects(lineTemp)) {
                            val intersect = line.intersection(lineTemp)
                            if (!intersect.isEmpty) {
                                val coordinate = intersect.coordinate
                                val latLng =
                                    projection.unproject(com.ralranix.support.geo.Point(coordinate.x, coordinate.y))
                                // Points are stored in geographic form, although only their count
                                // is used.
                                coordinateList.add(latLng)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return coordinateList.size > 0
    }

    /**
     * 撤销操作
     * 如果撤销栈为空，则不执行任何操作。
     * 否则，回滚到最后一个状态，并将其从撤销栈中移除。
     */
    fun undo() {
        // Saves the working copy, including any uncommitted drag, to the redo stack. The top undo
        // snapshot then becomes the working copy, and a clone of it becomes the committed state.
        // The pending insertion fields are cleared because their edge index refers to the rings
        // being replaced.
        if (isUndoEmpty) {
            return
        }

        // 记录当前状态到重做栈
        pushRedoState()

        // 取出撤销栈中的最后一个状态，并将其设置为当前状态
        currentLand = undoStack.last()

        // 从撤销栈中移除最后一个状态
        val remove = undoStack.remove(currentLand)

        fruitLand = currentLand.clone()

        // 重置临时变量
        addSelectLineIndex = -1
        addCoordinateTemp = null
        addCoordinate = null

        // 刷新界面
        invalidate()
    }

    /**
     * 检查撤销栈是否为空。
     * @return 如果撤销栈为空，则返回 true，否则返回 false。
     */
    val isUndoEmpty: Boolean
        get() = undoStack.isEmpty()

    /**
     * 按下事件处理方法
     *
     * @param event MotionEvent 表示触摸事件的参数，包含触摸的相关信息
     *              如触摸点的坐标、触摸事件的类型等
     * @return Boolean 返回值表示触摸事件是否被消费
     *              如果返回 true，则表示事件已经被处理，不再向下传递
     *              如果返回 false，则事件将继续向上或向下传递
     */
    private fun onActionDown(event: MotionEvent, mapView: MapView): Boolean {
        // Records the press for tap detection and clears the hits from the previous gesture, then
        // hit-tests with the overlay's own projection rather than with the MapView passed in.
        downTime = System.currentTimeMillis()
        downX = event.x
        downY = event.y
        touchedCoordinate = null
        centerPoint = null
        if (handleTouchDown(event, this.mapView.projection, true)) {
            return true
        }
        return false
    }

    /**
     * Resolves the gesture in this order: a tap on a chosen edge shows the handle, a release after
     * dragging the handle inserts the vertex, then a vertex tap or the end of a vertex drag, then
     * a centroid tap. Edits that would cross a ring are reverted to fruitLand. Accepted edits push
     * the old snapshot, replace fruitLand and clear the redo stack. Returns false when nothing was
     * handled, so the map processes the event.
     */
    private fun onActionUp(event: MotionEvent, mapView: MapView): Boolean {

        if (addSelectLineIndex != -1) {
            val upTime = System.currentTimeMillis()
            val upX = event.x
            val upY = event.y

            // Tap test: under 300 ms and under lineTolerance pixels on each axis. For example, if
            // lineTolerance were 16 px, a 120 ms press that moved 5 px passes, and the handle
            // appears at the edge midpoint.
            if (upTime - downTime < 300 &&
                abs(upX - downX) < lineTolerance &&
                abs(upY - downY) < lineTolerance // 位移阈值
            ) {
                addCoordinate?.let {
                    // A clone, so dragging the handle later moves only addCoordinateTemp and not
                    // the stored midpoint.
                    addCoordinateTemp = it.clone() as Coordinate
                    invalidate()
                }
                return true
            }
        }

        // 新增边界
        if (addSelectLineIndex != -1) {
            // Reached only after a release that was not a tap, meaning the handle was dragged. The
            // new vertex goes after vertex addSelectLineIndex, splitting that edge.
            addCoordinateTemp?.let {
                if (addSelectType == SELECT_DRAG) {
                    // 插入新增的坐标
                    currentLand.landCoordinates.add(addSelectLineIndex + 1, it)
                    // 验证自相交
                    if (hasSelfIntersection(currentLand.landCoordinates)) {
                        // restoreSavedLand then discards every uncommitted change and clears the
                        // insertion state.
                        currentLand.landCoordinates.remove(it)
                        restoreSavedLand()
                        invalidate()
                        return true
                    }
                } else if (addSelectType != SELECT_NONE) {
                    // 插入新增的坐标
                    currentLand.obstacleList[addSelectType].add(addSelectLineIndex + 1, it)
                    if (hasSelfIntersection(currentLand.obstacleList[addSelectType])) {
                        currentLand.obstacleList[addSelectType].remove(it)
                        restoreSavedLand()
                        invalidate()
                        return true
                    }
                }
                // 保存当前状态到undoStack
                pushUndoState()
                // pushUndoState has to run before this line, because it records fruitLand, the
                // state before the insertion.
                fruitLand =  currentLand.clone()
                redoStack.clear()
                invalidate()
                addSelectLineIndex = -1
                addCoordinateTemp = null
                addCoordinate = null
                return true
            }
        }

        // Reached when no insertion was shown or completed; any pending midpoint and handle are
        // dropped.
        addCoordinate = null
        addCoordinateTemp = null

        // 移动顶点
        touchedCoordinate?.let {
            val upTime = System.currentTimeMillis()
            val upX = event.x
            val upY = event.y

            // 判断是否为点击（时间短、位移小）
            if (upTime - downTime < 300 &&
                abs(upX - downX) < lineTolerance &&
                abs(upY - downY) < lineTolerance // 阈值
            ) {
                // 点击：将该点设为移动坐标
                dragStateListener?.invoke(true)
                // A tap on a vertex selects it for step editing instead of dragging it; selectType
                // keeps its ring, and dragStateListener receives true.
                movingCoordinate = touchedCoordinate
                return true
            }

            // 移动结束后再次校验是否自相交
            if (selectType == SELECT_DRAG) {
                if (hasSelfIntersection(currentLand.landCoordinates)) {
                    restoreSavedLand()
                    return true
                }
            } else if (selectType != -2) {
                if (hasSelfIntersection(currentLand.obstacleList[selectType])) {
                    restoreSavedLand()
                    return true
                }
            }
            pushUndoState()
            fruitLand =  currentLand.clone()
            redoStack.clear()
            invalidate()
            selectType = SELECT_NONE
            selectDotIndex = -1
            touchedCoordinate = null
        }

        // A centroid press that turns into a drag falls through here and reports nothing.
        centerPoint?.let {
            val upTime = System.currentTimeMillis()
            val upX = event.x
            val upY = event.y

            // 判断是否为点击（时间短、位移小）
            if (upTime - downTime < 300 &&
                abs(upX - downX) < lineTolerance &&
                abs(upY - downY) < lineTolerance // 阈值
            ) {
                // 点击障碍物中心点：回调该障碍物的面积
                areaListener?.invoke(GeometryHelper.getPolygonArea(currentLand.getCoordinatesOfType(selectedObstacleIndex).map {
                    LatLng(
                        it.y, it.x
                    )
                }))
                return true
            }
        }

        // With nothing selected, the leftover vertex index and touch are reset; returning false
        // leaves the event to the map.
        if (selectType == SELECT_NONE) {
            selectType = SELECT_NONE
            selectDotIndex = -1
            touchedCoordinate = null
        }

        return false
    }

    /**
     * 判断是否触摸到新增点图标
     */
    private fun isTouchingAddHandle(
        event: MotionEvent,
        projection: Projection2,
        keepInView: Boolean
    ): Boolean {

        val temp = addCoordinateTemp

        // 检查触摸点是否落在新增点图标上
        if (temp != null &&
            isWithinTouchTolerance(event, projectToScreen(projection, temp.y, temp.x), touchTolerance.toDouble())
        ) {
            return true
        }
        // A press away from the handle dismisses it along with the chosen edge, so a later press
        // can pick a new edge.
        addCoordinateTemp = null
        addSelectLineIndex = -1
        return false
    }

    /**
     * 检查触摸点是否靠近边界线段
     *
     * 在未选中任何多边形时，查找触摸点附近的地块或障碍物边，
     * 并以该边的中点作为新增边界点
     *
     * @param event 用户触摸事件，包含触摸的屏幕位置
     * @param projection 用于将地图上的经纬度坐标转换为屏幕坐标
     * @param keepInView 保留参数，当前未使用
     * @return 如果找到了靠近触摸点的边则返回true
     */
    private fun findBoundaryAddPoint(
        event: MotionEvent,
        projection: Projection2,
        keepInView: Boolean
    ): Boolean {
        // 已有选中项时不处理
        if (selectType != SELECT_NONE) {
            // Insertion points are offered only while no polygon is selected.
            return false
        }

        // 遍历地块边界的各条边
        val list = currentLand.landCoordinates
        // Boundary edges are searched before obstacle edges, and the first match wins, so where
        // edges overlap the boundary gets the new point.
        list.forEachIndexed { index, lan ->
            // 计算线段起点和终点的屏幕坐标
            val startP = toScreenPoint(projection, lan.y, lan.x)
            val endLan = if (index == list.lastIndex) list.first() else list[index + 1]
            val endP = toScreenPoint(projection, endLan.y, endLan.x)
            if (isPointNearSegment(Point(event.x.toInt(), event.y.toInt()), startP, endP, touchTolerance.toDouble())) {
                // Computes the midpoint in integer pixels and converts it back to geographic
                // coordinates. For example, a start of (100, 200) and an end of (300, 240) give
                // (-200/2 + 300, -40/2 + 240) = (200, 220). Integer division truncates, so an odd
                // difference shifts the midpoint by half a pixel.
                val addP = projection.fromPixels(((startP.x - endP.x) / 2 + endP.x), ((startP.y - endP.y) / 2 + endP.y))
                addCoordinate = Coordinate(addP.longitude, addP.latitude)
                // Records edge index i; the point will later be inserted at i + 1. For the last
                // edge that is the end of the list, which in the closed ring still lies between
                // the last vertex and vertex 0.
                addSelectLineIndex = index
                addSelectType = SELECT_DRAG
                return true
            }
        }

        // 遍历各障碍物的各条边
        currentLand.obstacleList.forEachIndexed { position, coordinates ->
            coordinates.forEachIndexed { index, lan ->
                // 计算线段起点和终点的屏幕坐标
                val startP = toScreenPoint(projection, lan.y, lan.x)
                val endLan = if (index == coordinates.lastIndex) coordinates.first() else coordinates[index + 1]
                val endP = toScreenPoint(projection, endLan.y, endLan.x)
                if (isPointNearSegment(Point(event.x.toInt(), event.y.toInt()), startP, endP, touchTolerance.toDouble())) {
                    val addP = projection.fromPixels(((startP.x - endP.x) / 2 + endP.x), ((startP.y - endP.y) / 2 + endP.y))
                    addCoordinate = Coordinate(addP.longitude, addP.latitude)
                    addSelectLineIndex = index
                    // The obstacle index serves as addSelectType, so drawObstaclePolygons previews
                    // the handle in that ring.
                    addSelectType = position
                    return true
                }
            }
        }
        return false
    }


    /**
     * 地图触摸事件处理（仅处理按下事件）
     *
     * 此方法用于处理地图触摸事件中的按下事件，它尝试识别触摸的位置并进行处理
     * 如果触摸的位置在预设的处理范围内，则进行相关的处理操作
     *
     * @param event 触摸事件对象，包含触摸的位置信息
     * @param projection 地图投影对象，用于将触摸位置转换为地图坐标
     * @param keepInView 保留参数，当前未使用
     * @return 是否成功处理了触摸事件
     */
    private fun handleTouchDown(
        event: MotionEvent,
        projection: Projection2,
        keepInView: Boolean
    ): Boolean {
        // 尝试处理多边形选择事件
        if (selectObstacleAtEvent(event, projection, keepInView)) {
            // A vertex or centroid hit replaces any pending insertion handle.
            addCoordinateTemp = null
            addSelectLineIndex = -1
            return true
        }

        // 尝试处理工作区域选择事件
        if (selectWorkLandOnTouch(event, projection, keepInView)) {
            addCoordinateTemp = null
            addSelectLineIndex = -1
            return true
        }

        // 检查是否需要处理边界添加
        if (addSelectLineIndex != -1 && addCoordinateTemp != null) {
            // While a handle is shown, only a press on it continues the insertion; any other press
            // dismisses it, and the edge search waits for the next press.
            if (isTouchingAddHandle(event, projection, keepInView)) {
                return true
            }
        } else {
            // With no handle shown, look for an edge to split.
            if (findBoundaryAddPoint(event, projection, keepInView)) {
                return true
            }
        }

        // 如果所有处理都不匹配，返回false
        return false
    }

    /**
     * 检查触摸事件是否需要选择多边形
     *
     * 本函数旨在触摸事件发生时，确定应选择哪个障碍物，只检查未选中任何项时的所有障碍物或当前选中的障碍物
     *
     * @param event 触摸事件对象，包含触摸位置信息
     * @param projection 地图投影信息，用于坐标转换
     * @param keepInView 保留参数，当前未使用
     * @return 如果没有选择多边形，则返回false
     */
    private fun selectObstacleAtEvent(
        event: MotionEvent,
        projection: Projection2,
        keepInView: Boolean
    ): Boolean {

        // Scans every obstacle when nothing is selected, or only the selected one otherwise, so
        // while an obstacle is selected, presses on other obstacles are ignored here.
        if (currentLand.obstacleList.isEmpty()) {
            return false
        }
        // 遍历所有障碍物，以确定是否需要选择它们
        (0 until currentLand.obstacleList.size).forEach { index ->
            if (selectType == SELECT_NONE || selectType == index) {
                // The centroid is tested before the vertices, so when both are in range the
                // centroid wins. An exception from one obstacle is printed, and the scan moves on
                // to the next.
                try {
                    // 检查中心点是否被触摸
                    if (currentLand.obstacleList[index].size > 2 &&
                        isCentroidTouched(currentLand.obstacleList[index], event, projection)) {
                        // A centroid hit sets selectedObstacleIndex and centerPoint but leaves
                        // selectType unchanged.
                        selectedObstacleIndex = index
                        // Returns from selectObstacleAtEvent itself, because forEach is inline.
                        return true
                    }
                    // 检查当前障碍物的顶点是否被触摸到
                    if (findTouchedDot(currentLand.obstacleList[index], event, projection, keepInView)) {
                        selectType = index
                        return true
                    }
                } catch (e : Exception) {
                    e.printStackTrace()
                }
            }
        }

        return false
    }

    private fun isCentroidTouched(
        list: ArrayList<Coordinate>,
        event: MotionEvent,
        projection: Projection2
    ): Boolean {
        // Uses the JTS centroid of the closed ring, which can lie outside a concave obstacle.
        val polygon = buildPolygon(list)
        val centroid = polygon.centroid
        val prj = projectToScreen(projection, centroid.y, centroid.x)
        if (isWithinTouchTolerance(event, prj, touchTolerance.toDouble())) {
            // Saved so onActionUp can recognise a press that started on a centroid.
            centerPoint = prj
            return true
        }
        return false
    }

    /**
     * 查找被触摸的点
     *
     * 此方法用于确定在给定的坐标列表中，哪个点被用户的触摸事件所触发它会更新触摸的点索引和相关状态信息
     *
     * @param list 坐标列表，表示待检测的点集合
     * @param event 触摸事件对象，包含触摸的位置信息
     * @param projection 投影对象，用于将地理坐标转换为屏幕坐标
     * @param keepInView 保留参数，当前未使用
     * @return 返回一个布尔值，true表示找到了被触摸的点，false表示未找到
     */
    private fun findTouchedDot(
        list: ArrayList<Coordinate>,
        event: MotionEvent,
        projection: Projection2,
        keepInView: Boolean
    ): Boolean {
        // 遍历坐标列表，检查每个坐标点是否被触摸
        list.forEachIndexed { index, it ->
            // 将地理坐标转换为屏幕坐标
            val prj = projectToScreen(projection, it.y, it.x)
            // 检查触摸事件的位置是否在预定义的触摸容差范围内
            if (isWithinTouchTolerance(event, prj, touchTolerance.toDouble())) {
                // 更新被触摸点的索引和坐标
                selectDotIndex = index
                // Stores the list element itself, so onActionMove can drag the vertex by changing
                // its fields; the first vertex in list order that is within range wins.
                touchedCoordinate = it
                return true
            }
        }
        return false // 如果没有找到被触摸的点，返回false
    }

    /**
     * Drags either the insertion handle or the vertex pressed on ACTION_DOWN by writing the
     * finger's geographic position into that Coordinate in place; nothing is validated until
     * onActionUp.
     */
    fun onActionMove(event: MotionEvent, view: MapView): Boolean {
        addCoordinateTemp?.let {
            if (addSelectLineIndex != -1) {
                val projection = mapView.projection
                val geoPoint = projection.fromPixels(event.x.toInt(), event.y.toInt())
                it.x = geoPoint.longitude
                it.y = geoPoint.latitude
                invalidate()
                return true
            } else {
                // A handle without an edge index is stale and is dropped.
                addCoordinateTemp = null
                addSelectLineIndex = -1
            }
        }
        // While a vertex is selected for step editing, moves are not consumed, so the gesture pans
        // the map instead of dragging.
        if (movingCoordinate != null) {
            return false
        }
        touchedCoordinate?.let {
            val projection = mapView.projection
            val geoPoint = projection.fromPixels(event.x.toInt(), event.y.toInt())
            // Changes the vertex inside currentLand directly; only fruitLand and the history
            // stacks still hold the position from before the drag.
            it.x = geoPoint.longitude
            it.y = geoPoint.latitude
            invalidate()
            return true
        }
        return false
    }

    private fun toScreenPoint(
        projection: Projection2,
        latitude: Double,
        longitude: Double
    ): Point {
        // Truncates to integer pixels for the GeometryUtil helpers, which take
        // android.graphics.Point.
        val prj = projection.coordsToPoint(latitude, longitude)
        return Point(prj.x.toInt(), prj.y.toInt())
    }

    /**
     * 同步移动坐标
     *
     * 从当前选择类型的坐标点列表中获取选中索引处的坐标，作为移动坐标
     */
    fun syncMovingCoordinate() {
        // Requires selectType to be -1 or a valid obstacle index, and selectDotIndex to lie within
        // that ring. With SELECT_NONE the lookup on the empty list throws, so callers return early
        // in that case.
        movingCoordinate = currentLand.getCoordinatesOfType(selectType)[selectDotIndex]
    }

    /**
     * 将当前土地状态保存到重做栈中
     * 如果重做栈达到最大容量，则删除最旧的状态
     */
    private fun pushRedoState() {
        // Bounded at MAX_HISTORY by dropping the oldest entry first. For example, with 50 entries
        // the one at index 0 is removed, and the new clone brings the count back to 50.
        if (redoStack.size == MAX_HISTORY) {
            redoStack.removeAt(0)
        }
        // Clones currentLand, which may hold uncommitted changes, whereas pushUndoState clones
        // fruitLand.
        redoStack.add(currentLand.clone())
    }

    /**
     * 将已保存的FruitLand状态推送到撤销栈中
     *
     * 如果撤销栈已满，将删除最旧的记录以腾出空间
     */
    fun pushUndoState() {
        // 如果撤销栈达到预定义的最大容量，则删除最早的状态记录
        if (undoStack.size == MAX_HISTORY) {
            // Same limit and eviction order as the redo stack.
            undoStack.removeAt(0)
        }
        // 将已保存的FruitLand对象的深拷贝添加到撤销栈中
        undoStack.add(fruitLand.clone())
    }

    /**
     * The two selection codes are negative so they never clash with obstacle indices, which start
     * at 0.
     */
    companion object {
        // 未选中任何多边形
        private const val SELECT_NONE = -2
        // 选中地块边界
        private const val SELECT_DRAG = -1
        // 撤销/重做栈的最大容量
        private const val MAX_HISTORY = 50
    }

}
