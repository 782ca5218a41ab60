/*
 * Carries a saved mission (device id, mission id, uuid, route points, type, home coordinate, speed
 * and height) and converts it to and from bytes as UTF-8 JSON through the shared Gson instance.
 * getBuffer serializes this object. setBuffer parses bytes into a temporary SaveMission and copies
 * its eight fields onto this one, so an instance can round-trip through the two. setDeviceData
 * fills the same fields from a SurveyDevice's mission info, getFcData and work config.
 */
package com.ralranix.agri.v4.survey.air.ui.work.model;

import androidx.annotation.Keep;

import com.ralranix.session.core.BufferDeserializable;
import com.ralranix.session.core.BufferSerializable;
import com.ralranix.support.geo.LatLng;

import app.core.GsonHolder;
import app.survey.util.FileUtilsKt;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

@Keep
public final class SaveMission implements BufferDeserializable, BufferSerializable {
    private double height;
    private LatLng homeLogLat;
    private double speed;
    private int type;
    /**
     * The string fields start empty and points starts as an empty list, so a fresh instance
     * serializes those values rather than nulls. homeLogLat has no initializer and stays null
     * until it is set.
     */
    private String deviceId = "";
    private String missionId = "";
    private String uuid = "";
    private ArrayList<LatLng> points = new ArrayList<>();

    @Override
    public byte[] getBuffer() {
        // Serializes the whole object and encodes it as UTF-8, the same charset setBuffer decodes
        // with. Using different charsets on the two sides would garble non-ASCII text.
        String json = GsonHolder.INSTANCE.getGson().toJson(this);
        return json.getBytes(StandardCharsets.UTF_8);
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final double getHeight() {
        return this.height;
    }

    public final LatLng getHomeLogLat() {
        return this.homeLogLat;
    }

    public final String getMissionId() {
        return this.missionId;
    }

    public final ArrayList<LatLng> getPoints() {
        return this.points;
    }

    public final double getSpeed() {
        return this.speed;
    }

    public final int getType() {
        return this.type;
    }

    public final String getUuid() {
        return this.uuid;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        String json = new String(buffer, StandardCharsets.UTF_8);
        String message = "setBuffer: json = " + json;
        // Parses into a separate instance and copies its fields across, since Java cannot reassign
        // this. Malformed JSON makes Gson throw here, before any field of this object changes.
        SaveMission saveMission = GsonHolder.INSTANCE.getGson().fromJson(json, SaveMission.class);
        this.deviceId = saveMission.deviceId;
        this.missionId = saveMission.missionId;
        this.uuid = saveMission.uuid;
        this.points = saveMission.points;
        this.type = saveMission.type;
        this.homeLogLat = saveMission.homeLogLat;
        this.speed = saveMission.speed;
        this.height = saveMission.height;
    }

    public final void setDeviceData(SurveyDevice surveyDevice) {
        this.deviceId = surveyDevice.getDeviceId();
        // The mission id arrives as bytes and is decoded as UTF-8; for example, the bytes 0x41
        // 0x42 become "AB".
        byte[] missionId = surveyDevice.getMissionInfo().getMission().getMissionId();
        this.missionId = new String(missionId, StandardCharsets.UTF_8);
        this.uuid = surveyDevice.getMissionInfo().getUuid();
        // The double cast only retypes the list and does not copy it, so this object holds the
        // same list instance that getPoints returned.
        this.points = (ArrayList<LatLng>) (ArrayList) surveyDevice.getMissionInfo().getPoints();
        this.type = surveyDevice.getMissionInfo().getType();
        // Home latitude and longitude come from the flight-controller data and pass through
        // toCoordinate before the LatLng is built.
        this.homeLogLat = new LatLng(FileUtilsKt.toCoordinate(surveyDevice.getFcData().getHomeLatitude()), FileUtilsKt.toCoordinate(surveyDevice.getFcData().getHomeLongitude()));
        this.speed = surveyDevice.getWorkConfig().getSpeed();
        this.height = surveyDevice.getWorkConfig().getFlightHeight();
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public final void setHeight(double height) {
        this.height = height;
    }

    public final void setHomeLogLat(LatLng latLng) {
        this.homeLogLat = latLng;
    }

    public final void setMissionId(String missionId) {
        this.missionId = missionId;
    }

    public final void setPoints(ArrayList<LatLng> points) {
        this.points = points;
    }

    public final void setSpeed(double speed) {
        this.speed = speed;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
