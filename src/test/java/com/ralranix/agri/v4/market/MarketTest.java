package com.ralranix.agri.v4.market;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.ralranix.account.api.AuthApi;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.market.coupons.CouponActivity;
import com.ralranix.agri.v4.market.coupons.cashout.WalletFragment;
import com.ralranix.agri.v4.market.sales.ui.BindSaleFragment;
import com.ralranix.agri.v4.market.sales.ui.SaleFragment;
import com.ralranix.agri.v4.market.sales.ui.SalesActivity;
import com.ralranix.agri.v4.market.sales.ui.UnBindSaleFragment;
import com.ralranix.support.qrcode.ui.QRCodeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.account.auth.AuthApiProvider;
import app.account.session.SessionManager2;
import app.ui.resources.config.RouteRegistry;
import kotlin.jvm.functions.Function1;
import stubs.server.StubServer;

/** M1-M4: the coupon hub, coupons (list, add by QR), wallet cash-out and binding a salesperson. */
@RunWith(RobolectricTestRunner.class)
public class MarketTest {
    private StubServer server;

    private String signIn(String phone) throws Exception {
        server = StubServer.shared();
        String guid = server.auth.addUser(86, phone, "secret", "farmer", 1);
        AuthApi.Companion.ApiConfig config = AuthApi.companion.getConfig();
        config.setClientId("app");
        config.setClientSecret("app-secret");
        AuthApiProvider.INSTANCE.initCerts(RuntimeEnvironment.getApplication());
        String token = AuthApiProvider.get().requestAccessToken(phone, "secret").execute().body().getData().getAccess_token();
        SessionManager2.getInstance().getUser().setAccessToken(token);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        return guid;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, 1920);
    }

    /** Hands the scanner the text of a QR code, as a decoded camera frame does. */
    @SuppressWarnings("unchecked")
    private static void scan(Activity activity, String text) throws Exception {
        Field callback = QRCodeView.class.getDeclaredField("scanCallback");
        callback.setAccessible(true);
        ((Function1<Result, ?>) callback.get(activity.findViewById(R.id.qr_code_zing_view)))
                .invoke(new Result(text, null, null, BarcodeFormat.QR_CODE));
    }

    @Test
    public void m1HubOpensCouponsAndSales() throws Exception {
        signIn("13900000401");
        Intent intent = RouteRegistry.INSTANCE.createIntent(RuntimeEnvironment.getApplication(), "com.ralranix.v4.operation.coupon");
        Activity hub = Robolectric.buildActivity(CouponServiceActivity.class, intent).setup().get();
        hub.findViewById(R.id.ll_service_coupon).performClick();
        assertEquals(CouponActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.ll_service_sale).performClick();
        assertEquals(SalesActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void m2CouponListedAndCodeScannedAddsItsMoney() throws Exception {
        String guid = signIn("13900000402");
        String point = server.coupon.addConsignment("SALE-2", "Dealer Two", "East", "13900000999");
        server.coupon.bindUser(guid, "SALE-2");
        server.coupon.addCoupon(guid, point, "P-2", "Herbicide", 100);
        server.coupon.addCouponCode("CODE-2", 12.5);

        Activity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
        RecyclerView coupons = activity.findViewById(R.id.rv_coupons);
        await(() -> coupons.getAdapter().getItemCount() > 0);
        assertEquals(1, coupons.getAdapter().getItemCount());
        layout(coupons);
        coupons.getChildAt(0).findViewById(R.id.btn_activite).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        scan(activity, server.url() + "/qr?sn=CODE-2");
        await(() -> server.coupon.balance(guid) > 0);
        assertEquals(12.5, server.coupon.balance(guid), 0.001);
    }

    @Test
    public void m3CashOutToBoundWechat() throws Exception {
        String guid = signIn("13900000403");
        server.coupon.credit(guid, 50);
        server.coupon.addWechatUser(guid, "wx-farmer");
        int before = server.coupon.flows().size();

        Activity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        activity.findViewById(R.id.ll_wallet).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        ((EditText) activity.findViewById(R.id.et_cashout)).setText("20");
        activity.findViewById(R.id.btn_cashout).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        ((DialogFragment) fragment(activity, WalletFragment.class).getChildFragmentManager().findFragmentByTag("CashOutDialog"))
                .getDialog().findViewById(R.id.tv_confirm).performClick();
        await(() -> server.coupon.flows().size() > before);
        assertEquals(30, server.coupon.balance(guid), 0.001);
    }

    @Test
    public void m4ScannedSalespersonIsBound() throws Exception {
        signIn("13900000404");
        server.coupon.addConsignment("SALE-4", "Dealer Four", "West", "13900000888");

        Activity activity = Robolectric.buildActivity(SalesActivity.class).setup().get();
        await(() -> fragment(activity, UnBindSaleFragment.class) != null);
        fragment(activity, UnBindSaleFragment.class).requireView().findViewById(R.id.btn_bind).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        scan(activity, server.url() + "/qr?sn=SALE-4");
        await(() -> fragment(activity, BindSaleFragment.class) != null);
        fragment(activity, BindSaleFragment.class).requireView().findViewById(R.id.btn_bind).performClick();
        await(() -> fragment(activity, SaleFragment.class) != null);
        assertEquals("Dealer Four", ((TextView) fragment(activity, SaleFragment.class).requireView().findViewById(R.id.tv_sale_name)).getText().toString());
    }

    private static Fragment fragment(Activity activity, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f;
            }
        }
        return null;
    }
}
