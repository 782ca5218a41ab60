/*
 * Expansion state of a list entry: none, folded or unfolded.
 */
package com.ralranix.agri.v4.operation.device.update.fragments.model;

/**
 * 扩大类型
 *
 */
public enum ExpandType {
    NONE, FOLD, UNFOLD;

    /**
     * Returns a new array of all three values in declaration order.
     */
    public static final ExpandType[] getAll() {
        return new ExpandType[]{NONE, FOLD, UNFOLD};
    }
}
