/*
 * Response envelope with a status, a message and a nested data block; the nested static classes
 * mirror the JSON nesting so Gson can build the whole tree, from DataEntity down to RtcmEntity, by
 * reflection. Any key absent from the input leaves its field at the Java default: null for
 * objects, 0 for ints.
 */
package com.ralranix.agri.v4.operation.device.uav.rtk.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Not final, unlike the other model classes here, so it can be subclassed and its accessors
 * overridden.
 */
public class RTCMResult {
    private int status;
    private String message;
    /**
     * Stays null when the response carries no data, so check getData() before reaching into
     * getRtcm().
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataEntity {
        private String dev_id;
        private RtcmEntity rtcm;
        private int station_id;

        public String getDev_id() {
            return dev_id;
        }

        public RtcmEntity getRtcm() {
            return rtcm;
        }

        public int getStation_id() {
            return station_id;
        }

        public void setDev_id(String dev_id) {
            this.dev_id = dev_id;
        }

        public void setRtcm(RtcmEntity rtcm) {
            this.rtcm = rtcm;
        }

        public void setStation_id(int station_id) {
            this.station_id = station_id;
        }

        /**
         * Each payload is a fixed field; Gson by default ignores a key outside these five when
         * reading, and any of the five left unset stays null.
         */
        public static class RtcmEntity {
            @SerializedName(value = "1006")
            private String value1006;
            @SerializedName(value = "1033")
            private String value1033;
            @SerializedName(value = "1074")
            private String value1074;
            @SerializedName(value = "1084")
            private String value1084;
            @SerializedName(value = "1124")
            private String value1124;

            public String getValue1006() {
                return value1006;
            }

            public String getValue1033() {
                return value1033;
            }

            public String getValue1074() {
                return value1074;
            }

            public String getValue1084() {
                return value1084;
            }

            public String getValue1124() {
                return value1124;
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
    }
}
