package app.auth.common.res;

/** Data-binding variable ids of the auth layouts: 0 stands for every property. */
public final class BR {
    public static final int _all = 0;
    public static final int viewModel = 1;
}
