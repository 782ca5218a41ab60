/*
 * Turns a Uav's telemetry snapshots and raw ids into display text and drawable ids for status
 * widgets. Most uav getters first check isOnline() and whether the relevant status object
 * (controller, battery, mission) is stale, and return a placeholder text or a disabled drawable
 * before reading any value. The signal getters check only gateway staleness, and getBatteryText
 * uses isLinkActive instead of isOnline(). Labels come from the resource kit fetched through
 * AppKit on each call, and numbers go through NumberFormatter. Text and icon getters for the same
 * value (battery, signal, RTK, height, speed) share their thresholds, so a band changed in one
 * must be changed in its siblings.
 */
package app.uav.device.state;

import com.ralranix.support.basecompat.kit.AppKit;

import f.n.b.c.d.callback.constants.StatusCodes;
import app.device.model.Uav;
import app.resource.DrawableIds;
import app.resource.StringResources;
import app.telemetry.vehicle.FlightTelemetry;
import app.telemetry.vehicle.MissionProgress;
import app.telemetry.vehicle.RcChannels;
import app.telemetry.vehicle.UavStatus;
import app.ui.helper.ContextResources;
import app.util5.NumberFormatter;

/**
 * Every method reads its inputs fresh on each call and nothing is cached, because the class
 * declares no field besides INSTANCE.
 */
public final class UavStatusFormatter {
	/**
	 * Callers reach the methods through this single instance. No constructor is declared, so the
	 * implicit public one could make more, but they would behave identically.
	 */
	public static final UavStatusFormatter INSTANCE = new UavStatusFormatter();
	
	// ========================================================================
	// 1. 底层配置与数据提取 (Helpers & Data Extraction)
	// ========================================================================
	
	public final double getMaxCapacity(Uav uav) {
		// A null uav and a uav with a null model both reach the 0.0 return. The null check must
		// come before the switch, because a switch on a null String throws NullPointerException.
		String model = uav == null ? null : uav.getModel();
		if (model == null) {
			return 0.0;
		}
		// This is an exact, case-sensitive match, and UAV13 and UAV15 share 2000.0. Any other
		// string, such as "uav13", yields 0.0, which makes getSprayVolumeText show the reading
		// itself unless that reading is negative.
		switch (model) {
			case "UAV13":
				return 2000.0;
			case "UAV14":
				return 3000.0;
			case "UAV15":
				return 2000.0;
			default:
				return 0.0;
		}
	}
	
	/**
	 * Maps a package name to a short display label by exact string match. An unlisted name is
	 * echoed back, so "x.y" gives "UNKNOWN(x.y)". Unlike getMaxCapacity, there is no null check,
	 * so a null pkName throws NullPointerException at the switch.
	 */
	public final String getAppName(String pkName) {
		switch (pkName) {
			case "com.xa.app.xagdlm":
				return "DLM";
			case "com.xa.app.radar_app":
				return "Radar App";
			case "com.xa.app.sprayspread":
				return "Spray Spread";
			case "com.xa.app.wifi":
				return "Wifi";
			case "com.xa.app.xlan":
				return "XLAN";
			case "com.xa.app.xnet":
				return "XNET";
			case "com.xa.app.ms":
				return "Map Server";
			case "com.xa.app.bms":
				return "BMS";
			case "com.xa.app.dls":
				return "DLS";
			case "com.xa.app.fpv":
				return "FPV";
			case "com.xa.app.nav":
				return "NAV";
			case "com.xa.app.tps":
				return "TPS";
			case "com.xa.app.wlink":
				return "WLINK";
			case "com.xa.app.flymap":
				return "Fly Mapper";
			case "com.xa.app.radar_firmware":
				return "Radar Firmware";
			case "com.xa.app.rc_app":
				return "RC";
			case "com.xa.app.router":
				return "Router";
			default:
				return "UNKNOWN(" + pkName + ")";
		}
	}
	
	// ========================================================================
	// 2. 基础状态生成逻辑 (Basic Status Logic)
	// ========================================================================
	
