/*
 * Wraps a LandSelectData record as a land row, with a view type and an offset. getType and
 * getItemType return the same value. The offset is only stored, and nothing here reads it.
 */
package com.ralranix.agri.v4.land.personal.ui.land.adapter;

import androidx.annotation.Keep;

@Keep
public final class ItemBody implements ILandSelectItem {
    private final LandSelectData data;
    /**
     * This must be one of the types LandSelectAdapter.getItemLayout accepts, or creating the row's
     * view throws.
     */
    private final int itemType;
    private final int offset;

    public ItemBody(int offset, LandSelectData data, int itemType) {
        this.offset = offset;
        this.data = data;
        this.itemType = itemType;
    }

    public final LandSelectData getData() {
        return this.data;
    }

    public final int getItemType() {
        return this.itemType;
    }

    public final int getOffset() {
        return this.offset;
    }

    @Override
    public int getType() {
        return this.itemType;
    }
}
