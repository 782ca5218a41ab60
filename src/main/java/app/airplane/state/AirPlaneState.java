/*
 * Holds the mutable flight state that the handlers share. It covers position in degrees and as
 * planar x and y, motion, attitude, mode and status numbers, spray and spread settings, and three
 * nullable TPS messages. Setting any one of those three messages calls updateState, which moves
 * state to STATE_ACTIVE once all three are present; the only other way to change state is
 * setState. getControllerFlightStatus derives the reported flight status from state. Only
 * sprayModeStatus is volatile, so any other field read from another thread has no visibility
 * guarantee from this class.
 */
package app.airplane.state;

import app.geo.MercatorProjection;
import app.protocol.message2.SessionMessage;
import app.protocol.message2.TpsEntryOption2;
import app.protocol.message2.TpsGoHomeOption2;
import app.protocol.message2.TpsMissionHeader;
import app.protocol.message2.TpsMissionPlan;
import com.ralranix.session.protocol.spray.model.SpreadProfilesV2;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.Nullable;

public final class AirPlaneState {
	public static final AirPlaneState.Companion COMPANION = new AirPlaneState.Companion((DefaultConstructorMarker)null);
	/**
	 * setState accepts any int, and getControllerFlightStatus also tests for 4, which is none of
	 * these three constants.
	 */
	public static final int STATE_IDLE = 0;
	public static final int STATE_ACTIVE = 1;
	public static final int STATE_STOPPED = 2;

	/**
	 * The setters for stateReceiver and stateListener do not call updateState; only the three
	 * messages below take part in activation.
	 */
	@Nullable
	private TpsMissionHeader stateReceiver;
	@Nullable
	private SessionMessage stateListener;
	/**
	 * Each of these three setters assigns its field before calling updateState, so the check sees
	 * the new value.
	 */
	@Nullable
	private TpsGoHomeOption2 sensorStatus;
	@Nullable
	private TpsMissionPlan flightStatus;
	@Nullable
	private TpsEntryOption2 airPlaneStatus;
	/**
	 * Latitude and longitude are kept in degrees: applyPosition stores them scaled by 1e-6, and
	 * buildPosition multiplies them by 1e7 when it reports them.
	 */
	private double latitude;
	private double longitude;
	private double speed;
	private double height;
	private double heading;
	/**
	 * Planar coordinates, written by applyPosition when the map projects a received position.
	 */
	private double x;
	private double y;
	private double pitch;
	private double roll;
	private double yaw;
	private double altitude;

	/**
	 * Starts at 0, which is STATE_IDLE.
	 */
	private int state;

	@Nullable
	private MercatorProjection map;
	/**
	 * Kept apart from controlMode; the F8 position report sends controlMode, not this field.
	 */
	private int flightMode;
	/** The flight controller's mode as the F8 and TPS status report it: 0 by RC, 3 taking off, 4 landing. */
	private int controlMode;
	/** The RTK base station in use, as the F8 status reports it: 200 until the app sets one (setRtkConfig). */
	private int stationId = 200;

	private long timestamp;

	private long flightTime;

	/** The spray system fitted, as its status reports it (SprayStatus mode): 0 a sprayer, 2 a spreader. */
	private int sprayMode;

	/** The spray system's mode status (SprayStatus leftLevel): 0 idle, 2 calibrating an outlet, 3 its calibration done. */
	private volatile int sprayModeStatus;

	/** The spreader's profile slots, numbered from 1 (0 marks none); a slot with no name is free. */
	private final List<SpreadProfilesV2.SpreadProfile> spreadProfiles = new ArrayList<>();

	/** The slot of the spread profile in use. */
	private long spreadProfileIndex;

	@Nullable
	public final TpsMissionHeader getStateReceiver() {
		return this.stateReceiver;
	}

	public final void setStateReceiver(@Nullable TpsMissionHeader stateReceiver) {
		this.stateReceiver = stateReceiver;
	}

	@Nullable
	public final SessionMessage getStateListener() {
		return this.stateListener;
	}

	public final void setStateListener(@Nullable SessionMessage stateListener) {
		this.stateListener = stateListener;
	}

	@Nullable
	public final TpsGoHomeOption2 getSensorStatus() {
		return this.sensorStatus;
	}

	public final void setSensorStatus(@Nullable TpsGoHomeOption2 sensorStatus) {
		this.sensorStatus = sensorStatus;
		this.updateState();
	}

	@Nullable
	public final TpsMissionPlan getFlightStatus() {
		return this.flightStatus;
	}

	public final void setFlightStatus(@Nullable TpsMissionPlan flightStatus) {
		this.flightStatus = flightStatus;
		this.updateState();
	}

	@Nullable
	public final TpsEntryOption2 getAirPlaneStatus() {
		return this.airPlaneStatus;
	}