	public final String getModuleName(int moduleId) {
		// The kit is fetched once, and every branch reads its label through it.
		ContextResources res = AppKit.Companion.getKit();
		// Any id not listed, including 27, 66, 2576 and 2592, which getModuleInfo does name, gets
		// the unknown label followed by lowercase hex. For example, 27 gives the unknown label
		// plus "0x1b". A negative id such as -1 gives "0xffffffff", because toHexString treats it
		// as unsigned.
		switch (moduleId) {
			case 1:
				return res.getString(StringResources.operation_detail_module_fc);
			case 3:
				return res.getString(StringResources.operation_gnss);
			case 5:
				return res.getString(StringResources.operation_detail_module_xlink);
			case 10:
				return res.getString(StringResources.operation_detail_module_spray);
			case 11:
				return res.getString(StringResources.operation_detail_module_sonar);
			case 12:
				return res.getString(StringResources.operation_module_name_battery);
			case 14:
				return res.getString(StringResources.operation_detail_module_camera);
			case 15:
				return res.getString(StringResources.operation_detail_module_debugger);
			case 17:
				return res.getString(StringResources.operation_detail_module_nfc);
			case 18:
				return res.getString(StringResources.operation_detail_module_hub);
			case 19:
				return res.getString(StringResources.operation_module_name_0x13);
			case 21:
				return res.getString(StringResources.operation_module_name_0x15);
			case 22:
				return res.getString(StringResources.operation_module_name_0x16);
			case 23:
				return res.getString(StringResources.operation_module_name_0x17);
			case 25:
				return res.getString(StringResources.operation_detail_module_spread);
			default:
				return res.getString(StringResources.operation_detail_module_unknown) + "0x" + Integer.toHexString(moduleId);
		}
	}
	
	// ========================================================================
	// 3. UI 渲染映射逻辑 (UI Mapping Logic)
	// ========================================================================
	
	/**
	 * 按模块 ID 获取模块名称及在线/离线图标
	 */
	public final ModuleStatus2 getModuleInfo(int moduleId) {
		// The if chain and the nested switches form one lookup. Ids 1, 3, 5, 25, 27, 66, 2576,
		// 2592, 14 and 15 are tested first, and each returns at the exit after its closing brace.
		// Ids 10–12, 17–19 and 21–23 are handled in the switches.
		ContextResources res = AppKit.Companion.getKit();
		if (moduleId != 1) {
			if (moduleId != 3) {
				if (moduleId != 5) {
					if (moduleId != 25) {
						if (moduleId != 27) {
							if (moduleId != 66) {
								if (moduleId != 2576) {
									if (moduleId != 2592) {
										if (moduleId != 14) {
											if (moduleId != 15) {
												// This is reached only after all ten if tests above
												// have failed.
												switch (moduleId) {
													case 10:
														return new ModuleStatus2(res.getString(StringResources.operation_detail_module_spray),
																		DrawableIds.p_uav_ic_module_0x0a, DrawableIds.p_uav_ic_module_0x0a_offline);
													case 11:
														return new ModuleStatus2(res.getString(StringResources.operation_detail_module_sonar),
																		DrawableIds.p_uav_ic_module_0x0b, DrawableIds.p_uav_ic_module_0x0b_offline);
													case 12:
														return new ModuleStatus2(res.getString(StringResources.operation_module_name_battery),
																		DrawableIds.p_uav_ic_module_0x0c, DrawableIds.p_uav_ic_module_0x0c_offline);
													default:
														switch (moduleId) {
															case 17:
																// Ids 14, 15, 17 and 18, and any unknown id, use the
																// one-argument ModuleStatus2 constructor and pass
																// only a name with no drawables.
																return new ModuleStatus2(res.getString(StringResources.operation_detail_module_nfc));
															case 18:
																return new ModuleStatus2(res.getString(StringResources.operation_detail_module_hub));
															case 19:
																return new ModuleStatus2(res.getString(StringResources.operation_module_name_0x13),
																				DrawableIds.p_uav_ic_module_0x13, DrawableIds.p_uav_ic_module_0x13_offline);
															default:
																switch (moduleId) {
																	case 21:
																		return new ModuleStatus2(res.getString(StringResources.operation_module_name_0x15),
																						DrawableIds.p_uav_ic_module_0x15, DrawableIds.p_uav_ic_module_0x15_disabled);
																	case 22:
																		return new ModuleStatus2(res.getString(StringResources.operation_module_name_0x16),
																						DrawableIds.p_uav_ic_module_0x16, DrawableIds.p_uav_ic_module_0x16_offline);
																	case 23:
																		return new ModuleStatus2(res.getString(StringResources.operation_module_name_0x17),
																						DrawableIds.p_uav_ic_module_0x17, DrawableIds.p_uav_ic_module_0x17_offline);
																	default:
																		// An unknown id is formatted the same way as in
																		// getModuleName, so 26 gives the unknown label plus
																		// "0x1a".
																		return new ModuleStatus2(res.getString(StringResources.operation_detail_module_unknown) + "0x" + Integer.toHexString(moduleId));
																}
														}
												}
											}
											// This is reached only when moduleId is 15, the one
											// value for which the innermost if fails.
											return new ModuleStatus2(res.getString(StringResources.operation_detail_module_debugger));
										}
										// This is reached only when moduleId is 14.
										return new ModuleStatus2(res.getString(StringResources.operation_detail_module_camera));
									}
									// Id 2592 reuses the 0x0a drawables, as ids 10 and 25 do. Ids
									// 27, 66 and 2576 below reuse the 0x13 drawables, so several
									// modules share one icon pair.
									return new ModuleStatus2(res.getString(StringResources.operation_dev_app_spray),
													DrawableIds.p_uav_ic_module_0x0a, DrawableIds.p_uav_ic_module_0x0a_offline);
								}
								return new ModuleStatus2(res.getString(StringResources.operation_dev_app_smart),
												DrawableIds.p_uav_ic_module_0x13, DrawableIds.p_uav_ic_module_0x13_offline);
							}
							return new ModuleStatus2(res.getString(StringResources.operation_dev_app_nav),
											DrawableIds.p_uav_ic_module_0x13, DrawableIds.p_uav_ic_module_0x13_offline);
						}
						return new ModuleStatus2(res.getString(StringResources.operation_module_name_0x1b),
										DrawableIds.p_uav_ic_module_0x13, DrawableIds.p_uav_ic_module_0x13_offline);
					}
					return new ModuleStatus2(res.getString(StringResources.operation_detail_module_spread),
									DrawableIds.p_uav_ic_module_0x0a, DrawableIds.p_uav_ic_module_0x0a_offline);
				}
				return new ModuleStatus2(res.getString(StringResources.operation_detail_module_xlink),
								DrawableIds.p_uav_ic_module_0x05, DrawableIds.p_uav_ic_module_0x05_offline);
			}
			return new ModuleStatus2(res.getString(StringResources.operation_gnss),
							DrawableIds.p_uav_ic_module_0x03, DrawableIds.p_uav_ic_module_0x03_offline);
		}
		// This is reached only for moduleId 1, the outermost test.
		return new ModuleStatus2(res.getString(StringResources.operation_detail_module_fc),
						DrawableIds.p_uav_ic_module_0x01, DrawableIds.p_uav_ic_module_0x01_offline);
	}
	
