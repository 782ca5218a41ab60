package app.account;

/**
 * Resource ids here must match those in the app's packaged resources.
 */
public final class AccountResources {
    // Raw resource holding the client certificate.
    public static final int xair_dsl = 2131755022;
}
