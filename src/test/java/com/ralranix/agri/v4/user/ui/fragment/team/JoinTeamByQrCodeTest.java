/*
 * Opens the team list's join scanner from the "Me" page. It feeds the scanner's camera hand-made
 * NV21 frames, each holding a QR code drawn by `frame`. A code that is not an invitation brings up
 * an error dialog, and its OK resumes scanning. The team's invitation then navigates to the join
 * screen, and "join" adds the signed-in user as a member on the server. The local `await`
 * repeatedly runs the main looper between checks. `logOut` clears the session token after each
 * test.
 */
package com.ralranix.agri.v4.user.ui.fragment.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.FieldsFlow;
import com.ralranix.agri.v4.user.ui.activity.userinfo.UserInfoActivity;
import com.ralranix.support.qrcode.ui.QRCodeView;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import app.account.session.SessionManager2;
import stubs.server.StubServer;

/**
 * From the home's "Me" page (user info, team list, its add menu's join): a scanned code that is
 * not an invitation shows its error, whose OK scans again; the team's invitation code then shows the team,
 * and joining makes the user a member on the server. The camera's preview frames are the host's part.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinTeamByQrCodeTest {

    @Test
    public void wrongCodeShowsItsErrorThenTheInvitationJoins() throws Exception {
        StubServer server = StubServer.shared();
        // The leader is a separate account, so the signed-in user is not yet a member of the team
        // they scan.
        String leader = server.auth.addUser(86, "13900000401", "pw1", "lead", 1);
        String team = server.team.addTeam(leader, "Crew");
        String member = FieldsFlow.me();
        // Any sound the scanner plays is given a 100 ms duration with no preparation delay, so the
        // media player can play it.
        ShadowMediaPlayer.setMediaInfoProvider(beep -> new ShadowMediaPlayer.MediaInfo(100, 0));
        MainActivity home = HomeFlow.signInToHome();
        HomeFlow.tap(home.findViewById(R.id.btn_user));
        HomeFlow.tap(home.findViewById(R.id.user_info_item));
        UserInfoActivity activity = HomeFlow.next();
        View root = activity.getWindow().getDecorView();
        FieldsFlow.tap(root, R.id.team_name_item);
        HomeFlow.await(() -> FieldsFlow.shown(root, R.id.team_top_bar) != null);
        FieldsFlow.tap(FieldsFlow.shown(root, R.id.team_top_bar), R.id.user_top_bar_right_image_btn);
        // The add menu opens as a popup window. The latest popup is that menu, and its join entry
        // opens the scanner.
        HomeFlow.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_join_team));
        // The controller is taken before scanning, so the wait below can read its current
        // destination.
        NavController nav = Navigation.findNavController(activity, R.id.user_info_nav_host);
        HomeFlow.await(() -> FieldsFlow.shown(root, R.id.qr_code_zing_view) != null);

        QRCodeView scanner = FieldsFlow.shown(root, R.id.qr_code_zing_view);
        SurfaceView surface = (SurfaceView) ((ViewGroup) scanner.findViewById(R.id.vg_capture_preview)).getChildAt(0);
        // Robolectric's surface holder does not report the surface's creation by itself, so each
        // registered callback is told here. That lets the scanner open its camera.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        // Runs the main-looper tasks due in the next 1100 ms, so that delayed camera start-up work
        // has run before the frames are sent.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        // `cameraManager` and `camera` are private fields of the scanner. Reflection reads them so
        // the test can drive the camera's preview callback.
        Object cameraManager = ReflectionHelpers.getField(scanner, "cameraManager");
        Camera camera = ReflectionHelpers.getField(cameraManager, "camera");
        // Frames must have the preview's size, since the decoder reads them with the preview's
        // width and height.
        Point size = ReflectionHelpers.callInstanceMethod(cameraManager, "getPreviewSize");
        shadowOf(camera).invokePreviewCallback(frame("not an invitation", size.x, size.y));
        // Dismissing the error with OK restarts scanning. Without it the next frame would not be
        // decoded.
        FieldsFlow.tapInDialog(R.id.btn_ok);
        shadowOf(camera).invokePreviewCallback(frame(server.team.invite(team), size.x, size.y));
        await(() -> nav.getCurrentDestination().getId() == R.id.join_team_fragment);
        // The destination changes before the fragment transaction that shows it has run.
        await(() -> activity.findViewById(R.id.tv_team_name) != null);

        assertEquals("Crew", ((TextView) activity.findViewById(R.id.tv_team_name)).getText().toString());
        activity.findViewById(R.id.btn_join).performClick();
        // Waits until the server lists the signed-in user among the team's members after the join
        // request.
        await(() -> server.team.members(team).contains(member));
        assertTrue(server.team.members(team).contains(member));
    }

    @After
    public void logOut() {
        // The session is a shared singleton, so the token is cleared to make the next test start
        // signed out.
        SessionManager2.getInstance().getUser().setAccessToken("");
    }

    /** An NV21 preview frame, white with the QR code of the text (200 px) in its middle. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // Encodes the text as a 200×200 QR bit matrix, and each module is true where the code is
        // dark.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        // NV21 is a full-size luma plane followed by a chroma plane of half that size. For
        // example, 640×480 needs 307200 + 153600 = 460800 bytes. Only the luma plane is written,
        // and the chroma bytes stay zero.
        byte[] frame = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Moves the 200-pixel code to the frame's centre. At width 640 the offset is (640
                // − 200) / 2 = 220, so columns 220 to 419 carry the code.
                int qx = x - (width - 200) / 2, qy = y - (height - 200) / 2;
                boolean dark = qx >= 0 && qy >= 0 && qx < 200 && qy < 200 && matrix.get(qx, qy);
                // Dark modules get luminance 0 and everything else 255. The cast stores 255 as the
                // byte −1, which has the same bits.
                frame[y * width + x] = (byte) (dark ? 0 : 255);
            }
        }
        return frame;
    }

    /**
     * Polls at most 300 times, sleeping 20 ms and then running 10 ms of main-looper time each
     * round. It returns quietly on timeout, so the caller's next assertion is what reports the
     * failure.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
    }
}
