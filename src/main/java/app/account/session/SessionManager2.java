/*
 * Keeps the signed-in user's session in one shared User object and mirrors it to the
 * "login_config" preferences file. loadSession fills that object from twelve stored keys,
 * saveSession copies a given User into it and writes the same keys, and clearSession blanks the
 * fields and removes the keys. The object is mutated in place and never replaced, so references
 * taken from getUser stay current across these calls. INSTANCE, instance, sessionStore and the
 * static and Companion getters all hand out the same singleton.
 */
package app.account.session;

import android.content.Context;

import com.google.gson.Gson;
import com.ralranix.account.data.MyTeamBean;
import com.ralranix.account.data.User;

import app.storage.PrefsStore;

import java.util.ArrayList;
import java.util.List;

public final class SessionManager2 implements SessionStore {
    public static final Companion Companion = new Companion();
    public static final SessionManager2 INSTANCE = new SessionManager2();
    public static final SessionManager2 instance = INSTANCE;
    public static final SessionStore sessionStore = INSTANCE;
    /**
     * One Gson instance reused to write the team JSON in saveSession and read it back in
     * loadSession.
     */
    public final Gson gson = new Gson();
    /**
     * Returned as is by getListeners, so callers add and remove listeners on this live list.
     */
    public final List<TokenListener> listeners = new ArrayList<>();
    /**
     * Set through setLoggedIn; no method here reads it.
     */
    public boolean loggedIn;
    public final User user = new User();

    @Override
    public List<TokenListener> getListeners() {
        return this.listeners;
    }

    @Override
    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    @Override
    public User getUser() {
        return this.user;
    }

    @Override
    public void loadSession(Context context) {
        // Missing string keys are turned into empty strings, so these User fields get empty text
        // instead of null.
        PrefsStore prefs = new PrefsStore(context, "login_config");
        String accessToken = prefs.getString("accessToken");
        String teamJson = "";
        if (accessToken == null) {
            accessToken = "";
        }
        String refreshToken = prefs.getString("refreshToken");
        if (refreshToken == null) {
            refreshToken = "";
        }
        String avatar = prefs.getString("userAvatar");
        if (avatar == null) {
            avatar = "";
        }
        String guid = prefs.getString("userGuid");
        if (guid == null) {
            guid = "";
        }
        long id = prefs.getLong("userId");
        String name = prefs.getString("name");
        if (name == null) {
            name = "";
        }
        long expireIn = prefs.getLong("expireIn");
        String username = prefs.getString("username");
        if (username == null) {
            username = "";
        }
        String mobile = prefs.getString("mobile");
        if (mobile == null) {
            mobile = "";
        }
        // country calling code, defaults to 86
        String icc = prefs.getString("icc");
        if (icc == null) {
            icc = "86";
        }
        int identity = prefs.getInt("identity");
        String storedTeam = prefs.getString("team");
        if (storedTeam != null) {
            teamJson = storedTeam;
        }
        getUser().setAccessToken(accessToken);
        getUser().setRefreshToken(refreshToken);
        getUser().setAvatar(avatar);
        getUser().setGuid(guid);
        getUser().setId(id);
        getUser().setName(name);
        getUser().setUsername(username);
        getUser().setExpireIn(expireIn);
        getUser().setMobile(mobile);
        getUser().setIcc(icc);
        getUser().setIdentity(identity);
        User currentUser = getUser();
        MyTeamBean team;
        // No stored team, or a team that Gson fails to parse, leaves the user with a new empty
        // MyTeamBean.
        if (teamJson.length() == 0) {
            team = new MyTeamBean();
        } else {
            try {
                team = gson.fromJson(teamJson, MyTeamBean.class);
            } catch (Exception e) {
                e.printStackTrace();
                team = new MyTeamBean();
            }
        }
        currentUser.setTeam(team);
    }

    @Override
    public void clearSession(Context context) {
        // Resets memory before touching storage; icc is blanked to an empty string here, but once
        // its key is removed the next loadSession restores it to 86.
        getUser().setExpireIn(0L);
        getUser().setAccessToken("");
        getUser().setRefreshToken("");
        getUser().setAvatar("");
        getUser().setName("");
        getUser().setUsername("");
        getUser().setGuid("");
        getUser().setId(0L);
        getUser().setIcc("");
        getUser().setMobile("");
        getUser().setIdentity(0);
        getUser().setTeam(new MyTeamBean());
        // Removes exactly the twelve keys that loadSession reads and saveSession writes.
        PrefsStore prefs = new PrefsStore(context, "login_config");
        prefs.remove("accessToken");
        prefs.remove("refreshToken");
        prefs.remove("userAvatar");
        prefs.remove("userGuid");
        prefs.remove("userId");
        prefs.remove("name");
        prefs.remove("expireIn");
        prefs.remove("username");
        prefs.remove("icc");
        prefs.remove("mobile");
        prefs.remove("identity");
        prefs.remove("team");
    }

    @Override
    public void saveSession(Context context, User user) {
        // Fields are copied into the held User rather than keeping the argument, which preserves
        // the shared object's identity.
        getUser().setAccessToken(user.getAccessToken());
        getUser().setRefreshToken(user.getRefreshToken());
        getUser().setAvatar(user.getAvatar());
        getUser().setGuid(user.getGuid());
        getUser().setId(user.getId());
        getUser().setName(user.getName());
        getUser().setExpireIn(user.getExpireIn());
        getUser().setUsername(user.getUsername());
        getUser().setMobile(user.getMobile());
        getUser().setIcc(user.getIcc());
        getUser().setIdentity(user.getIdentity());
        PrefsStore prefs = new PrefsStore(context, "login_config");
        prefs.putString("accessToken", user.getAccessToken());
        prefs.putString("refreshToken", user.getRefreshToken());
        prefs.putString("userAvatar", user.getAvatar());
        prefs.putString("userGuid", user.getGuid());
        prefs.putLong("userId", user.getId());
        prefs.putString("name", user.getName());
        prefs.putLong("expireIn", user.getExpireIn());
        prefs.putString("username", user.getUsername());
        prefs.putString("mobile", user.getMobile());
        prefs.putString("icc", user.getIcc());
        prefs.putInt("identity", user.getIdentity());
        // The team is stored as Gson JSON, the form that loadSession parses back.
        String teamJson = gson.toJson(user.getTeam());
        prefs.putString("team", teamJson);
    }

    public static final SessionManager2 getInstance() {
        return INSTANCE;
    }

    public static SessionStore getSessionStore() {
        return INSTANCE;
    }

    public static final class Companion {
        public Companion() {
        }

        public final SessionManager2 getInstance() {
            return INSTANCE;
        }

        public final SessionStore getSessionStore() {
            return SessionManager2.getInstance();
        }
    }
}
