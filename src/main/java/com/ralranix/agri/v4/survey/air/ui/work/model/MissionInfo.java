/*
 * Mutable bundle of one mission's data: name, ids, area, time, path length, center, boundary
 * points, waypoints, two WKT strings, a type code and the underlying Mission object. Nothing here
 * computes or validates; callers fill it through setters and read it back through getters. Every
 * reference field starts non-null, and every setter for one rejects null. The list getters return
 * the stored lists themselves.
 */
package com.ralranix.agri.v4.survey.air.ui.work.model;

import com.ralranix.agri.v4.survey.air.session.protocol.tps.model.Mission;
import com.ralranix.support.geo.LatLng;

import app.survey.config.geo.SurveyPoint;
import app.geo.GeoPoint2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class MissionInfo {

    private String name = "";
    /**
     * area, time and pathLen default to 0.0, and no unit or range is enforced here.
     */
    private double area;
    private String uuid = "";
    private String missionId = "";
    private double time;
    private double pathLen;
    /**
     * center and mission start as fresh default instances, so their getters return an object
     * before any setter runs.
     */
    private LatLng center = new LatLng();
    /**
     * points and wayPoints start empty.
     */
    private ArrayList<GeoPoint2> points = new ArrayList<>();
    private ArrayList<SurveyPoint> wayPoints = new ArrayList<>();
    /**
     * Both WKT strings start empty, and nothing in this class parses or checks their syntax.
     */
    private String wayPointPathWkt = "";
    private String wayPointRangeWkt = "";
    private int type;
    private Mission mission = new Mission();

    public final double getArea() {
        return this.area;
    }

    public final LatLng getCenter() {
        return this.center;
    }

    public final Mission getMission() {
        return this.mission;
    }

    public final String getMissionId() {
        return this.missionId;
    }

    public final String getName() {
        return this.name;
    }

    public final double getPathLen() {
        return this.pathLen;
    }

    /**
     * Returns the stored list, so adding or removing elements through it changes this object's
     * state.
     */
    public final ArrayList<GeoPoint2> getPoints() {
        return this.points;
    }

    public final double getTime() {
        return this.time;
    }

    public final int getType() {
        return this.type;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final String getWayPointPathWkt() {
        return this.wayPointPathWkt;
    }

    public final String getWayPointRangeWkt() {
        return this.wayPointRangeWkt;
    }

    public final ArrayList<SurveyPoint> getWayPoints() {
        return this.wayPoints;
    }

    public final void setArea(double area) {
        this.area = area;
    }

    public final void setCenter(LatLng latLng) {
        Intrinsics.checkNotNullParameter(latLng, "<set-?>");
        this.center = latLng;
    }

    public final void setMission(Mission mission) {
        Intrinsics.checkNotNullParameter(mission, "<set-?>");
        this.mission = mission;
    }

    public final void setMissionId(String missionId) {
        Intrinsics.checkNotNullParameter(missionId, "<set-?>");
        this.missionId = missionId;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setPathLen(double pathLen) {
        this.pathLen = pathLen;
    }

    /**
     * Stores the caller's list reference rather than copying it, so later edits to that list show
     * through getPoints.
     */
    public final void setPoints(ArrayList<GeoPoint2> points) {
        Intrinsics.checkNotNullParameter(points, "<set-?>");
        this.points = points;
    }

    public final void setTime(double time) {
        this.time = time;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUuid(String uuid) {
        Intrinsics.checkNotNullParameter(uuid, "<set-?>");
        this.uuid = uuid;
    }

    public final void setWayPointPathWkt(String wayPointPathWkt) {
        Intrinsics.checkNotNullParameter(wayPointPathWkt, "<set-?>");
        this.wayPointPathWkt = wayPointPathWkt;
    }

    public final void setWayPointRangeWkt(String wayPointRangeWkt) {
        Intrinsics.checkNotNullParameter(wayPointRangeWkt, "<set-?>");
        this.wayPointRangeWkt = wayPointRangeWkt;
    }

    /**
     * Same sharing as setPoints: the passed list becomes the stored list, and edits to it show
     * through getWayPoints.
     */
    public final void setWayPoints(ArrayList<SurveyPoint> wayPoints) {
        Intrinsics.checkNotNullParameter(wayPoints, "<set-?>");
        this.wayPoints = wayPoints;
    }
}
