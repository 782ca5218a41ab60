package app.account.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralranix.account.api.AuthApi;
import com.ralranix.account.data.OAuthTokenBean;
import com.ralranix.account.network.exception.AuthApiException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import iot.command.http.AgriApiProvider;
import stubs.server.StubServer;

/** Sign-in through the app's AuthApiProvider against the backend stand-in on a free port. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AuthApiProviderTest {
    private StubServer server;
    private String guid;

    @Before
    public void setUp() throws Exception {
        server = StubServer.shared();
        guid = server.auth.addUser(86, "13900000101", "secret1", "pilot", 1);
        AuthApi.Companion.ApiConfig config = AuthApi.companion.getConfig();
        config.setClientId("app");
        config.setClientSecret("app-secret");
        config.setAppVersion("1.0");
        AuthApiProvider.INSTANCE.initCerts(RuntimeEnvironment.getApplication());
    }

    @Test
    public void logsInByPasswordThenRefreshes() throws Exception {
        OAuthTokenBean token = AuthApiProvider.get().requestAccessToken("13900000101", "secret1").execute().body().getData();
        assertEquals(guid, token.getGuid());
        assertTrue(token.getExpire_in() > System.currentTimeMillis() / 1000);

        OAuthTokenBean renewed = AuthApiProvider.get().refreshToken("refresh_token", token.getRefresh_token()).execute().body().getData();
        assertNotEquals(token.getAccess_token(), renewed.getAccess_token());
        try {
            AuthApiProvider.get().refreshToken("refresh_token", token.getRefresh_token()).execute();
            fail("a used refresh token was taken");
        } catch (AuthApiException e) {
            assertTrue(e.getMessage().contains("4302"));
        }
    }

    @Test
    public void refusesWrongPassword() throws Exception {
        try {
            AuthApiProvider.get().requestAccessToken("13900000101", "wrong").execute();
            fail("a wrong password was taken");
        } catch (AuthApiException e) {
            assertEquals(401, e.getCode());
            assertTrue(e.getMessage().contains("4303"));
        }
    }

    @Test
    public void logsInBySmsCode() throws Exception {
        AuthApi api = AuthApiProvider.get();
        assertTrue(api.checkAccountExist(86, "13900000101").execute().body().getData().getExist());
        api.sendSmsCode(86, "13900000101").execute();
        String code = server.auth.smsCode("13900000101");
        assertEquals(guid, api.smsLogin(86, "13900000101", code).execute().body().getData().getGuid());
        assertFalse(api.checkAccountExist(86, "13900000102").execute().body().getData().getExist());
    }

    @Test
    public void fetchesIotSessionWithTheAccessToken() throws Exception {
        String access = AuthApiProvider.get().requestAccessToken("13900000101", "secret1").execute().body().getData().getAccess_token();
        String session = AgriApiProvider.INSTANCE.getApi(RuntimeEnvironment.getApplication()).getIotUserSession(access).execute().body().getNotNullBody().getIot_user_session();
        assertEquals(server.iot.sessionOf(guid), session);
        assertEquals(4301, AgriApiProvider.INSTANCE.getApi(RuntimeEnvironment.getApplication()).getIotUserSession("unknown").execute().body().getStatus());
    }
}
