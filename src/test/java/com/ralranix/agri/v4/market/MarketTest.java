/*
 * Tests of the coupon hub reached from the home's "Me" page. Each test first calls hub(), which
 * signs in, fills the server and me fields, grants the camera permission and opens the hub. scan()
 * feeds QR text to the scanner's private callback, so no camera frame is needed. top() returns the
 * shown match that comes last in the view tree; the tests rely on it because stacked pages can
 * hold several views with the same id. The tests add salespeople, coupons, codes and wallet credit
 * on the stub server, then check the server's balance and records or the texts on the topmost
 * page. Screens are closed after every test.
 */
package com.ralranix.agri.v4.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.FieldsFlow;
import com.ralranix.agri.v4.market.coupons.CouponActivity;
import com.ralranix.agri.v4.market.sales.ui.SalesActivity;
import com.ralranix.support.qrcode.ui.QRCodeView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

import kotlin.jvm.functions.Function1;
import stubs.server.StubServer;

/** From the home's "Me" page: the coupon hub, coupons (list, add by QR), wallet cash-out and binding a salesperson. */
@RunWith(RobolectricTestRunner.class)
public class MarketTest {
    /**
     * Set only by hub(), so every test calls hub() before it uses server or me.
     */
    private StubServer server;
    private String me;

    @After
    public void closeScreens() {
        HomeFlow.closeScreens();
    }

    /** Signs in, taps "Me" and its coupon row: the service hub opens. */
    private Activity hub() throws Exception {
        server = StubServer.shared();
        me = FieldsFlow.me();
        // The camera permission is granted up front for the QR scanner screens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Any MediaPlayer data source gets default media info, so the shadow player can prepare
        // it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        MainActivity home = HomeFlow.signInToHome();
        HomeFlow.tap(home.findViewById(R.id.btn_user));
        HomeFlow.tap(home.findViewById(R.id.user_item_coupon));
        // The activity started by the coupon row must be the service hub.
        Activity hub = HomeFlow.next();
        assertEquals(CouponServiceActivity.class, hub.getClass());
        return hub;
    }

    /** Hands the scanner the text of a QR code, as a decoded camera frame does. */
    @SuppressWarnings("unchecked")
    private static void scan(Activity activity, String text) throws Exception {
        // scanCallback is private to QRCodeView, so it is read by reflection and invoked on the
        // view with id qr_code_zing_view, with a QR_CODE result that carries no raw bytes or
        // points.
        Field callback = QRCodeView.class.getDeclaredField("scanCallback");
        callback.setAccessible(true);
        ((Function1<Result, ?>) callback.get(activity.findViewById(R.id.qr_code_zing_view)))
                .invoke(new Result(text, null, null, BarcodeFormat.QR_CODE));
    }

    @Test
    public void m1HubOpensCouponsAndSales() throws Exception {
        Activity hub = hub();
        // Each row stands on the screen with its label.
        assertTrue(hub.findViewById(R.id.ll_service_coupon).getHeight() > 0 && hub.findViewById(R.id.ll_service_sale).getHeight() > 0);
        // Both rows are tapped on the same hub; each tap's started activity is checked in turn.
        HomeFlow.tap(hub.findViewById(R.id.ll_service_coupon));
        assertEquals(CouponActivity.class, HomeFlow.next().getClass());
        HomeFlow.tap(hub.findViewById(R.id.ll_service_sale));
        assertEquals(SalesActivity.class, HomeFlow.next().getClass());
    }

    @Test
    public void m2CouponListedAndCodeScannedAddsItsMoney() throws Exception {
        Activity hub = hub();
        // The salesperson's returned id ties the coupon to that sale point; CODE-2 is worth 12.5.
        String point = server.coupon.addConsignment("SALE-2", "Dealer Two", "East", "13900000999");
        server.coupon.bindUser(me, "SALE-2");
        server.coupon.addCoupon(me, point, "P-2", "Herbicide", 100);
        server.coupon.addCouponCode("CODE-2", 12.5);

        HomeFlow.tap(hub.findViewById(R.id.ll_service_coupon));
        Activity coupons = HomeFlow.next();
        RecyclerView list = coupons.findViewById(R.id.rv_coupons);
        HomeFlow.await(() -> list.getAdapter().getItemCount() > 0);
        // Exactly the one seeded coupon is listed.
        assertEquals(1, list.getAdapter().getItemCount());
        HomeFlow.tap(FieldsFlow.row(list, 0).findViewById(R.id.btn_activite));
        HomeFlow.await(() -> coupons.findViewById(R.id.qr_code_zing_view) != null);
        // The scanned text is the server URL with the code in the sn query parameter.
        scan(coupons, server.url() + "/qr?sn=CODE-2");
        HomeFlow.await(() -> server.coupon.balance(me) > 0);
        // The balance starts at 0 here, so after the scan it equals the code's 12.5, within a
        // 0.001 tolerance for doubles.
        assertEquals(12.5, server.coupon.balance(me), 0.001);
    }

