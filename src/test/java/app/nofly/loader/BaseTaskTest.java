/*
 * Runs two anonymous BaseTask subclasses, one returning a value and one throwing. Each time it
 * polls the main looper until a listener records something, then checks which thread each part ran
 * on and how the failure is reported.
 */
package app.nofly.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseTaskTest {

    /**
     * Runs up to 500 rounds of a 10 ms sleep and a main-looper idle, about 5 s, stopping once
     * anything is recorded; the idle is what runs callbacks posted to the main thread.
     */
    private static void runUntil(List<?> seen) throws InterruptedException {
        for (int i = 0; i < 500 && seen.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void resultComesBackOnTheMainThreadAndErrorsReachTheErrorListener() throws Exception {
        List<Object> seen = new ArrayList<>();
        BaseTask<Unit, String> task = new BaseTask<Unit, String>() {
            @Override
            public String doInBackground() {
                return Thread.currentThread() == Looper.getMainLooper().getThread() ? "main" : "worker";
            }
        };
        task.setOnResult(result -> {
            seen.add(result + "@" + (Looper.myLooper() == Looper.getMainLooper()));
            return Unit.INSTANCE;
        }).start();
        runUntil(seen);
        // "worker@true" means doInBackground ran off the main thread while the result listener ran
        // on the main looper.
        assertEquals("[worker@true]", seen.toString());
        assertFalse(task.isRunning());

        seen.clear();
        BaseTask<Unit, String> failing = new BaseTask<Unit, String>() {
            @Override
            public String doInBackground() throws Exception {
                throw new java.io.IOException("no list");
            }
        };
        failing.setOnError(error -> {
            seen.add(error.getMessage());
            return Unit.INSTANCE;
        }).start();
        runUntil(seen);
        assertEquals("[no list]", seen.toString());
        // The thrown IOException's message reaches the error listener, and the task's failed flag
        // is set.
        assertTrue(failing.failed);
    }
}
