/*
 * Looks up the current user's access token from the session on every call, without caching it.
 */
package f.n.b.c.c.net;

import app.account.session.SessionManager2;

public final class TokenProvider {
    public static final TokenProvider instance = new TokenProvider();

    public final String getAccessToken() {
        return SessionManager2.Companion.getInstance().getUser().getAccessToken();
    }
}
