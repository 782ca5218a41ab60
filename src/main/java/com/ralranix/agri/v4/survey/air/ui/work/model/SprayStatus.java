/*
 * Holds the container residual from a spray status message. setData copies it and then calls
 * updateTime, while setContainerResidual only stores the value.
 */
package com.ralranix.agri.v4.survey.air.ui.work.model;

import com.ralranix.agri.v4.survey.air.detail.status.ModuleStatus;
import com.ralranix.session.protocol.spray.model.SprayStatusMessage;

public final class SprayStatus
        extends ModuleStatus {
    private long containerResidual;

    public final long getContainerResidual() {
        return this.containerResidual;
    }

    public final void setContainerResidual(long containerResidual) {
        this.containerResidual = containerResidual;
    }

    public final void setData(SprayStatusMessage sprayStatusMessage) {
        this.containerResidual = sprayStatusMessage.getContainerResidual();
        updateTime();
    }
}
