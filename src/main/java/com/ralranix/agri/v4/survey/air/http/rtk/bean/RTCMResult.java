/*
 * Models a status/message/data envelope in which the @SerializedName annotations tell Gson to bind
 * the JSON keys "1006", "1033", "1074", "1084" and "1124" to named string fields of a nested
 * entity. The outer class holds status and message beside a DataEntity carrying the device id,
 * station id and that nested entity, so a caller reaches a value through getData().getRtcm().
 * Nothing here gives the object fields an initial value, so data, rtcm or any of the five strings
 * can be null when absent.
 */
package com.ralranix.agri.v4.survey.air.http.rtk.bean;

import com.google.gson.annotations.SerializedName;

public class RTCMResult {
    private DataEntity data;
    private String message;
    /**
     * status is a primitive int, so it reads 0 when the key is absent rather than null.
     */
    private int status;

    public static class DataEntity {
        private String dev_id;
        private RtcmEntity rtcm;
        /**
         * station_id is an int here, unlike the long in RTCMData, so it holds only values within
         * int range.
         */
        private int station_id;

        /**
         * Fixed-key counterpart of the map in RTCMData: each annotation binds one JSON key to a
         * field, and Gson drops keys other than these five by default.
         */
        public static class RtcmEntity {
            /**
             * A name starting with a digit cannot be a Java identifier, so the annotation carries
             * the JSON key while the field takes a legal name.
             */
            @SerializedName("1006")
            private String value1006;
            @SerializedName("1033")
            private String value1033;
            @SerializedName("1074")
            private String value1074;
            @SerializedName("1084")
            private String value1084;
            @SerializedName("1124")
            private String value1124;

            public String getValue1006() {
                return this.value1006;
            }

            public String getValue1033() {
                return this.value1033;
            }

            public String getValue1074() {
                return this.value1074;
            }

            public String getValue1084() {
                return this.value1084;
            }

            public String getValue1124() {
                return this.value1124;
            }

            public void setValue1006(String value1006) {
                this.value1006 = value1006;
            }

            public void setValue1033(String value1033) {
                this.value1033 = value1033;
            }

            public void setValue1074(String value1074) {
                this.value1074 = value1074;
            }

            public void setValue1084(String value1084) {
                this.value1084 = value1084;
            }

            public void setValue1124(String value1124) {
                this.value1124 = value1124;
            }
        }

        public String getDev_id() {
            return this.dev_id;
        }

        public RtcmEntity getRtcm() {
            return this.rtcm;
        }

        public int getStation_id() {
            return this.station_id;
        }

        public void setDev_id(String dev_id) {
            this.dev_id = dev_id;
        }

        public void setRtcm(RtcmEntity rtcmEntity) {
            this.rtcm = rtcmEntity;
        }

        public void setStation_id(int station_id) {
            this.station_id = station_id;
        }
    }

    public DataEntity getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }

    public int getStatus() {
        return this.status;
    }

    public void setData(DataEntity dataEntity) {
        this.data = dataEntity;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
