/*
 * Runs the operation home screen: onCreate opens per-user databases and starts an app update
 * check, and onViewCreated builds a device pager with tabs plus a content area. The content area
 * shows a child fragment picked from the registry's active device. Device-state bus events show or
 * hide a loading overlay and reload the pager from the device registry. StartupTimer events, and
 * one direct call at view creation, run update checks on each registered UAV and ACS2 device, then
 * pick that child fragment. Bus registration and the mission record service binding last from
 * onResume to onPause, and onStop clears per-UAV stores.
 */
package com.ralranix.agri.v4.operation.device

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ralranix.agri.v4.operation.app.update.AppUpdateManager
import com.ralranix.agri.v4.operation.device.add.AddDeviceActivity
import com.ralranix.agri.v4.operation.device.add.NoneDeviceNoticeFragment
import com.ralranix.agri.v4.operation.device.db.MyDeviceDatabase.companion as MyDeviceDatabase
import com.ralranix.agri.v4.operation.device.update.DeviceUpdateManager
import com.ralranix.agri.v4.operation.mission.db.MissionDataBase.Companion as MissionDataBase
import com.ralranix.agri.v4.operation.mission.records.db.MissionRecordsDataBase.Companion as MissionRecordsDataBase
import com.ralranix.operation.land.core.LandManager.INSTANCE as LandManager
import com.ralranix.support.basecompat.app.BaseFragment
import app.config.UserSession.INSTANCE as UserSession
import f.n.b.c.d.o.contracts.ProfileRegistry
import f.n.b.c.d.o.contracts.DeviceProfile
import app.operation.mesh.state.BoundState
import app.operation.mesh.state.DeviceState
import app.operation.mesh.state.ReadyState
import app.operation.mesh.state.UnboundState
import app.device.model.Acs2Device
import app.device.model.Uav
import app.mission.records.MissionRecordServiceConnector
import app.timer.StartupTimer
import app.net.packet.IotSessionManager.INSTANCE as IotSessionManager
import app.core.EventBusHelper.instance as EventBusHelper
import app.util5.HexUtils
import app.util5.Md5Kit.instance as Md5Kit
import app.task.Tasks
import com.yanzhenjie.permission.AndPermission
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.resource.LayoutIds
import app.resource.ServiceRegistry
import app.resource.ViewIds

class OperationHomeFragment : BaseFragment() {

    /**
     * Wall-clock millis of the last adapter refresh in onUIChange. It starts at 0, so the first
     * call always refreshes.
     */
    private var lastRefreshTime: Long = 0L
    private val deviceAdapter: HomeDeviceAdapter = HomeDeviceAdapter()

