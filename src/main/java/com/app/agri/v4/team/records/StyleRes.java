package com.app.agri.v4.team.records;

import com.ralranix.agri.operation.R;

/** Style ids by the names the code uses, taken from the app's resource table. */
public final class StyleRes {
    public static final int TeamRecordsTopBarStyle = R.style.TeamRecordsTopBarStyle;
}
