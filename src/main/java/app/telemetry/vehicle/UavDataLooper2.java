/*
 * Polls one UAV at a time over an IoT session for telemetry, with each kind of data limited by its
 * own per-UAV throttle. pollDevice runs a fixed sequence of refresh calls for a deployed UAV and
 * pauses between most steps. checkSession handles link quality, the heartbeat and
 * flight-controller status. Every throttled refresh looks up the last time in its own map keyed by
 * UAV id, returns early if too soon, then builds a command, frames it with IotCommands.send on a
 * named channel and sends it through the Session to the UAV's license. Most sends do not wait for
 * a reply, and most refreshes catch their own exceptions so that one failure does not end the
 * pass.
 */
package app.telemetry.vehicle;

import app.config.UserSession;
import app.device.api.AgriApi;
import app.net.api3.ResponseUnwrapper;
import f.n.b.c.d.o.contracts.DeviceProfile;
import app.device.model.ModuleInfo;
import app.device.model.Uav;
import app.iot.session.CommandRequest;
import f.n.j.command.f8.F8Request;
import f.n.j.transport.ResponseFrame;
import f.n.j.transport.Result2;
import f.n.j.transport.Session;
import app.net.codec.NetLogger;
import app.net.packet.IotCommands;
import app.resource.ServiceRegistry;
import f.n.b.c.d.callback.constants.StatusCodes;
import app.uav.device.state.UavStatusMapper;
import app.util5.Logger;
import app.xap.core.XapRequest;
import com.ralranix.agri.v4.operation.device.api.AgriApiResult;
import com.ralranix.agri.v4.operation.device.api.model.DeviceTrafficBean;
import com.ralranix.agri.v4.operation.device.model.DeviceType;
import com.ralranix.agri.v4.operation.mission.Commands;
import com.ralranix.session.protocol.dls.model.GateWayStatus;
import com.ralranix.session.protocol.f8.model.F8BatteryInfoStatus;
import com.ralranix.session.protocol.f8.model.F8BatteryParam;
import com.ralranix.session.protocol.f8.model.F8FCModulesInfo;
import com.ralranix.session.protocol.f8.model.F8FCStatus;
import com.ralranix.session.protocol.f8.model.F8OpticalFlowResult;
import com.ralranix.session.protocol.f8.model.F8PowerStatus;
import com.ralranix.session.protocol.f8.model.F8RTKStatus;
import com.ralranix.session.protocol.f8.model.F8SteeringGearParam;
import com.ralranix.session.protocol.f8.model.F8SteeringGearResult;
import com.ralranix.session.protocol.nav.model.NavRadarInfo;
import com.ralranix.session.protocol.nav.model.NavRadarStatus;
import com.ralranix.session.protocol.spray.model.AtomizerForm;
import com.ralranix.session.protocol.spray.model.SpraySystemConfig;
import com.ralranix.session.protocol.spray.model.SpraySystemParam;
import com.ralranix.session.protocol.xnet.model.XNetAppList;
import com.ralranix.session.protocol.xnet.model.XNetAppPageList;
import com.ralranix.session.protocol.xnet.model.XNetAppPageParam;
import com.ralranix.session.protocol.xnet.model.XNetHeartbeat;
import com.ralranix.session.protocol.xnet.model.XNetNodeResult;
import com.ralranix.support.basecompat.exception.XAException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Response;

