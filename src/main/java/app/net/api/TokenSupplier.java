/*
 * Supplies the current access token from UserSession each time a dynamic token header asks for its
 * value.
 */
package app.net.api;

import app.config.UserSession;
import app.net.api.header.DynamicHeader;

public final class TokenSupplier implements DynamicHeader.ValueProvider {
    @Override
    public String getValue() {
        return UserSession.INSTANCE.getAccessToken();
    }
}
