/*
 * Public pair of a device id and a station id, with no accessors.
 */
package com.ralranix.agri.v4.survey.air.http.rtk.bean;

public class RTKRentStationId {
    public String dev_id;
    public int station_id;
}
