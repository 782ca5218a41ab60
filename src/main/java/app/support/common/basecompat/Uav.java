package app.support.common.basecompat;

import com.ralranix.agri.operation.R;

/** Style ids by the names the code uses, taken from the app's R. */
public final class Uav {
    public static final int BaseCompat_Dialog_Anim = R.style.BaseCompat_Dialog_Anim;
    public static final int BaseCompat_SheetDialogTheme = R.style.BaseCompat_SheetDialogTheme;
}
