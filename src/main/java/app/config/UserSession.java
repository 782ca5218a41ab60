/*
 * Reads the access token, GUIDs and id from SessionManager2's current user at every call and
 * caches nothing, so each result reflects the session at call time; getTeamGuid goes through the
 * user's team.
 */
package app.config;

import app.account.session.SessionManager2;

/**
 * 会话/用户信息相关
 */
public final class UserSession {
    public static final UserSession INSTANCE = new UserSession();

    public String getAccessToken() {
        return SessionManager2.Companion.getInstance().getUser().getAccessToken();
    }

    public String getUserGuid() {
        return SessionManager2.Companion.getInstance().getUser().getGuid();
    }

    public long getUserId() {
        return SessionManager2.Companion.getInstance().getUser().getId();
    }

    public String getTeamGuid() {
        return SessionManager2.Companion.getInstance().getUser().getTeam().getGuid();
    }
}
