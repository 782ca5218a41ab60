package app.map.impl.draw;

import android.graphics.Point;

/***
 * 几何相关计算
 */
public class GeometryUtil {
	/**
	 * 直线的两点画法转换为ax+by+c=0标准格式（二维点的情况下哦），计算点pc到该直线的距离
	 * @param pa 直线的其中1个点
	 * @param pb 直线的另外1个点
	 * @param pc 待计算的点
	 */
	public static double pointLineDistance(Point pa, Point pb, Point pc) {
		double x;
		double y;

		double x1 = pa.x;
		double y1 = pa.y;
		double x2 = pb.x;
		double y2 = pb.y;

		// Vertical line: the distance is the horizontal gap, which avoids dividing by zero for the
		// slope.
		if (Math.abs(x1 - x2) <= 1e-8) {
			x = x1;
			return Math.abs(pc.x - x);
		} else {
			double k = (y1 - y2) / (x1 - x2);
			// b is the y-intercept. For (0,0),(2,2): k=1 and b=0, so pc (0,2) gives |0-2|/√2 ≈
			// 1.41.
			double b = (x2 * y1 - x1 * y2) / (x2 - x1);

			x = pc.x;
			y = pc.y;
			//平面向量点到直线的转化公式，可由斜率公式推出
			return Math.abs(k * x - y + b) / Math.sqrt(k * k + 1);
		}
	}

	/**
	 * 将点c到直线上最近的点投影出来
	 * @param pa 直线的其中1个点
	 * @param pb 直线的另外1个点
	 * @param pc 待计算的点
	 */
	public static Point projectOntoLine(Point pa, Point pb, Point pc) {
		double ansX;//to get
		double ansY;//to get

		double x1 = pa.x;
		double y1 = pa.y;
		double x2 = pb.x;
		double y2 = pb.y;

		if (Math.abs(x1 - x2) <= 1e-8) {
			ansX = x1;
			ansY = pc.y;
		} else if (Math.abs(y1 - y2) <= 1e-8) {
			ansX = pc.x;
			ansY = y1;
		} else {
			double k = (y1 - y2) / (x1 - x2);
			//y=k*x+b
			double b = (x2 * y1 - x1 * y2) / (x2 - x1);
			//y=kp*x+bp=-(x-xc)/k+yc.==>kp=-1/k,bp=yc-xc*kp
			double kp = -1 / k;
			double bp = pc.y - pc.x * kp;
			//二直线交汇处为k*x+b=kp*x+bp，x=(bp-b)/(k-kp), y=(k*bp-kp*b)/(k-kp)
			ansX = (bp - b) / (k - kp);
			ansY = (k * bp - kp * b) / (k - kp);
		}
		// The casts truncate toward zero, so 2.7 becomes 2.
		return new Point((int) ansX, (int) ansY);
	}

	/**
	 * 假定点pc在直线上，运用矢量计算法简单判断pc是不是在线段两端点之间
	 * @param p0 线段点1
	 * @param p1 线段点2
	 * @param pc 待计算的点
	 * @param breakPointIsOnLine 线条断点是否也算在线段内
	 */
	public static boolean isOnSegment(Point p0, Point p1, Point pc, boolean breakPointIsOnLine) {
		// Point coordinates are ints, so these 1e-8 tests mean exact equality.
		if ((Math.abs(pc.x - p0.x) < 1e-8 && Math.abs(pc.y - p0.y) < 1e-8)
				|| (Math.abs(pc.x - p1.x) < 1e-8 && Math.abs(pc.y - p1.y) < 1e-8)
		) {
			return breakPointIsOnLine;
		}
		// Both products are at most 0 only when pc lies inside the bounding box of p0 and p1.
		if ((pc.x - p0.x) * (pc.x - p1.x) < 1e-16 && (pc.y - p0.y) * (pc.y - p1.y) < 1e-16) {
			return true;
		}
		return false;
	}
}
