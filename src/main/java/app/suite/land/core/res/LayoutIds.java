package app.suite.land.core.res;

import com.ralranix.agri.operation.R;

/**
 * Layout ids by the names the code uses, taken from the app's R. A layout added under
 * src/main/res/layout gets its line here: {@code public static final int name = R.layout.name;}
 */
public final class LayoutIds {
    public static final int survey_high_layer_share_records_shared = R.layout.survey_high_layer_share_records_shared;
    public static final int survey_high_layer_share_records_shared_item = R.layout.survey_high_layer_share_records_shared_item;
}