	// ========================================================================
	// 4. 封装的直接 UI 获取方法 (Direct UI Getters)
	// ========================================================================
	
	public final int getBatteryIconRes(Uav uav) {
		// Offline is checked before the battery status is read, so for an offline uav
		// getBatteryStatus is never called.
		if (!uav.isOnline()) return DrawableIds.operation_ic_battery_disable;
		UavStatus status = uav.getBatteryStatus();
		if (status.isStale()) return DrawableIds.operation_ic_battery_disable;
		
		// The level is truncated toward zero and then matched against inclusive bands in order, so
		// a shared boundary goes to the lower band. For example, 20 gives battery_20, and 57.9
		// becomes 57 and gives battery_60. Anything below 10, negative, or above 100 falls through
		// to battery_10.
		int level = (int) status.getLatitude();
		if (10 <= level && level <= 20) return DrawableIds.operation_ic_battery_20;
		if (20 <= level && level <= 30) return DrawableIds.operation_ic_battery_30;
		if (30 <= level && level <= 40) return DrawableIds.operation_ic_battery_40;
		if (40 <= level && level <= 50) return DrawableIds.operation_ic_battery_50;
		if (50 <= level && level <= 60) return DrawableIds.operation_ic_battery_60;
		if (60 <= level && level <= 70) return DrawableIds.operation_ic_battery_70;
		if (70 <= level && level <= 80) return DrawableIds.operation_ic_battery_80;
		if (80 <= level && level <= 90) return DrawableIds.operation_ic_battery_90;
		if (90 <= level && level <= 100) return DrawableIds.operation_ic_battery_100;
		return DrawableIds.operation_ic_battery_10;
	}
	
