/*
 * Receives one operation outcome: a Session on success or a Throwable on failure.
 */
package app.survey.device;

import f.n.j.transport.Session;

public interface ResultCallback {
    void onSuccess(Session session);

    void onFailure(Throwable error);
}
