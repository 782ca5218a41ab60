/*
 * Contract for a session holder: current User, token listeners, logged-in flag, and Context-based
 * load, save and clear.
 */
package app.account.session;

import android.content.Context;

import com.ralranix.account.data.User;

import java.util.List;

public interface SessionStore {
    void clearSession(Context context);

    List<TokenListener> getListeners();

    User getUser();

    void loadSession(Context context);

    void saveSession(Context context, User user);

    void setLoggedIn(boolean loggedIn);
}
