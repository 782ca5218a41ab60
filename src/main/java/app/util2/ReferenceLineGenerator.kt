/*
 * Builds parallel reference lines that cover a border polygon shrunk inward by a base width.
 * Callers configure it through chained setters, call generate, then read getResultLines.
 * computeBaseLine takes the border's longest edge as the base line, records the farthest vertex
 * distance and stores the inward buffer. generateLines then locates the far side of that buffer,
 * stretches a parallel line well past both ends and steps it across every referenceSpacing units,
 * clipping each step to the buffer. The steps share instance state, so anything that reads
 * borderBuffer or baseLine needs computeBaseLine to have run first.
 */
package app.util2

import app.resources.drawable.SurveyStrings
import com.vividsolutions.jts.geom.Coordinate
import com.vividsolutions.jts.geom.Geometry
import com.vividsolutions.jts.geom.GeometryFactory
import com.vividsolutions.jts.geom.LineString
import com.vividsolutions.jts.geom.Point
import com.vividsolutions.jts.geom.Polygon
import com.vividsolutions.jts.operation.buffer.BufferOp
import com.vividsolutions.jts.operation.buffer.BufferParameters
import com.vividsolutions.jts.operation.buffer.OffsetCurveBuilder
import kotlin.math.floor

class ReferenceLineGenerator {
    private var border: Polygon? = null
    private var borderBuffer: Geometry? = null
    private var baseWidth: Double = 0.0
    private var baseLine: LineString? = null
    private var maxDistance = 0.0
    private var resultLines: List<LineString>? = null
    private val geometryFactory: GeometryFactory = GeometryHelper.getGeometryFactory()

    /**
     * 参考线间距
     */
    private var referenceSpacing = 3.0

    private var mode = -1

    /**
     * A negative coef shrinks a polygon inward, which computeBaseLine relies on. Square caps and
     * mitre joins keep corners sharp instead of rounded.
     */
    fun buffer(geometry: Geometry, coef: Double): Geometry {
        val param = BufferParameters()
        param.endCapStyle = BufferParameters.CAP_SQUARE
        param.joinStyle = BufferParameters.JOIN_MITRE
        //一般MitreLimit的设置都和JionStyle一起设置。只有JoinStyle 设置为Mitre的时候，MitreLimit才是有效的。该数值是一个忽略连接处的距离与线半径的比率。说白了就是当图形在转弯的时候，Mitre 的出点和入点之间，距离和线宽之间的比率。举个例子，比如在矢量图形的转弯角出，有一个类似于三角形的尖角。这个时候他的比率就是这个图形的尖角长度/画笔宽度。默认值是5
        param.mitreLimit = 5.0
        return BufferOp.bufferOp(geometry as Geometry, coef, param)
    }

    /**
     * A JTS polygon's coordinates repeat the first point at the end, so this size check counts
     * that closing point too.
     */
    fun checkBorder() {
        val b = border ?: throw RuntimeException(StringResUtils.getString(SurveyStrings.air_survey_cannot_found_border))
        if (b.coordinates.size < 3) {
            throw RuntimeException(StringResUtils.getString(SurveyStrings.air_survey_plot_border_un_closed))
        }
    }

    /**
     * resultLines is assigned only after computeBaseLine succeeds. If checkBorder throws, an
     * earlier result stays as it was.
     */
    fun generate() {
        this.computeBaseLine()
        resultLines = generateReferenceLines(baseLine!!, maxDistance)
    }

    fun generateReferenceLines(string: LineString, d: Double): List<LineString> {
        return reverseLines(generateLines(string, d))
    }

