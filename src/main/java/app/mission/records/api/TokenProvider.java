/*
 * Supplies the current session access token as a dynamic header value, read fresh on each request.
 */
package app.mission.records.api;

import app.config.UserSession;
import app.net.api.header.DynamicHeader;

import org.jetbrains.annotations.Nullable;

public final class TokenProvider implements DynamicHeader.ValueProvider {

    @Override
    @Nullable
    public String getValue() {
        return UserSession.INSTANCE.getAccessToken();
    }

}
