/*
 * Request for an update check, built from a channel string and a list of App entries, each
 * describing one module by package name, display name and version. SerializedName maps appList to
 * the JSON key app_list, and Keep shields both classes from removal or renaming when the code is
 * shrunk. App entries come from the two Companion factories. One reads a ModuleInfo and builds the
 * package name from its type and work state; the other reads an RCModule and picks a fixed name by
 * its type. Both store the numeric version together with its text from IpAddress.longToIpString.
 */
package com.ralranix.agri.v4.operation.device.api.model;

import androidx.annotation.Keep;

import app.device.model.ModuleInfo;
import app.uav.device.state.UavStatusFormatter;
import app.operation.geometry.IpAddress;

import com.google.gson.annotations.SerializedName;
import com.ralranix.session.protocol.rc.model.RCModuleInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class CheckDeviceUpdateParam {
    /**
     * Starts empty and setChannel refuses null.
     */
    private String channel = "";

    @SerializedName("app_list")
    private List<App> appList = new ArrayList<>();

    /**
     * Returns the list itself, so callers can add entries in place.
     */
    public final List<App> getAppList() {
        return appList;
    }

    public final String getChannel() {
        return channel;
    }

    public final void setAppList(List<App> appList) {
        Intrinsics.checkNotNullParameter(appList, "<set-?>");
        this.appList = appList;
    }

    public final void setChannel(String channel) {
        Intrinsics.checkNotNullParameter(channel, "<set-?>");
        this.channel = channel;
    }

    /**
     * Reports only the list size, under the label DataBean; the channel is left out.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DataBean(app_list.size=");
        sb.append(appList.size());
        sb.append(")");
        return sb.toString();
    }

    @Keep
    public static final class App {
        public static final Companion Companion = new Companion(null);

        /** The Companion's factories, as Kotlin callers name them. */
        public static App from(ModuleInfo moduleInfo) {
            return Companion.from(moduleInfo);
        }

        /**
         * Passes on the Exception the Companion throws for an RC module type outside 1 to 7.
         */
        public static App from(RCModuleInfo.RCModule rcModule) throws Exception {
            return Companion.from(rcModule);
        }
        /**
         * Raw numeric version; both factories also write its text form to version_name.
         */
        private long version_code;
        private String pkg_name = "";
        private String app_name = "";
        private String version_name = "";

        /**
         * Holds the two factories; its only instance is App.Companion.
         */
        public static final class Companion {

            /**
             * Package name is fw_<type>_<workState>, so type 3 with work state 1 gives fw_3_1. The
             * display name comes from UavStatusFormatter for the type and falls back to that
             * package name when it is empty. The firmware code is stored both raw and as text.
             */
            public final App from(ModuleInfo moduleInfo) {
                Intrinsics.checkNotNullParameter(moduleInfo, "moduleInfo");
                App app = new App();
                StringBuilder sb = new StringBuilder();
                sb.append("fw_");
                sb.append(moduleInfo.getType());
                sb.append('_');
                sb.append(moduleInfo.getWorkState());
                app.setPkg_name(sb.toString());
                // setApp_name rejects null, so a null name from the formatter throws here.
                app.setApp_name(UavStatusFormatter.INSTANCE.getModuleInfo(moduleInfo.getType()).getName());
                if (app.getApp_name().length() == 0) {
                    app.setApp_name(app.getPkg_name());
                }
                long firmwareCode = moduleInfo.getFirmwareCode();
                app.setVersion_code(firmwareCode);
                String versionName = IpAddress.longToIpString(firmwareCode);
                // Throws if longToIpString returned null, before the value reaches
                // setVersion_name.
                Intrinsics.checkNotNullExpressionValue(versionName, "toString(value)");
                app.setVersion_name(versionName);
                return app;
            }

            /**
             * Only types 1 to 7 are accepted, each mapped to a fixed ACS2_ name; for example, type
             * 5 gives ACS2_GPS. Any other type throws before an entry is filled.
             */
            public final App from(RCModuleInfo.RCModule rcModule) throws Exception {
                String moduleName;
                Intrinsics.checkNotNullParameter(rcModule, "rcModule");
                App app = new App();
                switch (rcModule.getType()) {
                    case 1:
                        moduleName = "ACS2_RC";
                        break;
                    case 2:
                        moduleName = "ACS2_WIFI";
                        break;
                    case 3:
                        moduleName = "ACS2_VOICE";
                        break;
                    case 4:
                        moduleName = "ACS2_BT";
                        break;
                    case 5:
                        moduleName = "ACS2_GPS";
                        break;
                    case 6:
                        moduleName = "ACS2_KEY";
                        break;
                    case 7:
                        moduleName = "ACS2_RTK";
                        break;
                    default:
                        throw new Exception("type is error");
                }
                app.setPkg_name(moduleName);
                // A new App's app_name is still the empty default, so this branch always runs and
                // the display name equals the package name.
                if (app.getApp_name().length() == 0) {
                    app.setApp_name(app.getPkg_name());
                }
                // The software version is read twice, once for the raw code and once for its text.
                app.setVersion_code(rcModule.getSoftwareVersion());
                String versionName = IpAddress.longToIpString(rcModule.getSoftwareVersion());
                Intrinsics.checkNotNullExpressionValue(versionName, "toString(rcModule.softwareVersion)");
                app.setVersion_name(versionName);
                return app;
            }

            /**
             * Private, so the marker constructor is the only way to build it.
             */
            private Companion() {
            }

            public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }
        }

        public App() {
        }

        public final String getApp_name() {
            return app_name;
        }

        public final String getPkg_name() {
            return pkg_name;
        }

        public final long getVersion_code() {
            return version_code;
        }

        public final String getVersion_name() {
            return version_name;
        }

        public final void setApp_name(String app_name) {
            Intrinsics.checkNotNullParameter(app_name, "<set-?>");
            this.app_name = app_name;
        }

        public final void setPkg_name(String pkg_name) {
            Intrinsics.checkNotNullParameter(pkg_name, "<set-?>");
            this.pkg_name = pkg_name;
        }

        public final void setVersion_code(long version_code) {
            this.version_code = version_code;
        }

        public final void setVersion_name(String version_name) {
            Intrinsics.checkNotNullParameter(version_name, "<set-?>");
            this.version_name = version_name;
        }
    }
}
