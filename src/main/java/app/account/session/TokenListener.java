/*
 * Callback that receives an OAuth token bean once a token arrives.
 */
package app.account.session;

import com.ralranix.account.data.OAuthTokenBean;

public interface TokenListener {
    void onTokenReceived(OAuthTokenBean oAuthTokenBean);
}
