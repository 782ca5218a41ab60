/*
 * Collects the spray mode numbers STOP through AUTO_ROUTE as int constants; the private
 * constructor leaves INSTANCE as the only object.
 */
package com.ralranix.session.protocol.spray.model;

public final class SprayMode {

    public static final int STOP = 0;


    public static final int MANUAL = 1;


    public static final int CALIBRATION = 2;


    public static final int AUTO_ROUTE = 3;

    public static final SprayMode INSTANCE = new SprayMode();

    private SprayMode() {
    }
}
