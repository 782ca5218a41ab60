package com.ralranix.agri.v4.survey.air.base

import app.module.registry.SurveyDeviceStore
import app.survey.work.EmptyLooper
import com.ralranix.agri.v4.survey.air.ui.work.model.SurveyDevice
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Survey dialog base: the market dialog base plus the shared survey device and the UILooper tick
 * (onUIUpdateEvent) while started.
 */
abstract class BaseDialogFragment : com.ralranix.agri.v4.market.base.BaseDialogFragment() {
    val device: SurveyDevice get() = SurveyDeviceStore.device

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onUIUpdateEvent(event: EmptyLooper) {}
}
