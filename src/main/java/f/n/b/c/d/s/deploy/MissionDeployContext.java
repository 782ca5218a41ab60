/*
 * Plain holder for a deployment's UAV and mission. Both are fixed at construction and null is
 * rejected. The title and description start empty and can be replaced through setters, which also
 * reject null. The tasks read only the mission and the UAV from it.
 */
package f.n.b.c.d.s.deploy;

import app.device.model.Uav;
import app.mission.path.Mission2;

import kotlin.jvm.internal.Intrinsics;

public final class MissionDeployContext implements DeployContext {

    public final Uav uav;
    public final Mission2 mission;
    public String title="";
    public String description="";

    public MissionDeployContext(Uav uav, Mission2 mission) {
        Intrinsics.checkNotNullParameter(uav,"uav");
        Intrinsics.checkNotNullParameter(mission,"mission");
        this.uav = uav;
        this.mission = mission;
    }


    @Override
    public Mission2 getMission() {
        return mission;
    }

    @Override
    public Uav getUav() {
        return uav;
    }

    @Override
    public String getTitle() {
        return this.title;
    }


    @Override
    public String getDescription() {
        return this.description;
    }

    @Override
    public void setDescription(String description) {
        // The Kotlin-style null check throws on a null argument, so the fields never become null
        // through the setters.
        Intrinsics.checkNotNullParameter(description,"<set-?>");
        this.description = description;
    }

    @Override
    public void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title,"<set-?>");
        this.title = title;
    }
}
