package app.resource.ids;

import com.ralranix.agri.operation.R;

/**
 * Layout ids by the names the code uses, taken from the app's R. A layout added under
 * src/main/res/layout gets its line here: {@code public static final int name = R.layout.name;}
 */
public final class LayoutRes {
    public static final int survey_land_import_item_date = R.layout.survey_land_import_item_date;
    public static final int survey_land_import_item_first = R.layout.survey_land_import_item_first;
    public static final int survey_land_import_item_middle = R.layout.survey_land_import_item_middle;
    public static final int survey_land_import_item_last_v2 = R.layout.survey_land_import_item_last_v2;
    public static final int survey_land_import_item_single = R.layout.survey_land_import_item_single;
}
