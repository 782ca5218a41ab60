/*
 * Result of adding a device: two boolean flags that stay false until their setters are called.
 */
package com.ralranix.agri.v4.operation.device.api.model;

public final class AddDeviceResultBean {
    private boolean gift_packs_5000;
    private boolean first_active;

    public final boolean getFirst_active() { return first_active; }
    public final boolean getGift_packs_5000() { return gift_packs_5000; }

    public final void setFirst_active(boolean first_active) { this.first_active = first_active; }
    public final void setGift_packs_5000(boolean gift_packs_5000) { this.gift_packs_5000 = gift_packs_5000; }
}
