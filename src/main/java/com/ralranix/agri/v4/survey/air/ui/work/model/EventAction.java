/*
 * Speaks each alert: warm ignores its Context and queues the message on the shared SpeechManager
 * instance.
 */
package com.ralranix.agri.v4.survey.air.ui.work.model;

import android.content.Context;

import app.survey.status2.AlertAction;
import app.log.SpeechManager;

public final class EventAction implements AlertAction {
    @Override
    public void warm(Context context, String message) {
        SpeechManager.getInstance().speakQueued(message, false);
    }
}
