/*
 * Holds the vertices of an area measurement and keeps the cached area and length in step with
 * them. Each successful addPoint appends a LatLng and then calls update, which recomputes both
 * totals over the whole list. Code that edits the public points list directly must call update
 * itself, or the totals go stale. Both computations project the given points through a Mercator
 * projection centred on the first point and delegate the measuring to GeoMeasure.
 */
package app.measure.overlay;

import app.geo.GeoMeasure;
import app.geo.GeoPoint2;
import app.geo.MercatorProjection;

import com.ralranix.support.geo.LatLng;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * 面积测量时的数据模型, 包含了面积、测量点信息等。
 *
 */
public class MeasureModel {

    /**
     * 测量面积的最大测量点数量。
     */
    public int maxPoints = 30;

    /**
     * 测量点列表
     */
    public final List<GeoPoint2> points = new ArrayList<GeoPoint2>();

    /**
     * 面积
     */
    public double area;

    /**
     * 周长
     */
    public double length;

    // 最大点数由参数指定
    public MeasureModel(int maxPoints) {
        this.maxPoints = maxPoints;
    }

    public MeasureModel() {
        this(30);
    }

    // 带默认参数的构造函数：mask 第 1 位置位时使用默认值 30
    public MeasureModel(int maxPoints, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 30 : maxPoints);
    }

    /**
     * 添加测量点
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @return 添加成功 - true
     */
    public final boolean addPoint(double latitude, double longitude) {
        // The cap is checked before adding. With maxPoints 30, the 31st call returns false and
        // leaves points, area and length unchanged.
        if (points.size() < maxPoints) {
            points.add(new LatLng(latitude, longitude));
            update();
            return true;
        }
        return false;
    }

    public void update() {
        // An empty list zeroes both totals directly; the compute methods would also yield 0.0 for
        // it.
        if (points.size() == 0) {
            length = area = 0;
        } else {
            length = computeLength(points);
            area = computeArea(points);
        }
    }

    /**
     * 计算面积
     */
    public double computeArea(final List<? extends GeoPoint2> points) {
        Intrinsics.checkNotNullParameter(points, "points");
        double result = 0.0;
        if (!points.isEmpty()) {
            // The projection is built per call from the list passed in. A two-point list for a
            // single edge is therefore centred on that edge's first point, not on the model's
            // first vertex.
            MercatorProjection projection = new MercatorProjection(points.get(0));//以列表中第一个点作为投影中心点
            result = GeoMeasure.computeArea(projection, points);
        }
        return result;
    }

    /**
     * 计算长度
     */
    public double computeLength(final List<? extends GeoPoint2> points) {
        Intrinsics.checkNotNullParameter(points, "points");
        double result = 0.0;
        if (!points.isEmpty()) {
            MercatorProjection projection = new MercatorProjection(points.get(0));//以列表中第一个点作为投影中心点
            result = GeoMeasure.computeLength(projection, points);
        }
        return result;
    }

    public final GeoPoint2 getPoint(final int index) {
        // Delegates to List.get, so an index outside 0 to size()-1 throws
        // IndexOutOfBoundsException.
        return points.get(index);
    }

    public String formatArea(final double area) {
        throw null;
    }

    public String formatLength(final double length) {
        throw null;
    }

    /**
     * 获取面积
     *
     * @return 面积
     */
    public final double getArea() {
        return this.area;
    }

    public final double getLength() {
        return this.length;
    }

    public final boolean isEmpty() {
        return points.size() == 0;
    }

    public final int size() {
        return points.size();
    }
}
