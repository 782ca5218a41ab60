/*
 * Mutable device record with flat status fields, a nested ConfigBean and a nested LocationBean.
 * Every setter stores its argument unchecked. Object fields start null, ints 0 and the boolean
 * false, so an unset value cannot be told apart from a real 0. Reading video qualities means
 * walking getConfig(), getCustom() and then getVideo(), and each step can return null.
 */
package com.ralranix.session.protocol.iot.model;

import java.util.List;

/**
 * No validation or derived values. Each getter returns the field as stored, and each setter
 * overwrites it, null included.
 */
public final class FpvInfo {
    private int activation;
    private int activity;
    private int battery;
    /**
     * The only boolean field. Its getter is named getCharging rather than isCharging.
     */
    private boolean charging;
    private ConfigBean config;
    private String description;
    /**
     * Typed as Object, like groups, so any value can be stored. Callers must check the runtime
     * type before casting.
     */
    private Object gateways;
    private Object groups;
    private String host;
    private String id;
    private String ip;
    /**
     * Null until setLocation is called. Dereferencing getLocation() without a check throws
     * NullPointerException.
     */
    private LocationBean location;
    private int login;
    private int logout;
    private int model;
    private String model_name;
    private String name;
    private int positioning;
    private int production;
    private int property_rules;
    private int rssi;
    private String sn;
    private String software;
    private int status;
    private int type;
    private String type_name;

    /**
     * Configuration block nested in FpvInfo. Its ints default to 0 and its strings, custom and
     * debug to null.
     */
    public static final class ConfigBean {
        private int auto_upgrade;
        private int business;
        /**
         * Null by default, which is the middle link in the config, custom, video chain where a
         * null can appear.
         */
        private CustomBean custom;
        /**
         * Held as a raw Object, so its shape is not fixed by this type.
         */
        private Object debug;
        private int forward;
        private int heartbeat;
        private int hook;
        /**
         * Stored separately from script_url. Nothing here checks that the two belong together.
         */
        private String script_md5;
        private String script_url;
        private String software_config;

        public static final class CustomBean {
            /**
             * Starts null, unlike FpvConfig.video, which starts as an empty list. A null check is
             * needed before iterating.
             */
            private List<VideoBean> video;

            /**
             * Carries a single int quality that defaults to 0 when not set.
             */
            public static final class VideoBean {
                private int quality;

                public final int getQuality() {
                    return this.quality;
                }

                public final void setQuality(int quality) {
                    this.quality = quality;
                }
            }

            /**
             * Returns the stored list itself, so changes made through it change this bean.
             */
            public final List<VideoBean> getVideo() {
                return this.video;
            }

            public final void setVideo(List<VideoBean> video) {
                this.video = video;
            }
        }

        public final int getAuto_upgrade() {
            return this.auto_upgrade;
        }

        public final int getBusiness() {
            return this.business;
        }

        public final CustomBean getCustom() {
            return this.custom;
        }

        public final Object getDebug() {
            return this.debug;
        }

        public final int getForward() {
            return this.forward;
        }

        public final int getHeartbeat() {
            return this.heartbeat;
        }

        public final int getHook() {
            return this.hook;
        }

        public final String getScript_md5() {
            return this.script_md5;
        }

        public final String getScript_url() {
            return this.script_url;
        }

        public final String getSoftware_config() {
            return this.software_config;
        }

        public final void setAuto_upgrade(int auto_upgrade) {
            this.auto_upgrade = auto_upgrade;
        }

        public final void setBusiness(int business) {
            this.business = business;
        }

        public final void setCustom(CustomBean custom) {
            this.custom = custom;
        }

        public final void setDebug(Object debug) {
            this.debug = debug;
        }

        public final void setForward(int forward) {
            this.forward = forward;
        }

        public final void setHeartbeat(int heartbeat) {
            this.heartbeat = heartbeat;
        }

        public final void setHook(int hook) {
            this.hook = hook;
        }

        public final void setScript_md5(String script_md5) {
            this.script_md5 = script_md5;
        }

