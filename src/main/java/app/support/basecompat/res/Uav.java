package app.support.basecompat.res;

import com.ralranix.agri.operation.R;

/** Style ids by the names the code uses, taken from the app's R. */
public final class Uav {
    public static final int BaseCompat_Dialog_RightSlide_Anim = R.style.BaseCompat_Dialog_RightSlide_Anim;
}
