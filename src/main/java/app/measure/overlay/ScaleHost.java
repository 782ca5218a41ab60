package app.measure.overlay;

import android.graphics.Point;

/**
 * 十字准星绘制所需的宿主能力：按屏幕密度换算尺寸与获取地图中心点。
 */
public interface ScaleHost {

    /**
     * 按屏幕密度换算尺寸。
     *
     * @param pix 待换算的尺寸
     * @return 换算后的像素值
     */
    float toPixels(float pix);

    /**
     * 返回当前地图中心点（以像素坐标表示）。
     */
    Point getMapCenter();
}