	public final int getBatteryBigIconRes(Uav uav) {
		if (!uav.isOnline()) return DrawableIds.operation_ic_battery_big_disable;
		UavStatus status = uav.getBatteryStatus();
		if (status.isStale()) return DrawableIds.operation_ic_battery_big_disable;
		
		// The bands and fall-through are the same as in getBatteryIconRes, only with the big
		// drawables, so keep the two in step.
		int level = (int) status.getLatitude();
		if (10 <= level && level <= 20) return DrawableIds.operation_ic_battery_big_20;
		if (20 <= level && level <= 30) return DrawableIds.operation_ic_battery_big_30;
		if (30 <= level && level <= 40) return DrawableIds.operation_ic_battery_big_40;
		if (40 <= level && level <= 50) return DrawableIds.operation_ic_battery_big_50;
		if (50 <= level && level <= 60) return DrawableIds.operation_ic_battery_big_60;
		if (60 <= level && level <= 70) return DrawableIds.operation_ic_battery_big_70;
		if (70 <= level && level <= 80) return DrawableIds.operation_ic_battery_big_80;
		if (80 <= level && level <= 90) return DrawableIds.operation_ic_battery_big_90;
		if (90 <= level && level <= 100) return DrawableIds.operation_ic_battery_big_100;
		return DrawableIds.operation_ic_battery_big_10;
	}
	
	public final String getBatteryText(Uav uav) {
		// This is gated on isLinkActive(...) with a status code, not on isOnline() as the other getters are. An
		// unavailable or stale status shows "--". Otherwise the level (the charge the mapper keeps in
		// latitude, as the battery tab and the launch check read it) is truncated toward zero, so
		// 57.9 shows "57%".
		if (!uav.isLinkActive(StatusCodes.INSTANCE.getSecondValue())) return "--";
		UavStatus status = uav.getBatteryStatus();
		if (status.isStale()) return "--";
		return (int) status.getLatitude() + "%";
	}
	
	public final String getFlightModeText(Uav uav) {
		// Hidden, as an empty string, when isOnline() is false or the telemetry is stale.
		if (!uav.isOnline()) return "";
		FlightTelemetry telemetry = uav.getControllerStatus();
		if (telemetry.isStale()) return "";
		
		// Codes 0 through 12 each have their own label. Any other code shows the unknown label
		// followed by the number, so 13 gives the unknown label then "(13)".
		int errorCode = telemetry.getFlightMode();
		switch (errorCode) {
			case 0:
				return AppKit.Companion.getKit().getString(StringResources.operation_dev_fly_by_rc);
			case 1:
				return AppKit.Companion.getKit().getString(StringResources.operation_dev_fly_by_stop);
			case 2:
				return AppKit.Companion.getKit().getString(StringResources.operation_dev_fly_by_idle);
			case 3:
				return AppKit.Companion.getKit().getString(StringResources.operation_dev_fly_by_takeoff);
			case 4:
				return AppKit.Companion.getKit().getString(StringResources.operation_dev_fly_by_landing);
			case 5:
				return AppKit.Companion.getKit().getString(StringResources.operation_dev_fly_by_climb_down);
			case 6:
				return AppKit.Companion.getKit().getString(StringResources.operation_dev_fly_by_climb_up);
			case 7:
				return AppKit.Companion.getKit().getString(StringResources.operation_dev_fly_by_turn);
			case 8:
				return AppKit.Companion.getKit().getString(StringResources.operation_dev_fly_by_router);
			case 9:
				return AppKit.Companion.getKit().getString(StringResources.operation_dev_fly_by_hover);
			case 10:
				return AppKit.Companion.getKit().getString(StringResources.operation_dev_fly_by_spiral);
			case 11:
				return AppKit.Companion.getKit().getString(StringResources.operation_dev_fly_by_track_in);
			case 12:
				return AppKit.Companion.getKit().getString(StringResources.operation_dev_fly_by_track_out);
			default:
				return AppKit.Companion.getKit().getString(StringResources.operation_dev_state_unknown) + "(" + errorCode + ")";
		}
	}
	
	public final int getHeightIconRes(Uav uav) {
		// The disabled icon is shown in exactly the cases where getHeightText returns an empty
		// string, so the icon and the text agree.
		if (!uav.isOnline()) return DrawableIds.p_uav_ic_status_height_disabled;
		if (uav.getControllerStatus().isStale()) return DrawableIds.p_uav_ic_status_height_disabled;
		return DrawableIds.p_uav_ic_status_height;
	}
	