        public final void setScript_url(String script_url) {
            this.script_url = script_url;
        }

        public final void setSoftware_config(String software_config) {
            this.software_config = software_config;
        }
    }

    /**
     * Four int readings that default to 0. A genuine zero cannot be told apart from a missing
     * value, and fractional coordinates cannot be held.
     */
    public static final class LocationBean {
        private int altitude;
        private int latitude;
        private int longitude;
        private int precision;

        public final int getAltitude() {
            return this.altitude;
        }

        public final int getLatitude() {
            return this.latitude;
        }

        public final int getLongitude() {
            return this.longitude;
        }

        public final int getPrecision() {
            return this.precision;
        }

        public final void setAltitude(int altitude) {
            this.altitude = altitude;
        }

        public final void setLatitude(int latitude) {
            this.latitude = latitude;
        }

        public final void setLongitude(int longitude) {
            this.longitude = longitude;
        }

        public final void setPrecision(int precision) {
            this.precision = precision;
        }
    }

    public final int getActivation() {
        return this.activation;
    }

    public final int getActivity() {
        return this.activity;
    }

    /**
     * Returns the stored int unchanged. No range is applied here.
     */
    public final int getBattery() {
        return this.battery;
    }

    public final boolean getCharging() {
        return this.charging;
    }

    /**
     * May return null when no config was set. See the chain described on ConfigBean.
     */
    public final ConfigBean getConfig() {
        return this.config;
    }

    public final String getDescription() {
        return this.description;
    }

    public final Object getGateways() {
        return this.gateways;
    }

    public final Object getGroups() {
        return this.groups;
    }

    public final String getHost() {
        return this.host;
    }

    public final String getId() {
        return this.id;
    }

    public final String getIp() {
        return this.ip;
    }

    public final LocationBean getLocation() {
        return this.location;
    }

    public final int getLogin() {
        return this.login;
    }

    public final int getLogout() {
        return this.logout;
    }

    public final int getModel() {
        return this.model;
    }

    public final String getModel_name() {
        return this.model_name;
    }

    public final String getName() {
        return this.name;
    }

    public final int getPositioning() {
        return this.positioning;
    }

    public final int getProduction() {
        return this.production;
    }

    public final int getProperty_rules() {
        return this.property_rules;
    }

    /**
     * Raw int as stored, with no scaling or bounds applied.
     */
    public final int getRssi() {
        return this.rssi;
    }

    public final String getSn() {
        return this.sn;
    }

    public final String getSoftware() {
        return this.software;
    }

    public final int getStatus() {
        return this.status;
    }

    public final int getType() {
        return this.type;
    }

    public final String getType_name() {
        return this.type_name;
    }

    public final void setActivation(int activation) {
        this.activation = activation;
    }

    public final void setActivity(int activity) {
        this.activity = activity;
    }

    public final void setBattery(int battery) {
        this.battery = battery;
    }

    public final void setCharging(boolean charging) {
        this.charging = charging;
    }

    /**
     * Accepts null, which clears the config for every later getConfig caller.
     */
    public final void setConfig(ConfigBean config) {
        this.config = config;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setGateways(Object gateways) {
        this.gateways = gateways;
    }

    public final void setGroups(Object groups) {
        this.groups = groups;
    }

    public final void setHost(String host) {
        this.host = host;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * Accepts null, leaving getLocation to return null afterward.
     */
    public final void setLocation(LocationBean location) {
        this.location = location;
    }

    public final void setLogin(int login) {
        this.login = login;
    }

    public final void setLogout(int logout) {
        this.logout = logout;
    }

    public final void setModel(int model) {
        this.model = model;
    }

    public final void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPositioning(int positioning) {
        this.positioning = positioning;
    }

    public final void setProduction(int production) {
        this.production = production;
    }

    public final void setProperty_rules(int property_rules) {
        this.property_rules = property_rules;
    }

    public final void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public final void setSn(String sn) {
        this.sn = sn;
    }

    public final void setSoftware(String software) {
        this.software = software;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
