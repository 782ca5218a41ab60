package app.net.api.header;

import i.n.c.i_2;

import okio.ByteString;

public final class BasicAuthHeader extends Header2 {
    public BasicAuthHeader(String clientId, String clientSecret) {
        super("Authorization", "Basic " + ByteString.Companion.d(clientId + ':' + clientSecret).base64());
        i_2.e(clientId, "clientId");
        i_2.e(clientSecret, "clientSecret");
    }
}
