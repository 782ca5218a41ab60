/*
 * Works out how far a survey drone has flown along its planned route and writes the figures into
 * the progress object of the device's route-mission status. The total is the sum of spherical path
 * lengths between consecutive waypoints. The flown part sums the segments up to the waypoint just
 * before the reported index, then adds the leg from that waypoint to the stored progress position.
 * The stored position is refreshed from flight-controller data only in some mission states; in the
 * others the last stored value is reused.
 */
package app.module.registry;

import com.ralranix.agri.v4.survey.air.ui.work.model.MissionInfo;
import com.ralranix.agri.v4.survey.air.ui.work.model.RouteMissionStatus;
import com.ralranix.agri.v4.survey.air.ui.work.model.SurveyDevice;
import com.ralranix.support.geo.LatLng;

import app.survey.config.geo.SurveyPoint;
import app.survey.util.FileUtilsKt;
import app.util5.Logger;
import geo.spherical.SphericalGeo;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class MissionProgressTracker {

    public static final MissionProgressTracker INSTANCE = new MissionProgressTracker();

    public final void updateProgress(SurveyDevice uav) {
        Intrinsics.checkNotNullParameter(uav, "uav");

        MissionInfo missionInfo = uav.getMissionInfo();
        RouteMissionStatus status = uav.getRouteMissionStatus();
        RouteMissionStatus.Progress progress = status.getProcess();

        int currentIndex = (int) status.getWpIndex();
        ArrayList<SurveyPoint> waypoints = missionInfo.getWayPoints();

        // 计算路径总长度
        double totalLength = 0.0;
        SurveyPoint prev = null;
        // Each waypoint after the first adds its leg from the previous one, so A, B, C give AB +
        // BC, and zero or one waypoint gives 0.
        for (SurveyPoint point : waypoints) {
            if (prev != null) {
                totalLength += SphericalGeo.pathLength(CollectionsKt.arrayListOf(
                        new LatLng(prev.getLatitude(), prev.getLongitude()),
                        new LatLng(point.getLatitude(), point.getLongitude())));
            }
            prev = point;
        }

        // 计算当前进度
        double progressLength = 0.0;
        SurveyPoint start = null;
        if (currentIndex > 0) {
            // The loop covers waypoints 0 to currentIndex-1 and stops at the list end, so an index
            // past the list cannot throw. With currentIndex 3 it adds legs 0→1 and 1→2 and leaves
            // start at waypoint 2.
            for (int i = 0; i <= currentIndex - 1 && i <= waypoints.size() - 1; i++) {
                SurveyPoint end = waypoints.get(i);
                if (start != null) {
                    progressLength += SphericalGeo.pathLength(CollectionsKt.arrayListOf(
                            new LatLng(start.getLatitude(), start.getLongitude()),
                            new LatLng(end.getLatitude(), end.getLongitude())));
                }
                start = end;
            }
        }

        double lat = FileUtilsKt.toCoordinate(uav.getFcData().getLatitude());
        double lng = FileUtilsKt.toCoordinate(uav.getFcData().getLongitude());

        // 检查任务状态，更新进度经纬度
        if ((int) status.getMissionState() == 2 || (int) status.getMissionState() == 4) {
            progress.setLat(lat);
            progress.setLng(lng);
        }

        // 累加上一航点到当前位置的路径长度
        if (currentIndex > 0 && start != null && Math.abs(progress.getLat()) > 1e-6 && Math.abs(progress.getLng()) > 1e-6) {
            progressLength += SphericalGeo.pathLength(CollectionsKt.arrayListOf(
                    new LatLng(start.getLatitude(), start.getLongitude()),
                    new LatLng(progress.getLat(), progress.getLng())));
        }

        // 更新进度信息
        progress.setCurrentWaPointIndex(status.getWpIndex());
        progress.setTotalWaPointCount(status.getWpCount());
        progress.setTotalLength(totalLength);
        progress.setProgressLength(progressLength);
        // The percentage is truncated, so a progressLength of 249.9 over a totalLength of 1000
        // gives 24.
        progress.setProgress((int) (progressLength * 100 / totalLength));

        // 确保最后一个航点时进度为 100%
        if (status.getWpCount() == status.getWpIndex()) {
            progress.setProgress(100);
        }

        Logger.instance.logLongDebug("ZXH", "mission progress " + progress);
    }
}