public final class UavDataLooper2 {
  public static final Companion Companion = new Companion();
  public static boolean enabled = true;
  public static String tag = "UavDataLooper";
  /**
   * Each of these maps holds, per UAV id, the wall-clock milliseconds of the last request of one
   * kind; a missing entry counts as 0, so the first call for a UAV always goes through.
   */
  public HashMap<String, Long> appTimes = new HashMap<>();
  public HashMap<String, Long> atomizerTimes = new HashMap<>();
  public HashMap<String, Long> batteryTimes = new HashMap<>();
  public HashMap<String, Long> checkTimes = new HashMap<>();
  public HashMap<String, Long> fcStatusTimes = new HashMap<>();
  public HashMap<String, Long> gateWayTimes = new HashMap<>();
  public HashMap<String, Long> heartbeatTimes = new HashMap<>();
  public HashMap<String, Long> idleTimes = new HashMap<>();
  /**
   * Milliseconds slept between steps of pollDevice; a deployed pass has twelve such pauses, 1200
   * ms at the default, on top of request times.
   */
  public long loopDelay = 100;
  public HashMap<String, Long> moduleTimes = new HashMap<>();
  public HashMap<String, Long> nodeTimes = new HashMap<>();
  public HashMap<String, Long> opticalTimes = new HashMap<>();
  public HashMap<String, Long> pendingTimes = new HashMap<>();
  public HashMap<String, Long> powerTimes = new HashMap<>();
  public HashMap<String, Long> radarTimes = new HashMap<>();
  public HashMap<String, Long> rtkTimes = new HashMap<>();
  public HashMap<String, Long> sprayConfigTimes = new HashMap<>();
  public HashMap<String, Long> sprayParamTimes = new HashMap<>();
  public HashMap<String, Long> staleTimes = new HashMap<>();
  public HashMap<String, Long> steeringTimes = new HashMap<>();
  public HashMap<String, Long> trafficTimes = new HashMap<>();

  /**
   * Static-style access to the enabled flag and tag; logMessage reads the static field on every
   * call, so turning enabled off silences later messages at once.
   */
  public static final class Companion {
    public Companion() {
    }

    public final boolean isEnabled() {
      return enabled;
    }

    public final String getTag() {
      return tag;
    }

    public final void logMessage(String message) {
      if (!isEnabled()) {
        return;
      }
      Logger.instance.logLongDebug(getTag(), message);
    }
  }