	public final String getHeightText(Uav uav) {
		if (!uav.isOnline()) return "";
		FlightTelemetry telemetry = uav.getControllerStatus();
		if (telemetry.isStale()) return "";
		// One decimal place plus "m". An unavailable or stale telemetry gives an empty
		// string, not "--".
		return NumberFormatter.INSTANCE.formatOneDecimal(telemetry.getAltitude()) + "m";
	}
	
	public final String getMissionStateText(Uav uav) {
		// Both the isOnline() check and a stale mission fall back to the "off" label, never to an
		// empty string.
		if (!uav.isOnline()) return AppKit.Companion.getKit().getString(StringResources.operation_dev_mission_by_off);
		MissionProgress mission = uav.getMissionStatus();
		if (mission.isStale()) return AppKit.Companion.getKit().getString(StringResources.operation_dev_mission_by_off);
		
		// The state comes from getStartTime() through a narrowing long-to-int cast, which keeps
		// only the low 32 bits. Values 0–12 map to labels, and any other value shows the unknown
		// label with the number.
		int state = (int) mission.getStartTime();
		switch (state) {
			case 0:
				return AppKit.Companion.getKit().getString(StringResources.operation_dev_mission_by_idle);
			case 1:
				return AppKit.Companion.getKit().getString(StringResources.operation_dev_mission_by_ready);
			case 2:
				return AppKit.Companion.getKit().getString(StringResources.operation_dev_mission_by_running);
			case 3:
				return AppKit.Companion.getKit().getString(StringResources.operation_dev_mission_by_pausing);
			case 4:
				return AppKit.Companion.getKit().getString(StringResources.operation_dev_mission_by_pause);
			case 5:
				return AppKit.Companion.getKit().getString(StringResources.operation_dev_mission_by_suspending);
			case 6:
				return AppKit.Companion.getKit().getString(StringResources.operation_dev_mission_by_suspended);
			case 7:
				return AppKit.Companion.getKit().getString(StringResources.operation_dev_mission_by_resuming);
			case 8:
				return AppKit.Companion.getKit().getString(StringResources.operation_dev_mission_by_resumed);
			case 9:
				return AppKit.Companion.getKit().getString(StringResources.operation_dev_mission_by_terming);
			case 10:
				return AppKit.Companion.getKit().getString(StringResources.operation_dev_mission_by_termed);
			case 11:
				return AppKit.Companion.getKit().getString(StringResources.operation_dev_mission_by_completed);
			case 12:
				return AppKit.Companion.getKit().getString(StringResources.operation_dev_mission_by_fail);
			default:
				return AppKit.Companion.getKit().getString(StringResources.operation_dev_state_unknown) + "(" + state + ")";
		}
	}
	
	public final String getRssiText(int rssi) {
		// The bands are inclusive: 0–7, 8–15, 16–23, and 24 or more. A negative value matches none
		// of them and returns only the number in parentheses, so -3 gives "(-3)" with no label.
		if (0 <= rssi && rssi <= 7) return AppKit.Companion.getKit().getString(StringResources.operation_dev_rssi_by_very_bad);
		if (8 <= rssi && rssi <= 15) return AppKit.Companion.getKit().getString(StringResources.operation_dev_rssi_by_bad);
		if (16 <= rssi && rssi <= 23) return AppKit.Companion.getKit().getString(StringResources.operation_dev_rssi_by_good);
		if (rssi >= 24) return AppKit.Companion.getKit().getString(StringResources.operation_dev_rssi_by_very_good);
		return "(" + rssi + ")";
	}
	
	public final String getRtkTypeText(int rtkType) {
		// Only 1, 2 and 3 have their own label. Any other value, including 0, gets the mode label
		// followed by the number, so 0 gives the mode label then "(0)".
		switch (rtkType) {
			case 1:
				return AppKit.Companion.getKit().getString(StringResources.operation_dev_rtk_type_fix);
			case 2:
				return AppKit.Companion.getKit().getString(StringResources.operation_dev_rtk_type_move);
			case 3:
				return AppKit.Companion.getKit().getString(StringResources.operation_dev_rtk_type_draw);
			default:
				return AppKit.Companion.getKit().getString(StringResources.operation_dev_rtk_type_mode) + "(" + rtkType + ")";
		}
	}
	
