package app.platform.agri.client.operation;

import com.ralranix.agri.operation.R;

/** Colour ids by the names the code uses, taken from the app's resource table. */
public final class ColorResources {
    public static final int operation_text_title = R.color.operation_text_title;
}
