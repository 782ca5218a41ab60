/*
 * Holds a version number that class initialization sets to 1.
 */
package app.resource.ids;

public class Defaults {
    public static final int version;

    static {
        version = 1;
    }

}
