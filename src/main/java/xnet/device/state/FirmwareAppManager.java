/*
 * Builds in-memory indexes of installable apps and firmware from device or server lists, and turns
 * chosen entries back into UpdateFirmwareList requests. The load methods pass each entry through
 * ingestApp or addApp, which assign a group from the package name and file the app into a flat
 * list, a per-group index and a bind-name/group index. versionByPackage records a version code for
 * each package. The build methods read those indexes, the selection flags on allApps, or one of
 * the single-app slots. Most load methods clear the indexes first; loadFromList appends.
 */
package xnet.device.state;

import com.ralranix.agri.v4.operation.device.update.device.model.AppBean;
import com.ralranix.agri.v4.operation.device.update.http.bean.AppListBean;
import com.ralranix.agri.v4.operation.device.update.http.bean.ModuleListBean;
import com.ralranix.agri.v4.operation.device.update.http.bean.UpdateFirmwareList;
import com.ralranix.agri.v4.operation.device.update.session.protocol.xnet.mode.XNetApp;
import com.ralranix.agri.v4.operation.device.update.session.protocol.xnet.mode.XNetAppList;

import app.update.prefs.UpdateFlags;
import app.update.state.UpdateStateHolder;
import app.update.util.ExtensionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class FirmwareAppManager {
    /**
     * Single-app slots read by the build methods; resetAll clears all of them except latestApp.
     */
    public AppBean currentApp;
    public AppBean pendingApp;
    public AppBean latestApp;
    public AppBean stagedApp;
    public AppBean fallbackApp;

    /**
     * Version code recorded per package name, read by isNewerVersion and used by ingestApp to spot
     * a repeated package.
     */
    public final Map<String, Long> versionByPackage = new HashMap<>();

    /**
     * First AppBean ingested for each package; ingestApp merges later entries for the same package
     * into it. Neither clearIndexes nor loadFromUpdate touches it.
     */
    public final Map<String, AppBean> appByPackage = new HashMap<>();

    public final ArrayList<AppBean> allApps = new ArrayList<>();

    /**
     * Apps per group, each list re-sorted after every insert.
     */
    public final HashMap<String, ArrayList<AppBean>> appsByGroup = new HashMap<>();

    /**
     * First bind name seen for each group, used by unifyBindName to make all apps of a group share
     * it.
     */
    public final HashMap<String, String> bindNameByGroup = new HashMap<>();

    /**
     * Bind name to group name to sorted app list.
     */
    public final HashMap<String, HashMap<String, ArrayList<AppBean>>> appsByBindAndGroup = new HashMap<>();

    /**
     * Set once any app whose bind is not exactly "#_B_@" is indexed; only clearIndexes resets it.
     */
    public boolean hasCustomBinds;

    public final ArrayList<AppBean> getAllApps() {
        return allApps;
    }

    public final HashMap<String, HashMap<String, ArrayList<AppBean>>> getAppsByBindAndGroup() {
        return appsByBindAndGroup;
    }

    public final AppBean getPendingApp() {
        return pendingApp;
    }

    /**
     * Request with at most one app carrying only package name and version; with no pending app the
     * app and module lists are both empty.
     */
    public final UpdateFirmwareList buildPendingUpdate(String channel) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        UpdateFirmwareList data = new UpdateFirmwareList();

        List<AppListBean> appListBeans = new ArrayList<>();
        List<ModuleListBean> moduleListBeans = new ArrayList<>();

        AppBean appBean = this.pendingApp;
        if (appBean != null) {
            AppListBean appListBean = new AppListBean();
            appListBean.setPkg_name(appBean.getPak_name());
            appListBean.setVersion_code(appBean.getVersion_code());
            appListBean.setVersion_name(appBean.getVersion_name());
            appListBeans.add(appListBean);
        }
        data.setApp_list(appListBeans);
        data.setModule_list(moduleListBeans);
        data.setChannel(channel);

        return data;
    }

    public final AppBean getStagedApp() {
        return stagedApp;
    }

    public final AppBean getCurrentApp() {
        return currentApp;
    }

    /**
     * Same shape as buildPendingUpdate, but also carries name, type, file hash and file name.
     */
    public final UpdateFirmwareList buildCurrentUpdate(String channel) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        UpdateFirmwareList appData = new UpdateFirmwareList();

        List<AppListBean> appListBeans = new ArrayList<>();
        List<ModuleListBean> moduleListBeans = new ArrayList<>();

        AppBean appBean = this.currentApp;
        if (appBean != null) {
            AppListBean appListBean = new AppListBean();
            appListBean.setApp_name(appBean.getApp_name());
            appListBean.setApp_type(appBean.getApp_type());
            appListBean.setPkg_name(appBean.getPak_name());
            appListBean.setFile_md5(appBean.getFile_hash());
            appListBean.setFile_name(appBean.getFile_name());
            appListBean.setVersion_code(appBean.getVersion_code());
            appListBean.setVersion_name(appBean.getVersion_name());
            appListBeans.add(appListBean);
        }
        appData.setApp_list(appListBeans);
        appData.setModule_list(moduleListBeans);
        appData.setChannel(channel);
        return appData;
    }

    public final HashMap<String, ArrayList<AppBean>> getAppsByGroup() {
        return appsByGroup;
    }

    public final AppBean getFallbackApp() {
        return fallbackApp;
    }

    /**
     * Walks allApps in insertion order and keeps only the selected apps; unlike the other
     * builders, the module list is left unset.
     */
    public final UpdateFirmwareList buildSelectedUpdate(String channel) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        UpdateFirmwareList update = new UpdateFirmwareList();
        ArrayList<AppListBean> appList = new ArrayList<>();
        ArrayList<AppBean> allApps = this.allApps;

        for (AppBean appBean : allApps) {
            if (!appBean.isSelect()) {
                continue;
            }
            AppListBean appListBean = new AppListBean();
            appListBean.setApp_name(appBean.getApp_name());
            appListBean.setApp_type(appBean.getApp_type());
            appListBean.setPkg_name(appBean.getPak_name());
            appListBean.setFile_md5(appBean.getFile_hash());
            appListBean.setFile_name(appBean.getFile_name());
            appListBean.setVersion_code(appBean.getVersion_code());
            appListBean.setVersion_name(appBean.getVersion_name());
            appList.add(appListBean);
        }
        Intrinsics.stringPlus("更新fm applist : ", appList.size());
        update.setApp_list(appList);
        update.setChannel(channel);
        return update;
    }

    public final AppBean getLatestApp() {
        return latestApp;
    }

    /**
     * Apps whose bind name starts with "#_B_@" are taken from the group index,
     * all others from every group under the bind name.
     */
    public final UpdateFirmwareList buildBindGroupUpdate(String bindName, String groupName) {
        Intrinsics.checkNotNullParameter(bindName, "bindName");
        Intrinsics.checkNotNullParameter(groupName, "groupName");
        ArrayList<AppListBean> appList = new ArrayList<>();
        // With the prefix, groupName alone picks the list; an unknown group gives an empty app
        // list.
        if (StringsKt.startsWith(bindName, "#_B_@", false)) {
            ArrayList<AppBean> group = this.appsByGroup.get(groupName);
            if (group != null) {
                for (AppBean appBean : group) {
                    AppListBean appListBean = new AppListBean();
                    appListBean.setApp_name(appBean.getApp_name());
                    appListBean.setApp_type(appBean.getApp_type());
                    appListBean.setPkg_name(appBean.getPak_name());
                    appListBean.setFile_md5(appBean.getFile_hash());
                    appListBean.setFile_name(appBean.getFile_name());
                    appListBean.setVersion_code(appBean.getVersion_code());
                    appListBean.setVersion_name(appBean.getVersion_name());
                    appList.add(appListBean);
                }
            }
        } else {
            // Groups come out in HashMap key order, so the order across groups is unspecified
            // while each group stays sorted.
            HashMap<String, ArrayList<AppBean>> groups = this.appsByBindAndGroup.get(bindName);
            if (groups != null) {
                Iterable<String> keys = groups.keySet();
                Intrinsics.checkNotNullExpressionValue(keys, "map.keys");
                for (String key : keys) {
                    ArrayList<AppBean> group = groups.get(key);
                    if (group == null) {
                        continue;
                    }
                    for (AppBean appBean : group) {
                        AppListBean appListBean = new AppListBean();
                        appListBean.setApp_name(appBean.getApp_name());
                        appListBean.setApp_type(appBean.getApp_type());
                        appListBean.setPkg_name(appBean.getPak_name());
                        appListBean.setFile_md5(appBean.getFile_hash());
                        appListBean.setFile_name(appBean.getFile_name());
                        appListBean.setVersion_code(appBean.getVersion_code());
                        appListBean.setVersion_name(appBean.getVersion_name());
                        appList.add(appListBean);
                    }
                }
            }
        }
        UpdateFirmwareList update = new UpdateFirmwareList();
        // The channel comes from the current session's model, not from the arguments.
        update.setChannel(UpdateStateHolder.instance.getSession().getModel());
        update.setApp_list(appList);
        return update;
    }

    /**
     * Creates missing bind and group buckets on first use, with group lists starting at capacity
     * 4, then appends and re-sorts so each list follows AppBean's natural order. A null bind or
     * group becomes a HashMap null key.
     */
    public static final void addToBindGroup(FirmwareAppManager $this, AppBean appBean) {

        String binding_name = appBean.getBind();
        String group_name = appBean.getGroup();

        HashMap<String, ArrayList<AppBean>> groupItem = $this.appsByBindAndGroup.get(binding_name);

        if (groupItem == null) {
            groupItem = new HashMap<>();
            $this.appsByBindAndGroup.put(binding_name, groupItem);
        }

        ArrayList<AppBean> group = groupItem.get(group_name);
        if (group == null) {
            group = new ArrayList<>(4);
            groupItem.put(group_name, group);
        }
        group.add(appBean);
        CollectionsKt.sort(group);

        // An exact comparison: "#_B_@" itself leaves the flag alone, while any other bind,
        // "#_B_@x" included, sets it.
        if (!Intrinsics.areEqual(binding_name, "#_B_@")) {
            $this.hasCustomBinds = true;
        }

    }

    /**
     * 将app内的bindname改为一致
     */
    public static final void unifyBindName(FirmwareAppManager $this, AppBean appBean) {
        // Bind names with the "#_B_@" prefix are left alone and never recorded. Example: if a
        // group's first app has bind "A" and a later one "B", the later one is renamed to "A" and
        // logged. bindNameByGroup is not cleared by clearIndexes, so the first name holds across
        // reloads.
        if (StringsKt.startsWith(appBean.getBind_name(), "#_B_@", false)) {
            return;
        }
        String name = $this.bindNameByGroup.get(appBean.getGroup_name());
        if (name == null) {
            $this.bindNameByGroup.put(appBean.getGroup_name(), appBean.getBind_name());
        } else {
            if (!Intrinsics.areEqual(name, appBean.getBind_name())) {
                ExtensionsKt.writeLog($this, "bindname from " + appBean.getBind_name() + "to " + name);
                appBean.setBind_name(name);
            }
        }
    }

    /**
     * 建立索引
     */
    public final void addApp(AppBean data) {
        // The group comes from the package name alone and overwrites any group the caller set.
        // Prefixes are tested in order, so "fw_120" gets battery, "fw_1065" gets charge, and
        // anything unmatched gets control.
        if (Intrinsics.areEqual(data.getPak_name(), "com.xa.app.flymap")) {
            data.setGroup_name("_GG_FIX_2_FLY_MAP");
        } else if (StringsKt.startsWith(data.getPak_name(), "fw_12", false)) {
            data.setGroup_name("_GG_FIX_3_BATTERY");
        } else if (StringsKt.startsWith(data.getPak_name(), "fw_106", false)) {
            data.setGroup_name("_GG_FIX_4_CHARGE");
        } else if (StringsKt.startsWith(data.getPak_name(), "fw_107", false)) {
            data.setGroup_name("_GG_FIX_5_OVER_CHARGE");
        } else if (StringsKt.startsWith(data.getPak_name(), "fw_771", false)) {
            data.setGroup_name("_GG_FIX_6_RTK");
        } else {
            data.setGroup_name("_GG_FIX_1_CTRL");
        }

        // In debug mode bind names are not unified, so each app keeps the bind name it came with.
        if (!UpdateFlags.instance.getDebugEnabled()) {
            unifyBindName(this, data);
        }

        // Runs after group and bind are assigned because both are read as keys here.
        addToBindGroup(this, data);

        // Lists start at capacity 8 and are re-sorted after each insert. addApp does not touch
        // allApps or versionByPackage; its callers add those.
        String group_name = data.getGroup();
        ArrayList<AppBean> list = this.appsByGroup.get(group_name);
        if (list == null) {
            list = new ArrayList<>(8);
            this.appsByGroup.put(group_name, list);
        }

        list.add(data);
        CollectionsKt.sort(list);

    }

    /**
     * appByPackage, bindNameByGroup and the single-app slots are left as they are.
     */
    public final void clearIndexes() {
        this.versionByPackage.clear();
        this.allApps.clear();
        this.appsByBindAndGroup.clear();
        this.appsByGroup.clear();
        this.hasCustomBinds = false;
    }

    /**
     * Minimal one-app request carrying only package and version, with an empty module list.
     */
    public final UpdateFirmwareList buildUpdateForApp(String channel, AppBean bean) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(bean, "bean");
        UpdateFirmwareList $update = new UpdateFirmwareList();
        ArrayList<AppListBean> $appList = new ArrayList<>();
        ArrayList<ModuleListBean> $moduleList = new ArrayList<>();
        AppListBean $app = new AppListBean();
        $app.setPkg_name(bean.getPak_name());
        $app.setVersion_code(bean.getVersion_code());
        $app.setVersion_name(bean.getVersion_name());
        $appList.add($app);
        $update.setApp_list($appList);
        $update.setModule_list($moduleList);
        $update.setChannel(channel);
        return $update;
    }


    /**
     * Full-detail one-app request with the same fields as buildCurrentUpdate.
     */
    public final UpdateFirmwareList buildFullUpdateForApp(String channel, AppBean appBean) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(appBean, "appBean");
        UpdateFirmwareList appData = new UpdateFirmwareList();
        List<AppListBean> appListBeans = new ArrayList<>();
        List<ModuleListBean> moduleListBeans = new ArrayList<>();

        AppListBean appListBean = new AppListBean();
        appListBean.setApp_name(appBean.getApp_name());
        appListBean.setApp_type(appBean.getApp_type());
        appListBean.setPkg_name(appBean.getPak_name());
        appListBean.setFile_md5(appBean.getFile_hash());
        appListBean.setFile_name(appBean.getFile_name());
        appListBean.setVersion_code(appBean.getVersion_code());
        appListBean.setVersion_name(appBean.getVersion_name());

        appListBeans.add(appListBean);
        appData.setApp_list(appListBeans);
        appData.setModule_list(moduleListBeans);
        appData.setChannel(channel);
        return appData;
    }

    /**
     * An unknown package counts as newer. Example: with 5 recorded, a bean with version 6 gives
     * true and one with 5 gives false.
     */
    public final boolean isNewerVersion(AppBean appBean) {
        Intrinsics.checkNotNullParameter(appBean, "appBean");
        Number version = this.versionByPackage.get(appBean.getPak_name());
        return version == null || version.longValue() < appBean.getVersion_code();
    }

    /**
     * Accepts an AppListBean or XNetApp, copying name, type, package and version and then
     * recomputing the weight; anything else, null included, is ignored.
     */
    public final void ingestApp(Object data) {
        AppBean appBean;
        if (data instanceof AppListBean) {
            AppBean bean = new AppBean();
            AppListBean listBean = (AppListBean) data;
            bean.setApp_name(listBean.getApp_name());
            bean.setApp_type(listBean.getApp_type());
            bean.setPak_name(listBean.getPkg_name());
            bean.setVersion_name(listBean.getVersion_name());
            bean.setVersion_code(listBean.getVersion_code());
            bean.reCalcWeight();

            appBean = bean;
        } else if (data instanceof XNetApp) {
            AppBean bean = new AppBean();
            XNetApp app = (XNetApp) data;
            bean.setApp_name(app.getApp_name());
            bean.setApp_type(app.getApp_type());
            bean.setPak_name(app.getPkg_name());
            bean.setVersion_name(app.getVersion_name());
            bean.setVersion_code(app.getVersion_code());
            bean.reCalcWeight();
            appBean = bean;
        } else {
            appBean = null;
        }

        if (appBean != null) {
            Long version = this.versionByPackage.get(appBean.getPak_name());
            AppBean storedApp = this.appByPackage.get(appBean.getPak_name());
            // After clearIndexes, versionByPackage is empty while appByPackage is not, so every
            // package takes this branch again and its appByPackage entry is replaced with the new
            // bean.
            if (version == null || storedApp == null) {
                this.addApp(appBean);
                this.getAllApps().add(appBean);
                this.versionByPackage.put(appBean.getPak_name(), appBean.getVersion_code());
                this.appByPackage.put(appBean.getPak_name(), appBean);
            } else {
                // A repeated package is merged with the stored app through plus, and the merged
                // version code is recorded; allApps and the group indexes stay as they were.
                storedApp = storedApp.plus(appBean);
                this.versionByPackage.put(appBean.getPak_name(), storedApp.getVersion_code());
            }

        }

    }

    /**
     * latestApp is kept.
     */
    public final void resetAll() {
        clearIndexes();
        this.currentApp = null;
        this.pendingApp = null;
        this.stagedApp = null;
        this.fallbackApp = null;
    }


    /**
     * RequestVersionResult-XNetAppList
     */
    public final void loadFromAppList(XNetAppList requestVersionResult) {
        // Clears first, then ingests the entries in list order, so repeated packages merge.
        Intrinsics.checkNotNullParameter(requestVersionResult, "requestVersionResult");
        clearIndexes();
        Iterator<XNetApp> iterator = requestVersionResult.getApp_list().iterator();

        while (iterator.hasNext()) {
            XNetApp it = (XNetApp) iterator.next();
            ingestApp(it);
        }
    }

    /**
     * No clearing here, so entries join whatever is already indexed, and a package that is already
     * indexed merges instead of being added twice.
     */
    public final void loadFromList(ArrayList<AppListBean> apps) {
        Intrinsics.checkNotNullParameter(apps, "apps");
        Iterator<AppListBean> iterator = apps.iterator();

        while (iterator.hasNext()) {
            AppListBean it = (AppListBean) iterator.next();
            this.ingestApp(it);
        }

    }

    public final void loadFromXNetApps(List<XNetApp> xNetAppList) {
        Intrinsics.checkNotNullParameter(xNetAppList, "xNetAppList");
        this.clearIndexes();
        Iterator<XNetApp> iterator = xNetAppList.iterator();

        while (iterator.hasNext()) {
            XNetApp it = (XNetApp) iterator.next();
            this.ingestApp(it);
        }

    }

    /**
     * Adds each entry without ingestApp's repeat check and without filling appByPackage. A
     * repeated package therefore appears twice in allApps and the groups, and the later version
     * code wins in versionByPackage. A null app list leaves the indexes empty.
     */
    public final void loadFromUpdate(UpdateFirmwareList data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.clearIndexes();
        Iterable appList = data.getApp_list();
        if (appList != null) {
            Iterator iterator = appList.iterator();

            while (true) {
                while (iterator.hasNext()) {
                    AppListBean it = (AppListBean) iterator.next();
                    AppBean app = new AppBean();
                    app.setApp_name(it.getApp_name());
                    app.setApp_type(it.getApp_type());
                    app.setPak_name(it.getPkg_name());
                    app.setFile_hash(it.getFile_md5());
                    app.setFile_name(it.getFile_name());
                    app.setVersion_code(it.getVersion_code());
                    app.setVersion_name(it.getVersion_name());
                    app.setRelease_note(it.getRelease_note());
                    // addApp then replaces this with the group chosen from the package name.
                    app.setGroup_name(it.getGroup_name());
                    String bind_name;
                    // In debug mode each app gets a random UUID as its bind name, so every app
                    // lands in its own bind bucket and hasCustomBinds becomes true.
                    if (UpdateFlags.instance.getDebugEnabled()) {
                        String uuid = UUID.randomUUID().toString();
                        Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
                        bind_name = uuid;
                    } else {
                        bind_name = it.getBind_name();
                    }
                    app.setBind_name(bind_name);
                    app.setDisplay_name(it.getDisplay_name());
                    this.addApp(app);
                    this.getAllApps().add(app);
                    this.versionByPackage.put(app.getPak_name(), app.getVersion_code());
                }

                return;
            }
        }
    }

}
