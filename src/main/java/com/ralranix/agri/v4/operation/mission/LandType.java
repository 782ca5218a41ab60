/*
 * Maps the integer land codes 0 to 3 to named constants; getType returns a constant's code.
 */
package com.ralranix.agri.v4.operation.mission;

public enum LandType {

    UNKNOWN(0),
    STANDER(1),
    SPOT(2),
    CUSTOM(3);

    private final int type;

    LandType(int type) {
        this.type = type;
    }

    /**
     * Codes 1, 2 and 3 map to their own constants; 0 and every other value, for example -1 or 7,
     * give UNKNOWN.
     */
    public final LandType get(int type) {

        switch (type) {
            case 1:
                return LandType.STANDER;
            case 2:
                return LandType.SPOT;
            case 3:
                return LandType.CUSTOM;

            case 0:
            default:
                return LandType.UNKNOWN;
        }
    }

    public final int getType() {
        return this.type;
    }

    /**
     * Builds a new array each time, in code order from 0 to 3.
     */
    public static final LandType[] allTypes() {
        return new LandType[]{UNKNOWN, STANDER, SPOT, CUSTOM};
    }


}
