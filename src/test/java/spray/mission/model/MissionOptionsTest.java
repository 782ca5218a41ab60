/*
 * Two Robolectric tests of MissionOptions. The first saves flight and spray settings through the
 * application context and reads them into a second, fresh instance. The second marks five
 * reference lines and checks how the start and end indexes set the partial-selection flag.
 */
package spray.mission.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The option rules: stored flight settings come back on the next plan, defaults otherwise; line selection. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MissionOptionsTest {
    /**
     * Robolectric's application context; the save and load calls below share it, so a later
     * instance can read what an earlier one stored.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void savedOptionsReloadAndDefaultsApply() {
        MissionOptions fresh = new MissionOptions();
        // Kotlin's default-argument bridge: mask 2 sets bit 1, so the second declared parameter
        // (the one passed as null) takes its default, and the trailing null is the unused marker
        // argument.
        MissionOptions.loadOptions$default(fresh, context, null, 2, null);
        // These defaults come back only because nothing has been stored yet in this test's
        // environment.
        assertEquals(5.0, fresh.getSpeed(), 1e-6);
        assertEquals(2.0, fresh.getBoundSafeDistance(), 1e-6);

        fresh.setSpeed(6.5);
        fresh.setBoundSafeDistance(3.0);
        // The spray sub-options go into the same save as the top-level flight settings.
        fresh.getSprayOptions().setTransportRate(1.5);
        MissionOptions.saveOptions$default(fresh, context, null, 2, null);
        // A new instance holds no values in memory, so these can only come from what was saved.
        MissionOptions reloaded = new MissionOptions();
        MissionOptions.loadOptions$default(reloaded, context, null, 2, null);
        assertEquals(6.5, reloaded.getSpeed(), 1e-6);
        assertEquals(3.0, reloaded.getBoundSafeDistance(), 1e-6);
        assertEquals(1.5, reloaded.getSprayOptions().getTransportRate(), 1e-6);
    }

    @Test
    public void selectionIsPartialUnlessItSpansAllLines() {
        MissionOptions options = new MissionOptions();
        for (int i = 0; i < 5; i++) options.lines.add(new ReferenceLine());
        options.setStartIndex(0);
        options.setEndIndex(4);
        // Indexes 0 to 4 cover all five lines, so the selection is not partial.
        assertFalse(options.isPartialSelection());
        options.setStartIndex(1);
        assertTrue(options.isPartialSelection());
        options.resetSelection();
        // After resetSelection the flag stays true, so a reset does not go back to the full 0 to 4
        // span.
        assertTrue(options.isPartialSelection());
    }
}
