/*
 * Draws an osmdroid overlay through an off-screen CanvasCache that is re-rendered only when marked
 * dirty, or directly when caching is off. drawWithCache resizes the cache when invalidated, skips
 * pinches, and while dragging shifts the old cached image by how far a stored geographic anchor
 * has moved on screen. onTouchEvent sets the drag and multi-touch flags that drawWithCache reads.
 * Subclasses paint cached content in drawContent and per-frame extras in drawOverlay.
 */
package app.map.impl.draw;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Overlay;

/***
 * 这是一个带有缓存机制的Overlay,
 */
public abstract class CachedOverlay extends Overlay {
	public boolean dirty = true;
	public boolean cacheInvalid = true;
	public boolean useCache = true;
	public boolean dragging = false;
	public boolean multiTouch = false;
	public CanvasCache cache = new CanvasCache();
	/**
	 * Geo point at the screen's top-left pixel when the cache was last rendered.
	 */
	public GeoPoint anchorPoint;
	public long lastInvalidateTime = 0;// 上次绘制时间
	public long lastRenderTime = 0;// 上次渲染完成后的时间
	public double lastZoom = 0;// 上次记录的缩放层级

	public boolean debug = true;

	public final void log(String content) {
		if (debug) {
			System.out.println(content);
		}
	}

	public CachedOverlay() {
	}

	/**
	 * 绘制内容，启用缓存时通过缓存画布绘制
	 * @param canvas 主画布
	 */
	public void drawWithCache(Canvas canvas, MapView mapView) {
		Projection projection = mapView.getProjection();
		// A missing canvas also forces a resize.
		if (cacheInvalid || cache.getCanvas() == null) {
			cache.resize(projection.getIntrinsicScreenRect());
			cacheInvalid = false;
		}
		// Nothing is drawn during a pinch, not even drawOverlay; ending the pinch marks the cache
		// dirty.
		if (multiTouch) {
			return;
		}

		// A zoom change would leave the shifted cache at the wrong scale, so it forces a
		// re-render.
		if (lastZoom != projection.getZoomLevel()) {
			requestRedraw();
		}
		lastZoom = projection.getZoomLevel();
		if (isUsingCache()) {
			boolean renderNewCache = dirty;
			if (!dirty && dragging) {
				//地图正在拖动中
				if (anchorPoint == null && mapView.getScroller().isFinished()) {
					mapView.isAnimating();//可能正在缩放动画播放
				} else {
					IGeoPoint mtl = projection.fromPixels(0, 0);
					Point ma = projection.toPixels(anchorPoint, null);
					projection.rotateAndScalePoint(ma.x, ma.y, ma);
					Point mtlp = projection.toPixels(mtl, null);
					projection.rotateAndScalePoint(mtlp.x, mtlp.y, mtlp);

					// The shift is the anchor's pixel minus the top-left's pixel; for example, an
					// anchor at (30,20) with the top-left at (0,0) draws the cache 30 right and 20
					// down.
					double moveX = (-mtlp.x) + ma.x;
					double moveY = (-mtlp.y) + ma.y;
					long tm1 = System.currentTimeMillis();
					cache.drawToOffset(canvas, (int) moveX, (int) moveY);
				}
			} else {
				renderNewCache = true;
			}

			if (renderNewCache) {
				// Record the new anchor before rendering so that later drag shifts are measured
				// from this frame.
				anchorPoint = (GeoPoint) projection.fromPixels(0, 0, anchorPoint);
				cache.clear();
				drawContent(cache.getCanvas(), mapView);
				cache.drawTo(canvas);
				lastRenderTime = System.currentTimeMillis();
				dirty = false;
			}
		} else {
			drawContent(canvas, mapView);
			log("renderer new content(no cache)");
		}
		drawOverlay(canvas, mapView);
	}

	@Override
	public void draw(Canvas canvas, org.osmdroid.views.MapView mapView, boolean shadow) {
	}

	/**
	 * 检测缩放和地图拖动
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event, org.osmdroid.views.MapView mapView) {
		if (event.getPointerCount() > 1) {
			multiTouch = true;
		} else if (multiTouch) {
			multiTouch = false;
			dirty = true;
		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			dragging = true;
		}

		if (event.getAction() == MotionEvent.ACTION_UP) {
			dragging = false;
			// Limits invalidation on touch release to at most one per 30 ms.
			if (System.currentTimeMillis() - lastInvalidateTime > 30) {
				//拖动后将地图置为可重绘状态，新的渲染需要时间
				mapView.postInvalidate();
				lastInvalidateTime = System.currentTimeMillis();
			}
		}
		return super.onTouchEvent(event, mapView);
	}

	/**
	 * 子类定义的绘制内容，启用缓存时绘制在缓存画布上
	 */
	public abstract void drawContent(Canvas canvas, org.osmdroid.views.MapView mapView);

	/**
	 * 子类定义的叠加绘制，每次都绘制在主画布上
	 */
	public abstract void drawOverlay(Canvas canvas, org.osmdroid.views.MapView mapView);

	/**
	 * 获取地图上绘制元素的画布
	 */
	public Canvas getCanvas() {
		return cache.getCanvas();
	}

	/**
	 * 缓存画布是否已创建
	 */
	public boolean hasCanvas() {
		return cache.getCanvas() != null;
	}

	/**
	 * 是否启用缓存
	 */
	public boolean isUsingCache() {
		return useCache;
	}

	/**
	 * 将dirty置为true可以使得下次刷新时更新画布
	 */
	public void requestRedraw() {
		dirty = true;
	}

	/**
	 * 将cacheInvalid置为true可以使得下次刷新时重新绑定画布尺寸
	 */
	public void invalidateCache() {
		cacheInvalid = true;
	}
}