    /**
     * Taken from ServiceRegistry once, when the fragment is constructed; onUIChange and
     * openDatabases read ServiceRegistry.deviceManager directly instead.
     */
    private val deviceManager: ProfileRegistry = ServiceRegistry.deviceManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.operation_fragment_home)
        // Databases are opened in onCreate, so they exist before onViewCreated runs onUIChange and
        // any bus event reaches this fragment.
        openDatabases()
        AppUpdateManager.checkUpdate(requireActivity(), UserSession.userGuid)
    }

    // Database names are built per user (and team for lands) and stored as their MD5 hex
    fun openDatabases() {
        val userGuid = UserSession.userGuid
        val teamGuid = UserSession.teamGuid
        val userId = UserSession.userId
        // For example, userId 7 and userGuid abc give operation_devices_7_abc, and the file name
        // is the hex of that string's MD5.
        val devicesDbName = "operation_devices_${userId}_${userGuid}"
        MyDeviceDatabase.init(requireContext(), HexUtils.bytesToHex(Md5Kit.md5(devicesDbName), ""))

        // Only this name includes the team guid, so a team change selects another lands database
        // while devices, mission records and missions stay keyed by user alone.
        val landsDbName = "operation_lands_${userId}_${userGuid}_${teamGuid}"
        LandManager.initDatabase(requireContext(), HexUtils.bytesToHex(Md5Kit.md5(landsDbName), ""))

        val missionRecordsDbName = "operation_mission_records_${userId}_${userGuid}"
        MissionRecordsDataBase.init(requireContext(), HexUtils.bytesToHex(Md5Kit.md5(missionRecordsDbName), ""))

        val missionDbName = "operation_missions_${userId}_${userGuid}"
        MissionDataBase.init(requireContext(), HexUtils.bytesToHex(Md5Kit.md5(missionDbName), ""))
        // Empties the registry after the databases open, so a refreshDeviceList run before
        // profiles are registered again takes the no-device branch.
        ServiceRegistry.deviceManager.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.setBackgroundColor(Color.WHITE)

        // The adapter must be set first, because TabLayoutMediator.attach throws when the
        // ViewPager2 has no adapter.
        requireView().findViewById<ViewPager2>(ViewIds.vp_home_devices).adapter = deviceAdapter
        TabLayoutMediator(
            requireView().findViewById(ViewIds.tl_device_home_device_tab),
            requireView().findViewById(ViewIds.vp_home_devices)
        ) { tab: TabLayout.Tab, position: Int ->
            configureTab(tab, position)
        }.attach()
        requireView().findViewById<TabLayout>(ViewIds.tl_device_home_device_tab).setUnboundedRipple(true)
        requireView().findViewById<ViewPager2>(ViewIds.vp_home_devices).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Looks up the page's item, then the registry profile with the same id, and adds
                // that profile to the registry again; a null from either lookup ends the callback
                // quietly.
                val item = deviceAdapter.getItem(position) ?: return
                val profile = deviceManager.get(item.id) ?: return
                deviceManager.add(profile)
            }
        })
        requireView().findViewById<ImageButton>(ViewIds.btn_home_previous_device).setOnClickListener(::previousDevice)
        requireView().findViewById<ImageButton>(ViewIds.btn_home_next_device).setOnClickListener(::nextDevice)
        requireView().findViewById<ImageButton>(ViewIds.btn_device_home_devices).setOnClickListener(::openDeviceList)
        requireView().findViewById<ImageButton>(ViewIds.btn_device_home_add_device).setOnClickListener(::onAddDeviceClick)

        // The content area starts with a UAV home fragment that has no device set; the onUIChange
        // call below may update or replace it once an active device exists.
        val timeFragment = OperationUavHomeFragment()

        fragmentKit.replaceWithFade(ViewIds.vg_device_home_content_second, timeFragment)

        // Runs the StartupTimer handler directly with a new timer, so update checks and content
        // selection happen without waiting for a bus event.
        onUIChange(StartupTimer())

        // The stored session is read here, and a fresh one is fetched inside a separately started
        // task.
        IotSessionManager.getStoredSession(requireContext())
        Tasks.create {
            IotSessionManager.fetchSession(requireContext())
        }.start()
    }

    private fun openDeviceList(view: View) {
        startActivity(Intent(requireContext(), DeviceListActivity::class.java))
    }

    private fun onAddDeviceClick(view: View) {
        // If camera permission is already held, the add-device screen opens at once. Otherwise it
        // opens only from the onGranted callback, and a denial leaves the screen as it is.
        val hasCameraPermission = AndPermission.hasPermissions(this, Manifest.permission.CAMERA)
        if (hasCameraPermission) {
            startActivity(Intent(requireContext(), AddDeviceActivity::class.java))
            return
        }
        AndPermission.with(this).runtime().permission(Manifest.permission.CAMERA).onGranted { granted: MutableList<String> ->
            startAddDevice(granted)
        }.start()
    }

    private fun startAddDevice(granted: MutableList<String>) {
        startActivity(Intent(requireContext(), AddDeviceActivity::class.java))
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // The tab title is the adapter item's name; a missing item leaves the title null.
        tab.text = deviceAdapter.getItem(position)?.name
    }

    private fun previousDevice(view: View) {
        val position = requireView().findViewById<ViewPager2>(ViewIds.vp_home_devices).currentItem
        // On the first page, position 0 gives -1 and nothing happens. The second check also stops
        // a move when the data shrank below the current page.
        if (position - 1 < 0) return
        if (position - 1 >= deviceAdapter.itemCount || deviceAdapter.itemCount <= 0) return
        requireView().findViewById<ViewPager2>(ViewIds.vp_home_devices).setCurrentItem(
            position - 1, true
        )
    }

    private fun nextDevice(view: View) {
        val position = requireView().findViewById<ViewPager2>(ViewIds.vp_home_devices).currentItem
        // With 3 devices on page 2, position 3 is not below itemCount 3, so the last page stays
        // put.
        if (position + 1 >= deviceAdapter.itemCount || deviceAdapter.itemCount <= 0) return
        if (position + 1 < 0) return
        requireView().findViewById<ViewPager2>(ViewIds.vp_home_devices).setCurrentItem(
            position + 1, true
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceUpdate(state: DeviceState) {
        // Events arriving after the fragment is detached are dropped before any view lookup.
        if (!isAdded) return
        // UnboundState only shows the loading overlay. BoundState hides it and reloads the list.
        // ReadyState reloads without touching the overlay, and other states are ignored.
        if (state is UnboundState) {
            requireView().findViewById<View>(ViewIds.vg_home_loading).visibility = View.VISIBLE
            return
        } else if (state is BoundState) {
            requireView().findViewById<View>(ViewIds.vg_home_loading).visibility = View.GONE
            refreshDeviceList()
            return
        } else if (state is ReadyState) {
            refreshDeviceList()
        }
    }

    override fun onPause() {
        // This undoes onResume in reverse order, so bus events and the record service are only
        // active while the fragment is resumed.
        MissionRecordServiceConnector.unbind(requireContext())
        EventBusHelper.unregister(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        EventBusHelper.register(this)
        MissionRecordServiceConnector.bind(requireContext())
    }

    override fun onStop() {
        super.onStop()
        // Each UAV in the registry loses its category store and control state when the screen
        // stops, and then the update manager's device list is cleared.
        deviceManager.all.forEach {
            if (it is Uav) {
                it.categoryStore.clear()
                it.getControlState().clear()
            }
        }
        DeviceUpdateManager.clearDevices()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUIChange(timer: StartupTimer) {
        val manager = ServiceRegistry.deviceManager
        // Update checks run for every registered device before the active-device check, so they
        // happen even when nothing is active.
        manager.all.forEach {
            if (it is Uav) {
                DeviceUpdateManager.checkUavUpdate(it)
            } else if (it is Acs2Device) {
                DeviceUpdateManager.checkAcS2Update(it)
            }
        }
        val current = manager.active
        // With no active device, the method returns before the adapter refresh below, so that
        // refresh is skipped too.
        if (current == null) {
            return
        }
        when {
            current.isLocked -> {
                showLockedDeviceFragment(current)
            }
            current.isShare() && current.serialNumber == UserSession.userGuid -> {
                showSharedDeviceFragment(current)
            }
            current is Acs2Device -> {
                showAcs2HomeFragment(current)
            }
            current is Uav -> {
                showUavHomeFragment(current)
            }
        }
        // Refresh the adapter at most once every 500 ms
        if (System.currentTimeMillis() - lastRefreshTime > 500L) {
            lastRefreshTime = System.currentTimeMillis()
            deviceAdapter.notifyDataSetChanged()
        }
    }

    fun showAcs2HomeFragment(current: Acs2Device) {
        // An existing instance under this tag only receives the new device. commit() schedules the
        // transaction, so the tag is found only after it has run.
        val exists = childFragmentManager.findFragmentByTag("OperationACS2HomeFragment")
        if (exists is OperationACS2HomeFragment) {
            exists.setDevice(current)
            return
        }
        val fragment = OperationACS2HomeFragment()
        fragment.setDevice(current)
        childFragmentManager.beginTransaction().replace(
            ViewIds.vg_device_home_content_second,
            fragment,
            "OperationACS2HomeFragment"
        ).commit()
    }

    fun showUavHomeFragment(current: Uav) {
        // This is the same reuse-or-replace step as the ACS2 view, keyed by the tag
        // OperationUavHomeFragment and fed through setUavV4.
        val exists = childFragmentManager.findFragmentByTag("OperationUavHomeFragment")
        if (exists is OperationUavHomeFragment) {
            exists.setUavV4(current)
            return
        }
        val fragment = OperationUavHomeFragment()
        fragment.setUavV4(current)
        childFragmentManager.beginTransaction().replace(
            ViewIds.vg_device_home_content_second,
            fragment,
            "OperationUavHomeFragment"
        ).commit()
    }

    fun showLockedDeviceFragment(current: DeviceProfile) {
        // Looks up the fragment through fragmentKit by the class's simple name. An existing
        // instance gets the device; otherwise a new one goes into the content area through
        // fragmentKit.replace.
        val tag = OperationLockedDeviceFragment::class.java.simpleName
        val fragment = fragmentKit.findByTag(tag)
        if (fragment is OperationLockedDeviceFragment) {
            fragment.setDevice(current)
            return
        }
        val operationLockedDeviceFragment = OperationLockedDeviceFragment().apply {
            setDevice(current)
        }
        fragmentKit.replace(ViewIds.vg_device_home_content_second, operationLockedDeviceFragment, 0, 0)
    }

    fun showSharedDeviceFragment(current: DeviceProfile) {
        // Follows the locked-device pattern, keyed by OperationSharedDeviceFragment's simple name.
        val tag = OperationSharedDeviceFragment::class.java.simpleName
        val fragment = fragmentKit.findByTag(tag)
        if (fragment is OperationSharedDeviceFragment) {
            fragment.setDevice(current)
            return
        }
        OperationSharedDeviceFragment().apply {
            setDevice(current)
        }.run {
            fragmentKit.replace(ViewIds.vg_device_home_content_second, this, 0, 0)
        }
    }

    fun refreshDeviceList() {
        // The registry contents are copied into a new list, so later registry changes do not alter
        // the adapter's data.
        val devices = ArrayList(deviceManager.all)
        val size = devices.size
        // With no devices, the notice goes into vg_device_home_content, not the per-device area,
        // and the early return leaves the adapter's previous data in place.
        if (size == 0) {
            NoneDeviceNoticeFragment().run {
                fragmentKit.replace(ViewIds.vg_device_home_content, this, 0, 0)
            }
            return
        } else {
            // INVISIBLE hides the previous/next controls for a single device but keeps their
            // layout space.
            if (size == 1) {
                requireView().findViewById<LinearLayout>(ViewIds.vg_home_fragment_switch_content).visibility =
                    View.INVISIBLE
            } else {
                requireView().findViewById<LinearLayout>(ViewIds.vg_home_fragment_switch_content).visibility =
                    View.VISIBLE
            }
            // Once at least one device exists, any notice fragment left from an empty list is
            // faded out.
            fragmentKit.findByTag(NoneDeviceNoticeFragment::class.java.simpleName)?.apply {
                fragmentKit.removeWithFade(this)
            }
        }
        deviceAdapter.setData(devices)
        // After new data is set, the item on the current page is added to the registry again, the
        // same step onPageSelected performs.
        val position = requireView().findViewById<ViewPager2>(ViewIds.vp_home_devices).currentItem
        deviceAdapter.getItem(position)?.let(deviceManager::add)
    }
}
