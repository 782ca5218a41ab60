/*
 * Holds a device description as plain mutable fields, each with one getter and one setter, plus
 * three nested holders: LocationBean for four integer position values, ConfigBean for settings,
 * and, inside ConfigBean, CustomBean with a list of VideoBean quality entries. Nothing is computed
 * or validated: each setter stores exactly what it receives and each getter returns it. There is
 * no constructor or initializer, so reference fields start null and numeric and boolean fields
 * start at 0 or false until set.
 */
package com.ralranix.agri.v4.survey.air.http.fpv.bean;

import java.util.List;

public final class FpvInfo {


    /**
     * No field has an initializer, so a fresh instance returns null from every String and object
     * getter; callers must null-check before use.
     */
    private String id;
    private String name;
    private String sn;
    /**
     * Primitive int, so an unset value reads as 0 and cannot be told apart from an explicit 0; the
     * same holds for every int field below.
     */
    private int type;
    private String type_name;
    private int activation;
    private int activity;
    private String description;
    private String ip;
    private String host;
    private LocationBean location;
    private ConfigBean config;
    private String software;
    private int model;
    private String model_name;
    /**
     * Declared as Object, so any value can be stored here and no shape is enforced; code reading
     * it must check the runtime type before casting.
     */
    private Object gateways;
    private int login;
    private int logout;
    private int property_rules;
    private int production;
    /**
     * Defaults to false when never set.
     */
    private boolean charging;
    private int battery;
    private int rssi;
    private int status;
    private int positioning;
    /**
     * Also typed Object, so readers must inspect what was actually stored before using it.
     */
    private Object groups;






    public final String getId() {


        return id;
    }


    public final void setId(String id) {

        this.id = id;
    }


    public final String getName() {


        return name;
    }


    public final void setName(String name) {

        this.name = name;
    }


    public final String getSn() {


        return sn;
    }


    public final void setSn(String sn) {

        this.sn = sn;
    }


    public final int getType() {


        return type;
    }


    public final void setType(int type) {

        this.type = type;
    }


    public final String getType_name() {


        return type_name;
    }


    public final void setType_name(String type_name) {

        this.type_name = type_name;
    }


    public final int getActivation() {


        return activation;
    }


    public final void setActivation(int activation) {

        this.activation = activation;
    }


    public final int getActivity() {


        return activity;
    }


    public final void setActivity(int activity) {

        this.activity = activity;
    }


    public final String getDescription() {


        return description;
    }


    public final void setDescription(String description) {

        this.description = description;
    }


    public final String getIp() {


        return ip;
    }


    public final void setIp(String ip) {

        this.ip = ip;
    }


    public final String getHost() {


        return host;
    }


    public final void setHost(String host) {

        this.host = host;
    }


    public final LocationBean getLocation() {


        return location;
    }


    /**
     * Stores the reference itself, so later changes to the passed LocationBean are visible through
     * getLocation.
     */
    public final void setLocation(LocationBean location) {

        this.location = location;
    }


    public final ConfigBean getConfig() {


        return config;
    }


    /**
     * Keeps the given ConfigBean by reference; the nested CustomBean and its video list are
     * reached through it, and any of them may be null.
     */
    public final void setConfig(ConfigBean config) {

        this.config = config;
    }


    public final String getSoftware() {


        return software;
    }


    public final void setSoftware(String software) {

        this.software = software;
    }


    public final int getModel() {


        return model;
    }


    public final void setModel(int model) {

        this.model = model;
    }


    public final String getModel_name() {


        return model_name;
    }


    public final void setModel_name(String model_name) {

        this.model_name = model_name;
    }


    public final Object getGateways() {


        return gateways;
    }


    public final void setGateways(Object gateways) {

        this.gateways = gateways;
    }


    public final int getLogin() {


        return login;
    }


    public final void setLogin(int login) {

        this.login = login;
    }


    public final int getLogout() {


        return logout;
    }


    public final void setLogout(int logout) {

        this.logout = logout;
    }


    public final int getProperty_rules() {


        return property_rules;
    }


    public final void setProperty_rules(int property_rules) {

        this.property_rules = property_rules;
    }


    public final int getProduction() {


        return production;
    }


    public final void setProduction(int production) {

        this.production = production;
    }


    /**
     * The boolean read uses the get prefix rather than is; it returns false for an instance where
     * setCharging was never called.
     */
    public final boolean getCharging() {


        return charging;
    }


