/*
 * Holds integer resource id constants that other code refers to by name.
 */
package app.iot.session;

/**
 * 资源id类
 */
public final class ResourceIds {
    public static final int loading = 2131755013;
    public static final int sesion_xag_dsl = 2131755021;
    public static final int xair_dsl = 2131755022;
}
