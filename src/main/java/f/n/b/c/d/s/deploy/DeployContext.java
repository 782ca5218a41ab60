/*
 * Gives a deployment task its mission and UAV, and holds a title and description that can be
 * changed.
 */
package f.n.b.c.d.s.deploy;

import app.device.model.Uav;
import app.mission.path.Mission2;

public interface DeployContext {

    Mission2 getMission();

    Uav getUav();

    String getTitle();
    String getDescription();

    void setDescription(String description);
    void setTitle(String title);

}