    public final void setCharging(boolean charging) {

        this.charging = charging;
    }


    public final int getBattery() {


        return battery;
    }


    public final void setBattery(int battery) {

        this.battery = battery;
    }


    public final int getRssi() {


        return rssi;
    }


    public final void setRssi(int rssi) {

        this.rssi = rssi;
    }


    public final int getStatus() {


        return status;
    }


    public final void setStatus(int status) {

        this.status = status;
    }


    public final int getPositioning() {


        return positioning;
    }


    public final void setPositioning(int positioning) {

        this.positioning = positioning;
    }


    public final Object getGroups() {


        return groups;
    }


    public final void setGroups(Object groups) {

        this.groups = groups;
    }


    /**
     * Four int values with no unit or scale fixed here; each starts at 0, so a location that was
     * never filled in reads as all zeros.
     */
    public static final class LocationBean {

        private int altitude;
        private int latitude;
        private int longitude;
        private int precision;


        public final int getAltitude() {
            return altitude;
        }


        public final void setAltitude(int altitude) {
            this.altitude = altitude;
        }


        public final int getLatitude() {
            return latitude;
        }


        public final void setLatitude(int latitude) {
            this.latitude = latitude;
        }


        public final int getLongitude() {
            return longitude;
        }


        public final void setLongitude(int longitude) {
            this.longitude = longitude;
        }


        public final int getPrecision() {
            return precision;
        }


        public final void setPrecision(int precision) {
            this.precision = precision;
        }
    }

    /**
     * Groups settings values; like the outer class it has only Java's defaults, so
     * software_config, script_url, script_md5, debug and custom start null.
     */
    public static final class ConfigBean {

        private int hook;
        private int heartbeat;
        private int business;
        private String software_config;
        private String script_url;
        private String script_md5;
        /**
         * Another Object-typed slot; its content is whatever was stored, so readers must check its
         * type.
         */
        private Object debug;
        /**
         * Null until setCustom runs, so getCustom().getVideo() throws NullPointerException on an
         * instance where custom was never set.
         */
        private CustomBean custom;
        private int auto_upgrade;
        private int forward;


        public final int getHook() {


            return hook;
        }


        public final void setHook(int hook) {

            this.hook = hook;
        }


        public final int getHeartbeat() {


            return heartbeat;
        }


        public final void setHeartbeat(int heartbeat) {

            this.heartbeat = heartbeat;
        }


        public final int getBusiness() {


            return business;
        }


        public final void setBusiness(int business) {

            this.business = business;
        }


        public final String getSoftware_config() {


            return software_config;
        }


        public final void setSoftware_config(String software_config) {

            this.software_config = software_config;
        }


        public final String getScript_url() {


            return script_url;
        }


        public final void setScript_url(String script_url) {

            this.script_url = script_url;
        }


        public final String getScript_md5() {


            return script_md5;
        }


        public final void setScript_md5(String script_md5) {

            this.script_md5 = script_md5;
        }


        public final Object getDebug() {


            return debug;
        }


        public final void setDebug(Object debug) {

            this.debug = debug;
        }


        public final CustomBean getCustom() {


            return custom;
        }


        public final void setCustom(CustomBean custom) {

            this.custom = custom;
        }


        public final int getAuto_upgrade() {


            return auto_upgrade;
        }


        public final void setAuto_upgrade(int auto_upgrade) {

            this.auto_upgrade = auto_upgrade;
        }


        public final int getForward() {


            return forward;
        }


        public final void setForward(int forward) {

            this.forward = forward;
        }

        /**
         * Its video list has no initializer, so getVideo returns null rather than an empty list
         * until setVideo is called, unlike FpvConfig, whose list starts empty.
         */
        public static final class CustomBean {
            private List<VideoBean> video;


            public final List<VideoBean> getVideo() {

                return video;
            }


            /**
             * Stores the list by reference, so a caller that later edits its own list changes what
             * getVideo returns.
             */
            public final void setVideo(List<VideoBean> video) {
                this.video = video;
            }


            /**
             * Holds a single int quality, 0 until set; the class attaches no range or meaning to
             * it.
             */
            public static final class VideoBean {

                private int quality;


                public final int getQuality() {
                    return quality;
                }


                public final void setQuality(int quality) {
                    this.quality = quality;
                }
            }
        }
    }
}