  public final void refreshAppList(Session session, Uav uav) {
    // from this version on the app list is requested page by page
    if (uav.getSystemStatus().getUptimeMs() >= 16777475) {
      // Throttle of 2000 ms; the timestamp below is written only when the full list arrives, so a
      // failed or partial fetch is tried again on the very next call.
      Long last = this.appTimes.get(uav.getId());
      if (last == null) {
        last = 0L;
      }
      if (System.currentTimeMillis() - last.longValue() < 2000) {
        return;
      }
      long currentTime = System.currentTimeMillis();
      List<XNetAppPageList.App> appList = new ArrayList<>();
      int pageIndex = 0;
      int timeError = 0;
      // Requests pages of 5 until the gathered count reaches getContentCount, e.g. 12 apps: pages
      // 0, 1 and 2 give 5+5+2 = 12 and the loop breaks. The loop also ends after 3000 ms in total
      // or on the sixth error, and each request waits up to 1000 ms with no retry.
      do {
        try {
          XNetAppPageParam param = new XNetAppPageParam();
          param.setIndex(pageIndex);
          param.setSum(5);
          XapRequest<XNetAppPageList> cmd = Commands.INSTANCE.getXNet().getAppPages(param);
          ResponseFrame frame = IotCommands.INSTANCE.send("XNET", cmd);
          Result2 result3 = session.request(new CommandRequest<>(frame)).target(uav.getLicense()).timeout(1000).retry(0).execute();
          XNetAppPageList data = (XNetAppPageList) result3.getData();
          // A missing reply is thrown so that it is counted as an error by the catch below, and
          // the same page index is requested again.
          if (data == null) {
            throw new XAException(0, "request app list error");
          } else {
            appList.addAll(data.getAppList());
            if (appList.size() >= data.getContentCount()) {
              this.appTimes.put(uav.getId(), Long.valueOf(System.currentTimeMillis()));
              break;
            } else {
              pageIndex++;
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
          timeError++;
          if (timeError > 5) {
            String timeErrorMessage = "requestAppVersion: timeError =  " + timeError;
            break;
          }
        }
      } while (System.currentTimeMillis() - currentTime < 3000);
      // The mapper gets whatever was gathered, which may be partial or empty after a timeout or
      // repeated errors.
      UavStatusMapper.INSTANCE.updateAppPageList(appList, uav);
      return;
    }
    // Below the uptime threshold a single list request is sent without waiting; the reply is not
    // read here.
    try {
      Long last2 = this.appTimes.get(uav.getId());
      if (last2 == null) {
        last2 = 0L;
      }
      if (System.currentTimeMillis() - last2.longValue() < 2000) {
        return;
      }
      XapRequest<XNetAppList> cmd2 = Commands.INSTANCE.getXNet().getAppList();
      ResponseFrame frame2 = IotCommands.INSTANCE.send("XNET", cmd2);
      session.request(new CommandRequest<>(frame2)).target(uav.getLicense()).waitResponse(false).execute();
      // The time is stored only after execute returns, so a send that throws is tried again on the
      // next call.
      this.appTimes.put(uav.getId(), Long.valueOf(System.currentTimeMillis()));
    } catch (Exception e2) {
      e2.printStackTrace();
    }
  }

  public final void refreshAtomizer(Session session, Uav uav) {
    try {
      Long last = this.atomizerTimes.get(uav.getId());
      if (last == null) {
        last = 0L;
      }
      // This one has a 10 s throttle, longer than the others, and the time is stored only after a
      // successful send.
      if (System.currentTimeMillis() - last.longValue() < 10000) {
        return;
      }
      XapRequest<AtomizerForm> cmd = Commands.INSTANCE.getSpray().getAtomizerForm();
      ResponseFrame frame = IotCommands.INSTANCE.send("SPRAY_SPREAD", cmd);
      session.request(new CommandRequest<>(frame)).target(uav.getLicense()).waitResponse(false).execute();
      this.atomizerTimes.put(uav.getId(), Long.valueOf(System.currentTimeMillis()));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void refreshBattery(Session session, Uav uav) {
    try {
      Long last = this.batteryTimes.get(uav.getId());
      if (last == null) {
        last = 0L;
      }
      if (System.currentTimeMillis() - last.longValue() < 1000) {
        return;
      }
      // The time is stored before sending, so a send that throws still waits a full second before
      // the next try.
      this.batteryTimes.put(uav.getId(), Long.valueOf(System.currentTimeMillis()));
      F8Request<F8BatteryInfoStatus> cmd = Commands.INSTANCE.getF8().getBatteryInfo(new F8BatteryParam());
      ResponseFrame frame = IotCommands.INSTANCE.send("ROUTER", cmd);
      session.request(new CommandRequest<>(frame)).target(uav.getLicense()).waitResponse(false).execute();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void refreshFcStatus(Session session, Uav uav) {
    try {
      Long last = this.fcStatusTimes.get(uav.getId());
      if (last == null) {
        last = 0L;
      }
      // At 200 ms this is the tightest throttle; retry(0) keeps a lost request from being sent
      // again within the window.
      if (System.currentTimeMillis() - last.longValue() < 200) {
        return;
      }
      this.fcStatusTimes.put(uav.getId(), Long.valueOf(System.currentTimeMillis()));
      F8Request<F8FCStatus> cmd = Commands.INSTANCE.getF8().getFcStatus();
      ResponseFrame frame = IotCommands.INSTANCE.send("ROUTER", cmd);
      session.request(new CommandRequest<>(frame)).target(uav.getLicense()).waitResponse(false).retry(0).execute();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void refreshGateway(Session session, Uav uav) {
    try {
      Long last = this.gateWayTimes.get(uav.getId());
      if (last == null) {
        last = 0L;
      }
      if (System.currentTimeMillis() - last.longValue() < 1000) {
        return;
      }
      this.gateWayTimes.put(uav.getId(), Long.valueOf(System.currentTimeMillis()));
      XapRequest<GateWayStatus> cmd = Commands.INSTANCE.getDls().queryGateWayStatus();
      ResponseFrame frame = IotCommands.INSTANCE.send("DLS", cmd);
      session.request(new CommandRequest<>(frame)).target(uav.getLicense()).waitResponse(false).execute();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Reads the module list page by page, waiting for each reply, and appends the result to the
   * UAV's category store.
   */
  public final void refreshModules(Session session, Uav uav) {
    Long last = this.moduleTimes.get(uav.getId());
    if (last == null) {
      last = 0L;
    }
    if (System.currentTimeMillis() - last.longValue() < 1000) {
      return;
    }
    // The timestamp is set before paging starts, so a failed read still waits one second before
    // the next attempt.
    this.moduleTimes.put(uav.getId(), Long.valueOf(System.currentTimeMillis()));
    List<ModuleInfo> modules = new ArrayList<>();
    int pageIndex = 0;
    int timeOut = 0;
    int gotPageCount = 0;
    try {
      do {
        // Requests the page at pageIndex with a second argument of 1 and waits up to 600 ms with
        // no retry.
        F8Request<F8FCModulesInfo> cmdModule = Commands.INSTANCE.getF8().getFcModules(pageIndex, 1);
        ResponseFrame frame = IotCommands.INSTANCE.send("ROUTER", cmdModule);
        Result2 result2 = session.request(new CommandRequest<>(frame)).target(uav.getLicense()).timeout(600).retry(0).execute();
        if (!result2.isSuccess()) {
          throw new XAException(0, "get module fail");
        }
        F8FCModulesInfo data = (F8FCModulesInfo) result2.getData();
        if (data == null) {
          throw new XAException(0, "get module fail");
        }
        Companion.logMessage("get module result:" + result2);
        // A reply for another page leaves pageIndex as it is, so the same page is asked for again;
        // the third such reply in a row throws. Before the first good page gotPageCount is still
        // 0, so a mismatch on page 0 ends the loop instead.
        if (pageIndex != data.getPageIndex()) {
          // the reply belongs to another page: retry the same page a few times
          timeOut++;
          if (timeOut > 2) {
            throw new XAException(0, "get module info, no stability");
          }
        } else {
          for (F8FCModulesInfo.ModuleInfo info : data.getModules()) {
            ModuleInfo module = new ModuleInfo();
            module.setIdFromBytes(info.getId());
            module.setIndex(info.getIndex());
            module.setPort(info.getPort());
            module.setType(info.getType());
            module.setFirmwareCode(info.getFirmwareVersion());
            module.setHardwareCode(info.getHardwareVersion());
            module.setStatus(info.getStatus());
            module.setWorkState(info.getUse_id());
            modules.add(module);
          }
          gotPageCount = data.getPageCount();
          pageIndex++;
          // A good page resets the mismatch count, so the limit applies to consecutive mismatches
          // only.
          timeOut = 0;
        }
      } while (pageIndex < gotPageCount && gotPageCount > 0 && gotPageCount <= 10);
    } catch (Exception e) {
      // Any failure ends paging, yet the modules already gathered are still added below.
      Companion.logMessage("get module fail");
    }
    Companion.logMessage("get " + uav.getName() + " module " + modules.size());
    uav.getCategoryStore().addAll(modules);
  }

  public final void refreshNodes(Session session, Uav uav) {
    try {
      Long last = this.nodeTimes.get(uav.getId());
      if (last == null) {
        last = 0L;
      }
      // A 5 s throttle, with the time stored after a successful send.
      if (System.currentTimeMillis() - last.longValue() < 5000) {
        return;
      }
      XapRequest<XNetNodeResult> cmd = Commands.INSTANCE.getXNet().getNodes();
      ResponseFrame frame = IotCommands.INSTANCE.send("XNET", cmd);
      session.request(new CommandRequest<>(frame)).target(uav.getLicense()).waitResponse(false).execute();
      this.nodeTimes.put(uav.getId(), Long.valueOf(System.currentTimeMillis()));
      // The 50 ms pause spaces this send from the next request; an interrupt during it is caught
      // by the handler below, like any other exception here.
      sleep(50);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void refreshOpticalFlow(Session session, Uav uav) {
    try {
      Long last = this.opticalTimes.get(uav.getId());
      if (last == null) {
        last = 0L;
      }
      // A 1 s throttle, with the time stored only after the send returns.
      if (System.currentTimeMillis() - last.longValue() < 1000) {
        return;
      }
      F8Request<F8OpticalFlowResult> cmd = Commands.INSTANCE.getF8().getOpticalFlow();
      ResponseFrame frame = IotCommands.INSTANCE.send("ROUTER", cmd);
      session.request(new CommandRequest<>(frame)).target(uav.getLicense()).waitResponse(false).execute();
      this.opticalTimes.put(uav.getId(), Long.valueOf(System.currentTimeMillis()));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void refreshPower(Session session, Uav uav) {
    try {
      Long last = this.powerTimes.get(uav.getId());
      if (last == null) {
        last = 0L;
      }
      if (System.currentTimeMillis() - last.longValue() < 1000) {
        return;
      }
      // Stored before sending, so a timeout still counts as an attempt for the one-second window.
      this.powerTimes.put(uav.getId(), Long.valueOf(System.currentTimeMillis()));
      F8Request<F8PowerStatus> cmd = Commands.INSTANCE.getF8().getPowerStatus();
      ResponseFrame frame = IotCommands.INSTANCE.send("ROUTER", cmd);
      // Unlike most refreshes this waits for the reply, up to 350 ms with no retry, and passes its
      // data straight to the mapper.
      Result2 result = session.request(new CommandRequest<>(frame)).target(uav.getLicense()).waitResponse(true).timeout(350).retry(0).execute();
      F8PowerStatus data = (F8PowerStatus) result.getData();
      UavStatusMapper.INSTANCE.updateMotorPower(data, uav);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void refreshRadarStatus(Session session, Uav uav) {
    try {
      Long last = this.radarTimes.get(uav.getId());
      if (last == null) {
        last = 0L;
      }
      if (System.currentTimeMillis() - last.longValue() < 1000) {
        return;
      }
      this.radarTimes.put(uav.getId(), Long.valueOf(System.currentTimeMillis()));
      Companion.logMessage("uav " + uav.getName() + " update radar data");
      XapRequest<NavRadarStatus> cmd = Commands.INSTANCE.getNav().getRadarState();
      ResponseFrame frame = IotCommands.INSTANCE.send("NAV", cmd);
      session.request(new CommandRequest<>(frame)).target(uav.getLicense()).waitResponse(false).execute();
    } catch (Exception e) {
      // A failed send lowers the quality of the link chosen by StatusCodes.getSecondValue(), the
      // same link that checkSession manages.
      uav.getLinkStatus(StatusCodes.INSTANCE.getSecondValue()).decreaseQuality();
      e.printStackTrace();
    }
  }

  /**
   * No throttle: this request is sent on every pass of pollDevice.
   */
  public final void refreshRadarInfo(Session session, Uav uav) {
    try {
      XapRequest<NavRadarInfo> cmd = Commands.INSTANCE.getNav().getRadarInfo();
      ResponseFrame frame = IotCommands.INSTANCE.send("NAV", cmd);
      session.request(new CommandRequest<>(frame)).target(uav.getLicense()).waitResponse(false).execute();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void refreshRtk(Session session, Uav uav) {
    try {
      Long last = this.rtkTimes.get(uav.getId());
      if (last == null) {
        last = 0L;
      }
      if (System.currentTimeMillis() - last.longValue() < 1000) {
        return;
      }
      // The time is stored before the presence check, so for a UAV whose category store lacks 3
      // the check itself runs at most once per second.
      this.rtkTimes.put(uav.getId(), Long.valueOf(System.currentTimeMillis()));
      if (!uav.getCategoryStore().isPresent(3)) {
        return;
      }
      F8Request<F8RTKStatus> cmd = Commands.INSTANCE.getF8().getRtkStatus();
      ResponseFrame frame = IotCommands.INSTANCE.send("ROUTER", cmd);
      session.request(new CommandRequest<>(frame)).target(uav.getLicense()).waitResponse(false).execute();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void refreshSprayConfig(Session session, Uav uav) {
    try {
      Long last = this.sprayConfigTimes.get(uav.getId());
      if (last == null) {
        last = 0L;
      }
      // Both spray refreshes use a 1 s throttle and store the time only after the send returns.
      if (System.currentTimeMillis() - last.longValue() < 1000) {
        return;
      }
      XapRequest<SpraySystemConfig> cmd = Commands.INSTANCE.getSpray().getSystemConfig();
      ResponseFrame frame = IotCommands.INSTANCE.send("SPRAY_SPREAD", cmd);
      session.request(new CommandRequest<>(frame)).target(uav.getLicense()).waitResponse(false).execute();
      this.sprayConfigTimes.put(uav.getId(), Long.valueOf(System.currentTimeMillis()));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void refreshSprayParam(Session session, Uav uav) {
    try {
      Long last = this.sprayParamTimes.get(uav.getId());
      if (last == null) {
        last = 0L;
      }
      if (System.currentTimeMillis() - last.longValue() < 1000) {
        return;
      }
      XapRequest<SpraySystemParam> cmd = Commands.INSTANCE.getSpray().getSystemParam();
      ResponseFrame frame = IotCommands.INSTANCE.send("SPRAY_SPREAD", cmd);
      session.request(new CommandRequest<>(frame)).target(uav.getLicense()).waitResponse(false).execute();
      this.sprayParamTimes.put(uav.getId(), Long.valueOf(System.currentTimeMillis()));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void refreshSteeringGear(Session session, Uav uav) {
    try {
      Long last = this.steeringTimes.get(uav.getId());
      if (last == null) {
        last = 0L;
      }
      // Only UAVs of type UAV_V are asked; for others the method returns before any request is
      // built.
      if (uav.getType() != DeviceType.UAV_V.getType()) {
        return;
      }
      if (System.currentTimeMillis() - last.longValue() < 500) {
        return;
      }
      F8Request<F8SteeringGearResult> cmd = Commands.INSTANCE.getF8().getSteeringGear(new F8SteeringGearParam());
      ResponseFrame frame = IotCommands.INSTANCE.send("ROUTER", cmd);
      // Waits up to 360 ms for the reply and hands the data to the mapper; the time is stored only
      // after that, so a failure is retried on the next call.
      Result2 result = session.request(new CommandRequest<>(frame)).target(uav.getLicense()).timeout(360).execute();
      F8SteeringGearResult data = (F8SteeringGearResult) result.getData();
      UavStatusMapper.INSTANCE.updateSteeringGear(data, uav);
      Logger.instance.logLongDebug("DBG", "getSteeringGearStatus response=" + result);
      this.steeringTimes.put(uav.getId(), Long.valueOf(System.currentTimeMillis()));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Fetches data-traffic figures for the UAV over HTTP rather than over the session, at most once
   * every 120000 ms (two minutes) per UAV.
   */
  public final void refreshTraffic(Uav uav) {
    Long last = this.trafficTimes.get(uav.getId());
    if (last == null) {
      last = 0L;
    }
    long t = System.currentTimeMillis() - last;
    if (t < 120000) {
      Logger.instance.logLongDebug("DBG", "查询流量......time=" + t + ' ');
      return;
    }
    Logger.instance.logLongDebug("DBG", "查询流量......");
    try {
      // A synchronous Retrofit call; ResponseUnwrapper.unwrap turns the response into an API
      // result before the body is read.
      Response<AgriApiResult<DeviceTrafficBean>> response = AgriApi.INSTANCE.getDeviceApi().getTrafficInfo(uav.getSerialNumber()).execute();
      AgriApiResult<DeviceTrafficBean> result = ResponseUnwrapper.INSTANCE.unwrap(response);
      CacheEntry cache = uav.getTrafficStatus();
      DeviceTrafficBean.Rate rate = ((DeviceTrafficBean) result.getNotNullBody()).getRate();
      // With no rate in the body the cached values stay as they were, but the time below is still
      // stored, so the next query waits two minutes.
      if (rate != null) {
        // The expire time, used and remain values are copied into the traffic cache together with
        // the time of this update.
        cache.setExpiresAt(rate.getExpire_time());
        cache.setEntryId(rate.getUsed());
        cache.setSizeBytes(rate.getRemain());
        cache.setTimestamp(System.currentTimeMillis());
      }
      this.trafficTimes.put(uav.getId(), Long.valueOf(System.currentTimeMillis()));
    } catch (Exception e) {
      // On failure the timestamp is not written, so the next call queries again at once.
      Logger.instance.logLongDebug("DBG", "查询流量失败");
    }
  }

  /**
   * Runs one polling pass for a UAV; any other profile type returns at once, and a missing or
   * closed session costs a 200 ms back-off with no requests sent.
   */
  public void pollDevice(DeviceProfile deviceProfile) throws InterruptedException {
    Uav uav = deviceProfile instanceof Uav ? (Uav) deviceProfile : null;
    if (uav == null) {
      return;
    }
    Session session = ServiceRegistry.instance.getSessionManager().getSession();
    if (session == null || !session.isConnected()) {
      sleep(200);
      return;
    }
    if (uav.isDeployed()) {
      // Steps run in this fixed order; the steering and power requests go out back to back with no
      // pause between them, and both wait for replies.
      refreshTraffic(uav);
      refreshAtomizer(session, uav);
      refreshNodes(session, uav);
      sleep(this.loopDelay);
      refreshModules(session, uav);
      sleep(this.loopDelay);
      refreshBattery(session, uav);
      sleep(this.loopDelay);
      refreshGateway(session, uav);
      sleep(this.loopDelay);
      refreshAppList(session, uav);
      sleep(this.loopDelay);
      refreshRadarInfo(session, uav);
      sleep(this.loopDelay);
      refreshRadarStatus(session, uav);
      sleep(this.loopDelay);
      refreshRtk(session, uav);
      sleep(this.loopDelay);
      refreshSteeringGear(session, uav);
      refreshPower(session, uav);
      sleep(this.loopDelay);
      refreshOpticalFlow(session, uav);
      sleep(this.loopDelay);
      refreshSprayConfig(session, uav);
      sleep(this.loopDelay);
      refreshSprayParam(session, uav);
      sleep(this.loopDelay);
    }
  }

  /**
   * Keeps the link quality and heartbeat up to date, then asks for flight-controller status;
   * callers are expected to call it repeatedly.
   */
  public void checkSession(DeviceProfile deviceProfile) throws InterruptedException {
    Uav uav = deviceProfile instanceof Uav ? (Uav) deviceProfile : null;
    if (uav == null) {
      return;
    }
    Session session = ServiceRegistry.instance.getSessionManager().getSession();
    if (session == null || !session.isConnected()) {
      Companion.logMessage("No Session or Session is Closed, " + (session == null ? null : Boolean.valueOf(session.isConnected())));
      sleep(200);
      // With no usable session the quality is reset and not lowered, and nothing is sent.
      uav.getLinkStatus(StatusCodes.INSTANCE.getSecondValue()).resetQuality();
      return;
    }
    LinkStatus linkStatus = uav.getLinkStatus(StatusCodes.INSTANCE.getSecondValue());
    // The && binds first. The check is skipped when the UAV is both shared and owned by the
    // current user, or when the UAV is locked. Either way the quality is reset, and no
    // heartbeat or FC status request is sent.
    if (uav.isShare() && Objects.equals(uav.getSerialNumber(), UserSession.INSTANCE.getUserGuid()) || uav.isLocked()) {
      linkStatus.resetQuality();
      return;
    }
    Long checkTime = this.checkTimes.get(uav.getId());
    if (checkTime == null) {
      checkTime = 0L;
    }
    // Quality is lowered here at most once per second per UAV; within that second repeated calls
    // leave it unchanged.
    if (System.currentTimeMillis() - checkTime.longValue() > 1000) {
      linkStatus.decreaseQuality();
      this.checkTimes.put(uav.getId(), Long.valueOf(System.currentTimeMillis()));
    }
    sendHeartbeat(session, uav);
    // A UAV that is not deployed and has been offline for under 2000 ms gets an extra 100 ms
    // pause, 200 ms in all before the status request.
    if (!uav.isDeployed() && linkStatus.getOfflineDuration() < 2000) {
      Companion.logMessage(uav.getName() + "离线了切换中");
      sleep(100);
    }
    sleep(100);
    refreshFcStatus(session, uav);
  }

  /**
   * Emptying the map lets the next refreshTraffic call for each UAV query at once instead of
   * waiting out the two minutes.
   */
  public final void clearTrafficTimes() {
    this.trafficTimes.clear();
  }

  /**
   * A heartbeat is sent at most every 2000 ms per UAV; the time is stored before sending and no
   * reply is requested.
   */
  public final void sendHeartbeat(Session session, Uav uav) {
    try {
      Long last = this.heartbeatTimes.get(uav.getId());
      if (last == null) {
        last = 0L;
      }
      if (System.currentTimeMillis() - last.longValue() < 2000) {
        return;
      }
      this.heartbeatTimes.put(uav.getId(), Long.valueOf(System.currentTimeMillis()));
      XNetHeartbeat xNetHeartbeat = new XNetHeartbeat();
      XapRequest<Boolean> cmdHeartbeat = Commands.INSTANCE.getXNet().heartbeat(xNetHeartbeat);
      ResponseFrame frame = IotCommands.INSTANCE.send("XNET", cmdHeartbeat);
      session.request(new CommandRequest<>(frame)).target(uav.getLicense()).setNeedResponse(false).execute();
      NetLogger.INSTANCE.logInfo(tag, "<<<<<<<<<<<<<<<<<<<<<<session heartbeat");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * InterruptedException passes up to pollDevice and checkSession callers unless the call sits
   * inside a refresh's own try block.
   */
  public final void sleep(long time) throws InterruptedException {
    Thread.sleep(time);
  }
}
