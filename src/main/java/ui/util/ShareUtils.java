/*
 * Shares a web page link through the WeChat open SDK. Each share wraps the URL, a title, a
 * description and a JPEG thumbnail decoded from a drawable resource into a SendMessageToWX.Req.
 * The request is sent only when WxApiHolder supplies a non-null api, and otherwise nothing
 * happens. shareToSession and shareToTimeline differ only in scene: 0 targets a chat session, 1
 * the timeline.
 */
package ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

import com.ralranix.tencent.sdk.WxApiHolder;

public final class ShareUtils {
    public static final ShareUtils INSTANCE = new ShareUtils();

    // lowers the JPEG quality step by step until the thumbnail fits in 32 KB
    public final byte[] compressThumbnail(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        int quality = 100;
        // The first pass re-encodes at 100 and each later pass drops 10. The loop stops when
        // quality reaches 10, so the lowest quality tried is 20, and the result can still exceed
        // 32768 bytes.
        while (byteArrayOutputStream.toByteArray().length > 32768 && quality != 10) {
            byteArrayOutputStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
            quality -= 10;
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        // The bitmap is recycled here, so callers must not use it after this call.
        bitmap.recycle();
        try {
            byteArrayOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return byteArray;
    }

    public final String buildTransaction(String type) {
        if (type == null) {
            return String.valueOf(System.currentTimeMillis());
        }
        // Appends the current milliseconds to the type, giving for example "webpage" followed by
        // the timestamp, so requests sent at different milliseconds get different ids.
        return type + System.currentTimeMillis();
    }

    public final void shareToSession(Context context, int icon, String title, String description, String pageUrl) {
        WXWebpageObject wXWebpageObject = new WXWebpageObject();
        wXWebpageObject.webpageUrl = pageUrl;
        WXMediaMessage wXMediaMessage = new WXMediaMessage(wXWebpageObject);
        wXMediaMessage.title = title;
        wXMediaMessage.description = description;
        Bitmap decodeResource = BitmapFactory.decodeResource(context.getResources(), icon);
        wXMediaMessage.thumbData = compressThumbnail(decodeResource);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = wXMediaMessage;
        // Scene 0 sends the link to a chat session.
        req.scene = 0;
        IWXAPI api = WxApiHolder.INSTANCE.get(context).getApi();
        if (api != null) {
            api.sendReq(req);
        }
    }

    public final void shareToTimeline(Context context, int icon, String title, String description, String pageUrl) {
        WXWebpageObject wXWebpageObject = new WXWebpageObject();
        wXWebpageObject.webpageUrl = pageUrl;
        WXMediaMessage wXMediaMessage = new WXMediaMessage(wXWebpageObject);
        wXMediaMessage.title = title;
        wXMediaMessage.description = description;
        Bitmap decodeResource = BitmapFactory.decodeResource(context.getResources(), icon);
        wXMediaMessage.thumbData = compressThumbnail(decodeResource);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = wXMediaMessage;
        // Scene 1 posts the link to the timeline.
        req.scene = 1;
        IWXAPI api = WxApiHolder.INSTANCE.get(context).getApi();
        if (api != null) {
            api.sendReq(req);
        }
    }
}
