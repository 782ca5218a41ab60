/*
 * Signs a user in on the stub server, wires the services DeviceBindTask needs, and checks that
 * binding a serial whose stub device is offline fails with DeviceOffLineException code 1005. Setup
 * order matters: the access token is stored on the process-wide session before AgriApi and the
 * device database are initialised. Blocking network and task calls run on a worker thread, so the
 * task's failure arrives wrapped in ExecutionException.
 */
package app.device.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import com.google.gson.JsonParser;
import com.ralranix.agri.v4.operation.device.add.exception.DeviceOffLineException;
import com.ralranix.agri.v4.operation.device.db.MyDeviceDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import okhttp3.Credentials;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.account.session.SessionManager2;
import app.device.api.AgriApi;
import app.resource.ServiceRegistry;
import location.client.AmapLocationProvider;
import stubs.server.StubServer;

/** The rule: the bind check refuses a serial whose device is offline (code 1005). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceBindTaskTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.shared();
        // Registers the user on the stub server's auth side; the returned guid is reused below to
        // open MyDeviceDatabase for this user.
        String guid = server.auth.addUser(86, "13900000301", "secret3", "owner", 1);
        // Password-grant login to the stub token endpoint, with the client sent as HTTP Basic
        // credentials and the form carrying the phone number and password just registered.
        Request login = new Request.Builder().url(server.url() + "/oauth2/token/access_token").header("Authorization", Credentials.basic("app", "app-secret"))
                .post(new FormBody.Builder().add("username", "13900000301").add("password", "secret3").build()).build();
        String reply = onWorker(() -> new OkHttpClient().newCall(login).execute().body().string());
        // The token sits at data.access_token in the JSON reply; storing it on SessionManager2
        // makes later API calls run as this user.
        SessionManager2.INSTANCE.getUser().setAccessToken(JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data").get("access_token").getAsString());
        // A location provider is registered under the name LocationManager before AgriApi.init
        // runs.
        ServiceRegistry.register("LocationManager", new AmapLocationProvider(context));
        AgriApi.INSTANCE.init(context);
        MyDeviceDatabase.companion.init(context, guid);
    }

    /** The signed-in user is process-wide: later tests start signed out. */
    @After
    public void tearDown() {
        SessionManager2.INSTANCE.getUser().setAccessToken("");
    }

    private static <T> T onWorker(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    @Test
    public void offlineDeviceCannotBeBound() throws Exception {
        // The last argument, false, marks the stub device offline; its serial is the one the task
        // tries to bind.
        server.device.putDevice("UAV1300000302", "UAV13", "P40", false);
        try {
            onWorker(() -> new DeviceBindTask("UAV1300000302").execute3());
            fail("an offline device was offered for binding");
        } catch (java.util.concurrent.ExecutionException e) {
            assertEquals(1005, ((DeviceOffLineException) e.getCause()).getCode());
        }
    }
}
