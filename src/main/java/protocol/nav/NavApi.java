/*
 * Declares the navigation requests, all sent with XAP head 0x1004, each with its own command code
 * and a typed XapRequest result. The codes fall into groups: 0x201 and 0x202 for the radar
 * getters, 0x401 to 0x409 for map, route and status calls, 0x503 to 0x506 for mission transfer and
 * control, and 0x601 for loading a mission. Only downloadMission, controlMission, loadMission and
 * getRouteWaypoints take a parameter object; the other methods send no arguments.
 */
package protocol.nav;

import com.ralranix.session.protocol.nav.model.Nav3DRoute;
import com.ralranix.session.protocol.nav.model.Nav3DRouteInfo;
import com.ralranix.session.protocol.nav.model.Nav3DRouteWayPointsParam;
import com.ralranix.session.protocol.nav.model.NavCreate3DMapProgress;
import com.ralranix.session.protocol.nav.model.NavCreate3DRouteProgress;
import com.ralranix.session.protocol.nav.model.NavMissionControlParam;
import com.ralranix.session.protocol.nav.model.NavMissionDownloadParam;
import com.ralranix.session.protocol.nav.model.NavMissionDownloadResult;
import com.ralranix.session.protocol.nav.model.NavMissionLoadParam;
import com.ralranix.session.protocol.nav.model.NavMissionUploadProgress;
import com.ralranix.session.protocol.nav.model.NavMissionUploadedMessage;
import com.ralranix.session.protocol.nav.model.NavRadarInfo;
import com.ralranix.session.protocol.nav.model.NavRadarStatus;
import com.ralranix.session.protocol.nav.model.NavRangeInfo;
import com.ralranix.session.protocol.nav.model.NavStatusResult;
import com.ralranix.session.protocol.xap.annotations.XAPHead;

import f.n.j.annotation.CommandCode;
import app.xap.core.XapRequest;

public interface NavApi {
  @XAPHead(0x1004)
  @CommandCode(0x406)
  XapRequest<NavCreate3DRouteProgress> getRouteCreateProgress();

  /**
   * getNavStatus, getRouteStatus, getMissionStatus, loadMission and cancel3DMap all decode into
   * NavStatusResult, so a caller tells these replies apart by the request it made, not by the
   * result type.
   */
  @XAPHead(0x1004)
  @CommandCode(0x401)
  XapRequest<NavStatusResult> getNavStatus();

  @XAPHead(0x1004)
  @CommandCode(0x409)
  XapRequest<NavRangeInfo> getRangeInfo();

  @XAPHead(0x1004)
  @CommandCode(0x201)
  XapRequest<NavRadarInfo> getRadarInfo();

  @XAPHead(0x1004)
  @CommandCode(0x407)
  XapRequest<Nav3DRouteInfo> getRouteInfo();

  /**
   * downloadMission (0x505) and controlMission (0x503) both carry a parameter object but return
   * different types: a download result here and an upload progress for control.
   */
  @XAPHead(0x1004)
  @CommandCode(0x505)
  XapRequest<NavMissionDownloadResult> downloadMission(NavMissionDownloadParam param);

  @XAPHead(0x1004)
  @CommandCode(0x402)
  XapRequest<NavCreate3DMapProgress> getMapCreateProgress();

  @XAPHead(0x1004)
  @CommandCode(0x405)
  XapRequest<NavStatusResult> getRouteStatus();

  @XAPHead(0x1004)
  @CommandCode(0x503)
  XapRequest<NavMissionUploadProgress> controlMission(NavMissionControlParam param);

  @XAPHead(0x1004)
  @CommandCode(0x202)
  XapRequest<NavRadarStatus> getRadarState();

  @XAPHead(0x1004)
  @CommandCode(0x601)
  XapRequest<NavStatusResult> loadMission(NavMissionLoadParam param);

  @XAPHead(0x1004)
  @CommandCode(0x506)
  XapRequest<NavMissionUploadedMessage> getUploadedMission();

  /**
   * Takes a Nav3DRouteWayPointsParam and yields a Nav3DRoute, a different type from the
   * Nav3DRouteInfo that getRouteInfo (0x407) returns.
   */
  @XAPHead(0x1004)
  @CommandCode(0x408)
  XapRequest<Nav3DRoute> getRouteWaypoints(Nav3DRouteWayPointsParam param);

  /** Stops the 3D map build (0x403, between map progress 0x402 and mission status 0x404). */
  @XAPHead(0x1004)
  @CommandCode(0x403)
  XapRequest<NavStatusResult> cancel3DMap();

  @XAPHead(0x1004)
  @CommandCode(0x404)
  XapRequest<NavStatusResult> getMissionStatus();
}
