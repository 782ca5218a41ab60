/*
 * Builds a fixed Authorization header: the client id and secret are joined by a colon, encoded as
 * UTF-8, then Base64, and put after the word Basic.
 */
package app.net.api.header;

import kotlin.jvm.internal.Intrinsics;

import okio.ByteString;

public final class BasicAuthHeader extends Header2 {
    public BasicAuthHeader(String clientId, String clientSecret) {
        super("Authorization", "Basic " + ByteString.encodeUtf8(clientId + ':' + clientSecret).base64());
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(clientSecret, "clientSecret");
    }
}
