package app.lib.auth.res;

import app.auth.common.res.BR;

/** Data-binding variable ids by the names the code uses, taken from the app's resource table. */
public final class VariableIds {
    public static final int _all = BR._all;
    public static final int viewModel = BR.viewModel;
}