    @Test
    public void m3CashOutToBoundWechat() throws Exception {
        Activity hub = hub();
        server.coupon.credit(me, 50);
        server.coupon.addWechatUser(me, "wx-farmer");
        // The flow count taken before the cash-out lets the test detect the new flow record.
        int before = server.coupon.flows().size();

        HomeFlow.tap(hub.findViewById(R.id.ll_service_coupon));
        Activity coupons = HomeFlow.next();
        FieldsFlow.tap(coupons.getWindow().getDecorView(), R.id.ll_wallet);
        // The wallet shows the 50 credit with two decimals, as "50.00".
        HomeFlow.await(() -> "50.00".contentEquals(((TextView) coupons.findViewById(R.id.tv_balance)).getText()));
        ((EditText) coupons.findViewById(R.id.et_cashout)).setText("20");
        FieldsFlow.tap(coupons.getWindow().getDecorView(), R.id.btn_cashout);
        // The cash-out takes effect only after the dialog's confirm is tapped.
        FieldsFlow.tapInDialog(R.id.tv_confirm);
        HomeFlow.await(() -> server.coupon.flows().size() > before);
        // 50 credited minus 20 cashed out leaves 30.
        assertEquals(30, server.coupon.balance(me), 0.001);
    }

    @Test
    public void m4ScannedSalespersonIsBound() throws Exception {
        Activity hub = hub();
        server.coupon.addConsignment("SALE-4", "Dealer Four", "West", "13900000888");

        HomeFlow.tap(hub.findViewById(R.id.ll_service_sale));
        Activity sales = HomeFlow.next();
        FieldsFlow.tap(sales.getWindow().getDecorView(), R.id.btn_bind);
        HomeFlow.await(() -> sales.findViewById(R.id.qr_code_zing_view) != null);
        scan(sales, server.url() + "/qr?sn=SALE-4");
        // Waits for the bind page that the scan opened to name the scanned salesperson.
        HomeFlow.await(() -> top(sales, R.id.tv_sale_name) != null && "Dealer Four".contentEquals(((TextView) top(sales, R.id.tv_sale_name)).getText()));
        // The sales page also has a btn_bind, so top() picks the one on the bind page stacked
        // above it.
        HomeFlow.tap(top(sales, R.id.btn_bind));
        // The bound salesperson's page is the one whose header offers the unbind.
        HomeFlow.await(() -> top(sales, R.id.head_tv_right) != null);
        assertEquals("Dealer Four", ((TextView) top(sales, R.id.tv_sale_name)).getText().toString());
    }

    /** Back from the bind page that a scan opened, the scanner takes the next code. */
    @Test
    public void m5ScanAgainAfterBackFromBind() throws Exception {
        // Two salespeople, so the second scan must open a page for a different name.
        Activity hub = hub();
        server.coupon.addConsignment("SALE-5", "Dealer Five", "West", "13900000777");
        server.coupon.addConsignment("SALE-6", "Dealer Six", "West", "13900000666");

        HomeFlow.tap(hub.findViewById(R.id.ll_service_sale));
        Activity sales = HomeFlow.next();
        FieldsFlow.tap(sales.getWindow().getDecorView(), R.id.btn_bind);
        HomeFlow.await(() -> sales.findViewById(R.id.qr_code_zing_view) != null);
        scan(sales, server.url() + "/qr?sn=SALE-5");
        HomeFlow.await(() -> top(sales, R.id.tv_sale_name) != null);
        // fl_left leaves the first bind page and returns to the scanner.
        HomeFlow.tap(top(sales, R.id.fl_left));
        scan(sales, server.url() + "/qr?sn=SALE-6");
        // Only "Dealer Six" proves that the second code was read; the first page named Dealer
        // Five.
        HomeFlow.await(() -> top(sales, R.id.tv_sale_name) != null && "Dealer Six".contentEquals(((TextView) top(sales, R.id.tv_sale_name)).getText()));
        assertNotNull("no bind page for the second code", top(sales, R.id.tv_sale_name));
        assertEquals("Dealer Six", ((TextView) top(sales, R.id.tv_sale_name)).getText().toString());
    }

    /** The view under id on the screen's topmost page (pages stack up in one container), or null. */
    private static View top(Activity activity, int id) {
        // The search starts at the decor view with no match found yet.
        return top(activity.getWindow().getDecorView(), id, null);
    }

    /**
     * Walks the tree parent-first, letting each shown match replace the previous one, so the
     * result is the last shown match in tree order. For example, if two stacked pages both hold
     * tv_sale_name, the later child wins. isShown also rejects a view that is hidden by itself or
     * by any of its ancestors.
     */
    private static View top(View view, int id, View found) {
        found = view.getId() == id && view.isShown() ? view : found;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = top(((ViewGroup) view).getChildAt(i), id, found);
        }
        return found;
    }
}
