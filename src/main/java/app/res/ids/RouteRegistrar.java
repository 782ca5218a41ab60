/*
 * Wires screen and provider routes in one call. First, registerRoutes initialises ARouter with the
 * application context and injects a hand-built route group that holds two provider classes. It
 * then fills eight other route tables, each mapping either a literal key or a path read from that
 * table's own getter to an Activity class. Several keys are registered in more than one table, so
 * the same screen is found whichever router a caller goes through.
 */
package app.res.ids;

import android.content.Context;

import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.v4.care.CareActivity;
import com.ralranix.agri.v4.operation.device.update.DeviceUpdateActivity;
import com.ralranix.agri.v4.care.CareDetailActivity;
import com.ralranix.agri.v4.land.common.ui.land.SurveyHomeActivity;
import com.ralranix.agri.v4.market.CouponServiceActivity;
import com.ralranix.agri.v4.team.records.TeamRecordActivity;
import com.ralranix.agri.v4.team.records.ui.activity.TeamReportWebViewActivity;
import com.ralranix.agri.v4.records.HomeActivity;
import com.ralranix.agri.v4.records.ui.activity.ReportWebViewActivity;
import com.ralranix.agri.v4.traffic.ui.activity.traffic.TrafficActivity;
import com.ralranix.agri.v4.traffic.ui.activity.traffic.TrafficBuyActivity;
import com.ralranix.auth.config.AuthRouterConfig;
import com.ralranix.auth.ui.ReLoginActivity;

import app.navigation.ActivityRouter;
import app.survey.support.IntentRouter;
import app.team.survey.SurveyRouter;
import app.config.TrafficPurchaseHelper;
import app.ui.resources.config.RouteRegistry;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;

import f.n.b.c.d.operation.OperationDataSource;
import f.n.b.c.d.operation.OperationLauncher;

/** 路由注册。 */
public final class RouteRegistrar {

    /**
     * Must run once the Context can supply its Application, because ARouter.init casts the
     * application context and must precede any ARouter.getInstance() use.
     */
    public final void registerRoutes(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The operation module's providers, looked up by path (DeviceProviderLocator,
        // OperationRouterLocator). No route processor runs in this build, so their group is added here.
        ARouter.init((Application) context.getApplicationContext());
        // ARouter groups routes by the first path segment, so the group name "operation" matches
        // the leading segment of both paths; the last two RouteMeta arguments are passed through
        // as given.
        ARouter.getInstance().addRouteGroup(atlas -> {
            atlas.put("/operation/provider/device", RouteMeta.build(RouteType.PROVIDER, OperationDataSource.class, "/operation/provider/device", "operation", -1, Integer.MIN_VALUE));
            atlas.put("/operation/operation/start", RouteMeta.build(RouteType.PROVIDER, OperationLauncher.class, "/operation/operation/start", "operation", -1, Integer.MIN_VALUE));
        });

        // The mission.record key is also registered with TrafficPurchaseHelper below, and in both
        // tables it resolves to the records HomeActivity.
        RouteRegistry.INSTANCE.registerRoute("com.ralranix.v4.operation.mission.record", HomeActivity.class);
        RouteRegistry.INSTANCE.registerRoute("com.ralranix.v4.operation.coupon", CouponServiceActivity.class);
        RouteRegistry.INSTANCE.registerRoute("com.ralranix.agri.v4.team.records.main", TeamRecordActivity.class);

        // The trafficpool key is registered here and again in app.route.RouteRegistry, both
        // pointing to TrafficBuyActivity.
        IntentRouter.INSTANCE.registerRoute("com.ralranix.operation.trafficpool", TrafficBuyActivity.class);
        
        app.route.RouteRegistry.instance.register("com.ralranix.operation.trafficpool", TrafficBuyActivity.class);

        AuthRouterConfig authRouterConfig = AuthRouterConfig.INSTANCE;
        // The home path comes from AuthRouterConfig's own getter rather than a literal, so it
        // follows whatever that class defines.
        authRouterConfig.register(authRouterConfig.getHOME_PATH(), MainActivity.class);

    TrafficPurchaseHelper trafficPurchaseHelper = TrafficPurchaseHelper.INSTANCE;
    // TrafficPurchaseHelper takes ten routes. The HomeActivity on the next line is the survey.air
    // class, while the one after it is the imported records class. Both survey.go and
    // survey.team.go lead to SurveyHomeActivity.
    trafficPurchaseHelper.registerRoute("com.ralranix.v4.device.update", DeviceUpdateActivity.class);
    trafficPurchaseHelper.registerRoute("com.ralranix.v4.air.survey", com.ralranix.agri.v4.survey.air.HomeActivity.class);
    trafficPurchaseHelper.registerRoute("com.ralranix.v4.operation.mission.record", HomeActivity.class);
    trafficPurchaseHelper.registerRoute("com.ralranix.v4.survey.go", SurveyHomeActivity.class);
    trafficPurchaseHelper.registerRoute("com.ralranix.v4.survey.team.go", SurveyHomeActivity.class);
    trafficPurchaseHelper.registerRoute("com.ralranix.auth.relogin", ReLoginActivity.class);
    trafficPurchaseHelper.registerRoute("com.ralranix.v4.traffic.buy", TrafficBuyActivity.class);
    trafficPurchaseHelper.registerRoute("com.ralranix.v4.traffic", TrafficActivity.class);
        trafficPurchaseHelper.registerRoute("com.ralranix.v4.care", CareActivity.class);
        trafficPurchaseHelper.registerRoute("com.ralranix.v4.care.detail", CareDetailActivity.class);

        ActivityRouter activityRouter = ActivityRouter.INSTANCE;
        // Every ActivityRouter path is read from its own getters. The survey package maps to the
        // survey.air HomeActivity, not the records one.
        activityRouter.registerRoute(activityRouter.getWorkOperationRecordPath(), HomeActivity.class);
        activityRouter.registerRoute(activityRouter.getReLoginPath(), ReLoginActivity.class);
        activityRouter.registerRoute(activityRouter.getMissionReportPath(), ReportWebViewActivity.class);
        activityRouter.registerRoute(activityRouter.getSurveyPackage(), com.ralranix.agri.v4.survey.air.HomeActivity.class);

        // The relogin key is registered a second time here, after the TrafficPurchaseHelper entry
        // above, with the same ReLoginActivity.
        app.traffic.core.RouteRegistry.INSTANCE.register("com.ralranix.auth.relogin", ReLoginActivity.class);

        SurveyRouter surveyRouter = SurveyRouter.INSTANCE;
        // SurveyRouter follows the same four-getter pattern as ActivityRouter, but its work-record
        // path opens TeamReportWebViewActivity instead of HomeActivity.
        surveyRouter.registerPath(surveyRouter.getTeamWorkRecordPath(), TeamReportWebViewActivity.class);
        surveyRouter.registerPath(surveyRouter.getReLoginPath(), ReLoginActivity.class);
        surveyRouter.registerPath(surveyRouter.getMissionReportPath(), ReportWebViewActivity.class);
        surveyRouter.registerPath(surveyRouter.getSurveyPackage(), com.ralranix.agri.v4.survey.air.HomeActivity.class);
    }
}
