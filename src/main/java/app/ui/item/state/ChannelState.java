/*
 * Pairs a Uav fixed at construction with a mutable channel number that starts at 0 until
 * setChannel runs.
 */
package app.ui.item.state;

import app.device.model.Uav;

public final class ChannelState {

    public Uav uav;

    public int channel;

    public ChannelState(Uav uav) {
        this.uav = uav;

    }

    public final Uav getUav() {
        return uav;
    }

    public final int getChannel() {
        return channel;
    }

    public final void setChannel(int channel) {
        this.channel = channel;
    }



}
