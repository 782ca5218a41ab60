package app.res.ids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import app.basecompat.res.LayoutRes2;
import app.nofly.NoFlyStrings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The id holders, numeric or taken from R, name the resources of the one table the app runs with. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {

    @Test
    public void holdersReachTheirResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // the blank final that the merged slices assign in their static block
        assertEquals("rg_page", res.getResourceEntryName(ViewIds.rg_page));
        assertEquals(res.getString(app.resource.StringResources.nofly_error_code),
                res.getString(NoFlyStrings.nofly_error_code));
        // a layout under res/layout, through its holder, with the view id the code looks up
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(LayoutRes2.basecompat_dialog_loading, null);
        assertNotNull(root.findViewById(app.basecompat.res.ViewIds.indicator_loading));
    }
}
