/*
 * Value object pairing a Uav, a SprayStatus.SprayProfile and a channel number, with field-by-field
 * equals, hashCode and toString. Only channel has a setter, though all three fields are public and
 * can be reassigned.
 */
package app.ui.item.cache;

import app.device.model.Uav;
import app.telemetry.vehicle.SprayStatus;

import kotlin.jvm.internal.Intrinsics;

public final class SpreadCalibrateContext {

    public Uav uav;

    public SprayStatus.SprayProfile profile;

    public int channel;

    public SpreadCalibrateContext(Uav uav, SprayStatus.SprayProfile profile, int channel) {
        super();
        this.uav = uav;
        this.profile = profile;
        this.channel = channel;
    }

    public final Uav getUav() {
        return uav;
    }

    public final SprayStatus.SprayProfile getProfile() {
        return profile;
    }

    public final int getChannel() {
        return channel;
    }

    public final void setChannel(int channel) {
        this.channel = channel;
    }

    @Override
    public String toString() {
        return "SpreadCalibrateContext(uav=" + uav + ", profile=" + profile + ", channel=" + channel + ")";
    }

    @Override
    public int hashCode() {
        // Combines the fields with multiplier 31 as (uav hash * 31 + profile hash) * 31 + channel,
        // so channel 2 adds 2 to the result.
        int result = uav.hashCode();
        result = result * 31 + profile.hashCode();
        result = result * 31 + channel;
        return result;
    }

    @Override
    public boolean equals(Object other) {

        if (this == other) {

            return true;

        } else if (!(other instanceof SpreadCalibrateContext)) {

            return false;
        } else {
            SpreadCalibrateContext that = (SpreadCalibrateContext)other;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the
            // first argument.
            if (!Intrinsics.areEqual(uav, that.uav)
                    ){
                return false;
            }

            if (!Intrinsics.areEqual(profile, that.profile)) {
                return false;
            }

            if (channel != that.channel) {
                return false;
            }

            return true;
        }
    }




}
