/*
 * Holds int constants for spray modules: Container at 16, and 32 to 35 for the left and right
 * transporter and separate ESC entries. The private constructor leaves INSTANCE as the only
 * object.
 */
package com.ralranix.session.protocol.spray.model;

public final class SprayModule {

    public static final int Container = 16;


    public static final int LEFT_TRANSPORTER_ESC = 32;


    public static final int RIGHT_TRANSPORTER_ESC = 33;


    public static final int LEFT_SEPARATE_ESC = 34;


    public static final int RIGHT_SEPARATE_ESC = 35;

    public static final SprayModule INSTANCE = new SprayModule();

    private SprayModule() {
    }
}
