package com.ralranix.agri.v4.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ralranix.account.data.MyTeamBean;
import com.ralranix.account.data.User;
import com.ralranix.agri.v4.user.ui.fragment.home.viewmodel.UserHomeViewModel;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.account.session.SessionManager2;
import app.network.callback.ResultCallback;
import stubs.server.StubServer;

/** H2: the "Me" totals come from the selected team when there is one; a refused token reports the server's message. */
@RunWith(RobolectricTestRunner.class)
public class UserHomeViewModelTest {
    private UserHomeViewModel.RecordTotal total;
    private String error;

    @Test
    public void teamTotalsThenRefusedToken() throws Exception {
        StubServer server = StubServer.shared();
        server.user.addWork("member", "team-1", 1334, 3600);
        server.user.addWork("member", null, 667, 60);
        User user = SessionManager2.getInstance().getUser();
        MyTeamBean team = new MyTeamBean();
        team.setGuid("team-1");
        user.setTeam(team);
        UserHomeViewModel model = new UserHomeViewModel();
        ResultCallback<UserHomeViewModel.RecordTotal> callback = new ResultCallback<UserHomeViewModel.RecordTotal>() {
            @Override
            public void onResult(UserHomeViewModel.RecordTotal data) {
                total = data;
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                error = errorMessage;
            }
        };

        model.loadTotalRecords(callback);
        await(() -> total != null || error != null);
        assertNotNull(error, total);
        assertEquals(1334.0, total.getAreaSize(), 0.001);
        assertEquals(3600L, total.getWorkTime());

        user.setTeam(new MyTeamBean());
        user.setAccessToken("expired");
        total = null;
        model.loadTotalRecords(callback);
        await(() -> total != null || error != null);
        assertTrue(String.valueOf(error), error != null && error.contains("token expired"));
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
    }
}
