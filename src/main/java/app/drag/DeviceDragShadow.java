/*
 * Draws the drag image for a device. The constructor decodes one of two bitmaps by device type.
 * The framework then asks for the shadow size and touch point, and has the shadow paint the bitmap
 * partly transparent.
 */
package app.drag;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;

import com.ralranix.agri.v4.operation.device.model.DeviceType;

import f.n.b.c.d.o.contracts.DeviceProfile;
import app.resource.DrawableIds;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceDragShadow extends View.DragShadowBuilder {
    public final Bitmap shadowBitmap;
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    public final Paint shadowPaint = new Paint(1);

    public DeviceDragShadow(View view, DeviceProfile deviceProfile) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "v");
        Intrinsics.checkNotNullParameter(deviceProfile, "device");
        // Alpha 153 of 255 draws the shadow at 60% opacity.
        shadowPaint.setAlpha(153);
        DeviceType fromValue = DeviceType.Companion.fromType(deviceProfile.getType());
        Bitmap bitmap;
        // Only UAV_P gets the dedicated shadow image; every other type uses the general UAV icon.
        if (fromValue == DeviceType.UAV_P) {
            bitmap = BitmapFactory.decodeResource(view.getResources(), DrawableIds.operation_uav_drag_shadow);
            // Throws if decodeResource returns null, so a drawable that can't be decoded as a
            // bitmap fails here, at construction.
            Intrinsics.checkNotNullExpressionValue(bitmap, "{\n                BitmapFactory.decodeResource(v.resources, R.drawable.operation_uav_drag_shadow)\n            }");
        } else {
            bitmap = BitmapFactory.decodeResource(view.getResources(), DrawableIds.operation_ic_device_uav);
            Intrinsics.checkNotNullExpressionValue(bitmap, "{\n                BitmapFactory.decodeResource(v.resources, R.drawable.operation_ic_device_uav)\n            }");
        }
        this.shadowBitmap = bitmap;
    }

    @Override
    public void onDrawShadow(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // The drawing starts at the origin of a canvas sized exactly to the bitmap,
        // so the whole bitmap is shown.
        canvas.drawBitmap(this.shadowBitmap, 0.0f, 0.0f, this.shadowPaint);
    }

    @Override
    public void onProvideShadowMetrics(Point size, Point touch) {
        Intrinsics.checkNotNullParameter(size, "size");
        Intrinsics.checkNotNullParameter(touch, "touch");
        int width = this.shadowBitmap.getWidth();
        int height = this.shadowBitmap.getHeight();
        size.set(width, height);
        // The finger sits at the bitmap's centre: a 120x80 bitmap gives size 120x80 and touch (60,
        // 40), and odd sizes round down.
        touch.set(width / 2, height / 2);
    }
}
