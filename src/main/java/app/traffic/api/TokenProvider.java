/*
 * Supplies the "token" header value by reading the current user's access token from the session
 * manager on each getValue call.
 */
package app.traffic.api;

import app.account.session.SessionManager2;
import app.net.api.header.DynamicHeader;

public final class TokenProvider implements DynamicHeader.ValueProvider {
    @Override
    public String getValue() {
        return SessionManager2.getInstance().getUser().getAccessToken();
    }
}
