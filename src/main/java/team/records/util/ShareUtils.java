/*
 * Shares a webpage link through the WeChat OpenSDK, either to a chat or to the timeline. Each
 * share method builds a WXWebpageObject inside a WXMediaMessage with a title and description. It
 * decodes the given drawable resource and compresses it with compressThumb into a JPEG thumbnail,
 * tags the request with a transaction id from buildTransaction, and sends it through the IWXAPI
 * held by WxApiHolder. The two share methods differ only in the scene they set.
 */
package team.records.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import com.ralranix.tencent.sdk.WxApiHolder;

import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;

/**
 * 分享工具
 */
public final class ShareUtils {

    public final static ShareUtils INSTANCE = new ShareUtils();

    public final byte[] compressThumb(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int option = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, option, baos);
        // 缩略图不超过 32KB
        while (baos.toByteArray().length > 32768 && option != 10) {
            // 压缩比这里可以更改
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, option, baos);
            option -= 10;
        }
        byte[] imageData = baos.toByteArray();
        // The caller's bitmap is recycled here, so it must not be drawn or reused after this call.
        bitmap.recycle();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageData;
    }

    public final String buildTransaction(String type) {
        // The result is the type followed by the current time in milliseconds. A null type gives
        // just the digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : (type + System.currentTimeMillis());
    }

    public final void shareWebpageToSession(Context context, int imageId, String title, String description, String pageUrl) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(pageUrl, "pageUrl");
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = pageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // decodeResource returns null when the resource cannot be decoded as a bitmap, and the
        // check below then throws.
        final Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), imageId);
        Intrinsics.checkNotNullExpressionValue(bitmap, "decodeResource(context.resources, icon)");
        byte[] bytes = compressThumb(bitmap);
        msg.thumbData = bytes;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // WXSceneSession targets a single chat.
        req.scene = SendMessageToWX.Req.WXSceneSession;

        final WxApiHolder.Api wxApiHolder = WxApiHolder.INSTANCE.get(context);
        final IWXAPI iwxapi = wxApiHolder.getApi();
        // When no API instance is available, nothing is sent and no error is reported.
        if (iwxapi != null) {
            iwxapi.sendReq(req);
        }
    }


    public final void shareWebpageToTimeline(Context context, int imageId, String title, String description, String pageUrl) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(pageUrl, "pageUrl");
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = pageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        final Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), imageId);
        Intrinsics.checkNotNullExpressionValue(bitmap, "decodeResource(context.resources, icon)");
        byte[] bytes = compressThumb(bitmap);
        msg.thumbData = bytes;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // WXSceneTimeline posts to the timeline. Everything else matches shareWebpageToSession.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;

        final WxApiHolder.Api wxApiHolder = WxApiHolder.INSTANCE.get(context);
        final IWXAPI iwxapi = wxApiHolder.getApi();
        if (iwxapi != null) {
            iwxapi.sendReq(req);
        }

    }

}
