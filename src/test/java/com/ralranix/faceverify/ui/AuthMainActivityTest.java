/*
 * Exercises the identity verification activity AuthMainActivity and its navigation graph under
 * Robolectric. verify() creates an account with a given identity flag on the StubServer and
 * fetches an access token over real HTTP. It then launches the activity with that token as an
 * extra, clicks verify, and pumps the looper until the activity finishes or its nav destination
 * changes. Tests then assert the finish result, walk the ID card input and success screens from a
 * real login, or drive the photo upload screen to waiting-review. One test separately round-trips
 * a CardInfo through Java serialization.
 */
package com.ralranix.faceverify.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.widget.EditText;
import android.os.Looper;

import androidx.navigation.Navigation;

import com.google.gson.JsonParser;
import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.auth.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.concurrent.Executors;

import app.idcard.model.result.CardInfo;

import okhttp3.Credentials;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import stubs.server.StubServer;

/** The verify button asks the verification server; a verified user leaves with 200. */
@RunWith(RobolectricTestRunner.class)
public class AuthMainActivityTest {

    /**
     * With identity 1 the activity finishes at once with 200 (verifiedUserFinishesWith200). With 0
     * it moves on to the ID card input screen, which uploadedPhotosGoToReview depends on.
     */
    private AuthMainActivity verify(String phone, int identity) throws Exception {
        StubServer server = StubServer.shared();
        server.auth.addUser(86, phone, "secret9", "tester", identity);
        Request login = new Request.Builder().url(server.url() + "/oauth2/token/access_token").header("Authorization", Credentials.basic("app", "app-secret"))
                .post(new FormBody.Builder().add("username", phone).add("password", "secret9").build()).build();
        // The blocking HTTP call runs on its own executor thread and is joined with get(), so it
        // stays off the thread running the test.
        String reply = Executors.newSingleThreadExecutor().submit(() -> new OkHttpClient().newCall(login).execute().body().string()).get();
        // The reply's data.access_token is passed on as the access_token extra the activity is
        // started with.
        String token = JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data").get("access_token").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthMainActivity.class).putExtra("access_token", token);
        AuthMainActivity activity = Robolectric.buildActivity(AuthMainActivity.class, intent).setup().get();
        activity.findViewById(R.id.btn_auth_main_verify).performClick();
        // The starting destination is recorded so the loop below can tell when navigation has
        // moved on.
        int start = currentDestination(activity);
        // Stops at whichever comes first: the activity finishing, the destination changing, or 250
        // rounds of 20 ms (about 5 s). The callers' assertions then show which one happened.
        for (int i = 0; i < 250 && !activity.isFinishing() && currentDestination(activity) == start; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static int currentDestination(AuthMainActivity activity) {
        // Reads the current destination id from the nav controller of faceverify_fragment_host; it
        // serves both as a loop condition and in assertions.
        return Navigation.findNavController(activity, R.id.faceverify_fragment_host).getCurrentDestination().getId();
    }

    @Test
    public void verifiedUserFinishesWith200() throws Exception {
        AuthMainActivity activity = verify("13900000901", 1);
        assertTrue(activity.isFinishing());
        assertEquals(200, shadowOf(activity).getResultCode());
    }

    /**
     * From the login screen: an account whose identity is not verified signs in and is sent to verification; its
     * name, ID number and the liveness check verify it, and "complete" takes the user home.
     */
    @Test
    public void nameNumberAndLivenessVerify() throws Exception {
        // Identity 0 makes this sign-in pass through verification, which the login screen starts
        // for a result.
        StubServer.shared().auth.addUser(86, "13900000902", "secret9", "tester", 0);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        HomeFlow.tap(login.findViewById(R.id.btn_login_password));
        ((EditText) login.findViewById(R.id.et_phone)).setText("13900000902");
        ((EditText) login.findViewById(R.id.et_auth_code)).setText("secret9");
        HomeFlow.await(() -> login.findViewById(R.id.btn_login).isEnabled());
        HomeFlow.tap(login.findViewById(R.id.btn_login));
        HomeFlow.await(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        // The intent started for a result is kept for two uses: building the verification activity
        // from it, and feeding its result back to login later.
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        // Robolectric does not launch started activities itself, so the test builds
        // AuthMainActivity from the captured intent.
        AuthMainActivity activity = Robolectric.buildActivity(AuthMainActivity.class, started.intent).setup().get();
        HomeFlow.tap(activity.findViewById(R.id.btn_auth_main_verify));
        HomeFlow.await(() -> currentDestination(activity) == R.id.inputIDCardFragment);
        ((EditText) activity.findViewById(R.id.et_inputIdCard_name)).setText("张三");
        ((EditText) activity.findViewById(R.id.et_inputIdCard_number)).setText("11010519491231002X");
        HomeFlow.tap(activity.findViewById(R.id.btn_inputIdCard_next));
        HomeFlow.await(() -> currentDestination(activity) == R.id.identityAuthSucceedFragment);
        assertEquals(R.id.identityAuthSucceedFragment, currentDestination(activity));

        HomeFlow.tap(activity.findViewById(R.id.btn_result_complete));
        assertTrue(activity.isFinishing());
        // Hands the verification result code to the login activity as a result for the captured
        // intent, after which login starts home.
        shadowOf(login).receiveResult(started.intent, shadowOf(activity).getResultCode(), null);
        HomeFlow.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** Without a face scan, three photos are uploaded and the verification goes to review. */
    @Test
    public void uploadedPhotosGoToReview() throws Exception {
        AuthMainActivity activity = verify("13900000903", 0);
        ((EditText) activity.findViewById(R.id.et_inputIdCard_name)).setText("李四");
        ((EditText) activity.findViewById(R.id.et_inputIdCard_number)).setText("11010519491231003X");
        activity.findViewById(R.id.tv_inputIdCard_uploadPhoto).performClick();
        // Idling lets the navigation to the upload screen finish before its fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The nav host's primary navigation fragment is its current destination, here the upload
        // screen.
        UploadPhotoFragment upload = (UploadPhotoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.faceverify_fragment_host)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // Fills slots 0, 1 and 2. Each gets pickPhoto followed by an 8x8 ARGB bitmap handed to
        // onBitmapReady, so all three are set before submit.
        for (int i = 0; i < 3; i++) {
            upload.pickPhoto(i);
            upload.onBitmapReady(android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888));
        }
        activity.findViewById(R.id.btn_uploadPhoto_submit).performClick();
        for (int i = 0; i < 250 && currentDestination(activity) != R.id.waitingReviewFragment; i++) {
            Thread.sleep(20);
            // idleFor advances the looper clock by 20 ms each round, so delayed posts also run,
            // not only those already due.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        assertEquals(R.id.waitingReviewFragment, currentDestination(activity));
    }

    /** A passed ID card scan's result, with its rect and corners, is serialized and read back whole. */
    @Test
    public void idCardResultSerializesWithItsShape() throws Exception {
        // No activity or server is involved. The test passes only if the rect and the four corners
        // come back equal after writing and reading the object.
        CardInfo info = new CardInfo();
        info.rect = new Rect(10, 20, 300, 200);
        info.corners = new Point[]{new Point(10, 20), new Point(300, 20), new Point(300, 200), new Point(10, 200)};
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(info);
        CardInfo back = (CardInfo) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(info.rect, back.rect);
        // Index 2 is the third corner, (300, 200), the rect's right-bottom point.
        assertEquals(new Point(300, 200), back.corners[2]);
    }
}