	public final String getSignalText(Uav uav) {
		// There is no isOnline() check here, and only gateway staleness gates the result. An
		// offline uav with a fresh gateway status still shows a signal text.
		RcChannels channels = uav.getGatewayStatus();
		if (channels.isStale()) return "--";
		// The bands on channel3 are: 0 or below is offline, 1–7 very bad, 8–15 bad, 16–24 good,
		// 25–31 very good, and 32 or more offline again. Here 24 is still good, while getRssiText
		// already calls 24 very good.
		int channel3 = channels.getChannel3();
		if (channel3 <= 0) return AppKit.Companion.getKit().getString(StringResources.operation_dev_rssi_by_offline);
		if (channel3 < 8) return AppKit.Companion.getKit().getString(StringResources.operation_dev_rssi_by_very_bad);
		if (channel3 < 16) return AppKit.Companion.getKit().getString(StringResources.operation_dev_rssi_by_bad);
		if (channel3 <= 24) return AppKit.Companion.getKit().getString(StringResources.operation_dev_rssi_by_good);
		if (channel3 < 32) return AppKit.Companion.getKit().getString(StringResources.operation_dev_rssi_by_very_good);
		return AppKit.Companion.getKit().getString(StringResources.operation_dev_rssi_by_offline);
	}
	
	public final int getSignalIconRes(Uav uav) {
		RcChannels channels = uav.getGatewayStatus();
		if (channels.isStale()) return DrawableIds.operation_ic_4g_riss_disable;
		// These are the same bands as getSignalText. It returns riss_0 for 0 or below, riss_1 to
		// riss_4 for the four bands, and the disable drawable for 32 or more, matching the offline
		// text there.
		int channel3 = channels.getChannel3();
		if (channel3 <= 0) return DrawableIds.operation_ic_4g_riss_0;
		if (channel3 < 8) return DrawableIds.operation_ic_4g_riss_1;
		if (channel3 < 16) return DrawableIds.operation_ic_4g_riss_2;
		if (channel3 <= 24) return DrawableIds.operation_ic_4g_riss_3;
		if (channel3 < 32) return DrawableIds.operation_ic_4g_riss_4;
		return DrawableIds.operation_ic_4g_riss_disable;
	}
	
	public final int getSignalBigIconRes(Uav uav) {
		RcChannels channels = uav.getGatewayStatus();
		if (channels.isStale()) return DrawableIds.operation_ic_4g_riss_big_disable;
		// These are the same bands as getSignalIconRes, with the big drawables.
		int channel3 = channels.getChannel3();
		if (channel3 <= 0) return DrawableIds.operation_ic_4g_riss_big_0;
		if (channel3 < 8) return DrawableIds.operation_ic_4g_riss_big_1;
		if (channel3 < 16) return DrawableIds.operation_ic_4g_riss_big_2;
		if (channel3 <= 24) return DrawableIds.operation_ic_4g_riss_big_3;
		if (channel3 < 32) return DrawableIds.operation_ic_4g_riss_big_4;
		return DrawableIds.operation_ic_4g_riss_big_disable;
	}
	
	public final String getRtkStatusText(Uav uav) {
		// The controller status is read before the online check, but an offline uav returns "--"
		// without using it.
		FlightTelemetry telemetry = uav.getControllerStatus();
		if (!uav.isOnline()) return "--";
		
		int flightState = telemetry.getFlightState();
		// State 0 and any state other than 4, 5 or 6 give "no location". States 4 and 5 give
		// "check location". State 6 gives "normal" only when getRtkStatus() is at most 10 and getGpsFixType() (the satellites) is at least
		// 6. For example, rtk status 12 and 8 satellites still gives "check location".
		if (flightState != 0) {
			if (flightState != 4 && flightState != 5) {
				if (flightState == 6) {
					// Both limits are inclusive. Rtk status 10 with 6 satellites gives normal,
					// while rtk status 10 with 5 satellites gives check location.
					return (telemetry.getRtkStatus() > 10 || telemetry.getGpsFixType() < 6)
									? AppKit.Companion.getKit().getString(StringResources.operation_dev_rtk_by_check_location)
									: AppKit.Companion.getKit().getString(StringResources.operation_dev_rtk_by_normal);
				}
				return AppKit.Companion.getKit().getString(StringResources.operation_dev_rtk_by_no_location);
			} else {
				return AppKit.Companion.getKit().getString(StringResources.operation_dev_rtk_by_check_location);
			}
		} else {
			return AppKit.Companion.getKit().getString(StringResources.operation_dev_rtk_by_no_location);
		}
	}
	
