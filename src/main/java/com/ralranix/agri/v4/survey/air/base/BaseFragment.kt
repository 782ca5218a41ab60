/*
 * Adds three things to the market page base: a survey device read from SurveyDeviceStore on every
 * access, a navigator over the activity's fragment manager, and EventBus registration from onStart
 * to onStop. The registration lets subclasses receive EmptyLooper ticks on the main thread while
 * the page is started.
 */
package com.ralranix.agri.v4.survey.air.base

import android.content.Context
import app.module.registry.SurveyDeviceStore
import app.survey.fragment.FragmentNavigator
import app.survey.fragment.FragmentNavigatorImpl
import app.survey.work.EmptyLooper
import com.ralranix.agri.v4.survey.air.ui.work.model.SurveyDevice
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Survey page base: the market page base plus the shared survey device, the activity-level
 * navigator (kit3) and the UILooper tick (onUIUpdateEvent) while started.
 */
abstract class BaseFragment : com.ralranix.agri.v4.market.base.BaseFragment() {
    val device: SurveyDevice get() = SurveyDeviceStore.device
    /**
     * Set in onAttach; reading it before the fragment is attached throws.
     */
    lateinit var kit3: FragmentNavigator

    override fun onAttach(context: Context) {
        super.onAttach(context)
        kit3 = FragmentNavigatorImpl(requireActivity().supportFragmentManager)
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check prevents a second registration, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onUIUpdateEvent(event: EmptyLooper) {}
}
