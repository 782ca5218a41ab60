package com.app.agri.v4.records;

import com.ralranix.agri.operation.R;

/** Attribute ids by the names the code uses, taken from the app's resource table. */
public final class AttrIds {
    public static final int RecordsTopBarStyle = R.attr.RecordsTopBarStyle;
}
