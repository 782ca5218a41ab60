package app.resource.ids;

import com.ralranix.agri.operation.R;

/** String ids by the names the code uses, taken from the app's resource table. */
public final class StringId {
    public static final int survey_str_share_record = R.string.survey_str_share_record;
    public static final int survey_str_team = R.string.survey_str_team;
}