	public final void setAirPlaneStatus(@Nullable TpsEntryOption2 airPlaneStatus) {
		this.airPlaneStatus = airPlaneStatus;
		this.updateState();
	}

	public final double getLatitude() {
		return this.latitude;
	}

	public final void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public final double getLongitude() {
		return this.longitude;
	}

	public final void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public final double getSpeed() {
		return this.speed;
	}

	public final void setSpeed(double speed) {
		this.speed = speed;
	}

	public final double getHeight() {
		return this.height;
	}

	public final void setHeight(double height) {
		this.height = height;
	}

	public final double getHeading() {
		return this.heading;
	}

	public final void setHeading(double heading) {
		this.heading = heading;
	}

	public final double getX() {
		return this.x;
	}

	public final void setX(double x) {
		this.x = x;
	}

	public final double getY() {
		return this.y;
	}

	public final void setY(double y) {
		this.y = y;
	}

	public final int getSprayMode() {
		return sprayMode;
	}

	public final void setSprayMode(int sprayMode) {
		this.sprayMode = sprayMode;
	}

	public final int getSprayModeStatus() {
		return sprayModeStatus;
	}

	public final void setSprayModeStatus(int sprayModeStatus) {
		this.sprayModeStatus = sprayModeStatus;
	}

	/**
	 * Returns the live list rather than a copy, so callers add to and edit the slots directly, and
	 * no lock guards them.
	 */
	public final List<SpreadProfilesV2.SpreadProfile> getSpreadProfiles() {
		return spreadProfiles;
	}

	public final long getSpreadProfileIndex() {
		return spreadProfileIndex;
	}

	public final void setSpreadProfileIndex(long spreadProfileIndex) {
		this.spreadProfileIndex = spreadProfileIndex;
	}

	public final int getState() {
		return this.state;
	}

	public final void setState(int state) {
		this.state = state;
	}

	/** The flight status the flight controller reports (F8 and TPS status): 9, hovering, while a mission is paused (state 4), else 0. */
	public final int getControllerFlightStatus() {
		// For example, state 4 gives 9, while STATE_ACTIVE (1) or STATE_STOPPED (2) gives 0.
		return this.state == 4 ? 9 : 0;
	}

	@Nullable
	public final MercatorProjection getMap() {
		return this.map;
	}

	public final int getFlightMode() {
		return this.flightMode;
	}

	public final void setFlightMode(int flightMode) {
		this.flightMode = flightMode;
	}

	public final int getControlMode() {
		return this.controlMode;
	}

	public final void setControlMode(int controlMode) {
		this.controlMode = controlMode;
	}

	public final int getStationId() {
		return this.stationId;
	}

	public final void setStationId(int stationId) {
		this.stationId = stationId;
	}

	public final long getTimestamp() {
		return this.timestamp;
	}

	public final void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public final long getFlightTime() {
		return this.flightTime;
	}

	public final void setFlightTime(long flightTime) {
		this.flightTime = flightTime;
	}

	/**
	 * Marks the state as active once all three status messages are present.
	 */
	public final void updateState() {
		// Once all three messages are present, each later call sets STATE_ACTIVE again. Setting a
		// message back to null never reverses this.
		if (this.getSensorStatus() != null && this.getFlightStatus() != null && this.getAirPlaneStatus() != null) {
			// The assignment overwrites whatever state held before, including STATE_STOPPED or 4.
			this.state = STATE_ACTIVE;
		}

	}

	public final void setPitch(double pitch) {
		this.pitch = pitch;
	}

	public final double getPitch() {
		return this.pitch;
	}

	public final double getAltitude() {
		return this.altitude;
	}

	public final void setAltitude(double altitude) {
		this.altitude = altitude;
	}

	public final double getRoll() {
		return this.roll;
	}

	public final double getYaw() {
		return this.yaw;
	}

	public final void setRoll(double roll) {
		this.roll = roll;
	}

	public final void setYaw(double yaw) {
		this.yaw = yaw;
	}

	/**
	 * The static getters return the constants, and the Companion methods delegate to them.
	 */
	public static final int getStateStopped() {
		return STATE_STOPPED;
	}

	public static final int getStateIdle() {
		return STATE_IDLE;
	}

	public static final int getStateActive() {
		return STATE_ACTIVE;
	}

	public AirPlaneState() {
	}

	public static final class Companion {
		public final int getStateStopped() {
			return AirPlaneState.getStateStopped();
		}

		public final int getStateIdle() {
			return AirPlaneState.getStateIdle();
		}

		public final int getStateActive() {
			return AirPlaneState.getStateActive();
		}

		private Companion() {
		}

		/**
		 * The marker argument is unused; COMPANION is built by passing null.
		 */
		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
