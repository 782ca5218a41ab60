/*
 * Unit tests of FirmwareAppManager without the UI. One loads an installed list that holds the same
 * package twice and probes isNewerVersion. The other parses a server update list with Gson and
 * reads back the release note.
 */
package com.ralranix.agri.v4.operation.device.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralranix.agri.v4.operation.device.update.device.model.AppBean;
import com.google.gson.Gson;
import com.ralranix.agri.v4.operation.device.update.http.bean.AppListBean;
import com.ralranix.agri.v4.operation.device.update.http.bean.UpdateFirmwareList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import xnet.device.state.FirmwareAppManager;

/** The rule the firmware list marks "new" by: a package is new when the device lacks it or runs a lower version. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareVersionTest {

    /**
     * Builds an AppBean with only a package name and a version code, the two fields these probes
     * set.
     */
    private static AppBean bean(String pkg, long version) {
        AppBean bean = new AppBean();
        bean.setPak_name(pkg);
        bean.setVersion_code(version);
        return bean;
    }

    @Test
    public void newerOnlyAboveTheLowestInstalledVersion() {
        ArrayList<AppListBean> installed = new ArrayList<>();
        for (long version : new long[]{120, 100}) {
            AppListBean app = new AppListBean();
            app.setPkg_name("xnet_fc");
            app.setVersion_code(version);
            installed.add(app);
        }
        FirmwareAppManager device = new FirmwareAppManager();
        device.loadFromList(installed);
        // the same package reported twice keeps its lowest version: 110 is still an update
        assertTrue(device.isNewerVersion(bean("xnet_fc", 110)));
        // 100 equals the lowest installed version, and an equal version does not count as newer.
        assertFalse(device.isNewerVersion(bean("xnet_fc", 100)));
        // xnet_rtk is not installed at all, so even version 1 is new.
        assertTrue(device.isNewerVersion(bean("xnet_rtk", 1)));
    }

    @Test
    public void updateListKeepsTheServerReleaseNote() {
        UpdateFirmwareList list = new Gson().fromJson(
                "{\"app_list\":[{\"pkg_name\":\"xnet_fc\",\"version_code\":2,\"release_note\":\"Fixes hover drift\"}]}",
                UpdateFirmwareList.class);
        FirmwareAppManager device = new FirmwareAppManager();
        device.loadFromUpdate(list);
        // get(0) is the only app in the parsed list.
        assertEquals("Fixes hover drift", device.getAllApps().get(0).getRelease_note());
    }
}
