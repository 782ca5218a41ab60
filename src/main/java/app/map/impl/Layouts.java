package app.map.impl;

import com.ralranix.agri.operation.R;

/**
 * Layout ids by the names the code uses, taken from the app's R. A layout added under
 * src/main/res/layout gets its line here: {@code public static final int name = R.layout.name;}
 */
public final class Layouts {
    public static final int osm_map_control_measure = R.layout.osm_map_control_measure;
}
