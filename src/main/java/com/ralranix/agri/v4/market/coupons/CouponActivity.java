/*
 * Hosts the coupon screen. On creation it installs an AppMessenger as the message delegate, hands
 * the Application to the AppKit singleton, inflates the container layout and fades a
 * CouponFragment into coupon_content. It registers WxApiHolder for this activity when created and
 * releases it when destroyed. Back presses go to BackPressHelper first and reach the default
 * handling only when nothing there consumes them.
 */
package com.ralranix.agri.v4.market.coupons;

import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.market.res.LayoutIds;
import app.market.res.ViewIds;
import app.input.backpress.BackPressHelper;
import com.ralranix.tencent.sdk.WxApiHolder;
import app.core.AppMessenger;
import app.core.FragmentNavigator;
import app.core.contract.MessageSink;

import com.ralranix.agri.v4.market.coupons.ui.CouponFragment;
import com.ralranix.support.basecompat.kit.AppKit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CouponActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion(null);
    public MessageSink delegate;

    @Override
    public void onBackPressed() {
        // A true result means the press was handled elsewhere, so the activity stays open. A false
        // result falls through to the default behaviour, which finishes the activity.
        if (!BackPressHelper.instance.dispatchBackPressed(this)) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setDelegate(new AppMessenger(this));
        AppKit appKit = AppKit.instance;
        Application application = getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "application");
        // This is set before the layout and fragment exist, so the adapters that read strings and
        // drawables through AppKit.instance.getKit() run after an Application has been installed.
        appKit.setApp(application);
        setContentView(LayoutIds.coupon_activity_coupon);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "this.supportFragmentManager");
        FragmentNavigator fragmentNavigator = new FragmentNavigator(supportFragmentManager);
        CouponFragment couponFragment = new CouponFragment();
        fragmentNavigator.replaceWithFade(ViewIds.coupon_content, couponFragment);
        // Paired with unregisterBus in onDestroy; both reach the same holder through
        // WxApiHolder.INSTANCE.get(this).
        registerBus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterBus();
    }

    public final void registerBus() {
        WxApiHolder.INSTANCE.get(this).register();
    }

    public final void setDelegate(MessageSink messageSink) {
        Intrinsics.checkNotNullParameter(messageSink, "<set-?>");
        this.delegate = messageSink;
    }

    public final void unregisterBus() {
        WxApiHolder.INSTANCE.get(this).release();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