	public final int getRtkIconRes(Uav uav) {
		FlightTelemetry telemetry = uav.getControllerStatus();
		// An offline uav gives the error drawable, in the same case where getRtkStatusText returns
		// "--".
		if (!uav.isOnline()) return DrawableIds.operation_ic_rtk_error;
		
		// This mirrors getRtkStatusText. State 0 or any unlisted state gives warming, paired with
		// "no location". States 4 and 5 give locating, paired with "check location". State 6 gives
		// ok or locating by the same rtk status and satellite test. Change all three RTK getters
		// together.
		int flightState = telemetry.getFlightState();
		if (flightState != 0) {
			if (flightState != 4 && flightState != 5) {
				if (flightState == 6) {
					return (telemetry.getRtkStatus() > 10 || telemetry.getGpsFixType() < 6)
									? DrawableIds.operation_ic_rtk_locating
									: DrawableIds.operation_ic_rtk_ok;
				}
				return DrawableIds.operation_ic_rtk_warming;
			} else {
				return DrawableIds.operation_ic_rtk_locating;
			}
		} else {
			return DrawableIds.operation_ic_rtk_warming;
		}
	}
	
	public final int getRtkBigIconRes(Uav uav) {
		FlightTelemetry telemetry = uav.getControllerStatus();
		if (!uav.isOnline()) return DrawableIds.operation_ic_rtk_error_big;
		
		// This is the same mapping as getRtkIconRes, with the big drawables.
		int flightState = telemetry.getFlightState();
		if (flightState != 0) {
			if (flightState != 4 && flightState != 5) {
				if (flightState == 6) {
					return (telemetry.getRtkStatus() > 10 || telemetry.getGpsFixType() < 6)
									? DrawableIds.operation_ic_rtk_locating_big
									: DrawableIds.operation_ic_rtk_ok_big;
				}
				return DrawableIds.operation_ic_rtk_warming_big;
			} else {
				return DrawableIds.operation_ic_rtk_locating_big;
			}
		} else {
			return DrawableIds.operation_ic_rtk_warming_big;
		}
	}
	
	public final String getSpeedText(Uav uav) {
		if (!uav.isOnline()) return "";
		FlightTelemetry telemetry = uav.getControllerStatus();
		if (telemetry.isStale()) return "";
		// One decimal place plus "m/s". An unavailable or stale telemetry gives an empty
		// string.
		return NumberFormatter.INSTANCE.formatOneDecimal(telemetry.getGroundSpeed()) + "m/s";
	}
	
	public final int getSpeedIconRes(Uav uav) {
		// The disabled icon is shown in exactly the cases where getSpeedText returns an empty
		// string.
		if (!uav.isOnline()) return DrawableIds.p_uav_ic_status_speed_disabled;
		if (uav.getControllerStatus().isStale()) return DrawableIds.p_uav_ic_status_speed_disabled;
		return DrawableIds.p_uav_ic_status_speed;
	}
	
	public final String getSprayVolumeText(Uav uav) {
		// A null uav yields "0L" without reading the spray status. getMaxCapacity also accepts null.
		if (uav == null) return "0L";
		// The reading comes from getStartedAt(), and the long is promoted to double when it is
		// compared with the capacity.
		long sprayVolume = uav.getSprayStatus().getStartedAt();
		double maxCapacity = getMaxCapacity(uav);
		
		// Below capacity, the text is the "less" label plus the capacity divided by 1000 and
		// formatted with no decimals. For example, UAV14 with a reading of 1200 formats 3.0 before
		// the "L". At or above capacity, the reading divided by 1000 is shown with one decimal, so
		// 2500 on a 2000 model formats 2.5. An unknown model has capacity 0.0, so any non-negative
		// reading takes the second path.
		if (sprayVolume < maxCapacity) {
			return AppKit.Companion.getKit().getString(StringResources.operation_dev_spray_less) + NumberFormatter.INSTANCE.formatNoDecimal(maxCapacity / 1000) + "L";
		}
		return NumberFormatter.INSTANCE.formatOneDecimal((double) sprayVolume / 1000) + "L";
	}
}
