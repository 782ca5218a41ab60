/*
 * Position kinds for entries in an update list, covering single, multi-part and small variants.
 */
package com.ralranix.agri.v4.operation.device.update.fragments.model;

public enum PosType {
    MULTI_HEAD, MULTI_MID, MULTI_MID_LAST, MULTI_END, MULTI_MORE, SINGLE, SINGLE_TITLE, SMALL_SINGLE, SMALL_MULTI, SMALL_MULTI_CONTENT, SMALL_MULTI_CONTENT_END;

    /**
     * Builds a new array of all eleven values in declaration order, the same order values()
     * returns.
     */
    public static final PosType[] getAll() {
        return new PosType[]{MULTI_HEAD, MULTI_MID, MULTI_MID_LAST, MULTI_END, MULTI_MORE, SINGLE, SINGLE_TITLE, SMALL_SINGLE, SMALL_MULTI, SMALL_MULTI_CONTENT, SMALL_MULTI_CONTENT_END};
    }
}