    fun generateLines(baseLine: LineString, d: Double): List<LineString> {
        val linkedList = ArrayList<LineString>()
        // A is the buffer vertex farthest from the base line. Offsetting the base line by exactly
        // that distance toward A gives a parallel line running by A.
        val findFarthestPoint: Coordinate? = findFarthestPoint(geometryFactory, borderBuffer as Geometry, baseLine)
        val theFarthestPointA: Point = geometryFactory.createPoint(findFarthestPoint)
        log("theFarthestPointA=$theFarthestPointA")

        val distance: Double = baseLine.distance(theFarthestPointA)

        val newBaseLine = offsetLine(baseLine, distance, theFarthestPointA)
        log("newBaseLine=$newBaseLine")
        // Mode 3 scales about the centroid with 60000 in total, so each end is pushed out by 30000
        // units. The stepped lines are therefore long enough to reach across the buffer before
        // they are trimmed.
        val scaleUp = GeometryHelper.scaleLine(newBaseLine, 3, 30000.0)
        val findFarthestPoint2 = findFarthestPoint(geometryFactory, borderBuffer as Geometry, scaleUp as LineString)
        val theFarthestPointB = geometryFactory.createPoint(findFarthestPoint2)
        log("theFarthestPointB=$theFarthestPointB")
        val distanceB = scaleUp.distance(theFarthestPointB)
        val offsetDistance = distanceB - d
        log("distanceB=$distanceB")
        log("distance mBaseWidth=$d")
        //偏移错开最后间距
        val k = 5.0
        val offset = offsetDistance + k
        "offset K:$offsetDistance"
        val scaleLineKline: Geometry? = offsetLine(scaleUp as LineString, offset, theFarthestPointB)

        // Example: distanceB 10 and spacing 3 give size floor(3.33) + 1 = 4. The loop runs for i =
        // 0 to 4 inclusive, making five candidates offset by 0, 3, 6, 9 and 12.
        val size: Int = floor(distanceB / referenceSpacing).toInt() + 1
        log("referenceLineNum:$size")
        log(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>start generate reference line<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<")
        var i = 0
        while (i <= size) {
            val offsetLine = offsetLine(scaleLineKline!! as LineString, i * referenceSpacing, theFarthestPointB)
            val temp: LineString? = trimLine(borderBuffer as Geometry, offsetLine)
            if (temp != null) {
                val startPoint: Geometry? = temp.startPoint
                val endPoint: Geometry? = temp.endPoint
                // Candidates whose trimmed part is missing, or whose ends are no more than 1.0
                // apart, are dropped, so the result can hold fewer lines than the loop tried.
                if (startPoint == null || endPoint == null || startPoint.distance(endPoint) <= 1.0) {
                } else {
                    linkedList.add(temp)
                }
                val text = temp.toText()
                log("$text")
            } else {
                log("trimLine null")
            }
            i++
        }

        return linkedList
    }

    fun getResultLines(): List<LineString>? {
        return resultLines
    }

    fun setBaseWidth(baseWidth: Double): ReferenceLineGenerator {
        this.baseWidth = baseWidth
        return this
    }

    fun setBorder(border: Polygon?): ReferenceLineGenerator {
        this.border = border
        return this
    }

    fun setReferenceSpacing(referenceSpacing: Double): ReferenceLineGenerator {
        this.referenceSpacing = referenceSpacing
        return this
    }

    fun setMode(mode: Int): ReferenceLineGenerator {
        this.mode = mode
        return this
    }

    /**
     * Clips the line to geometry1 and keeps only two coordinates. It returns null when the
     * intersection has fewer than two, uses them as they are when there are exactly two, and
     * otherwise uses the first coordinate and the later one farthest from it. Example: (0,0),
     * (3,0), (5,0) start with d 3, then 5 replaces it, giving a line from (0,0) to (5,0).
     */
    fun trimLine(geometry1: Geometry, geometry2: LineString): LineString? {
        val coordinates: Array<Coordinate> = geometry1.intersection(geometry2).coordinates
        val size: Int = coordinates.size
        if (size >= 2) {
            if (size > 2) {
                var coordinate1: Coordinate? = null;
                var coordinate2: Coordinate? = null;
                var d = 0.0

                var i = 0
                coordinates.forEach {
                    if (i == 0) {
                        coordinate1 = it;
                    } else if (i == 1) {
                        coordinate2 = it;
                        d = coordinate1!!.distance(coordinate2);
                    } else {
                        val coordinate3 = it;
                        val distance = coordinate1!!.distance(coordinate3);
                        if (distance > d) {
                            coordinate2 = coordinate3;
                            d = distance;
                        }
                    }
                    i++;
                }
                return geometryFactory.createLineString(arrayOf(coordinate1, coordinate2))
            }
            return geometryFactory.createLineString(arrayOf<Coordinate>(coordinates.get(0), coordinates.get(1)))
        }
        return null
    }

    /**
     * Keeps the first coordinate that reaches the greatest distance. Because the comparison is
     * strict, it returns null when no coordinate lies farther than 0 from the line.
     */
    fun findFarthestPoint(geometryFactory: GeometryFactory, geometry: Geometry, geometry2: LineString): Coordinate? {
        val coordinates: Array<Coordinate> = geometry.getCoordinates()
        var farthestCoordinate: Coordinate? = null
        var tempFarDistance = 0.0
        coordinates.forEach {
            val distance = geometry2.distance(geometryFactory.createPoint(it))
            if (tempFarDistance < distance) {
                tempFarDistance = distance
                farthestCoordinate = it;
            }
        }
        return farthestCoordinate
    }

    /**
     * Pairs each coordinate with the next and the last one with the first, keeping the longer line
     * each time. The ring's last coordinate repeats its first, so that wrap-around segment has
     * zero length and never wins.
     */
    fun computeBaseLine() {
        this.checkBorder()
        val borderPolygon = border
        val coordinates = borderPolygon!!.getCoordinates()
        var figurePoint: Coordinate = coordinates[0]
        var figureTemp: Coordinate = coordinates[1]
        var linetemp = GeometryHelper.createLine(figurePoint, figureTemp)
        var index: Int = 0
        coordinates.forEach {
            figureTemp = it;
            if (index == coordinates.size - 1) {
                figurePoint = coordinates.first();
                linetemp = this.longerLine(linetemp, GeometryHelper.createLine(figureTemp, figurePoint))
            } else {
                figurePoint = coordinates[index + 1];
                linetemp = this.longerLine(linetemp, GeometryHelper.createLine(figureTemp, figurePoint))
            }
            index++;
        }

        linetemp?.let {
            baseLine = linetemp
        } ?: {
            figurePoint = coordinates[0];
            figureTemp = coordinates[1];
            baseLine = GeometryHelper.createLine(figurePoint!!, figureTemp!!)
        }()

        // maxDistance is measured on the unbuffered border, while borderBuffer shrinks it by
        // baseWidth. With the default baseWidth of 0 the buffer matches the border.
        maxDistance = GeometryHelper.maxDistance(borderPolygon!!, baseLine!!);

        borderBuffer = buffer(borderPolygon, -baseWidth!!);
    }

    fun longerLine(longerLine1: LineString, longerLine2: LineString): LineString {
        // On a tie longerLine1 is kept, so among equal edges the first one found stays the base
        // line.
        var line = if (longerLine1.getLength() >= longerLine2.getLength()) longerLine1 else longerLine2
        return line
    }

    fun offsetLine(geometry: LineString, d: Double, geometry2: Point): LineString {
        if (d == 0.0) {
            return geometry;
        }
        // Builds the curves at +d and -d and returns the one nearer the reference point, so the
        // sign of d does not pick the side. On a tie the -d curve is returned.
        val bufferParameters = BufferParameters()
        val offsetCurveBuilder = OffsetCurveBuilder(geometryFactory.precisionModel, bufferParameters)
        val offsetCurve = offsetCurveBuilder.getOffsetCurve(geometry.coordinates, d);
        val offsetCurve2 = offsetCurveBuilder.getOffsetCurve(geometry.coordinates, -d);
        val lineStringRight = geometryFactory.createLineString(offsetCurve);
        val lineStringLeft = geometryFactory.createLineString(offsetCurve2);
        if (lineStringRight.distance(geometry2) < lineStringLeft.distance(geometry2)) {
            return lineStringRight
        } else {
            return lineStringLeft
        }

    }


    /**
     * Reverses the direction of each line but keeps the order of the list.
     */
    fun reverseLines(list: List<LineString>): List<LineString> {
        val newTempLines: ArrayList<LineString> = ArrayList<LineString>()

        for (i in 0..<list.size) {
            newTempLines.add(list[i].reverse() as LineString)
        }
        return newTempLines;
    }

    fun log(message: String) {
        // Only the flag is read; no output is written.
        if (DEBUG) {
        }
    }

    companion object {
        var DEBUG: Boolean = true
    }
}
