/*
 * Deploy task that can also be asked to stop through cancel.
 */
package app.dsm.task;

import f.n.b.c.d.s.deploy.DeployTask;

public interface CancellableTask extends DeployTask {
    void cancel();
}
